package app.filelist

import android.net.Uri
import pdfreader.utils.loadUriModels
import pdfreader.utils.savePreference
import pdfreader.utils.saveUriModels
import filelist.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FavouriteToggleAction(
    private val owner: FileListAdapter,
    private val position: Int,
) {
    /** Starts invoke on the IO dispatcher; the sheet's favourite row calls it. */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { invoke() }

    suspend operator fun invoke() {
        savePreference(owner.context, "fav", true)

        var currentFavouriteState = false
        var savedItemPosition = -1
        // Items are matched by parsed Uri, not raw string. If several items match, the last one's
        // state and index win.
        owner.items.forEachIndexed { index, fileItem ->
            val uri = Uri.parse(fileItem.path)
            val uriFromUris = Uri.parse(owner.uris[position])

            if (uri == uriFromUris) {
                currentFavouriteState = fileItem.favourite
                savedItemPosition = index
            }
        }

        // If the file is saved in the array list
        if (savedItemPosition != -1) {
            // The list is reloaded from storage, and savedItemPosition is reused on it, so the
            // stored order must match the scanned list.
            owner.items = loadUriModels(owner.context)
            owner.items[savedItemPosition].favourite =
                !currentFavouriteState

            saveUriModels(owner.context, owner.items)

            // If the model is no longer a favourite and has no recent timestamp, remove it from the array list
            if (!owner.items[savedItemPosition].favourite && (owner.items[savedItemPosition].timestamp == -1L)) {
                // An entry that is neither favourite nor recent (timestamp -1) has no reason to be
                // kept, so it is dropped and saved again.
                owner.items.removeAt(savedItemPosition)

                saveUriModels(owner.context, owner.items)
                // Adapter changes must run on the main thread.
                withContext(Dispatchers.Main) {
                    RemoveStaleFileAction(owner, position).invoke()
                }

            } else if (!owner.items[savedItemPosition].favourite) {
                withContext(Dispatchers.Main) {
                    RemoveMissingFileAction(owner,  position).invoke()
                }
            }

        } else {
            // The file is not a member of the array list
            owner.items = loadUriModels(owner.context)
            // Here currentFavouriteState is still false, so the new entry is favourite with
            // timestamp -1 (not recent).
            owner.items.add(
                FileItem(owner.uris[position], -1, !currentFavouriteState)
            )
            saveUriModels(owner.context, owner.items)

        }

        withContext(Dispatchers.Main) {
            NoOpSuspendAction().invoke()
        }
    }
}
