/*
 * Drives the PdfViewer activity under Robolectric on a four-page PDF written before each test,
 * with shadows for rendering and printing. Each test opens the viewer with the file's path, a size
 * label and a list position as extras. It then clicks bound views and checks the current page,
 * stored preferences, dialogs, toasts, started intents and files on disk. The PDF is also saved as
 * the only entry of the stored file list, which the favourite toggle updates. Background work is
 * awaited by pumping the main looper until a condition holds or ten seconds pass.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import filelist.FileItem
import host.ShadowPdfRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdfreader.utils.loadUriModels
import pdfreader.utils.saveUriModels
import standins.PrintSpoolerShadow
import java.io.File

/** The viewer's jobs: page count, go to page, favourite, dark and horizontal toggles, share, print, export, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class, PrintSpoolerShadow::class])
class PdfViewerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var pdf: File

    @Before
    fun makeGuide() {
        // PDFBox on Android must be initialised with a context before documents are created.
        PDFBoxResourceLoader.init(context)
        pdf = File(Environment.getExternalStorageDirectory(), "guide.pdf")
        // Four pages of 72 by 144 points; the page count 4 is what the toast and export tests
        // expect.
        PDDocument().use { doc -> repeat(4) { doc.addPage(PDPage(PDRectangle(72f, 144f))) }; doc.save(pdf) }
        // Seeds the stored list with one entry for this file, which the favourite test reads back
        // at index 0.
        saveUriModels(context, arrayListOf(FileItem(pdf.path, 1L, false)))
    }

    private fun open(): PdfViewer {
        // Position 0 matches the single entry that makeGuide stored.
        val intent = Intent(context, PdfViewer::class.java).putExtra("uri", pdf.path).putExtra("size", "1 KB").putExtra("position", 0)
        return Robolectric.buildActivity(PdfViewer::class.java, intent).setup().get()
    }

    /** Runs the main looper until the background work the click started has shown its result. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun prefs() = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * Types the number into the go-to-page dialog and confirms. The dialog is returned so callers
     * can check whether it closed.
     */
    private fun goToPage(viewer: PdfViewer, page: String): android.app.Dialog {
        viewer.binding.goToPage.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.page).setText(page)
        dialog.findViewById<View>(R.id.positive_btn).performClick()
        return dialog
    }

    private fun openDetails(viewer: PdfViewer): android.app.Dialog {
        viewer.binding.info.performClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun knowsThePageCountOfTheOpenedPdf() {
        val viewer = open()
        assertEquals(4, viewer.pageCount)
        assertEquals(0, viewer.binding.pdfView.currentPage)
    }

    @Test
    fun goToPageJumpsToTheZeroBasedIndex() {
        val viewer = open()
        val dialog = goToPage(viewer, "3")
        // Input is one-based: "3" puts both the viewer's currentPage and the view at index 2.
        assertEquals(2, viewer.currentPage)
        assertEquals(2, viewer.binding.pdfView.currentPage)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun goToPageBeyondTheLastPageToastsAndStays() {
        val viewer = open()
        val dialog = goToPage(viewer, "9")
        // 9 is past the last of 4 pages, so a toast gives the count, the page stays at 0 and the
        // dialog stays open.
        assertEquals("Pdf is of only 4 page(s)", ShadowToast.getTextOfLatestToast())
        assertEquals(0, viewer.binding.pdfView.currentPage)
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.negative_btn).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun goToPageWithAnEmptyFieldOrAnOverlongNumberStaysOpen() {
        val viewer = open()
        // An empty field neither moves the page nor shows a toast, and the dialog stays open.
        assertTrue(goToPage(viewer, "").isShowing)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // An eleven-digit number, beyond Int range, gets the same page-count toast instead of a
        // crash.
        assertTrue(goToPage(viewer, "99999999999").isShowing)
        assertEquals("Pdf is of only 4 page(s)", ShadowToast.getTextOfLatestToast())
        assertEquals(0, viewer.binding.pdfView.currentPage)
    }

    @Test
    fun favouriteFlipsTheStoredFlagAndTheIconAndBack() {
        val viewer = open()
        fun iconColor() = (viewer.binding.favoriteIcon.drawable as GradientDrawable).color!!.defaultColor
        viewer.binding.favoriteIcon.performClick()
        // The flag is written in the background, so the test waits on the stored list before
        // checking the icon.
        waitFor { loadUriModels(context)[0].favourite }
        // The icon's fill colour follows the flag and goes back to the other value on the second
        // click.
        assertEquals(0xffe53935.toInt(), iconColor())
        assertTrue(prefs().getBoolean("fav", false))
        viewer.binding.favoriteIcon.performClick()
        waitFor { !loadUriModels(context)[0].favourite }
        assertEquals(0xff888888.toInt(), iconColor())
    }

    @Test
    fun darkToggleStoresThePreferenceAndPaintsBothBarsKeepingThePage() {
        val viewer = open()
        // "2" puts the view at index 1, which the dark toggle has to keep.
        goToPage(viewer, "2")
        viewer.binding.darkMode.performClick()
        assertTrue(prefs().getBoolean("darktheme", false))
        // In dark mode both bars take the same colour.
        assertEquals(0xff223345.toInt(), (viewer.binding.primaryLayout.background as ColorDrawable).color)
        assertEquals(0xff223345.toInt(), (viewer.binding.secondaryLayout.background as ColorDrawable).color)
        assertEquals(1, viewer.binding.pdfView.currentPage)
        viewer.binding.darkMode.performClick()
        // Reading with default true proves the stored value is false, not missing.
        assertFalse(prefs().getBoolean("darktheme", true))
        assertEquals(0xffffffff.toInt(), (viewer.binding.primaryLayout.background as ColorDrawable).color)
    }

    @Test
    fun horizontalToggleStoresThePreferenceKeepingThePage() {
        val viewer = open()
        goToPage(viewer, "3")
        viewer.binding.horizontal.performClick()
        assertTrue(prefs().getBoolean("horizontal", false))
        assertTrue(viewer.horizontalMode)
        // Index 2 from "3" survives the switch to horizontal layout.
        assertEquals(2, viewer.binding.pdfView.currentPage)
    }

    @Test
    fun shareSendsTheFileThroughTheProviderKeepingThePage() {
        // FileProvider keeps the storage root of the first test that shared; each test has its own storage.
        org.robolectric.util.ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache").clear()
        val viewer = open()
        goToPage(viewer, "4")
        viewer.binding.share.performClick()
        val sent = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("application/pdf", sent.type)
        // The shared URI ends in the file's name, so it points at this test's file.
        assertTrue(sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("/guide.pdf"))
        // "4" gave index 3, and the page is unchanged after sharing.
        assertEquals(3, viewer.binding.pdfView.currentPage)
    }

    @Test
    fun printHandsTheFileToThePrintServiceKeepingThePage() {
        val viewer = open()
        goToPage(viewer, "4")
        // Clearing here leaves only this click's spool, so single() checks that exactly one file
        // was handed over.
        PrintSpoolerShadow.spooled.clear()
        viewer.binding.print.performClick()
        val spooled = PrintSpoolerShadow.spooled.single()
        assertEquals("guide.pdf", spooled.name)
        // The spooled copy is the same length as the PDF.
        assertEquals(pdf.length(), spooled.length())
        assertEquals(3, viewer.binding.pdfView.currentPage)
    }

    @Test
    fun detailsSheetShowsNameDateAndSize() {
        val sheet = openDetails(open())
        assertEquals("guide.pdf", sheet.findViewById<TextView>(R.id.pdf_name_text).text.toString())
        // The date shown is the file's last-modified time, formatted as day-month-two-digit-year.
        assertEquals(java.text.SimpleDateFormat("dd-MM-yy").format(pdf.lastModified()), sheet.findViewById<TextView>(R.id.pdf_name_date).text.toString())
        // The size shown is the label passed in the intent, not a measured one.
        assertEquals("1 KB", sheet.findViewById<TextView>(R.id.pdf_name_size).text.toString())
    }

    @Test
    fun exportSavesEveryPageAsAnImageInDcim() {
        val viewer = open()
        openDetails(viewer).findViewById<View>(R.id.export_div).performClick()
        // Export finishes with a "Saved" toast after background work, and a "True" toast is shown
        // too.
        waitFor { ShadowToast.getTextOfLatestToast() == "Saved" }
        assertTrue(ShadowToast.showedToast("True"))
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PdfReader/guide")
        // One JPEG per page, numbered from 1, in a folder named after the file under
        // DCIM/PdfReader.
        assertEquals(listOf("1.jpg", "2.jpg", "3.jpg", "4.jpg"), dir.list()!!.sorted())
        assertTrue(dir.listFiles()!!.all { it.length() > 0 })
    }

    @Test
    fun deleteWithDeleteRemovesTheFileAndClosesTheViewer() {
        val viewer = open()
        val sheet = openDetails(viewer)
        sheet.findViewById<View>(R.id.del_div).performClick()
        // Choosing delete closes the sheet before the confirmation appears.
        assertFalse(sheet.isShowing)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you sure to delete guide.pdf", shadowOf(ask).message.toString())
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets any work posted by the positive button run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pdf.exists())
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast())
        // A delete also sets the files flag in preferences.
        assertTrue(prefs().getBoolean("files", false))
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun deleteCancelledKeepsTheFileAndTheViewer() {
        val viewer = open()
        openDetails(viewer).findViewById<View>(R.id.del_div).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The negative button leaves both the file and the viewer in place.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pdf.exists())
        assertFalse(viewer.isFinishing)
    }

    @Test
    fun backLeavesTheViewer() {
        val viewer = open()
        viewer.binding.back.performClick()
        // The back button finishes the viewer directly, with no dialog.
        assertTrue(viewer.isFinishing)
    }
}
