/*
 * Robolectric tests that start MainActivity2, tap the drawer's remove-ads control, and read the
 * outcome from three places: the "purchase" key in the "prefs" shared preferences, the latest
 * toast, and the next started activity. BillingService's responseCode and products decide the
 * path. With neither set, a disconnected-service error appears. Code 0 with a remove_ads product
 * launches ProxyBillingActivity. Code 0 with no product reports the item as not found.
 * BillingService.reset runs after each test and returns billing to the unpaid state.
 */
package app.dialog

import android.app.AppOpsManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingService
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2

/** The remove-ads purchase from the drawer, against the billing stand-in (unpaid unless a test says otherwise). */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsPurchaseTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /** No all-files access yet, so the lists stay unloaded; billing does not depend on them. */
    @Before
    fun device() {
        // Registers the emulated storage root as an external directory in the shadow environment.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        // The mode is set for this app's own uid and package name, and MODE_DEFAULT is not an
        // allow.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT
        )
    }

    @After
    fun unpaid() = BillingService.reset()

    private fun launchAndBuy(): MainActivity2 {
        // setup() takes the activity through create, start and resume before the looper is
        // drained.
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        // Lets work posted during startup finish before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        main.binding.removeAds.performClick()
        // Runs the billing callbacks that the tap posted, so the toast or the started activity
        // exists before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun asAUserStartsItPurchaseStaysUnsetAndTheControlShowsTheUnpaidAnswer() {
        launchAndBuy()
        // Uses contains rather than getBoolean, so a stored false would also fail.
        assertFalse(prefs.contains("purchase"))
        assertEquals("Error Service connection is disconnected.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun codeZeroWithTheProductLaunchesTheBuyFlow() {
        BillingService.responseCode = 0
        // Adding an in-app SkuDetails with productId remove_ads is the only difference from the
        // not-found case below.
        BillingService.products.add(SkuDetails("""{"productId":"remove_ads","type":"inapp"}"""))
        val main = launchAndBuy()
        // The flag is already true once the buy flow launches, even though no purchase result is
        // ever delivered in this test.
        assertTrue(prefs.getBoolean("purchase", false))
        // The buy flow appears as a started ProxyBillingActivity, the billing library's purchase
        // screen.
        assertEquals(ProxyBillingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun codeZeroWithoutTheProductSaysItIsNotFound() {
        BillingService.responseCode = 0
        launchAndBuy()
        assertEquals("Purchase Item not found", ShadowToast.getTextOfLatestToast())
    }
}
