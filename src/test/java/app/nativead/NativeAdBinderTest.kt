/*
 * Checks how native ads are shown. The first test asks App.adManager to load an ad into a new
 * container for each layout and tells the full layout from the banner layout by the id of the
 * headline view. The second test hands NativeAdBinder NativeAd objects built in place, where each
 * asset is either set or null, and checks which views get text and which are hidden. Two loads
 * into the same container still leave one child, and the second binder reuses that container, so
 * each load takes the place of whatever was there before.
 */
package app.nativead

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import ads.manager.NativeAdArgs
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.App
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R

/** Native ads: AdManager loads one into the full or the banner layout; the binder shows the assets an ad has. */
@RunWith(RobolectricTestRunner::class)
class NativeAdBinderTest {
    /**
     * A plain Activity is enough to host the containers and to supply a layout inflater.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * An anonymous NativeAd with only its getters overridden; passing null for advertiser, body or
     * stars stands for an ad that lacks that asset.
     */
    private fun ad(advertiser: String?, body: String?, stars: Double?) = object : NativeAd() {
        override fun getHeadline() = "Headline"
        override fun getBody() = body
        override fun getAdvertiser() = advertiser
        override fun getIcon() = object : NativeAd.Image() {
            // Any drawable will do here; the icon only has to be present so its view stays
            // visible.
            override fun getDrawable() = ColorDrawable(0)
        }
        override fun getCallToAction() = "Install"
        override fun getStarRating() = stars
        // No media content, so the binder is expected to hide the media view.
        override fun getMediaContent(): MediaContent? = null
    }

    @Test
    fun theAdManagerLoadsTheAdIntoTheFullOrTheBannerLayout() {
        // isMain false must inflate the full layout, whose headline id is ad_headline; true must
        // inflate the banner layout, with banner_ad_headline.
        for ((isMain, headlineId) in listOf(false to R.id.ad_headline, true to R.id.banner_ad_headline)) {
            val container = FrameLayout(activity)
            App.adManager.loadNativeAd(activity, activity.layoutInflater, container, isMain)
            // Idling the main looper lets a load that was posted to it finish before the container
            // is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, container.childCount)
            assertEquals(headlineId, (container.getChildAt(0) as NativeAdView).headlineView.id)
        }
    }

    @Test
    fun theBinderShowsTheAssetsTheAdHasAndHidesTheOthers() {
        val container = FrameLayout(activity)
        val binder = NativeAdBinder(NativeAdArgs(false, activity.layoutInflater, App.adManager, container))
        binder.onNativeAdLoaded(ad(null, "Body", 4.0))
        // A second load into the same container must not add a second ad view.
        binder.onNativeAdLoaded(ad(null, "Body", 4.0))
        assertEquals(1, container.childCount)
        val full = container.getChildAt(0) as NativeAdView
        assertEquals("Headline", (full.headlineView as TextView).text.toString())
        // A null advertiser hides its view rather than showing empty text.
        assertEquals(View.GONE, full.advertiserView.visibility)
        assertEquals("Body", (full.bodyView as TextView).text.toString())
        // A star rating of 4.0 shows as 4 on the RatingBar.
        assertEquals(4f, (full.starRatingView as RatingBar).rating, 0f)
        assertEquals("Install", (full.callToActionView as Button).text.toString())
        assertEquals(View.VISIBLE, full.iconView.visibility)
        assertEquals(View.GONE, full.mediaView.visibility)

        // The banner layout has no body view at all, so bodyView is null and not merely hidden.
        NativeAdBinder(NativeAdArgs(true, activity.layoutInflater, App.adManager, container)).onNativeAdLoaded(ad("Maker", null, null))
        val banner = container.getChildAt(0) as NativeAdView
        assertEquals("Maker", (banner.advertiserView as TextView).text.toString())
        assertEquals(View.VISIBLE, (banner.iconView as ImageView).visibility)
        assertNull(banner.bodyView)
    }
}
