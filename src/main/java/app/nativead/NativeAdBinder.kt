/*
 * Handles the native-ad loaded callback. It reads the layout choice, inflater and target container
 * from the shared state, then inflates one of two native ad layouts. It registers that layout's
 * subviews as the NativeAdView asset slots and fills them from the ad. The main variant binds only
 * headline, advertiser, icon and call-to-action; the other variant adds body, star rating and
 * media. Assets the ad lacks are set to GONE so they leave no gap, and the filled view replaces
 * whatever the container held.
 */
package app.nativead

import adcallbacks.AdCallbacks.BinderState
import ads.manager.NativeAdArgs
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import logging.AdLogger
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R

class NativeAdBinder(@JvmField val state: BinderState) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // The state must be a NativeAdArgs, or this cast throws ClassCastException.
        val args = state as NativeAdArgs
        val isMain = args.isMain
        val inflater = args.inflater
        val adManager = args.adManager
        val container = args.container
        val layoutRes = if (isMain) {
            R.layout.native_banner_ad_layout
        } else {
            R.layout.native_ad_layout
        }
        // With a null parent, the root's XML layout parameters are dropped, and the container
        // supplies default ones when the view is added below.
        val nativeAdView = inflater.inflate(layoutRes, null) as NativeAdView
        if (isMain) {
            // Each asset view is registered on the NativeAdView so the SDK can attribute clicks
            // and impressions to it; the view IDs differ between the two layouts.
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.banner_ad_headline)
            nativeAdView.advertiserView = nativeAdView.findViewById(R.id.banner_ad_advertiser)
            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.banner_ad_call_to_action)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.banner_ad_app_icon)
            (nativeAdView.headlineView as TextView).text = try {
                // A RemoteException is logged and the text is set to null, which a TextView shows
                // as empty.
                ad.headline
            } catch (e: RemoteException) {
                AdLogger.log("", e)
                null
            }
            if (ad.advertiser == null) {
                nativeAdView.advertiserView.visibility = View.GONE
            } else {
                (nativeAdView.advertiserView as TextView).text = ad.advertiser
                nativeAdView.advertiserView.visibility = View.VISIBLE
            }
            // The non-null assertion below rests on this check of the same ad's icon.
            if (ad.icon == null) {
                nativeAdView.iconView.visibility = View.GONE
            } else {
                (nativeAdView.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
                nativeAdView.iconView.visibility = View.VISIBLE
            }
            if (ad.callToAction == null) {
                nativeAdView.callToActionView.visibility = View.GONE
            } else {
                (nativeAdView.callToActionView as Button).text = ad.callToAction
                nativeAdView.callToActionView.visibility = View.VISIBLE
            }
        } else {
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
            nativeAdView.advertiserView = nativeAdView.findViewById(R.id.ad_advertiser)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
            nativeAdView.starRatingView = nativeAdView.findViewById(R.id.ad_stars)
            nativeAdView.mediaView = nativeAdView.findViewById(R.id.ad_media)
            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
            // Media content is set before the null check further down, which only hides the media
            // view when there is none.
            nativeAdView.mediaView.setMediaContent(ad.mediaContent)
            (nativeAdView.headlineView as TextView).text = try {
                ad.headline
            } catch (e: RemoteException) {
                AdLogger.log("", e)
                null
            }
            // The body is read once to decide visibility and again to set the text, each read with
            // its own RemoteException guard.
            val body = try {
                ad.body
            } catch (e: RemoteException) {
                AdLogger.log("", e)
                null
            }
            if (body == null) {
                nativeAdView.bodyView.visibility = View.GONE
            } else {
                (nativeAdView.bodyView as TextView).text = try {
                    ad.body
                } catch (e: RemoteException) {
                    AdLogger.log("", e)
                    null
                }
                nativeAdView.bodyView.visibility = View.VISIBLE
            }
            if (ad.advertiser == null) {
                nativeAdView.advertiserView.visibility = View.GONE
            } else {
                (nativeAdView.advertiserView as TextView).text = ad.advertiser
                nativeAdView.advertiserView.visibility = View.VISIBLE
            }
            // The ad's star rating is a Double, converted to Float for the RatingBar.
            if (ad.starRating == null) {
                nativeAdView.starRatingView.visibility = View.GONE
            } else {
                (nativeAdView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
                nativeAdView.starRatingView.visibility = View.VISIBLE
            }
            if (ad.icon == null) {
                nativeAdView.iconView.visibility = View.GONE
            } else {
                (nativeAdView.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
                nativeAdView.iconView.visibility = View.VISIBLE
            }
            if (ad.callToAction == null) {
                nativeAdView.callToActionView.visibility = View.GONE
            } else {
                (nativeAdView.callToActionView as Button).text = ad.callToAction
                nativeAdView.callToActionView.visibility = View.VISIBLE
            }
            if (ad.mediaContent == null) {
                nativeAdView.mediaView.visibility = View.GONE
            }
        }
        // The ad is registered only after all assets are bound, so the SDK sees the filled asset
        // views.
        nativeAdView.setNativeAd(ad)
        // Any earlier ad is cleared, so the container holds only the newest one.
        container.removeAllViews()
        container.addView(nativeAdView)
    }
}
