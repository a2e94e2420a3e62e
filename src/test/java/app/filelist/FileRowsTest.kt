/*
 * Robolectric tests for tapping rows in the list that FileRows.host builds, and for the "urimodel"
 * entry in "prefs" that loadUriModels and saveUriModels read and write. Each stored FileItem has a
 * path, a timestamp and a favourite flag. The tests treat a timestamp of -1 as an entry that is a
 * favourite but was never opened. Opening a row must start PdfViewer with the path, the size from
 * the row and the position, and must record or refresh the entry. A row whose file has gone is
 * dropped instead.
 */
package app.filelist

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import filelist.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer
import pdfreader.utils.loadUriModels
import pdfreader.utils.saveUriModels
import java.io.File

/** Opening a PDF from a row of the list, and the rules of the stored "urimodel" list. */
@RunWith(RobolectricTestRunner::class)
class FileRowsTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @Test
    fun tappingARowStoresItAsRecentAndOpensTheViewer() {
        val a = FileRows.pdf("a.pdf", "A")
        FileRows.pdf("b.pdf", "B")
        val host = FileRows.host()
        val row = host.row("a.pdf")
        // The details text is shown as date . size, so index 1 is the size part.
        val size = row.findViewById<android.widget.TextView>(R.id.fi_details).text.split(" . ")[1]

        row.performClick()
        // The viewer starts only after work that posts back to the main thread, so the test polls
        // instead of idling once.
        val viewer = waitForStart(host)

        assertEquals(PdfViewer::class.java.name, viewer.component!!.className)
        assertEquals(a.path, viewer.getStringExtra("uri"))
        assertEquals(size, viewer.getStringExtra("size"))
        // The position is the file's index in the adapter's list, not its order of creation.
        assertEquals(host.names().indexOf("a.pdf"), viewer.getIntExtra("position", -1))
        // The page is checked against a default of 0, so a missing key would fail; opening stores
        // -1.
        assertEquals(-1, prefs.getInt("page", 0))
        val stored = loadUriModels(ctx).single()
        assertEquals(a.path, stored.path)
        // A new entry gets a positive timestamp and is not a favourite.
        assertTrue(stored.timestamp > 0)
        assertFalse(stored.favourite)
    }

    @Test
    fun aRowWhoseFileIsGoneIsDroppedWithAToast() {
        val a = FileRows.pdf("a.pdf", "A")
        val b = FileRows.pdf("b.pdf", "B")
        // c.pdf is a favourite whose file lies outside storage, so it shows whether cleanup
        // touches more than the tapped entry.
        val stored = arrayListOf(FileItem("/elsewhere/c.pdf", 4, true), FileItem(b.path, 6, false), FileItem(a.path, 5, false))
        saveUriModels(ctx, stored)
        val host = FileRows.host()
        // The file is deleted after the list was built, so a row still names a.pdf.
        a.delete()

        host.row("a.pdf").performClick()
        FileRows.waitFor { ShadowToast.getTextOfLatestToast() == "File doesn't exist anymore. It may be renamed or deleted" }

        assertEquals(listOf("b.pdf"), host.names())
        // Only a's entry is removed; c stays although its file is missing, and the remaining order
        // is kept.
        assertEquals(listOf("/elsewhere/c.pdf", b.path), loadUriModels(ctx).map { it.path })
        // No activity starts for a missing file.
        assertNull(shadowOf(host.activity).nextStartedActivity)
    }

    @Test
    fun reopeningKeepsTheFavouriteFlagAndTheOrderAndRenewsTheTime() {
        val a = FileRows.pdf("a.pdf", "A")
        val b = FileRows.pdf("b.pdf", "B")
        // a is a favourite that was never opened (-1); b is a recent entry at time 5.
        saveUriModels(ctx, arrayListOf(FileItem(a.path, -1, true), FileItem(b.path, 5, false)))
        val host = FileRows.host()

        host.row("a.pdf").performClick()
        waitForStart(host)

        val stored = loadUriModels(ctx)
        // Reopening updates a in place instead of moving it, so the order stays a, b.
        assertEquals(listOf(a.path, b.path), stored.map { it.path })
        assertTrue(stored[0].favourite)
        // a's timestamp is renewed to the current time, which is above 5; b's stays at 5.
        assertTrue(stored[0].timestamp > 5)
        assertEquals(5L, stored[1].timestamp)
    }

    @Test
    fun favouriteToggleAddsAFileAndDropsAnEntryThatIsNeitherFavouriteNorRecent() {
        val a = FileRows.pdf("a.pdf", "A")
        val b = FileRows.pdf("b.pdf", "B")
        saveUriModels(ctx, arrayListOf(FileItem(b.path, 7, true)))
        val host = FileRows.host()
        val posA = host.names().indexOf("a.pdf")
        val posB = host.names().indexOf("b.pdf")

        // Toggling a, which has no entry, adds a favourite with timestamp -1.
        FavouriteToggleAction(host.adapter, posA).launch()
        FileRows.waitFor { loadUriModels(ctx).size == 2 }
        val added = loadUriModels(ctx).first { it.path == a.path }
        assertEquals(-1L, added.timestamp)
        assertTrue(added.favourite)

        // Toggling a again removes its entry entirely, because -1 means it was never opened.
        FavouriteToggleAction(host.adapter, posA).launch()
        FileRows.waitFor { loadUriModels(ctx).size == 1 }
        // b has timestamp 7, so clearing its favourite keeps it as a recent entry.
        FavouriteToggleAction(host.adapter, posB).launch()
        FileRows.waitFor { !loadUriModels(ctx).single().favourite }
        assertEquals(b.path, loadUriModels(ctx).single().path)
        // Toggling also leaves the fav preference set to true.
        assertTrue(prefs.getBoolean("fav", false))
    }

    @Test
    fun theStoredListIsEmptyWhenNothingWasSavedAndRoundTripsItsEntries() {
        // With no stored key the load gives an empty list instead of failing.
        assertTrue(loadUriModels(ctx).isEmpty())
        saveUriModels(ctx, arrayListOf(FileItem("/x/one.pdf", 3, true), FileItem("/x/two.pdf", -1, false)))
        // The stored form is a JSON array whose objects hold path, timestamp and favourite in that
        // order.
        assertEquals("""[{"path":"/x/one.pdf","timestamp":3,"favourite":true},{"path":"/x/two.pdf","timestamp":-1,"favourite":false}]""",
            prefs.getString("urimodel", null))
        val back = loadUriModels(ctx)
        assertEquals(listOf("/x/one.pdf" to 3L, "/x/two.pdf" to -1L), back.map { it.path to it.timestamp })
        // Saving an empty list reads back as empty.
        saveUriModels(ctx, arrayListOf())
        assertTrue(loadUriModels(ctx).isEmpty())
    }

    private fun waitForStart(host: FileRows.Host): android.content.Intent {
        var started: android.content.Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept from the same call
        // that found it.
        FileRows.waitFor { started = shadowOf(host.activity).nextStartedActivity; started != null }
        return started!!
    }
}
