/*
 * Robolectric tests of the Splash activity. Each test builds the activity and turns the main
 * looper in real time until it starts the next screen, then checks that progress read 100 %, that
 * MainActivity2 was started and that the splash is finishing. The "purchase" boolean in the
 * "prefs" shared preferences, committed before the activity is built, picks the case. Without it
 * the splash takes at least 6 s and loads the native and interstitial ads; with it the splash
 * takes 2 to 6 s and loads no ad. A back press during a purchased splash must start nothing.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.App

/** The start: progress to 100 %, then the main screen; ads only without the "purchase" flag. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Runs the main looper until the splash has started the next screen; returns it and the time taken. */
    private fun runSplash(): Pair<Splash, Long> {
        val start = System.currentTimeMillis()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // peek leaves the started intent in place, so assertOpenedMainScreenAt100 can still take
        // it with nextStartedActivity.
        while (shadowOf(splash).peekNextStartedActivity() == null) {
            // The sleep below lets wall-clock time pass between idles, so the measured duration is
            // real time; this assert stops a splash that never moves on after 20 s.
            assertTrue("timed out", System.currentTimeMillis() - start < 20_000)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return splash to System.currentTimeMillis() - start
    }

    private fun assertOpenedMainScreenAt100(splash: Splash) {
        assertEquals(100, splash.binding.progressHorizontal.progress)
        assertEquals("100%", splash.binding.progressPercentage.text.toString())
        assertEquals(MainActivity2::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withoutPurchaseTheSplashShowsTheNativeAdAndOpensTheMainScreenAfterAbout6Seconds() {
        val (splash, millis) = runSplash()
        assertOpenedMainScreenAt100(splash)
        // The time is measured from before the activity is built, so setup time counts toward the
        // 6000 ms.
        assertTrue(millis >= 6000)
        assertTrue(splash.binding.nativeAdView.getChildAt(0) is NativeAdView)
        assertNotNull(App.adManager.interstitialAd)
    }

    @Test
    fun backDuringTheSplashOpensNoScreen() {
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("purchase", true).commit()
        val controller = Robolectric.buildActivity(Splash::class.java).setup()
        controller.get().onBackPressed()
        // The activity is torn down first, and the looper is then still turned for 3 s so that any
        // delayed start would show up.
        controller.pause().stop().destroy()
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(shadowOf(controller.get()).peekNextStartedActivity())
    }

    @Test
    fun withPurchaseTheAdSlotIsHiddenNoAdLoadsAndTheSplashIsFaster() {
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("purchase", true).commit()
        val (splash, millis) = runSplash()
        assertOpenedMainScreenAt100(splash)
        assertTrue(millis in 2000..5999)
        assertEquals(View.GONE, splash.binding.nativeAdView.visibility)
        assertEquals(0, splash.binding.nativeAdView.childCount)
        assertNull(App.adManager.interstitialAd)
    }
}
