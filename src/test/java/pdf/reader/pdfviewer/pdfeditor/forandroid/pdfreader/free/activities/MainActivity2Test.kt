/*
 * Drives MainActivity2 under Robolectric on a device with no all-files access and two one-page
 * PDFs in external storage. Tests fully launch the activity, click bound views, and read the
 * started intents and dialogs back through Robolectric shadows. The settings screen's result is
 * delivered by hand with receiveResult, and before that some tests grant the permission. Whether
 * the files panel then appears depends only on that grant, because the result code is always
 * RESULT_CANCELED. Work finished off the main thread is awaited by pumping the main looper for up
 * to ten seconds.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.fragments.FilesFragment
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import standins.MediaStoreStandIn
import java.io.File
import java.time.Duration

/** The main screen: storage access, the lists, the drawer, back and the exit dialog with rating. */
@RunWith(RobolectricTestRunner::class)
class MainActivity2Test {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A device without all-files access, with two PDFs in its storage. */
    @Before
    fun device() {
        // Registering the dir makes the emulated storage count as external storage for access
        // checks.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        // MODE_DEFAULT leaves all-files access ungranted at start.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT
        )
        MediaStoreStandIn.register()
        for (name in listOf("one.pdf", "two.pdf")) {
            // Each file is a real one-page PDF saved with PDFBox, so the list can open and count
            // it.
            PDDocument().use { doc -> doc.addPage(PDPage()); doc.save(File(Environment.getExternalStorageDirectory(), name)) }
        }
    }

    /**
     * setup runs create, start and resume, so the returned activity is already on screen.
     */
    private fun launch(): MainActivity2 = Robolectric.buildActivity(MainActivity2::class.java).setup().get()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The assertion fails the test once ten seconds pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Idling the main looper runs results that background work has posted.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theAccessPanelLeadsThroughTheSettingsScreenToTheFilesPanelWithBothPdfsListed() {
        val main = launch()
        val panels = main.binding.appBar.content
        assertEquals(View.VISIBLE, panels.accessPanel.visibility)
        assertEquals(View.GONE, panels.filesPanel.visibility)

        panels.allowAccess.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.action)
        // The request opens the all-files access screen for this app's own package.
        assertEquals("package:" + app.packageName, request.intent.dataString)
        // Granting before the result arrives acts as the user allowing access. The code stays
        // RESULT_CANCELED, so the activity has to check access itself.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)

        assertEquals(View.GONE, panels.accessPanel.visibility)
        assertEquals(View.VISIBLE, panels.filesPanel.visibility)
        // As the tests show, screenState 2 goes with the files panel and 0 with the access panel.
        assertEquals(2, main.screenState)
        waitFor {
            val files = main.supportFragmentManager.fragments.filterIsInstance<FilesFragment>().firstOrNull()
            // The list fills asynchronously, so the loop waits until the adapter holds both PDFs.
            files?.view?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount == 2
        }
    }

    @Test
    fun withoutAccessGrantedTheAccessPanelStays() {
        val main = launch()
        main.binding.appBar.content.allowAccess.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // Without a grant, the same cancelled result leaves the access panel in place.
        assertEquals(View.VISIBLE, main.binding.appBar.content.accessPanel.visibility)
        assertEquals(0, main.screenState)
    }

    @Test
    fun theMenuButtonOpensTheDrawer() {
        val main = launch()
        main.binding.appBar.menu.performClick()
        repeat(60) { // the frames a screen would draw while the drawer slides in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            main.binding.d.computeScroll()
        }
        assertTrue(main.binding.d.isDrawerOpen(main.binding.drawerMenu))
    }

    /**
     * Back opens the exit dialog. Setting a rating hides the exit buttons and shows the action
     * button, whose text depends on the stars.
     */
    private fun exitDialogRated(main: MainActivity2, stars: Float): Button {
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val action = dialog.findViewById<Button>(R.id.action_button)
        assertEquals(View.GONE, action.visibility)
        // Setting the rating from code fires the bar's change listener.
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = stars
        assertEquals(View.VISIBLE, action.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.exit_buttons).visibility)
        return action
    }

    @Test
    fun backThenThreeStarsOffersFeedbackWhichOpensTheMailChooserAndStoresRating() {
        val main = launch()
        val action = exitDialogRated(main, 3f)
        assertEquals("Feedback", action.text.toString())
        action.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The chooser wraps a SEND intent whose selector carries a mailto URI, so only mail apps
        // are offered. The dialog closes once the choice is made.
        assertEquals("mailto", mail.selector!!.data!!.scheme)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The rating flag is stored asynchronously, hence the wait.
        waitFor { app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("rating", false) }
    }

    @Test
    fun backThenFiveStarsOffersRateUsWhichOpensTheStorePage() {
        val main = launch()
        val action = exitDialogRated(main, 5f)
        assertEquals("Rate US", action.text.toString())
        action.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // Five stars leads to the store page for this app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, page.dataString)
    }

    @Test
    fun theExitDialogsCancelKeepsTheScreenAndExitClosesIt() {
        val main = launch()
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.cancel_button).performClick()
        // Cancel closes only the dialog; the activity keeps running.
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exit_button).performClick()
        // Exit in a fresh exit dialog finishes the activity.
        assertTrue(main.isFinishing)
    }
}
