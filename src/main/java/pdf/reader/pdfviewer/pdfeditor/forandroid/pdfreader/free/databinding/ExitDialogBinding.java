package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

/**
 * Views of layout exit_dialog (MainActivity2's exit dialog). The callers name the row of exit and cancel
 * buttons {@code d} and the rating bar {@code g}; actionButton is the "Rate US" / "Feedback" button.
 */
public final class ExitDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout d;
    public final Button actionButton;
    public final RatingBar g;
    public final Button exitButton;
    public final Button cancelButton;

    public ExitDialogBinding(LinearLayout rootView, LinearLayout d, Button actionButton, RatingBar g,
                             Button exitButton, Button cancelButton) {
        this.rootView = rootView;
        this.d = d;
        this.actionButton = actionButton;
        this.g = g;
        this.exitButton = exitButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.exit_dialog, null, false);
        return new ExitDialogBinding((LinearLayout) root, root.findViewById(R.id.exit_buttons),
                root.findViewById(R.id.action_button), root.findViewById(R.id.rating_bar),
                root.findViewById(R.id.exit_button), root.findViewById(R.id.cancel_button));
    }
}
