package app.filelist

class RemoveMissingFileAction(
    private val owner: FileListAdapter,
    private val position: Int,
) {
    operator fun invoke() {
        if (owner.mode == 2) {

            // Remove the file from the file list
            owner.uris.removeAt(position)
            // Later positions shift after removeAt, so every row is refreshed.
            owner.notifyDataSetChanged()
        }

    }
}
