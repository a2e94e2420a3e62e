/*
 * Reloads the adapter's list of PDF paths from the external MediaStore files table and then
 * redraws the list on the main thread. RefreshTask wraps that work as a suspend block that takes a
 * scope.
 */
package app.filelist

import android.provider.MediaStore
import coroutines.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import pdfreader.utils.queryFilePaths
import pdfreader.utils.savePreference
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun FileListAdapter.pdfFileRefresh() {
    // Outside mode 0 no query runs; only the "files" preference is set to true.
    if (mode != 0) {
        savePreference(context, "files", true)
        return
    }
    delay(100)
    val uri = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.MIME_TYPE)
    val selection = "${MediaStore.Files.FileColumns.DATA} LIKE '%.pdf'"
    // The list is emptied and refilled in place rather than replaced by a new list.
    uris.clear()
    uris.addAll(queryFilePaths(uri, projection, selection, context))
    CoroutineUtils.withContext(Dispatchers.Main) {
        notifyDataSetChanged()
    }
}

/** The work LaunchRefresh starts on IO: pdfFileRefresh on the adapter as a suspend block. */
class RefreshTask(private val adapter: FileListAdapter, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = adapter.pdfFileRefresh()
}
