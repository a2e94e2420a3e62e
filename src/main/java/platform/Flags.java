package platform;

import com.google.android.gms.common.util.PlatformVersion;

public final class Flags {
    /** On from Android 8.0 (O), where a service may no longer be started from the background. */
    public static boolean isActive() {
        return PlatformVersion.isAtLeastO();
    }

    private Flags() {
    }
}
