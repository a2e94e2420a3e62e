package app.fragments

import android.os.Looper
import androidx.fragment.app.Fragment
import app.fragments.ListsHost.pdf
import app.fragments.ListsHost.rows
import app.fragments.ListsHost.launch
import app.fragments.ListsHost.tab
import app.fragments.ListsHost.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R

/** A list screen that goes away while its list still loads: the loading ends quietly on the left screen. */
@RunWith(RobolectricTestRunner::class)
class LeaveWhileLoadingTest {
    private val crashes = ArrayList<Throwable>()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun catchCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }

    @After
    fun restore() = Thread.setDefaultUncaughtExceptionHandler(handler)

    /** Lets the background work that [started] began post its result, then [leaves] and runs what was posted. */
    private fun leaveAfter(started: () -> Unit, leaves: () -> Unit) {
        started()
        Thread.sleep(1000)
        leaves()
        shadowOf(Looper.getMainLooper()).idle()
        // A failure there ends the background job, which reports it from its own thread.
        Thread.sleep(500)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun Fragment.remove() = parentFragmentManager.beginTransaction().remove(this).commitNow()

    /** The main screen over a.pdf and Docs/b.pdf, showing tab [index] with its rows. */
    private fun shown(index: Int): Fragment {
        pdf("a.pdf")
        pdf("Docs/b.pdf")
        return tab(launch(), index).also { waitFor("the rows") { rows(it.requireView().findViewById(R.id.recyclerview), R.id.fi_name).isNotEmpty() } }
    }

    @Test
    fun leavingTheFilesTab() {
        val files = shown(0) as FilesFragment
        leaveAfter({ files.populate() }, { files.remove() })
    }

    @Test
    fun leavingTheFoldersTab() {
        val folders = shown(1) as DirFragment
        leaveAfter({ folders.populate() }, { folders.remove() })
    }

    @Test
    fun leavingAnOpenedFolder() {
        val folders = shown(1) as DirFragment
        val manager = folders.parentFragmentManager
        leaveAfter({
            ListsHost.row(folders.binding.recyclerview, R.id.folder_name, "Docs").performClick()
            manager.executePendingTransactions()
        }, {
            (manager.fragments.single { it is Dir2Fragment } as Dir2Fragment).binding.backBtn.performClick()
            manager.executePendingTransactions()
        })
        assertEquals(null, manager.fragments.find { it is Dir2Fragment })
    }
}
