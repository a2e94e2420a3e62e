/*
 * Loads the saved file entries, shows the existing favourites in the fragment's list, and writes
 * the entries back with those whose files are gone removed. run() does the file checks and saving
 * on the calling thread. It then switches to the main thread to build the adapter, close the
 * loading dialog and toggle the empty view.
 */
package app.fragments

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.filelist.FileListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdfreader.utils.loadUriModels
import pdfreader.utils.saveUriModels

class PopulateFavoritesJob(private val fragment: FavFragment) {
    
    /** Starts run() off the main thread; the one form the Java caller (FavFragment) can use. */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { run() }
    suspend fun run() {
        var listP = loadUriModels(fragment.requireContext())
        val del_index : ArrayList<Int> = ArrayList()
        for(i in 0 until listP.size){
            // An entry without a path names no file, so it is dropped as a missing file is.
            if (listP[i].path == null) { del_index.add(i); continue }
            // File.length() is 0 for a file that does not exist, so a favourite with content is
            // shown, an empty or missing file is removed, and a non-favourite with content is kept
            // but not shown. For example, [fav A present, B missing, fav C missing] gives items
            // [A] and del_index [1, 2].
            if(listP[i].favourite && File(Uri.parse(listP[i].path).path).length() > 0) fragment.items.add(listP[i].path)
            else if(File(Uri.parse(listP[i].path).path).length() == 0L) del_index.add(i)
        }
        // Remove from the end so earlier indices stay valid
        for(i in del_index.indices.reversed()) listP.removeAt(del_index[i])
        Log.d("QWQWQW Fav",listP.size.toString())
        for(a in listP) Log.d("QWQW",a.path + "," + a.timestamp + " , " + a.favourite)
        // Persists the pruned list so removed entries are not checked again on the next load.
        saveUriModels(fragment.requireContext(),listP)
        
        if(fragment.items.isNotEmpty()) {
            withContext(Dispatchers.Main){
                // A screen closed during the loading has no context or views left to fill.
                if (!fragment.isAdded) return@withContext
                fragment.adapter = FileListAdapter(fragment.requireContext(),fragment.items,fragment.requireActivity(),fragment.parentFragmentManager,2,fragment.binding.root, null, null, { index, flag ->
                    val tag = System.currentTimeMillis().toString()
                    // The time-based tag makes each back-stack entry distinct; the merger screen
                    // gets the shared items list and the tapped index.
                    fragment.requireActivity().supportFragmentManager.beginTransaction().add(R.id.merger_frag_container,MergerFragment(fragment.items,index),tag).addToBackStack(tag).commit()
                    fragment.requireActivity().findViewById<ConstraintLayout>(R.id.layout1).visibility = View.GONE
                    fragment.requireActivity().findViewById<FrameLayout>(R.id.merger_frag_container).visibility = View.VISIBLE
                }, null, null, 0x640)
                fragment.binding.recyclerView.setHasFixedSize(true)
                fragment.binding.recyclerView.layoutManager = fragment.layoutManager
                fragment.binding.recyclerView.adapter = fragment.adapter
            }
        }
        // Runs even when no items were found, so the loading dialog closes on every path that
        // reaches here.
        withContext(Dispatchers.Main) {
            fragment.dialog.dismiss()
            if (fragment.items.size == 0) fragment.binding.emptyLayout.visibility = View.VISIBLE
            else fragment.binding.emptyLayout.visibility = View.GONE
        }
    }
}
