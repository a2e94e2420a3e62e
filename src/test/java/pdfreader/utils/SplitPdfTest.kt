/*
 * Robolectric tests of PDF splitting, started from a file row's more-menu or by calling splitPdf
 * directly. Each page of the source becomes its own one-page PDF in Documents/PdfReader/<name
 * before the first dot>, named <that name>_<number>.pdf. The helpers find the output folder and
 * the progress dialog, the shown dialog with an action button, whose text, icon and visibility
 * track success, failure and cancelling. Waits poll until the background work and the list refresh
 * have caught up.
 */
package pdfreader.utils

import android.app.Dialog
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.filelist.FileRows
import app.fragments.FilesFragment
import app.fragments.ListsHost
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import java.io.File

/** Split: one file per page, named after the source, with its progress dialog. */
@RunWith(RobolectricTestRunner::class)
class SplitPdfTest {
    private fun folder(name: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PdfReader/$name")

    /**
     * Only dialogs holding an action button count, and last takes the newest of them.
     */
    private fun dialog(): Dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.action_button) != null }

    @Test
    fun theSplitRowWritesOnePdfPerPageAndRefreshesTheList() {
        FileRows.pdf("report.v2.pdf", "first page", "second page", "third page")
        val host = FileRows.host()
        host.row("report.v2.pdf").findViewById<View>(R.id.fi_more_btn).performClick()
        FileRows.idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.split_div)!!.performClick()

        FileRows.waitFor { dialog().findViewById<TextView>(R.id.message_text).text == "Files Splitted Successfully!" }
        // Four rows: the source plus its three parts.
        FileRows.waitFor { host.names().size == 4 }

        // File.list gives no set order, so the names are sorted. The folder is "report", not
        // "report.v2", because the name is cut at its first dot.
        val parts = folder("report").list()!!.sorted()
        assertEquals(listOf("report_001.pdf", "report_002.pdf", "report_003.pdf"), parts)
        listOf("first page", "second page", "third page").forEachIndexed { i, text ->
            PDDocument.load(File(folder("report"), parts[i])).use {
                assertEquals(1, it.numberOfPages)
                // trim drops the line breaks the text stripper adds after the page text.
                assertEquals(text, PDFTextStripper().getText(it).trim())
            }
        }
        assertEquals("Done", dialog().findViewById<Button>(R.id.action_button).text)
        assertEquals(View.VISIBLE, dialog().findViewById<View>(R.id.done_image).visibility)
        assertTrue(host.names().containsAll(parts))
        dialog().findViewById<Button>(R.id.action_button).performClick()
        // Done closes the progress dialog, so none with an action button may still be showing.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.action_button) != null })
    }

    @Test
    fun afterTheSplitTheFilesTabSortsEveryRow() {
        ListsHost.pdf("z.pdf", pages = 2)
        ListsHost.pdf("a.pdf")
        val activity = ListsHost.launch()
        val list = (ListsHost.tab(activity, 0) as FilesFragment).binding.recyclerview
        ListsHost.waitFor("two rows") { ListsHost.rows(list, R.id.fi_name).size == 2 }
        ListsHost.row(list, R.id.fi_name, "z.pdf").findViewById<View>(R.id.fi_more_btn).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.split_div)!!.performClick()
        // The four rows are a.pdf, z.pdf and z.pdf's two parts, z_001.pdf and z_002.pdf.
        ListsHost.waitFor("four rows") { ListsHost.rows(list, R.id.fi_name).size == 4 }
        dialog().findViewById<Button>(R.id.action_button).performClick()

        activity.findViewById<View>(R.id.sort).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.sort_by_name).performClick()
        // Name order puts z.pdf before z_001.pdf because '.' sorts before '_'.
        ListsHost.waitRows(list, R.id.fi_name, listOf("a.pdf", "z.pdf", "z_001.pdf", "z_002.pdf"))
    }

    @Test
    fun partsAreNumberedWithThreeDigitsUpTo99ThenPlainly() {
        // 100 empty pages, one more than two digits can number.
        val source = FileRows.pdf("big.scan.pdf", *Array(100) { "" })
        val host = FileRows.host()
        var finished = false

        splitPdf(host.activity, Uri.parse(source.path)) { finished = true }
        FileRows.waitFor { finished }

        val names = folder("big").list()!!.toSet()
        assertEquals(100, names.size)
        // Page 9 becomes 009, 10 becomes 010, 99 becomes 099, and 100 stays 100 because it already
        // has three digits.
        assertTrue(names.containsAll(listOf("big_001.pdf", "big_009.pdf", "big_010.pdf", "big_099.pdf", "big_100.pdf")))
    }

    @Test
    fun aSplitThatCannotGoOnClosesItsDialogAndSaysWhy() {
        val host = FileRows.host()
        // Plain text under a .pdf name, so reading it as a PDF fails.
        val broken = File(FileRows.storage, "broken.pdf").apply { writeText("not a pdf") }
        splitPdf(host.activity, Uri.parse(broken.path)) {}
        FileRows.waitFor { ShadowToast.getTextOfLatestToast() == "Splitting failed" }
        assertFalse(dialog().isShowing)

        // The output folder cannot be made where a file holds its parent's name.
        folder("").apply { parentFile!!.mkdirs(); writeText("a file") }
        splitPdf(host.activity, Uri.parse(FileRows.pdf("fine.pdf", "one").path)) {}
        FileRows.waitFor { ShadowToast.getTextOfLatestToast() == "Couldn't make Directory" }
        assertFalse(dialog().isShowing)
    }

    @Test
    fun theButtonStopsTheWorkAndClosesTheDialog() {
        // 60 pages give the split enough work to be stopped partway.
        val source = FileRows.pdf("long.pdf", *Array(60) { "" })
        val host = FileRows.host()
        var finished = false

        splitPdf(host.activity, Uri.parse(source.path)) { finished = true }
        dialog().findViewById<Button>(R.id.action_button).performClick()
        // This gives the background work real time to see the stop, and the looper then runs the
        // dialog's closing.
        Thread.sleep(1500)
        FileRows.idle()

        assertFalse(dialog().isShowing)
        assertFalse(finished)
        // A null from list, when the folder was never made, counts as no parts.
        assertTrue((folder("long").list()?.size ?: 0) < 60)
    }
}
