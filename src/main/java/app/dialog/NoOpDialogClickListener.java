/*
 * A single shared dialog-button listener whose click handler does nothing.
 */
package app.dialog;

import android.content.DialogInterface;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int marker = MainActivity2.companionMarker;
    }
}
