package app.filelist

import android.provider.MediaStore
import coroutines.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import pdfreader.utils.queryFilePaths
import pdfreader.utils.savePreference
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun FileListAdapter.pdfFileQuery() {
    // Any mode other than 0 only sets the "files" preference; no query runs.
    if (mode != 0) {
        savePreference(context, "files", true)
        return
    }
    delay(100)
    val uri = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.MIME_TYPE)
    // SQLite LIKE ignores ASCII case by default, so ".PDF" paths match too.
    val selection = "${MediaStore.Files.FileColumns.DATA} LIKE '%.pdf'"
    // The same list object is emptied and refilled, so its other holders see the new rows.
    uris.clear()
    uris.addAll(queryFilePaths(uri, projection, selection, context))
    // Adapter updates must run on the main thread.
    CoroutineUtils.withContext(Dispatchers.Main) {
        notifyDataSetChanged()
    }
}

/** The work LaunchReload starts on IO: pdfFileQuery on the adapter as a suspend block. */
class ReloadTask(private val adapter: FileListAdapter, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = adapter.pdfFileQuery()
}
