/*
 * Receives media-scanner completion callbacks through one shared, stateless instance and only logs
 * the scanned path.
 */
package app.filelist;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path , Uri uri)
    {
        Log.i("TAG", "Finished scanning " + path);
    }
}
