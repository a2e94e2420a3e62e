/*
 * Robolectric tests of the bottom sheet that a row's more button opens, each built on FileRows.pdf
 * and FileRows.host. The sheet helper taps the button, drains the looper and returns the latest
 * dialog. Each test then taps an option by id and checks toasts, the started intent,
 * PrintSpoolerShadow's spooled and failed lists, alert dialogs, files on disk and loadUriModels.
 * The dotted name report.v1.pdf shows that rename removes only the final .pdf from the name it
 * offers.
 */
package app.filelist

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdfreader.utils.loadUriModels
import standins.PrintSpoolerShadow
import java.io.File

/** The options sheet of a row: details, share, print, delete, rename and favourite. */
@RunWith(RobolectricTestRunner::class)
class OptionsSheetTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Opens the sheet for the named row; the cast fails if the latest dialog is of another kind.
     */
    private fun sheet(host: FileRows.Host, name: String): BottomSheetDialog {
        host.row(name).findViewById<android.view.View>(R.id.fi_more_btn).performClick()
        FileRows.idle()
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    /**
     * Reads a text view of the sheet; the !! fails the test when the id is absent.
     */
    private fun BottomSheetDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theSheetShowsTheFileAndFavouriteTurnsItsLabel() {
        val pdf = FileRows.pdf("report.v1.pdf", "one", "two")
        val host = FileRows.host()
        // Index 1 of the details text split on " . " is the size, which the sheet must show
        // unchanged.
        val size = host.row("report.v1.pdf").findViewById<TextView>(R.id.fi_details).text.split(" . ")[1]

        var sheet = sheet(host, "report.v1.pdf")
        assertEquals("report.v1.pdf", sheet.text(R.id.pdf_name_text))
        assertEquals(size, sheet.text(R.id.pdf_name_size))
        // This label appears while the file has no stored favourite entry.
        assertEquals("Add to favourite", sheet.text(R.id.fav_text))
        sheet.findViewById<android.view.View>(R.id.fav_div)!!.performClick()
        // Favouriting stores the entry off the main thread, so it is polled; the sheet closes on
        // the tap.
        FileRows.waitFor { loadUriModels(ctx).any { it.path == pdf.path && it.favourite } }
        assertFalse(sheet.isShowing)

        sheet = sheet(host, "report.v1.pdf")
        // The reopened sheet reads the stored flag, and its label is polled in case it updates
        // after the sheet opens.
        FileRows.waitFor { sheet.text(R.id.fav_text) == "Remove from favourite" }
    }

    @Test
    fun shareSendsTheFileThroughTheProvider() {
        // FileProvider keeps the storage root of the first test that shared; each test has its own storage.
        org.robolectric.util.ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache").clear()
        val pdf = FileRows.pdf("report.v1.pdf", "one")
        val host = FileRows.host()

        // No idle or wait follows the tap, so the send intent must be started during the click
        // itself.
        sheet(host, "report.v1.pdf").findViewById<android.view.View>(R.id.share_div)!!.performClick()

        val sent = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("application/pdf", sent.type)
        // The read grant lets the receiving app open the content URI.
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The authority is the package name plus .provider, and the path is the root name external
        // followed by the file name.
        assertEquals(ctx.packageName + ".provider", uri.authority)
        assertEquals("/external/" + pdf.name, uri.path)
    }

    @Test
    @Config(shadows = [PrintSpoolerShadow::class])
    fun printSpoolsTheFileUnderItsName() {
        val pdf = FileRows.pdf("report.v1.pdf", "one", "two")
        val host = FileRows.host()
        // Cleared after host is built, so only this test's jobs are counted.
        PrintSpoolerShadow.spooled.clear()

        sheet(host, "report.v1.pdf").findViewById<android.view.View>(R.id.print_div)!!.performClick()

        val spooled = PrintSpoolerShadow.spooled.single()
        assertEquals("report.v1.pdf", spooled.name)
        // The spooled bytes equal the file's bytes, so the whole PDF goes to the job.
        assertArrayEquals(pdf.readBytes(), spooled.readBytes())

        // A file gone before printing fails the job instead of leaving it waiting.
        PrintSpoolerShadow.failed.clear()
        pdf.delete()
        sheet(host, "report.v1.pdf").findViewById<android.view.View>(R.id.print_div)!!.performClick()
        assertEquals(listOf("report.v1.pdf"), PrintSpoolerShadow.failed.map { it.name })
        // spooled still holds one job, so the failed job added nothing to it.
        assertEquals(1, PrintSpoolerShadow.spooled.size)
    }

    @Test
    fun deleteAsksAndRemovesTheFileAndItsRowOnlyOnDelete() {
        val pdf = FileRows.pdf("report.v1.pdf", "one")
        FileRows.pdf("other.pdf", "two")
        val host = FileRows.host()

        sheet(host, "report.v1.pdf").findViewById<android.view.View>(R.id.del_div)!!.performClick()
        var ask = ShadowAlertDialog.getLatestAlertDialog()
        // The confirmation question names the file.
        assertEquals("Are you sure to delete report.v1.pdf", shadowOf(ask).message.toString())
        // The negative button cancels, so both the file and its row stay.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        FileRows.idle()
        assertTrue(pdf.exists())
        assertTrue("report.v1.pdf" in host.names())

        sheet(host, "report.v1.pdf").findViewById<android.view.View>(R.id.del_div)!!.performClick()
        ask = ShadowAlertDialog.getLatestAlertDialog()
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        FileRows.idle()
        assertFalse(pdf.exists())
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("other.pdf"), host.names())
        // childCount 1 shows that the row view was removed as well, not only the adapter data.
        assertEquals(1, host.list.childCount)
    }

    @Test
    fun renameCleansTheNameAndTheStoredEntryFollows() {
        val pdf = FileRows.pdf("report.v1.pdf", "one")
        val host = FileRows.host()
        // Opening the row first creates a stored entry, so the rename can be seen updating it.
        host.row("report.v1.pdf").performClick()
        FileRows.waitFor { loadUriModels(ctx).isNotEmpty() }

        sheet(host, "report.v1.pdf").findViewById<android.view.View>(R.id.rename_div)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.findViewById<EditText>(R.id.page)
        // The field starts with the name minus only its final .pdf.
        assertEquals("report.v1", field.text.toString())
        field.setText("my report")
        dialog.findViewById<android.view.View>(R.id.positive_btn).performClick()
        // The space becomes an underscore and .pdf is added back, so "my report" becomes
        // my_report.pdf.
        FileRows.waitFor { ShadowToast.getTextOfLatestToast() == "Renamed" && host.names() == listOf("my_report.pdf") }

        val renamed = File(pdf.parentFile, "my_report.pdf")
        assertTrue(renamed.exists())
        assertFalse(pdf.exists())
        // The stored entry, still the only one, now holds the new path.
        assertEquals(renamed.path, loadUriModels(ctx).single().path)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun renameOntoAFolderOfThatNameToastsTheErrorAndKeepsTheFile() {
        val pdf = FileRows.pdf("report.pdf", "one")
        // A non-empty folder named taken.pdf, so renaming report to taken collides with an
        // existing directory.
        File(FileRows.storage, "taken.pdf/inside.txt").apply { parentFile!!.mkdirs(); writeText("x") }
        val host = FileRows.host()

        sheet(host, "report.pdf").findViewById<android.view.View>(R.id.rename_div)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.page).setText("taken")
        dialog.findViewById<android.view.View>(R.id.positive_btn).performClick()
        FileRows.waitFor { ShadowToast.getTextOfLatestToast() == "Error Renaming. Try again" }

        assertTrue(pdf.exists())
        // The list still shows the old name, with no rows added or lost.
        assertEquals(listOf("report.pdf"), host.names())
    }
}
