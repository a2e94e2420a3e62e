/*
 * Shared test helpers for the file list. pdf writes real PDFs with PdfBox into the emulated
 * external storage. host builds an activity whose RecyclerView holds a FileListAdapter filled from
 * queryFilePaths over the media store, and Host finds rows by their shown name and lists the
 * adapter's file names. idle drains the main looper once, while waitFor keeps draining and
 * sleeping until a condition holds. Tests write their PDFs before calling host, because the list
 * is queried once when it is built and again only through the adapter's update callback.
 */
package app.filelist

import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdfreader.utils.queryFilePaths
import standins.MediaStoreStandIn
import java.io.File

/** Test helpers: PDFs in the emulated storage and the all-files list as FilesFragment builds it. */
object FileRows {
    /**
     * A getter, so each call reads the current storage root instead of one captured when the
     * object was first used.
     */
    val storage: File get() = Environment.getExternalStorageDirectory()

    /** A PDF with one page per text (blank pages for empty texts). */
    fun pdf(name: String, vararg texts: String): File {
        val file = File(storage, name)
        // Creates the parent folders so that names with a path, such as Docs/alpha.pdf, can be
        // saved.
        file.parentFile!!.mkdirs()
        PDDocument().use { doc ->
            for (text in texts) {
                val page = PDPage()
                doc.addPage(page)
                // An empty text skips the content stream but still adds its page: pdf("x.pdf",
                // "a", "") writes two pages, the second one blank.
                if (text.isNotEmpty()) PDPageContentStream(doc, page).use {
                    it.beginText(); it.setFont(PDType1Font.HELVETICA, 12f)
                    // Each text is drawn once, in Helvetica 12 at offset 50, 700.
                    it.newLineAtOffset(50f, 700f); it.showText(text); it.endText()
                }
            }
            doc.save(file)
        }
        return file
    }

    class Host(val activity: AppCompatActivity, val list: RecyclerView) {
        val adapter get() = list.adapter as FileListAdapter
        /**
         * Looks only at laid-out rows: a position without a view holder fails on the !!, and first
         * throws when no row shows the name.
         */
        fun row(name: String): View = (0 until adapter.itemCount)
            .map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.fi_name).text == name }
        /**
         * Names come from the adapter's uris rather than from the views, so they reflect removals
         * before any relayout.
         */
        fun names() = adapter.uris.map { File(it).name }
    }

    /** An activity listing the media store's PDFs in mode 0, with FilesFragment's arguments; updates re-query. */
    fun host(): Host {
        MediaStoreStandIn.register()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        activity.setContentView(list)
        val uris = query(activity)
        // lateinit lets the update callback passed to the constructor refer to the adapter that is
        // still being built.
        lateinit var adapter: FileListAdapter
        adapter = FileListAdapter(activity, uris, activity, activity.supportFragmentManager, 0, null, File(""), null,
            { _, _ -> }, {
                // The update callback queries the media store again on the main dispatcher and
                // replaces the adapter's contents, so deletes and renames show up in names().
                CoroutineScope(Dispatchers.Main).launch { adapter.uris.clear(); adapter.uris.addAll(query(activity)); adapter.notifyDataSetChanged() }
            }, ArrayList(), 0)
        list.adapter = adapter
        // Drains the looper so the RecyclerView lays out its rows before row() looks them up.
        idle()
        return Host(activity, list)
    }

    /**
     * Selects only paths ending in .pdf, so other files in storage never become rows.
     */
    fun query(activity: AppCompatActivity) = queryFilePaths(MediaStore.Files.getContentUri("external"),
        arrayOf("_data", "_size", "mime_type"), "_data LIKE '%.pdf'", activity)

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds (work on the IO dispatcher posts back to it). */
    fun waitFor(condition: () -> Boolean) {
        // Up to 1000 rounds with 10 ms sleeps, about ten seconds, before the test fails.
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
