/*
 * Loads the saved recent-file entries on an IO coroutine, drops those whose file is missing or
 * empty, saves the pruned list and fills the recycler view on the main thread. The launcher runs
 * populate() on Dispatchers.IO, so every view change goes through withContext(Main). The
 * fragment's recentFiles list is shared state: the loop appends to it, the adapter and the merge
 * screen read it, and its size decides whether the empty layout shows.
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
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdfreader.utils.loadUriModels
import pdfreader.utils.saveUriModels
import java.io.File

/** Starts populate() off the main thread; the one form the Java caller (RecentFragment) can use. */
fun RecentFragment.launchPopulate() = CoroutineScope(Dispatchers.IO).launch { populate() }

internal suspend fun RecentFragment.populate() {
        val uriModels = loadUriModels(requireContext())

        if(uriModels.size > 1) {
                uriModels.sortWith(DateComparator2())
        }

        // Indices are collected and removed after the loop so the loop's own indices stay in step
        // with the list.
        val removalList: MutableList<Int> = ArrayList()
        for (i in uriModels.indices) {
            // An entry without a path names no file, so it is dropped as a missing file is.
            if (uriModels[i].path == null) { removalList.add(i); continue }
            // File.length() is 0 both for an empty file and for one that no longer exists, so both
            // go to removal; an entry with timestamp -1 and a non-empty file stays stored but is
            // not listed.
            if(uriModels[i].timestamp != -1L && File(Uri.parse(uriModels[i].path).path).length() > 0L) {
                recentFiles.add(uriModels[i].path)
            } else if(File(Uri.parse(uriModels[i].path).path).length() == 0L) {
                removalList.add(i)
            }
            if (uriModels[i].path == null) {
                Log.d("---$i", "${uriModels[i].path} ${uriModels[i].favourite} ${uriModels[i].timestamp} b" )
            }
            Log.d("---$i", "${uriModels[i].path} ${uriModels[i].favourite} ${uriModels[i].timestamp} b" )
        }
        // Remove from the highest index down so the remaining indices stay valid
        for (i in removalList.indices.reversed()) {
            uriModels.removeAt(removalList[i])
        }
        // Saving the pruned list keeps dropped entries out of later loads too.
        saveUriModels(requireContext(), uriModels)

        if (recentFiles.size > 0) {

            withContext(Main) {
                // A screen closed during the loading has no context or views left to fill.
                if (!isAdded) return@withContext
                // A tapped row opens MergerFragment over recentFiles at that position, with the
                // current milliseconds as both tag and back-stack name, then hides layout1 and
                // shows the container.
                viewadapter = FileListAdapter(requireContext(),
                        recentFiles,
                        requireActivity(),
                        childFragmentManager,
                        1,
                        binding.root,
                        null, null,
                        { position, isChecked ->
                    val tag = System.currentTimeMillis().toString()
                    requireActivity().supportFragmentManager.beginTransaction()
                        .run {
                            add(
                                R.id.merger_frag_container,
                                MergerFragment(recentFiles, position),
                                tag
                            )
                            addToBackStack(tag)
                            commit()
                        }
                    requireActivity().findViewById<ConstraintLayout>(R.id.layout1).visibility =
                        View.GONE
                    requireActivity().findViewById<FrameLayout>(R.id.merger_frag_container).visibility =
                        View.VISIBLE
                }, null, null, 0x640)
                binding.recyclerView.recycledViewPool.clear()
                binding.recyclerView.run {
                    setHasFixedSize(true)
                    layoutManager = this@populate.viewmanager
                    adapter = this@populate.viewadapter
                }
            }
        }
        // Runs whether or not anything was listed, so the progress dialog is dismissed on both
        // paths.
        withContext(Main) {
            progressDialog.dismiss()
            if(recentFiles.size == 0) {
                binding.emptyLayout.visibility = View.VISIBLE
            } else binding.emptyLayout.visibility = View.GONE
        }
    }
