/*
 * Robolectric tests of FilesFragment as tab 0 of the activity started by ListsHost.launch, using
 * PDFs written by ListsHost.pdf with a chosen page count and modification time. Rows are read
 * through their name and details text views. waitFor and waitRows poll because the list fills
 * asynchronously. The comparator test calls NameComparator, DateComparator, SizeComparator and
 * DateComparator2 directly on paths and on FileItems.
 */
package app.fragments

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.fragments.ListsHost.launch
import app.fragments.ListsHost.pdf
import app.fragments.ListsHost.rows
import app.fragments.ListsHost.storage
import app.fragments.ListsHost.tab
import app.fragments.ListsHost.waitFor
import app.fragments.ListsHost.waitRows
import filelist.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import java.io.File
import java.text.SimpleDateFormat

/** The all-PDFs tab: rows from the media store, the empty view, the sort dialog and its comparators. */
@RunWith(RobolectricTestRunner::class)
class FilesFragmentTest {
    /**
     * Epoch milliseconds at local midnight on day d of the month and year fixed in the format
     * string; the details text shows it back in the same dd-MM-yy form.
     */
    private fun day(d: Int) = SimpleDateFormat("dd-MM-yy").parse("%02d-03-24".format(d))!!.time

    @Test
    fun listsEveryPdfWithDateAndSize() {
        pdf("beta.pdf", pages = 1, modified = day(2))
        pdf("Docs/alpha.pdf", pages = 40, modified = day(1))
        // A non-PDF file must not appear as a row.
        File(storage, "notes.txt").writeText("not a pdf")
        val list = (tab(launch(), 0) as FilesFragment).binding.recyclerview
        waitFor("two rows") { rows(list, R.id.fi_name).size == 2 }
        assertEquals(setOf("beta.pdf", "alpha.pdf"), rows(list, R.id.fi_name).toSet())
        val alpha = File(storage, "Docs/alpha.pdf").length()
        // Forty pages make the file larger than 1 KB, so the size is shown in whole KB.
        assertTrue(alpha > 1024)
        // The details read date . size, with the size being length divided by 1024 in integer
        // division, so a 45000-byte file shows 43KB.
        assertTrue(rows(list, R.id.fi_details).contains("01-03-24 . ${alpha / 1024}KB"))
    }

    @Test
    fun emptyStorageShowsTheNoFileView() {
        val fragment = tab(launch(), 0) as FilesFragment
        waitFor("the no_file view") { fragment.binding.noFile.visibility == View.VISIBLE }
        // No rows are bound when storage holds no PDF.
        assertEquals(0, fragment.binding.recyclerview.childCount)
    }

    @Test
    fun sortDialogOrdersByNameDateAndSize() {
        pdf("b.pdf", pages = 1, modified = day(3))
        pdf("C.pdf", pages = 30, modified = day(1))
        pdf("a.pdf", pages = 60, modified = day(2))
        val activity = launch()
        val list = (tab(activity, 0) as FilesFragment).binding.recyclerview
        waitFor("three rows") { rows(list, R.id.fi_name).size == 3 }
        fun sortBy(option: Int, expected: List<String>) {
            activity.findViewById<View>(R.id.sort).performClick()
            val dialog = ShadowDialog.getLatestDialog() as Dialog
            dialog.findViewById<TextView>(option).performClick()
            // Choosing an option closes the dialog.
            assertTrue(!dialog.isShowing)
            waitRows(list, R.id.fi_name, expected)
        }
        // Name order ignores case: C.pdf comes after b.pdf, although uppercase C would sort first
        // by character code.
        sortBy(R.id.sort_by_name, listOf("a.pdf", "b.pdf", "C.pdf"))
        // Date order puts the newest first: b (day 3), then a (day 2), then C (day 1).
        sortBy(R.id.sort_by_date, listOf("b.pdf", "a.pdf", "C.pdf"))
        // Size order rises with page count: 1, 30, then 60 pages.
        sortBy(R.id.sort_by_size, listOf("b.pdf", "C.pdf", "a.pdf"))
    }

    @Test
    fun comparatorRules() {
        val small = pdf("x/Zed.pdf", pages = 1, modified = day(5)).path
        val big = pdf("y/apple.pdf", pages = 20, modified = day(4)).path
        val gone = File(storage, "gone.pdf").path
        // Only the file name counts, not the folder: apple comes before Zed although y/ sorts
        // after x/.
        assertEquals(listOf(big, small), listOf(small, big).sortedWith(NameComparator<String>()))
        // Newest first, so day 5 comes before day 4, and the path with no file comes last.
        assertEquals(listOf(small, big, gone), listOf(gone, big, small).sortedWith(DateComparator<String>()))
        // Size order is ascending: the path with no file first, then 1 page, then 20 pages.
        assertEquals(listOf(gone, small, big), listOf(big, gone, small).sortedWith(SizeComparator<String>()))
        val items = listOf(FileItem("a", 1, false), FileItem("b", 3, true), FileItem("c", -1, false))
        // For FileItems the timestamp decides, largest first: 3, then 1, then -1.
        assertEquals(listOf("b", "a", "c"), items.sortedWith(DateComparator2<FileItem>()).map { it.path })
    }
}
