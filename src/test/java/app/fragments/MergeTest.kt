/*
 * Covers merging from the files tab. openMerge launches the main screen, calls the list adapter's
 * onSelect with the index of one file, the same call the row sheet makes, and waits until the
 * merge screen shows a row for every file. selectAndName makes three PDFs whose page counts and
 * widths differ, so the merged file's page widths show which source each page came from and in
 * what order. The tests then press the name dialog's button and follow the progress dialog, the
 * toasts and the Merged output folder. The tall-screen qualifier matters because the child-count
 * waits only count rows that are actually laid out.
 */
package app.fragments

import android.app.Dialog
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.fragments.ListsHost.launch
import app.fragments.ListsHost.pdf
import app.fragments.ListsHost.tab
import app.fragments.ListsHost.waitFor
import app.filelist.FileListAdapter
import com.tom_roush.pdfbox.pdmodel.PDDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2
import java.io.File
import java.util.concurrent.CountDownLatch

/** Merging from the files tab: the selection screen, its rules, the name dialog, the merge and its cancel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MergeTest {
    /**
     * A getter, so the folder is resolved each time it is read rather than once when the test
     * object is built.
     */
    private val merged get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PdfReader/Merged")
    /**
     * Set by openMerge; a test that reads it before calling openMerge gets an
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity2
    private lateinit var files: FilesFragment

    /** Starts the files tab with [count] rows and opens the merge screen from the row of [first] (as the row sheet does). */
    private fun openMerge(count: Int, first: String): MergerFragment {
        activity = launch()
        files = tab(activity, 0) as FilesFragment
        // An item count equal to count means the tab has finished loading every PDF made for the
        // test.
        waitFor("$count rows") { files.binding.recyclerview.adapter?.itemCount == count }
        (files.viewadapter as FileListAdapter).onSelect.invoke(files.pdfFiles!!.indexOfFirst { it.endsWith(first) }, true)
        waitFor("the merge screen") { activity.supportFragmentManager.fragments.any { it is MergerFragment && it.view != null } }
        val merger = activity.supportFragmentManager.fragments.first { it is MergerFragment } as MergerFragment
        // childCount only counts bound row views, so this also depends on the tall screen fitting
        // every row.
        waitFor("$count merge rows") { merger.binding.recyclerView.childCount == count }
        return merger
    }

    /**
     * Toggles a file's selection by tapping the row whose merger_fi_name shows name.
     */
    private fun tap(list: RecyclerView, name: String) = ListsHost.row(list, R.id.merger_fi_name, name).performClick()

    /** Picks one.pdf and three.pdf after two.pdf, opens the name dialog and names the result "my merge". */
    private fun selectAndName(): Dialog {
        // Widths 100, 200 and 300 with 1, 2 and 3 pages give the output [200, 200, 100, 300, 300,
        // 300]: two.pdf first because the screen was opened from it, then one.pdf and three.pdf in
        // the order they are tapped.
        pdf("one.pdf", pages = 1, width = 100f)
        pdf("two.pdf", pages = 2, width = 200f)
        pdf("three.pdf", pages = 3, width = 300f)
        val merger = openMerge(3, "two.pdf")
        tap(merger.binding.recyclerView, "one.pdf")
        tap(merger.binding.recyclerView, "three.pdf")
        // The file the screen was opened from counts as selected, so the two taps make three.
        assertEquals("3 Selected", merger.binding.counter.text)
        merger.binding.merge.performClick()
        val nameDialog = ShadowDialog.getLatestDialog()
        val name = nameDialog.findViewById<EditText>(R.id.page)
        // The suggested name is the first selected file's name without .pdf, followed by _Merged.
        assertEquals("two_Merged", name.text.toString())
        name.setText("my merge")
        return nameDialog
    }

    /**
     * The merge screen counts as closed once no MergerFragment is left in the manager.
     */
    private fun mergeScreenClosed() = activity.supportFragmentManager.fragments.none { it is MergerFragment }

    @Test
    fun mergesInSelectionOrder() {
        selectAndName().findViewById<View>(R.id.positive_btn).performClick()
        val progress = ShadowDialog.getLatestDialog()
        val message = progress.findViewById<TextView>(R.id.message_text)
        assertEquals("Merging. Please Wait", message.text)
        waitFor("the merge") { message.text == "Files Merged Successfully!" && mergeScreenClosed() }
        // single() fails if the merge wrote anything besides the one result.
        val out = merged.listFiles()!!.single()
        // The space typed into the name becomes an underscore and a number is added, for example
        // "my merge" saved as "my_merge 42.pdf".
        assertTrue(out.name, out.name.matches(Regex("my_merge \\d+\\.pdf")))
        PDDocument.load(out).use { doc ->
            assertEquals(listOf(200f, 200f, 100f, 300f, 300f, 300f), doc.pages.map { it.mediaBox.width })
        }
        // layout1 is visible again once the merge screen has gone.
        assertEquals(View.VISIBLE, activity.findViewById<ConstraintLayout>(R.id.layout1).visibility)
        waitFor("the new row in the files tab") { files.pdfFiles!!.contains(out.path) }
    }

    @Test
    fun aSelectedFileGoneBeforeTheMergeFailsItAndClosesTheDialog() {
        val nameDialog = selectAndName()
        // The file is deleted after it was selected but before the merge starts, so the merge
        // cannot read it.
        File(ListsHost.storage, "three.pdf").delete()
        nameDialog.findViewById<View>(R.id.positive_btn).performClick()
        val progress = ShadowDialog.getLatestDialog()
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "Merging failed" }
        assertTrue(!progress.isShowing)
        // listFiles returns null when the Merged folder was never created, which counts as empty
        // here.
        assertEquals(emptyList<File>(), merged.listFiles()?.toList() ?: emptyList<File>())
    }

    @Test
    fun cancelDuringTheMergeWritesNothing() {
        val nameDialog = selectAndName()
        // Hold every background thread, so the merge waits while its dialog's button is tapped.
        val threads = maxOf(64, Runtime.getRuntime().availableProcessors())
        val gate = CountDownLatch(1)
        val busy = CountDownLatch(threads)
        // Each job counts down once it is running and then blocks on gate, so busy reaching zero
        // means no IO thread is free.
        repeat(threads) { CoroutineScope(Dispatchers.IO).launch { busy.countDown(); gate.await() } }
        busy.await()
        // The merge started here has to queue behind the blocked jobs, which leaves time to press
        // cancel before it runs.
        nameDialog.findViewById<View>(R.id.positive_btn).performClick()
        val progress = ShadowDialog.getLatestDialog()
        progress.findViewById<View>(R.id.action_button).performClick()
        // Releasing the gate lets the queued merge run after the cancel; the assertions below
        // expect it to write nothing.
        gate.countDown()
        waitFor("the merge screen to close") { mergeScreenClosed() }
        assertTrue(!progress.isShowing)
        assertEquals(emptyList<File>(), merged.listFiles()?.toList() ?: emptyList<File>())
    }

    @Test
    fun selectionRules() {
        (1..11).forEach { pdf("p%02d.pdf".format(it)) }
        // The screen opens with p01.pdf already selected.
        val merger = openMerge(11, "p01.pdf")
        val list = merger.binding.recyclerView
        // One selected file is not enough to merge.
        merger.binding.merge.performClick()
        assertEquals("Please select at least one more file", ShadowToast.getTextOfLatestToast())
        // Tapping p01.pdf again deselects it, which leaves nothing selected.
        tap(list, "p01.pdf")
        merger.binding.merge.performClick()
        assertEquals("No files selected", ShadowToast.getTextOfLatestToast())
        (1..11).forEach { tap(list, "p%02d.pdf".format(it)) }
        assertEquals("Cannot Choose more than 10 files", ShadowToast.getTextOfLatestToast())
        assertEquals("10 Selected", merger.binding.counter.text)
        merger.binding.merge.performClick()
        val nameDialog = ShadowDialog.getLatestDialog()
        // A name that is only a space is rejected, and the dialog stays open for another try.
        nameDialog.findViewById<EditText>(R.id.page).setText(" ")
        nameDialog.findViewById<View>(R.id.positive_btn).performClick()
        assertEquals("Invalid name", ShadowToast.getTextOfLatestToast())
        assertTrue(nameDialog.isShowing)
        merger.binding.cancel.performClick()
        waitFor("the merge screen to close") { mergeScreenClosed() }
        assertEquals(View.VISIBLE, activity.findViewById<ConstraintLayout>(R.id.layout1).visibility)
    }
}
