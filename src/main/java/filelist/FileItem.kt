package filelist

/** A stored file of the "urimodel" list: timestamp is the last open in ms (-1 when not recent). */
class FileItem(var path: String, var timestamp: Long, var favourite: Boolean)
