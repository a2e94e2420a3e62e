/*
 * Drives the folders tab under Robolectric. It fills external storage with PDFs at three depths,
 * an empty folder and a text file, launches the main screen and taps rows the way a user would.
 * Tapping a folder stacks a Dir2Fragment above the tab, and each deeper tap stacks one more, so
 * openFolder always reads whichever folder screen is on top. The lists fill on background threads,
 * so every check goes through ListsHost waits rather than reading the rows at once.
 */
package app.fragments

import androidx.recyclerview.widget.RecyclerView
import app.fragments.ListsHost.launch
import app.fragments.ListsHost.pdf
import app.fragments.ListsHost.rows
import app.fragments.ListsHost.storage
import app.fragments.ListsHost.tab
import app.fragments.ListsHost.waitFor
import app.fragments.ListsHost.waitRows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2
import java.io.File

/** The folders tab: the storage root, a folder opened in place, a subfolder, and back. */
@RunWith(RobolectricTestRunner::class)
class FoldersTest {
    /** The list of the folder screen on top, and the name it shows. */
    private fun openFolder(activity: MainActivity2): Pair<String, RecyclerView> {
        // Each opened folder is added after the one it came from, so the last Dir2Fragment in the
        // manager's list is the screen on top.
        val top = activity.supportFragmentManager.fragments.last { it is Dir2Fragment } as Dir2Fragment
        return top.binding.name.text.toString() to top.binding.recyclerview
    }

    /**
     * ListsHost.row throws NoSuchElementException when no laid-out row shows name, so only call
     * this after a wait has seen that row.
     */
    private fun tapFolder(list: RecyclerView, name: String) = ListsHost.row(list, R.id.folder_name, name).performClick()

    @Test
    fun browsesFoldersAndBack() {
        pdf("a.pdf")
        pdf("Docs/b.pdf")
        pdf("Docs/Inner/c.pdf")
        // Neither the empty folder nor the text file may appear at the root, which is why the
        // check below expects exactly one folder row and one file row.
        File(storage, "Empty").mkdirs()
        File(storage, "notes.txt").writeText("text")
        val activity = launch()
        val root = (tab(activity, 1) as DirFragment).binding.recyclerview
        // Folder rows and file rows show their names in different views, so one list is checked
        // twice, once per view id.
        waitFor("Docs and a.pdf") { rows(root, R.id.folder_name) == listOf("Docs") && rows(root, R.id.fi_name) == listOf("a.pdf") }

        tapFolder(root, "Docs")
        // This waits for the view and not just the fragment, because openFolder reads its binding
        // next.
        waitFor("the Docs screen") { activity.supportFragmentManager.fragments.any { it is Dir2Fragment && it.view != null } }
        val (docsName, docs) = openFolder(activity)
        assertEquals("Docs", docsName)
        waitRows(docs, R.id.folder_name, listOf("Inner"))
        waitRows(docs, R.id.fi_name, listOf("b.pdf"))

        tapFolder(docs, "Inner")
        // The title only reads Inner once Inner's screen is the last Dir2Fragment.
        waitFor("the Inner screen") { openFolder(activity).first == "Inner" }
        waitRows(openFolder(activity).second, R.id.fi_name, listOf("c.pdf"))

        // The cast assumes the newest fragment is Inner's screen; it fails if anything else was
        // added after it.
        val inner = activity.supportFragmentManager.fragments.last() as Dir2Fragment
        inner.binding.backBtn.performClick()
        waitFor("back in Docs") { openFolder(activity).first == "Docs" }
    }
}
