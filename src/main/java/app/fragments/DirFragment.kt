/*
 * Lists the root of external storage in a RecyclerView once storage permission is available. The
 * hasStoragePermission field records whether onViewCreated was able to list right away. When it
 * could not, onResume retries the listing once the permission check passes. populate does the
 * listing on the IO dispatcher, orders entries without a dot before those with one, and attaches a
 * FileListAdapter whose item callback opens a MergerFragment.
 */
package app.fragments

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.FragmentDirBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.filelist.FileListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdfreader.utils.hasStoragePermission
import pdfreader.utils.listPdfFiles
import java.io.File

class DirFragment : Fragment() {
    lateinit var binding:FragmentDirBinding
    lateinit var viewmanager:RecyclerView.LayoutManager
    lateinit var viewadapter:RecyclerView.Adapter<*>
    /**
     * True once onViewCreated has called populate. It is distinct from the top-level
     * hasStoragePermission(Context) check it shares a name with.
     */
    var hasStoragePermission = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v=layoutInflater.inflate(R.layout.fragment_dir, container, false)
        val layout = v as FrameLayout
        val recyclerview: RecyclerView? = ViewBindings.findChildViewById(v, R.id.recyclerview)
        if (recyclerview == null) {
            val resourceName = v.resources.getResourceName(R.id.recyclerview)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = FragmentDirBinding(layout,layout,recyclerview)
        return binding.root
    }

    /**
     * The check runs only while the field is false. Below API M, onViewCreated already set it
     * true, so this path never populates there.
     */
    override fun onResume() {
        super.onResume()
        if(!hasStoragePermission){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && hasStoragePermission(requireContext())){
                //only populate if the list was not filled when the view was created
                populate()
            }
        }
    }
    /**
     * Sets the layout manager synchronously, then fills the adapter asynchronously. Calling it
     * again creates a new layout manager and adapter.
     */
    fun populate(){
        viewmanager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false)
        binding.recyclerview.layoutManager = viewmanager
        CoroutineScope(Dispatchers.IO).launch{
            // Uri.parse of a plain absolute path keeps it as the path, so file points at the same
            // directory.
            val dirPath = Environment.getExternalStorageDirectory().absolutePath
            val uri = Uri.parse(dirPath)
            val file = File(uri.path!!)
            val list = listPdfFiles(file)
            // When the root yields no entries, no adapter is set and the list stays blank.
            if(list.isNotEmpty()){
                val items=ArrayList<String>()
                val hiddenItems=ArrayList<String>()
                // Entries without a dot come first in their original order, for example
                // ["Docs","b.pdf","Music"] becomes ["Docs","Music","b.pdf"].
                list.forEach{
                    if(it.contains(".")){ // entries containing a dot are listed last
                        hiddenItems.add(it)
                    }
                    else{
                        items.add(it)
                    }
                }
                list.clear()
                if(items.size>0){ list.addAll(items)}
                if(hiddenItems.size>0) { list.addAll(hiddenItems)}
                withContext(Dispatchers.Main){
                    // A screen closed during the listing has no context or views left to fill.
                    if (!isAdded) return@withContext
                    // Differs from the folder screen's adapter call in the fifth argument and in
                    // passing the storage root as the directory.
                    viewadapter = FileListAdapter(requireContext(),list,requireActivity(),childFragmentManager,3,binding.root,file, null, { pos,str ->
                        val tag = System.currentTimeMillis().toString()
                        // Each open adds a new back-stack entry named by the current time. The
                        // main layout is hidden before the scheduled commit actually runs.
                        requireActivity().supportFragmentManager.beginTransaction().apply {
                            add(R.id.merger_frag_container,MergerFragment(list,pos),tag).addToBackStack(tag).commit()
                            requireActivity().findViewById<ConstraintLayout>(R.id.layout1).visibility = View.GONE
                            requireActivity().findViewById<FrameLayout>(R.id.merger_frag_container).visibility = View.VISIBLE
                        }
                    }, null, null, 0x600)
                    with(binding){
                        recyclerview.apply {
                            setHasFixedSize(true)
                            layoutManager=this@DirFragment.viewmanager
                            adapter=this@DirFragment.viewadapter
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Below API M the permission is not checked and listing starts at once. On M and later a
        // missing permission defers listing to onResume.
        hasStoragePermission = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission(requireContext())){
            false
        }
        else{
            populate()
            true
        }
    }
}
