// Stand-in for the Google Mobile Ads network answer (no such class in the SDK). Every load is answered
// on the main thread with a plain ad built from the request, or, once a test sets failLoads, with a
// LoadAdError. Nothing in the app sets failLoads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdNetwork {
    public static boolean failLoads = false;

    private AdNetwork() {}

    public static <AdT> void answer(AdLoadCallback<AdT> callback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
