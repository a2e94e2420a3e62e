// Stand-in for Google Mobile Ads' internal logger, under the name NativeAdBinder gives it.
package logging;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {}

    public static void log(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
