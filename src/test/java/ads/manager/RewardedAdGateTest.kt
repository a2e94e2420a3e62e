/*
 * Robolectric test that makes ad loads fail through AdNetwork.failLoads, writes a three-page PDF,
 * and opens its row in the list that FileRows.host builds. It then taps split and then merge from
 * the row's options sheet. Each tap must show the try-again toast. Afterwards no output folder may
 * exist and the list must be unchanged. The @After hook turns loading back on and clears the
 * cached rewarded interstitial.
 */
package ads.manager

import android.os.Environment
import android.view.View
import app.filelist.FileRows
import com.google.android.gms.ads.AdNetwork
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import java.io.File

/** Split and merge wait for the rewarded ad; when it cannot load they say so and do nothing. */
@RunWith(RobolectricTestRunner::class)
class RewardedAdGateTest {
    @After
    fun adsLoadAgain() {
        // Both values live on shared objects rather than on this test instance, so they carry into
        // later tests unless they are reset here.
        AdNetwork.failLoads = false
        AdManager.rewardedInterstitialAd = null
    }

    @Test
    fun whenTheAdFailsToLoadSplitAndMergeAskToTryAgainLater() {
        AdNetwork.failLoads = true
        FileRows.pdf("three.pdf", "a", "b", "c")
        val host = FileRows.host()
        // Each pass reopens the row's sheet through its more button and taps one option, so split
        // and merge are checked the same way.
        for (option in listOf(R.id.split_div, R.id.merge_div)) {
            host.row("three.pdf").findViewById<View>(R.id.fi_more_btn).performClick()
            FileRows.idle()
            (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(option)!!.performClick()
            FileRows.idle()
            assertEquals("Ad failed to load. Try again later.", ShadowToast.getTextOfLatestToast())
        }
        // Two options with one toast each, so a count of 2 shows that neither tap showed anything
        // extra.
        assertEquals(2, ShadowToast.shownToastCount())
        val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        // The folder named after the file under Documents/PdfReader is absent, and the list still
        // holds only three.pdf, so neither operation ran.
        assertFalse(File(documents, "PdfReader/three").exists())
        assertEquals(listOf("three.pdf"), host.names())
    }
}
