/*
 * A click handler that dismisses the dialog it was built with. The type given at construction
 * picks a switch branch, but every branch ends the same way: it checks that the dialog is not null
 * and then dismisses it.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import app.fragments.MergerFragment;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer;

public final class DismissDialogClickListener implements View.OnClickListener {
    // Selects which caller's dialog this listener dismisses.
    public final int type;
    /**
     * Must be non-null at click time, because each branch checks it before calling dismiss.
     */
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Dialog dialog = this.dialog;
                    int marker = MainActivity2.companionMarker;
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    Dialog dialog = this.dialog;
                    int marker = PdfViewer.companionMarker;
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    Dialog dialog = this.dialog;
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    dialog.dismiss();
                    return;
                }
            // Any type other than 0, 1 or 2 lands here.
            default:
                {
                    Dialog dialog = this.dialog;
                    int marker = MergerFragment.companionMarker;
                    // The string is only the name reported if the dialog is null.
                    Intrinsics.checkNotNullParameter(dialog, "$renamedialog");
                    dialog.dismiss();
                    return;
                }
        }
    }
}
