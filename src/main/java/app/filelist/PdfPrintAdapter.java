/*
 * Feeds a local PDF file to the Android print framework byte for byte, without rendering any
 * pages. onLayout reports a single document named after the file. onWrite copies the file at the
 * URI's path into the destination descriptor, then reports either the whole document written or
 * the write failed.
 */
package app.filelist;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class PdfPrintAdapter extends PrintDocumentAdapter {

    /**
     * Only the path of the URI is used; both callbacks build a File from it, so it must point to a
     * readable local file.
     */
    public final Uri uri;

    public PdfPrintAdapter(Uri uri , Context context)
    {
        this.uri = uri;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes , PrintAttributes newAttributes , CancellationSignal cancellationSignal , LayoutResultCallback layoutResultCallback , Bundle extras)
    {
        // A cancelled layout is reported back instead of building document info. If there is no
        // callback, there is nothing to notify.
        if (cancellationSignal != null && cancellationSignal.isCanceled())
        {
            if (layoutResultCallback != null)
            {
                layoutResultCallback.onLayoutCancelled();
                return;
            }
            return;
        }
        // Content type 0 is PrintDocumentInfo.CONTENT_TYPE_DOCUMENT. No page count is set, and
        // true tells the framework the layout changed, so it goes on to request a write.
        PrintDocumentInfo build = new PrintDocumentInfo.Builder(new File(this.uri.getPath()).getName()).setContentType(0).build();
        if (layoutResultCallback != null) {
            layoutResultCallback.onLayoutFinished(build, true);
        }
    }

    @Override
    public void onWrite(PageRange[] pageRanges , ParcelFileDescriptor destination , CancellationSignal cancellationSignal , WriteResultCallback writeResultCallback)
    {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(new File(this.uri.getPath()));
            // A null destination passes a null descriptor to FileOutputStream, which throws
            // NullPointerException and lands in the failure branch.
            fileOutputStream = new FileOutputStream(destination == null ? null : destination.getFileDescriptor());
            byte[] buffer = new byte[1024];
            while (true)
            {
                // Copies 1024 bytes at a time; read returns -1 at end of file, which ends the
                // loop.
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            if (writeResultCallback != null) {
                // The file is copied whole, so ALL_PAGES is reported whatever ranges were
                // requested.
                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception ignored) {
            // A file that cannot be read fails the job, so the print framework does not wait on it.
            if (writeResultCallback != null) {
                writeResultCallback.onWriteFailed(null);
            }
        }
        finally
        {
            // Runs after the result has already been reported, so any close failure is ignored.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
