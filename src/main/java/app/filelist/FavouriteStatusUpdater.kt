package app.filelist

import android.net.Uri
import gc.FileViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavouriteStatusUpdater(
    private val owner: FileListAdapter,
    private val uri: Uri,
    private val holder: FileViewHolder,
) {
    suspend operator fun invoke() {
        // Compared as parsed Uris. Each favourite match sets the label on the main thread, because
        // it changes a view.
        owner.items.forEach { fileItem ->
            val uriFromPath = Uri.parse(fileItem.path)
            if (uriFromPath == uri && fileItem.favourite) {
                withContext(Dispatchers.Main) {
                    SetRemoveFavouriteLabel(holder).invoke()
                }
            }
        }
    }
}
