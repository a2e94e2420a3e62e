/*
 * Covers the recent and favourites tabs, which read a stored list of FileItem entries. Before each
 * test storeList writes four entries through saveUriModels: three real PDFs and one path with no
 * file behind it. Each test then launches the main screen, opens tab 2 (recent) or tab 3
 * (favourites) and checks both the rows shown and what loadUriModels returns afterwards. Between
 * them the tests show that a missing file is dropped from storage too, while an entry that is only
 * hidden from recent stays stored.
 */
package app.fragments

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.fragments.ListsHost.launch
import app.fragments.ListsHost.pdf
import app.fragments.ListsHost.storage
import app.fragments.ListsHost.tab
import app.fragments.ListsHost.waitFor
import app.fragments.ListsHost.waitRows
import filelist.FileItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdfreader.utils.loadUriModels
import pdfreader.utils.saveUriModels
import java.io.File

/** The recent and favourites tabs over the stored "urimodel" list; both drop entries whose file is gone. */
@RunWith(RobolectricTestRunner::class)
class RecentFavTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun storeList() {
        // pdf creates each file and returns it; only the paths are stored.
        val (a, b, c) = listOf("a.pdf", "b.pdf", "c.pdf").map { pdf(it).path }
        // c.pdf carries -1 and no file is ever created for gone.pdf; the tests below show what
        // each tab does with these two entries.
        saveUriModels(context, arrayListOf(FileItem(a, 1000, false), FileItem(b, 2000, true),
            FileItem(c, -1, true), FileItem(File(storage, "gone.pdf").path, 3000, true)))
    }

    private fun storedNames() = loadUriModels(context).map { File(it.path).name }

    @Test
    fun recentTabListsOpenedFilesNewestFirst() {
        val fragment = tab(launch(), 2) as RecentFragment
        waitRows(fragment.binding.recyclerView, R.id.fi_name, listOf("b.pdf", "a.pdf"))
        // gone.pdf is removed from storage, but c.pdf stays even though recent leaves it out, so
        // only entries whose file is missing get pruned.
        assertEquals(listOf("b.pdf", "a.pdf", "c.pdf"), storedNames())
        assertEquals(View.GONE, fragment.binding.emptyLayout.visibility)
    }

    @Test
    fun favouritesTabListsFlaggedFiles() {
        val fragment = tab(launch(), 3) as FavFragment
        waitRows(fragment.binding.recyclerView, R.id.fi_name, listOf("b.pdf", "c.pdf"))
        // Storage may be pruned after the rows appear, so this is waited for rather than asserted
        // once.
        waitFor("the pruned list") { storedNames() == listOf("a.pdf", "b.pdf", "c.pdf") }
    }

    @Test
    fun entriesWithoutAPathAreDroppedAndTheRestListed() {
        val stored = context.getSharedPreferences("prefs", android.content.Context.MODE_PRIVATE)
        val json = stored.getString("urimodel", "[]")!!
        // Adds an entry with only a timestamp and a favourite flag at the front of the stored JSON
        // array; it is listed nowhere and is gone from the stored list afterwards.
        stored.edit().putString("urimodel", json.replaceFirst("[", "[{\"timestamp\":4000,\"favourite\":true},")).commit()
        val activity = launch()
        val recent = tab(activity, 2) as RecentFragment
        waitRows(recent.binding.recyclerView, R.id.fi_name, listOf("b.pdf", "a.pdf"))
        assertEquals(listOf("b.pdf", "a.pdf", "c.pdf"), storedNames())
        assertEquals(View.GONE, recent.binding.emptyLayout.visibility)
    }

    @Test
    fun emptyListsShowTheEmptyView() {
        // An empty stored list must leave both tabs on their empty view instead of an empty list.
        saveUriModels(context, arrayListOf())
        val activity = launch()
        val recent = tab(activity, 2) as RecentFragment
        waitFor("recent's empty view") { recent.binding.emptyLayout.visibility == View.VISIBLE }
        val fav = tab(activity, 3) as FavFragment
        waitFor("favourites' empty view") { fav.binding.emptyLayout.visibility == View.VISIBLE }
    }
}
