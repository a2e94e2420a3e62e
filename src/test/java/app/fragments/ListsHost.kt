package app.fragments

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2
import standins.MediaStoreStandIn
import java.io.File
import java.time.Duration

/** The host's part for the list tests: storage with access granted, PDFs, the main screen, waiting for its work. */
object ListsHost {
    val storage: File get() = Environment.getExternalStorageDirectory()

    /** A PDF of [pages] pages [width] points wide (so merged pages tell their source) at [path] in storage. */
    fun pdf(path: String, pages: Int = 1, width: Float = 100f, modified: Long = 0): File {
        val file = File(storage, path)
        file.parentFile!!.mkdirs()
        PDDocument().use { doc -> repeat(pages) { doc.addPage(PDPage(PDRectangle(width, 100f))) }; doc.save(file) }
        if (modified > 0) file.setLastModified(modified)
        return file
    }

    /** Grants all-files access, registers the media store and starts the main screen with its lists. */
    fun launch(): MainActivity2 {
        ShadowEnvironment.addExternalDir(storage.path)
        MediaStoreStandIn.register()
        return Robolectric.buildActivity(MainActivity2::class.java).setup().get()
    }

    /** Runs the main looper (frames included) until [done] holds; the lists load on background threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Shows tab [index] of the pager (0 files, 1 folders, 2 recent, 3 favourites) and returns its fragment. */
    fun tab(activity: MainActivity2, index: Int): Fragment {
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(index, false)
        waitFor("tab $index") { activity.supportFragmentManager.findFragmentByTag("f$index")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("f$index")!!
    }

    /** The texts of view [id] in each row that [list] shows. */
    fun rows(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** The row of [list] whose view [id] shows [text]. */
    fun row(list: RecyclerView, id: Int, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(id)?.text == text }

    /** Waits until [list] shows [expected] in view [id] of its rows. */
    fun waitRows(list: RecyclerView, id: Int, expected: List<String>) {
        waitFor("rows $expected, showing ${rows(list, id)}") { rows(list, id) == expected }
    }
}
