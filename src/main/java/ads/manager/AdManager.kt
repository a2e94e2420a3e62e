/*
 * Loads ads through the Google Mobile Ads SDK and keeps the full-screen ones until they are shown.
 * The interstitial is kept in an instance field. The rewarded interstitial is kept in a companion
 * field, so every AdManager shares that one ad. A rewarded ad goes through
 * loadRewardedInterstitial first and then showRewardedInterstitial; without a completed load, the
 * show call does nothing. The native ad is not kept here: it goes to NativeAdBinder together with
 * this manager.
 */
package ads.manager

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.nativead.NativeAdBinder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/** Loads the app's ads: the native ad, an interstitial, and the rewarded ad in front of split and merge. */
class AdManager {
    /**
     * Set when an interstitial load succeeds and cleared to null when one fails.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * Each call starts a new request, and the loaded ad is delivered to NativeAdBinder.
     */
    fun loadNativeAd(activity: Activity, inflater: LayoutInflater, container: ViewGroup, isMain: Boolean) {
        AdLoader.Builder(activity, NATIVE_UNIT)
            .forNativeAd(NativeAdBinder(NativeAdArgs(isMain, inflater, this, container)))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun loadInterstitial(context: Context) {
        InterstitialAd.load(context, INTERSTITIAL_UNIT, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            // A failed load also drops any ad kept from an earlier successful load.
            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialAd = null
            }
        })
    }

    fun loadRewardedInterstitial(context: Context, onLoaded: () -> Unit, onFailed: () -> Unit) {
        RewardedInterstitialAd.load(context, REWARDED_UNIT, AdRequest.Builder().build(),
            object : RewardedInterstitialAdLoadCallback() {
                // The shared field is set before onLoaded runs, so onLoaded can show the ad
                // straight away.
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    rewardedInterstitialAd = ad
                    onLoaded()
                }

                // The field is cleared before onFailed runs, so a show started from onFailed
                // returns at once.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    rewardedInterstitialAd = null
                    onFailed()
                }
            })
    }

    /** Shows the loaded rewarded ad; onDone runs when it is closed after the reward was earned. */
    fun showRewardedInterstitial(activity: Activity, onDone: () -> Unit) {
        // With no loaded ad this returns at once, and onDone never runs.
        val ad = rewardedInterstitialAd ?: return
        // Both callbacks read this local. The reward listener sets it, and the dismissal callback
        // reads it to decide whether onDone runs.
        var earned = false
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Dismissal and failure to show both clear the shared ad, so each loaded ad is
                // shown at most once. A failure to show never runs onDone.
                rewardedInterstitialAd = null
                if (earned) onDone()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                rewardedInterstitialAd = null
            }
        }
        // The content callback is set before show, so it is in place when the ad is dismissed.
        ad.show(activity) { earned = true }
    }

    companion object {
        // Google's published test ad units; put the app's own units here for a release.
        const val NATIVE_UNIT = "ca-app-pub-3940256099942544/2247696110"
        const val INTERSTITIAL_UNIT = "ca-app-pub-3940256099942544/1033173712"
        const val REWARDED_UNIT = "ca-app-pub-3940256099942544/5354046379"

        /**
         * Being a JvmField in the companion, this is one static field shared by all instances and
         * read from Java directly.
         */
        @JvmField
        var rewardedInterstitialAd: RewardedInterstitialAd? = null
    }
}
