package app.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfreader.utils.savePreference

suspend fun FilesFragment.populateFiles(fileName: String) {
        // notify changes
        withContext(Dispatchers.Main) {
            pdfFiles!!.add(fileName)
            // The name was appended last, so its position is size - 1. Adapter notifications must
            // run on the main thread.
            viewadapter.notifyItemInserted(pdfFiles!!.size - 1)
        }
        savePreference(requireContext(),"files",false)
}

/** Starts populateFiles off the main thread; the one form Java callers (NameEntryHandler) can use. */
fun FilesFragment.launchPopulateFiles(fileName: String) = CoroutineScope(Dispatchers.IO).launch { populateFiles(fileName) }
