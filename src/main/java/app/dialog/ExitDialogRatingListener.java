/*
 * Reacts to rating changes in an exit dialog by switching which views are shown. A zero rating
 * shows the binding's linear layout and hides the action button. A positive rating hides that
 * layout and shows the button, whose label depends on the rating.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.ExitDialogBinding;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2;

public final class ExitDialogRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final ExitDialogBinding exitDialogBinding;

    public ExitDialogRatingListener(ExitDialogBinding exitDialogBinding) {
        this.exitDialogBinding = exitDialogBinding;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        ExitDialogBinding exitDialogBinding = this.exitDialogBinding;
        int marker = MainActivity2.companionMarker;
        Intrinsics.checkNotNullParameter(exitDialogBinding, "$exitDialogBinding");
        // The rating is read back from the binding's bar, not taken from the value argument.
        float rating = ((RatingBar) exitDialogBinding.g).getRating();
        int zero = 0;
        if (rating > 0.0F) {
            ((LinearLayout) exitDialogBinding.d).setVisibility(8);
            exitDialogBinding.actionButton.setVisibility(View.VISIBLE);
            int fullRating = ((RatingBar) exitDialogBinding.g).getRating() == 5.0F ? 1 : zero;
            // Only exactly 5.0 stars gives "Rate US". A rating of 4.5 or 1 gives "Feedback".
            exitDialogBinding.actionButton.setText(fullRating != 0 ? "Rate US" : "Feedback");
        } else {
            ((LinearLayout) exitDialogBinding.d).setVisibility(0);
            exitDialogBinding.actionButton.setVisibility(View.GONE);
        }
    }
}
