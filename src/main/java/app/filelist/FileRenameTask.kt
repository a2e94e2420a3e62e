package app.filelist

import android.app.Dialog
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import pdfreader.utils.listPdfFiles
import pdfreader.utils.loadUriModels
import pdfreader.utils.savePreference
import pdfreader.utils.saveUriModels
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.GoToPageBinding
import filelist.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import java.io.File
import java.util.regex.Pattern

/**
 * Renames the PDF behind fileUri to the sanitised text from holder's editText, writes the new path
 * into items and saved models, refreshes uris or the row by mode, then on the main thread redraws
 * the list and dismisses the dialog.
 */
private suspend fun FileListAdapter.FileRenameTask(
    fileUri: Uri,
    holder: GoToPageBinding,
    position: Int,
    dialog: Dialog
): Unit {
    // Written before any check, so it is saved even when the method returns early.
    savePreference(context, "files", true)
    var src: File
    src = File(fileUri.path!!)
    // On a missing file the method only shows a toast and returns; the dialog stays open.
    if (!src.exists()) {
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "File doesn't exist anymore. It may be renamed or deleted", Toast.LENGTH_SHORT).show()
        }
        return
    }
    var dest = File(File(fileUri.path!!).parent, src.name)
    // Every character other than ASCII letters, digits and hyphen becomes an underscore, e.g. "my
    // file.v2" gives "my_file_v2", saved as "my_file_v2.pdf".
    val toReplace =
        Pattern.compile("[^A-Za-z0-9-]").matcher(holder.editText.text.toString()).replaceAll("_")
    val file = File(File(fileUri.path!!).parent + File.separator + toReplace + ".pdf")
    // Spaces have already become underscores, so only empty input is blank here.
    if (toReplace.isBlank()) {
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "File name not valid", Toast.LENGTH_SHORT).show()
        }
        return
    }
    withContext(Dispatchers.Main) {
    }
    if (!dest.renameTo(file)) {
        withContext(Dispatchers.Main) { Toast.makeText(context, "Error Renaming. Try again", Toast.LENGTH_SHORT).show() }
        return
    }
    // Both the new and the old path are passed, so the scanner sees the renamed file and the old
    // location.
    MediaScannerConnection.scanFile(
        context,
        arrayOf(file.toString(), dest.toString()),
        null,
        { _, _ -> }
    )
    delay(100)
    val contentUri = MediaStore.Files.getContentUri("external")
    var index = -1
    var isFav = false
    var time = 0L
    // Items are matched on the Uri's string form; if several match, the last one wins.
    items.forEachIndexed { i, m ->
        if (m.path == fileUri.toString()) {
            index = i
            isFav = m.favourite
            time = m.timestamp
        }
    }
    if (index != -1) {
        val tm = items[index]
        // Timestamp and favourite carry over, while the entry now holds a plain file path.
        items[index] = FileItem(file.path, tm.timestamp, tm.favourite)
        saveUriModels(context, items)
        delay(50)
    }
    // Modes 0 and 4 keep uris; every other mode refills it below.
    if (mode != 4 && mode != 0) uris.clear()
    when (mode) {
        0 -> {
            if (index != -1) {
                savePreference(context, "recent", true)
                savePreference(context, "fav", true)
            }
            updaterFun(position)
        }

        1 -> {
            if (isFav) savePreference(context, "fav", true)
            val list = loadUriModels(context)
            // Mode 1 keeps saved entries whose timestamp is not -1 and whose file is non-empty.
            uris = list.filter { it.timestamp != -1L && File(Uri.parse(it.path).path).length() > 0 }
                .mapTo(ArrayList<String>()) { it.path }
        }

        2 -> {
            if (time > 0) savePreference(context, "recent", true)
            val list = loadUriModels(context)
            // Mode 2 keeps saved favourites whose file is non-empty.
            uris = list.filter { it.favourite && File(Uri.parse(it.path).path).length() > 0 }
                .mapTo(ArrayList<String>()) { it.path }
        }

        3, 5 -> {
            savePreference(context, "recent", true)
            savePreference(context, "fav", true)
            // Modes 3 and 5 relist the PDFs under parent, which picks up the new name.
            uris = parent
                .let(::listPdfFiles)
        }

        else -> {
            if (time > 0) savePreference(context, "recent", true)
            if (isFav) savePreference(context, "fav", true)
            updaterFun(position)
        }
    }
    delay(200)
    // notifyDataSetChanged, the toast and the dismiss touch views, so they run on the main thread.
    withContext(Dispatchers.Main) {
        notifyDataSetChanged()
        Toast.makeText(context, "Renamed", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }
}

/** The rename RenameClickListener starts on IO: FileRenameTask on the adapter as a suspend block. */
class RenameTask(
    private val adapter: FileListAdapter,
    private val fileUri: Uri,
    private val holder: GoToPageBinding,
    private val position: Int,
    private val dialog: Dialog,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the call goes straight to the adapter extension.
     */
    override suspend fun invoke(scope: CoroutineScope) = adapter.FileRenameTask(fileUri, holder, position, dialog)
}
