/*
 * Handles a tap on a file row. It resolves the selected uri to a file path; if that file has
 * content, it records the file as recent and opens the viewer. Otherwise it drops the file from
 * the stored items and shows a toast. Storage loads and saves run on the IO dispatcher, and the UI
 * steps switch to the main thread.
 */
package app.filelist

import android.util.Log
import pdfreader.utils.loadUriModels
import pdfreader.utils.savePreference
import pdfreader.utils.saveUriModels
import app.dialog.UriPathHelper
import filelist.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

class RecentFileUpdateAction(
    private val owner: FileListAdapter,
    private val position: Int,
    private val size: String,
) {
    /** Starts invoke on the IO dispatcher; a tap on a file row calls it. */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { invoke() }

    suspend operator fun invoke() {
        val filePath = UriPathHelper.parseUriPath(owner.uris[position], "parse(this)")

        // File.length() returns 0 for a missing file, so missing and empty files both take the
        // removal branch.
        if (File(filePath).length() > 0) {
            savePreference(owner.context, "recent", true)
            owner.items = loadUriModels(owner.context)
            Log.d("QQQ", owner.items.size.toString())

            var currentFavouriteState = false
            var savedItemPosition = -1
            // Stored paths are matched by exact string; if several match, the last index wins.
            owner.items.forEachIndexed { index, fileItem ->
                if (fileItem.path == owner.uris[position]) {
                    currentFavouriteState = fileItem.favourite
                    savedItemPosition = index
                }
            }

            // Save the current state of is favourite and timestamp
            if (savedItemPosition != -1) {
                // The list is reloaded before the edit, so the index found above is assumed to
                // still point at the same entry.
                owner.items = loadUriModels(owner.context)

                // Update existed model properties
                owner.items[savedItemPosition].timestamp = System.currentTimeMillis()
            } else {
                owner.items = loadUriModels(owner.context)
                // Create new model with current favourite state and timestamp
                Log.d("0000", "${owner.uris[position]} --")
                // The new entry takes the favourite flag found above, which is always false here
                // because no match was found.
                owner.items.add(
                    FileItem(
                        path = owner.uris[position],
                        timestamp = System.currentTimeMillis(),
                        favourite = currentFavouriteState
                    )
                )
            }
            saveUriModels(owner.context, owner.items)

            withContext(Dispatchers.Main) {
                OpenPdfViewerAction(owner, position, size).invoke()
            }

        } else {
            // Uses the in-memory items without reloading and removes every entry whose path equals
            // the selected uri.
            owner.items.removeAll { it.path == owner.uris[position] }
            saveUriModels(owner.context, owner.items)

            withContext(Dispatchers.Main) {
                ShowMissingFileToast(owner, position).invoke()
            }
        }
    }
}
