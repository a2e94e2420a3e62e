package app.fragments

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdfreader.utils.loadUriModels
import pdfreader.utils.saveUriModels

class PopulateFavoritesJob(private val fragment: FavFragment) {
    
    suspend fun run() {
        var listP = loadUriModels(fragment.requireContext())
        val del_index : ArrayList<Int> = ArrayList()
        for(i in 0 until listP.size){
            // Only entries flagged c with a non-empty file are shown. A zero length, which
            // File.length() also returns for a missing file, marks the entry for removal whether
            // or not it is flagged; unflagged non-empty entries stay stored but hidden.
            if(listP[i].c && File(Uri.parse(listP[i].a).path).length() > 0) fragment.items.add(listP[i].a)
            else if(File(Uri.parse(listP[i].a).path).length() == 0L) del_index.add(i)
        }
        // Remove from the end so earlier indices stay valid
        for(i in del_index.indices.reversed()) listP.removeAt(del_index[i])
        Log.d("QWQWQW Fav",listP.size.toString())
        for(a in listP) Log.d("QWQW",a.a + "," + a.b + " , " + a.c)
        // Writes back the pruned list, so entries for empty or missing files drop out of storage
        // for every screen.
        saveUriModels(fragment.requireContext(),listP)
        
        if(fragment.items.isNotEmpty()) {
            withContext(Dispatchers.Main){
                // The time-based tag gives each pushed MergerFragment a distinct back-stack entry.
                fragment.viewadapter = FileListAdapter(fragment.requireContext(),fragment.items,fragment.requireActivity(),fragment.parentFragmentManager,2,fragment.binding.root, onItemClick = { index, flag ->
                    val tag = System.currentTimeMillis().toString()
                    fragment.requireActivity().supportFragmentManager.beginTransaction().add(R.id.merger_frag_container,MergerFragment(fragment.items,index),tag).addToBackStack(tag).commit()
                    fragment.requireActivity().findViewById<ConstraintLayout>(R.id.layout1).visibility = View.GONE
                    fragment.requireActivity().findViewById<FrameLayout>(R.id.merger_frag_container).visibility = View.VISIBLE
                })
                fragment.binding.recyclerView.setHasFixedSize(true)
                fragment.binding.recyclerView.layoutManager = fragment.viewmanager
                fragment.binding.recyclerView.adapter = fragment.viewadapter
            }
        }
        // Runs even when nothing was found, so the dialog is always dismissed and the empty layout
        // shown.
        withContext(Dispatchers.Main) {
            fragment.dialog.dismiss()
            if (fragment.items.size == 0) fragment.binding.emptyLayout.visibility = View.VISIBLE
            else fragment.binding.emptyLayout.visibility = View.GONE
        }
    }
}
