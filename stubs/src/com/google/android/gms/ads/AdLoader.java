// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads), which is not served here.
// loadAd answers through AdNetwork with a plain native ad that has no assets.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Unlike the SDK, loadAd sends no request: AdNetwork answers with a native ad whose every asset
 * getter returns null, and the Builder ignores its context and ad unit id.
 */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetwork.answer(new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                listener.onNativeAdLoaded(ad);
            }
        }, new NativeAd() {
            @Override public String getHeadline() { return null; }
            @Override public String getBody() { return null; }
            @Override public String getAdvertiser() { return null; }
            @Override public NativeAd.Image getIcon() { return null; }
            @Override public String getCallToAction() { return null; }
            @Override public Double getStarRating() { return null; }
            @Override public MediaContent getMediaContent() { return null; }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
