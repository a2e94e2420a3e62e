/*
 * Only in mode 2, removes the uri at position and refreshes the whole list.
 */
package app.filelist

class RemoveStaleFileAction(
    private val owner: FileListAdapter,
    private val position: Int,
) {
    operator fun invoke() {
        if (owner.mode == 2) {
            owner.uris.removeAt(position)
            owner.notifyDataSetChanged()
        }
    }
}
