/*
 * Lists the PDF files on device storage in a RecyclerView, showing a progress dialog while loading
 * and an empty-state view when nothing is found. onViewCreated checks storage permission first. On
 * Android R and later it shows a custom permission dialog. On older versions it requests read and
 * write access through permissionLauncher, and that callback loads the list. With permission
 * already held it calls populate directly. populate queries MediaStore off the main thread, drops
 * empty paths, builds a FileListAdapter on the main thread, then sets filesLoaded and dismisses
 * the dialog. onResume and intentLauncher reload the list when a preference flag or an activity
 * result asks for it.
 */
package app.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.FilesFragmentBinding
import app.filelist.FileListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfreader.utils.hasStoragePermission
import pdfreader.utils.queryFilePaths
import pdfreader.utils.savePreference
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R

class FilesFragment : Fragment() {
    /**
     * Built by hand in onCreateView rather than through an inflate helper, so it exists only after
     * that method has returned.
     */
    lateinit var binding: FilesFragmentBinding
    /**
     * Assigned only inside populate, and only when the query returned at least one path, so
     * callers must check isInitialized or know that a load has already succeeded.
     */
    lateinit var viewadapter: RecyclerView.Adapter<*>
    private lateinit var viewmanager: RecyclerView.LayoutManager
    /**
     * Null until the first query finishes; each query replaces it with a new list, and that list
     * is handed to the adapter.
     */
    @JvmField var pdfFiles : ArrayList<String>? = null
    /**
     * One progress dialog per view, created in onViewCreated; every loader checks isShowing before
     * inflating into it again, and populate dismisses it when its query ends.
     */
    lateinit var dialog : Dialog
    /**
     * Set to true only at the end of populate's background work, whether or not files were found.
     * Until then onResume will not start a second load alongside the first.
     */
    var filesLoaded = false

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Refreshes the list after a launched activity returns. A null data intent, or one whose
     * "initial" extra is true, leaves the list unchanged. The short-circuit in the condition means
     * b!! is only reached when data is non-null, so b is then never null.
     */
    @JvmField val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val b = it.data?.getBooleanExtra("initial", false)
        if (!(it.data == null || b!!) ) {
                pdfFiles?.clear()
                pdfFiles = queryFilePaths(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf("_data", "_size", "mime_type"),
                    "_data LIKE '%.pdf'",
                    requireContext()
                )
                if (pdfFiles!!.isNotEmpty()) {
                    val temp = ArrayList<String>()
                    for (file in pdfFiles!!) {
                        if (file.isNotEmpty())
                            temp.add(file)
                    }
                }
                // Needs viewadapter to have been set by an earlier successful populate; otherwise
                // reading the lateinit property throws.
                viewadapter.notifyDataSetChanged()
                binding.recyclerview.scrollToPosition(0)
        }
    }
    /**
     * The callback counts as granted only when every requested permission was granted. An empty
     * result map also passes, because all on an empty collection is true.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        // Handle Permission granted/rejected
        if (permissions.values.all { it }) {

            // Permission is granted
                CoroutineScope(Dispatchers.Main).launch {
                    // Inflates and shows the progress view only when it is not already up, so a
                    // load that is already running keeps its dialog.
                    if(!dialog.isShowing) {
                        dialog.setContentView(LayoutInflater.from(requireContext()).inflate(R.layout.progress_dialog, null))
                        dialog.setCancelable(false)
                        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        dialog.show()
                    }
                    populate()
                }
                // The sort button lives in the activity's layout, not this fragment's, so it is
                // looked up through requireActivity.
                requireActivity().findViewById<ImageView>(R.id.sort).setOnClickListener(DialogClickListener(this))

        } else {

            // Permission is denied
            Toast.makeText(
                requireContext(),
                "Thank You.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Binds the view by hand. It checks the required children in a fixed order (no_file, then
     * no_file_img, then recyclerview), and missingId always holds the one currently being checked.
     * The first absent child therefore names the exception.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(R.layout.fragment_files, container, false)
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        val frameLayout = root as FrameLayout
        // id reported when a required child view is missing
        var missingId = R.id.no_file
        val layoutContainer: LinearLayout? = ViewBindings.findChildViewById(root, R.id.no_file)
        if (layoutContainer != null) {
            missingId = R.id.no_file_img
            val noImage: ImageView? = ViewBindings.findChildViewById(root, R.id.no_file_img)
            if (noImage != null) {
                missingId = R.id.recyclerview
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(root, R.id.recyclerview)
                if (recyclerView != null) {
                    binding = FilesFragmentBinding(frameLayout, frameLayout, layoutContainer, noImage, recyclerView)

                    // Inflate the layout for this fragment
                    return binding.root
                }
            }
        }
        // For example, if only the recycler view is absent, missingId is R.id.recyclerview and the
        // message carries its full resource name in the form package:id/recyclerview.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Without storage permission on M or later, nothing is reloaded. Otherwise a reload happens
     * only when a first load has finished and the "files" flag in the "prefs" preferences is true.
     */
    override fun onResume() {
        super.onResume()
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !hasStoragePermission(requireContext()))
        {
            super.onResume()
        } else {


            val sharedPreferences = this.requireActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE)
            val bool = sharedPreferences.getBoolean("files", false)
            if (filesLoaded && bool) {

                if(!dialog.isShowing) {
                    dialog.setContentView(LayoutInflater.from(requireContext()).inflate(R.layout.progress_dialog, null))
                    dialog.setCancelable(false)
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    dialog.show()
                }

                // populate touches views, so it is run on the main thread. The flag is then
                // written back to false so the next resume does not reload again until the flag is
                // set once more. populate only launches its own query, so this write can happen
                // before that query finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        pdfFiles?.clear()
                        populate()
                    }
                    savePreference(requireContext(), "files", false)
                }

            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before every other step, since the permission callback, populate and onResume
        // all read this lateinit dialog.
        dialog = Dialog(requireContext())


        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !hasStoragePermission(requireContext()))
        {
            Toast.makeText(requireContext(), hasStoragePermission(requireContext()).toString(), Toast.LENGTH_SHORT).show()
            // On Android R and later, the custom permission dialog is shown instead of a system
            // request. Its layout must contain img, negative_btn, positive_btn and textView,
            // checked in that order with missingId tracking the current one, as in onCreateView.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(R.layout.storage_permission_dialog, null, false)
                // id reported when a required child view is missing
                var missingId = R.id.img
                if (ViewBindings.findChildViewById<ImageView>(popupView, R.id.img) != null) {
                    missingId = R.id.negative_btn
                    val negativeBtn: Button? = ViewBindings.findChildViewById(popupView, R.id.negative_btn)
                    if (negativeBtn != null) {
                        missingId = R.id.positive_btn
                        val positiveBtn: Button? = ViewBindings.findChildViewById(popupView, R.id.positive_btn)
                        if (positiveBtn != null) {
                            missingId = R.id.textView
                            if (ViewBindings.findChildViewById<TextView>(popupView, R.id.textView) != null) {
                                // Throws ClassCastException if the dialog layout's root is not a
                                // ConstraintLayout.
                                val layout = popupView as ConstraintLayout
                                val permissionDialog = Dialog(requireContext())
                                positiveBtn.setOnClickListener(PermissionClickListener(this, permissionDialog))
                                negativeBtn.setOnClickListener(FragmentClickListener(permissionDialog))
                                permissionDialog.setContentView(layout)
                                permissionDialog.setCancelable(false)
                                permissionDialog.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                // A transparent window background leaves only the inflated layout
                                // visible around its content.
                                permissionDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                permissionDialog.show()
                                // Returning here skips the exception below, which is reached only
                                // when one of the four views is missing.
                                return
                            }
                        }
                    }
                }
                val resourceName = popupView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else {
                // Permission is not granted
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    // Show an explanation to the user
                    Toast.makeText(
                        requireContext(),
                        "Read External Storage permission allows us to store images. Please allow this permission in App Settings.",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Asks for both storage permissions at once with no launch options.
                // permissionLauncher loads the list only if both are granted.
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), null
                )
            }
        }
        else {
            // Permission already held: show the progress dialog, load the list and wire the sort
            // button, as the permission callback does.
            if(!dialog.isShowing) {
                dialog.setContentView(LayoutInflater.from(requireContext()).inflate(R.layout.progress_dialog, null))
                dialog.setCancelable(false)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.show()
            }
            populate()
            val sort = requireActivity().findViewById<ImageView>(R.id.sort)
            sort.setOnClickListener(DialogClickListener(this))
        }
    }

    fun populate() {
        // A fresh layout manager is created on every call and is reused when the adapter is
        // attached below.
        viewmanager = LinearLayoutManager(requireContext())
        binding.recyclerview.layoutManager = viewmanager
        // The shown adapter reads this list, so it is emptied here on the main thread and told so.
        pdfFiles?.clear()
        if (::viewadapter.isInitialized) viewadapter.notifyDataSetChanged()
        // The MediaStore query runs on the IO dispatcher. It passes the external files URI, the
        // _data, _size and mime_type columns, and a selection matching _data values that end in
        // .pdf.
        CoroutineScope(Dispatchers.IO).launch {
            pdfFiles = queryFilePaths(
                MediaStore.Files.getContentUri("external"),
                arrayOf("_data", "_size", "mime_type"),
                "_data LIKE '%.pdf'",
                requireContext()
            )
            // Empty path strings are dropped. For example, a result of ["a.pdf", "", "b.pdf"]
            // becomes ["a.pdf", "b.pdf"]. When the query returns nothing, no new adapter is built.
            if(pdfFiles!!.isNotEmpty()) {
                val temp = ArrayList<String>()
                for (file in pdfFiles!!) {
                    if (file.isNotEmpty())
                        temp.add(file)
                }
                pdfFiles = temp
                withContext(Dispatchers.Main) {
                    // A screen closed during the query has no context or views left to fill.
                    if (!isAdded) return@withContext
                    // Views and the adapter may only be touched on the main thread, so the adapter
                    // is created inside this withContext block.
                    viewadapter = FileListAdapter(
                        requireContext(),
                        pdfFiles!!,
                        requireActivity(),
                        parentFragmentManager,
                        0,
                        null, null, null,
                        { position, _ ->
                            val tag = System.currentTimeMillis().toString()
                            // Selecting an item adds a MergerFragment holding the whole list and
                            // the selected position. Its tag comes from the current time, so
                            // repeated selections get distinct tags, and the transaction is added
                            // to the back stack under that same tag.
                            requireActivity().supportFragmentManager.commit {
                                val nameHandler : FragmentManager.() -> Unit = {
                                    popBackStack()
                                    popBackStack()
                                    requireActivity().findViewById<ConstraintLayout>(R.id.layout1).visibility = View.GONE
                                    requireActivity().findViewById<FrameLayout>(R.id.merger_frag_container).visibility = View.VISIBLE
                                }
                                add(R.id.merger_frag_container, MergerFragment(
                                    pdfFiles!!,
                                    position, 0, true,
                                    NameEntryHandler(this@FilesFragment) as (String) -> Unit, 0
                                    ), tag)
                                addToBackStack(tag)
                            }
                            // After the transaction, the main layout is hidden and the container
                            // that holds the new fragment is shown.
                            requireActivity().findViewById<ConstraintLayout>(R.id.layout1).visibility = View.GONE
                            requireActivity().findViewById<FrameLayout>(R.id.merger_frag_container).visibility = View.VISIBLE
                        },
                        {
                            // This callback clears the list and then reloads it from scratch by
                            // running populate on the main thread.
                            pdfFiles?.clear()
                            CoroutineScope(Dispatchers.Main).launch {
                                populate()
                            }

                        }
                        , null, 0x460
                    )
                    (binding.recyclerview).apply {
                        // use this setting to improve performance if you know that changes
                        // in content do not change the layout size of the RecyclerView
                        setHasFixedSize(true)
                        layoutManager = viewmanager
                        adapter = viewadapter
                    }

                }
            }

            // Written from the IO coroutine after the query, whether or not any files were found.
            filesLoaded = true

            withContext(Dispatchers.Main) {
                dialog.dismiss()
                // The empty-state view is shown when the final list is empty. For example, a query
                // that returns only empty strings is filtered down to an empty list, so no_file
                // becomes visible.
                if(pdfFiles!!.size == 0)
                    binding.noFile.visibility = View.VISIBLE
                else
                    binding.noFile.visibility = View.GONE
            }
        }
    }
}
