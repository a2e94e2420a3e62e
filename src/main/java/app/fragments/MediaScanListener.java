/*
 * Logs the path of each finished media scan under the tag "TAG"; the one shared INSTANCE can be
 * passed wherever a scan-completion callback is needed.
 */
package app.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import checks.KotlinChecks;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        Log.i("TAG", KotlinChecks.stringPlus("Finished scanning ", str));
    }
}
