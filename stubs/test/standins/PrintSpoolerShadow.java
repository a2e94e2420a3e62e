package standins;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the print spooler behind PrintManager, which the host does not have here. Like a
 * print-to-file printer it runs the job at once: the adapter's onStart, onLayout, onWrite into a
 * file named after the document (in the app's cache folder "spool"), then onFinish. Use it with
 * {@code @Config(shadows = PrintSpoolerShadow.class)}; the written files are listed in {@link #spooled},
 * the jobs whose write failed in {@link #failed}.
 */
@Implements(PrintManager.class)
public class PrintSpoolerShadow {
    public static final List<File> spooled = new ArrayList<>();
    public static final List<File> failed = new ArrayList<>();

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        PrintAttributes layoutAttributes = attributes != null ? attributes : new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4).build();
        CancellationSignal cancellation = new CancellationSignal();
        adapter.onStart();
        adapter.onLayout(null, layoutAttributes, cancellation, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "spool");
                dir.mkdirs();
                File out = new File(dir, info.getName());
                // The adapter's output stream closes the descriptor once the write is done.
                ParcelFileDescriptor fd;
                try {
                    fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE
                            | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, cancellation,
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                spooled.add(out);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                failed.add(out);
                            }
                        });
            }
        }, new Bundle());
        adapter.onFinish();
        return null;
    }
}
