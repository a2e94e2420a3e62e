/*
 * Deletes the file named by the viewer's "uri" intent extra when invoked as a zero-argument
 * function, then returns Unit. The outcome is shown as a short toast. Only after a successful
 * delete does it leave the viewer through onBackPressed; when File.delete returns false the viewer
 * stays open.
 */
package app.dialog;

import android.net.Uri;
import android.widget.Toast;

import checks.KotlinChecks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer;

public final class DeleteFileAction extends Lambda implements Function0 {
    public final PdfViewer viewer;

    public DeleteFileAction(PdfViewer pdfViewer) {
        super(0);
        this.viewer = pdfViewer;
    }

    @Override
    public Object invoke() {
        String stringExtra = this.viewer.getIntent().getStringExtra("uri");
        KotlinChecks.checkNotNull(stringExtra);
        Uri parse = Uri.parse(stringExtra);
        KotlinChecks.checkNotNullExpressionValue(parse, "parse(this)");
        File file = new File(parse.getPath());
        // If no file exists at the path, nothing happens: there is no toast and the viewer stays
        // open.
        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(this.viewer, "File Deleted", 0).show();
                this.viewer.onBackPressed();
            } else {
                Toast.makeText(this.viewer, "File not deleted", 0).show();
            }
        }
        return Unit.INSTANCE;
    }
}
