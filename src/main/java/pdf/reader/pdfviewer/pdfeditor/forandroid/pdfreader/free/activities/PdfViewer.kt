package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import app.dialog.FileExistsCheck
import app.dialog.MediaScanListener
import app.dialog.SaveImageContinuation
import app.dialog.SaveImageFailureCallback
import app.dialog.SaveImageNoOpCallback
import app.dialog.SaveImageSuccessCallback
import app.dialog.ViewerClickListener
import app.dialog.ViewerMenuListener
import filelist.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.ViewerBinding
import pdfreader.utils.loadUriModels
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Shows the PDF of the "uri" extra (a file path; "size" is its size text) with the viewer's controls. */
class PdfViewer : AppCompatActivity() {
    lateinit var binding: ViewerBinding
    lateinit var urimodel: ArrayList<FileItem>
    val pageCount: Int get() = binding.pdfView.pageCount
    @JvmField var currentPage = 0
    @JvmField var horizontalMode = false
    @JvmField var darkTheme = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val preferences = getSharedPreferences("prefs", MODE_PRIVATE)
        horizontalMode = preferences.getBoolean("horizontal", false)
        darkTheme = preferences.getBoolean("darktheme", false)
        urimodel = loadUriModels(this)
        if (urimodel.any { it.path == intent.getStringExtra("uri") && it.favourite }) binding.favoriteIcon.setImageResource(R.drawable.heart_min)
        if (darkTheme) listOf(binding.primaryLayout, binding.secondaryLayout).forEach { it.setBackgroundColor(Color.parseColor("#223345")) }
        binding.favoriteIcon.setOnClickListener(ViewerClickListener(this, 0))
        binding.back.setOnClickListener(ViewerClickListener(this, 1))
        binding.goToPage.setOnClickListener(ViewerClickListener(this, 2))
        binding.info.setOnClickListener(ViewerClickListener(this, 3))
        binding.horizontal.setOnClickListener(ViewerMenuListener(this, 0))
        binding.share.setOnClickListener(ViewerMenuListener(this, 1))
        binding.print.setOnClickListener(ViewerMenuListener(this, 2))
        binding.darkMode.setOnClickListener(ViewerMenuListener(this, 3))
        displayPdf()
    }

    /** (Re)loads the document at currentPage with the current swipe direction and night mode. */
    fun displayPdf() {
        binding.pdfView.fromFile(File(intent.getStringExtra("uri")!!.toUri().path!!))
            .defaultPage(currentPage).swipeHorizontal(horizontalMode).nightMode(darkTheme).load()
    }

    /** Writes one exported page image into dir (see the static form below). */
    suspend fun saveImage(bitmap: Bitmap, index: Int, dir: File): Any? =
        suspendCoroutineUninterceptedOrReturn { saveImage(this, bitmap, index, dir, it) }

    companion object {
        // Read by the listeners of this screen.
        @JvmField
        val companionMarker = 0

        @JvmField
        val REQUEST_CODE = 0

        @JvmField
        val ACTIVITY_CODE = 0

        /**
         * saveImage as a state machine over its continuation, so that the blocks in app.dialog are what runs:
         * SaveImageContinuation keeps the step and the locals between suspensions (SaveImageContinuation
         * re-enters here with null arguments), and each step runs one of the blocks. Steps: 0 creates dir
         * and toasts "True" or "False" on the main thread, 1 checks the file on IO, 2 writes the JPEG and
         * has the media scanner pick it up, then returns to the main thread, 3 ends.
         */
        @JvmStatic
        fun saveImage(viewer: PdfViewer, bitmap: Bitmap?, index: Int, dir: File?, continuation: Continuation<Any?>): Any? {
            val cont = if (continuation is SaveImageContinuation && continuation.resultFlags < 0)
                continuation.apply { resultFlags -= Int.MIN_VALUE }
            else SaveImageContinuation(viewer, continuation).apply { savedFirst = bitmap; savedSecond = dir; savedThird = File(dir, "${index + 1}.jpg") }
            // The resumed value in Result's raw form: getOrThrow rethrows what a step failed with.
            Result.success(cont.result).getOrThrow()
            val file = cont.savedThird as File
            while (true) {
                when (cont.label) {
                    0 -> {
                        val folder = cont.savedSecond as File
                        if (folder.exists()) cont.label = 1
                        else if (step(cont, 1, Dispatchers.Main, if (folder.mkdirs()) SaveImageSuccessCallback(viewer, null) else SaveImageFailureCallback(viewer, null))) return COROUTINE_SUSPENDED
                    }
                    1 -> if (step(cont, 2, Dispatchers.IO, FileExistsCheck(file, null))) return COROUTINE_SUSPENDED
                    2 -> {
                        val out = FileOutputStream(file)
                        (cont.savedFirst as Bitmap).compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.close()
                        MediaScannerConnection.scanFile(viewer, arrayOf(file.toString()), null, MediaScanListener.instance)
                        if (step(cont, 3, Dispatchers.Main, SaveImageNoOpCallback(null))) return COROUTINE_SUSPENDED
                    }
                    else -> return Unit
                }
            }
        }

        /** Moves cont to step next and runs block in context; true when that suspended. */
        @Suppress("UNCHECKED_CAST")
        private fun step(cont: SaveImageContinuation, next: Int, context: CoroutineContext, block: Any): Boolean {
            cont.label = next
            return suspend { withContext(context, block as suspend CoroutineScope.() -> Unit) }
                .startCoroutineUninterceptedOrReturn(cont) === COROUTINE_SUSPENDED
        }
    }
}
