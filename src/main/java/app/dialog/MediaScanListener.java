/*
 * Logs, under the tag "TAG", the path of each file whose media scan completes; the shared instance
 * serves as a stateless scan callback.
 */
package app.dialog;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer;

import checks.KotlinChecks;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener instance = new MediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = PdfViewer.REQUEST_CODE;
        Log.i("TAG", KotlinChecks.stringPlus("Finished scanning ", str));
    }
}
