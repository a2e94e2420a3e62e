/*
 * Shows the contents of one folder, given as a URI string, in a vertical RecyclerView under a top
 * bar naming that folder. The folder is stored in the arguments bundle and read back in onCreate.
 * onCreateView builds the view binding by hand, and onViewCreated lists the folder on the IO
 * dispatcher. It then switches to the main thread to attach a FileListAdapter. Picking an entry in
 * that adapter opens a MergerFragment over the activity's main layout.
 */
package app.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.filelist.FileListAdapter
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.FragmentDir2Binding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdfreader.utils.listPdfFiles
import java.io.File

class Dir2Fragment(s:String): Fragment() {
    lateinit var binding: FragmentDir2Binding
    /**
     * Assigned in init and again in onCreate, so it follows whatever "s" the arguments hold when
     * the fragment is created.
     */
    var dir: File
    lateinit var viewmanager: RecyclerView.LayoutManager
    lateinit var viewadapter: RecyclerView.Adapter<*>

    init {
        dir = File(Uri.parse(s).path!!)
        // Stores s under key "s" so that onCreate can rebuild dir from the bundle rather than from
        // the constructor call.
        arguments = Bundle().apply { putString("s", s) }
    }

    /** The form the fragment manager uses to re-create the fragment; onCreate then reads s back. */
    constructor() : this("file:///")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parses the saved string the same way as init; a missing "s" or a URI without a path
        // throws here.
        dir = File(Uri.parse(requireArguments().getString("s")).path!!)
    }
    /**
     * Looks up the four required children one by one, setting missingId before each lookup so the
     * exception names the first view that is absent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v=layoutInflater.inflate(R.layout.fragment_dir2, container, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.back_btn
        val backBtn: ImageView? = ViewBindings.findChildViewById(v, R.id.back_btn)
        if (backBtn != null) {
            val layout = v as FrameLayout
            missingId = R.id.name
            val folderName: TextView? = ViewBindings.findChildViewById(v, R.id.name)
            if (folderName != null) {
                missingId = R.id.recyclerview
                val recyclerview: RecyclerView? = ViewBindings.findChildViewById(v, R.id.recyclerview)
                if (recyclerview != null) {
                    missingId = R.id.top_bar
                    val topBar: LinearLayout? = ViewBindings.findChildViewById(v, R.id.top_bar)
                    if (topBar != null) {
                        // The inflated FrameLayout is passed twice, once as the root and once as a
                        // layout field; binding.root is what the fragment returns.
                        binding = FragmentDir2Binding(layout, backBtn, layout, folderName, recyclerview, topBar)
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null, with missingId still holding that
        // view's id.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewmanager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false)
        binding.recyclerview.layoutManager = viewmanager
        // FragmentClickListener receives the fragment itself; its behaviour is defined by that
        // class.
        binding.backBtn.setOnClickListener(FragmentClickListener(this))
        // For a directory, File.name is its last path segment, so "/storage/x" shows "x".
        binding.name.text = dir.name
        // The listing runs off the main thread; the adapter is only created inside the later
        // withContext(Main) block.
        CoroutineScope(Dispatchers.IO).launch {
            val list = listPdfFiles(dir)
            // With an empty result nothing is attached, and the RecyclerView keeps its layout
            // manager but has no adapter.
            if(list.isNotEmpty()){
                val items=ArrayList<String>()
                val hiddenItems=ArrayList<String>()
                // Splits the entries while keeping their order in each group. For example,
                // ["Docs","a.pdf","Music"] becomes ["Docs","Music","a.pdf"].
                list.forEach{
                    if(it.contains(".")){ // entries containing a dot are listed last
                        hiddenItems.add(it)
                    }
                    else{
                        items.add(it)
                    }
                }
                // The same list object is refilled rather than replaced, so the adapter and
                // MergerFragment both receive this reordered instance.
                list.clear()
                if(items.size>0){ list.addAll(items)}
                if(hiddenItems.size>0) { list.addAll(hiddenItems)}
                withContext(Dispatchers.Main){
                    // A screen closed during the listing has no context or views left to fill.
                    if (!isAdded) return@withContext
                    // The lambda receives a position in list. The numeric arguments and the nulls
                    // are passed through to FileListAdapter unchanged.
                    viewadapter = FileListAdapter(requireContext(),list,requireActivity(),childFragmentManager,5,binding.root,dir, null, { pos,str ->
                        val tag = System.currentTimeMillis().toString()
                        // The timestamp serves as both the fragment tag and the back-stack name.
                        // commit() only schedules the add, so the visibility swap below takes
                        // effect first.
                        requireActivity().supportFragmentManager.beginTransaction().apply {
                            add(R.id.merger_frag_container,MergerFragment(list,pos),tag).addToBackStack(tag).commit()
                            requireActivity().findViewById<ConstraintLayout>(R.id.layout1).visibility = View.GONE
                            requireActivity().findViewById<FrameLayout>(R.id.merger_frag_container).visibility = View.VISIBLE
                        }
                    }, null, null, 0x600)
                    with(binding){
                        recyclerview.apply {
                            // The adapter and layout manager are assigned here together; the
                            // layout manager is the same one already set in onViewCreated.
                            setHasFixedSize(true)
                            layoutManager=this@Dir2Fragment.viewmanager
                            adapter=this@Dir2Fragment.viewadapter
                        }
                    }
                }
            }
        }
    }
}
