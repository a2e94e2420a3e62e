// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.interstitial). load answers
// through AdNetwork with a plain ad for the unit. Only the members the app calls.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdNetwork;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdNetwork.answer(callback, new InterstitialAd());
    }
}
