// Stand-in for Play Billing's internal logger and bundle readers, under the name the decompiled
// SortDialogClickHandler gives them. The keys are the ones the billing stand-in's service answers with.
package logging;

import android.os.Bundle;
import android.util.Log;

public final class BillingLogger {
    private BillingLogger() {}

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            warn(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
