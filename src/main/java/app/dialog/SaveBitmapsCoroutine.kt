/*
 * Exports each page of the PDF named by the intent's "uri" extra, handing every page bitmap with
 * its index to saveImage for a DCIM/PdfReader subfolder named after the file. launchSaveBitmaps
 * starts this in an IO scope, and only the toasts switch to the main thread. Any exception while
 * opening or rendering ends the run with a failure toast.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.widget.Toast
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer
import java.io.File

/**
 * Renders and writes one page at a time, so only one page bitmap is held at once.
 */
suspend fun PdfViewer.saveBitmaps() {
        val uri: String = (intent.getStringExtra("uri"))!!.toUri().path!!
        // Keeping strr[0] takes the name up to the first dot, so "report.v2.pdf" gives folder
        // "report".
        val strr = File(uri).name.split(".")

        val folder =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "PdfReader" + File.separator + strr[0]
        val dir = File(folder)
        try {
            val fileDescriptor = ParcelFileDescriptor.open(
                File(intent.getStringExtra("uri")?.toUri()?.path),
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            val pdfRenderer = PdfRenderer(fileDescriptor)
            val pageCount = pdfRenderer.pageCount

            if (pageCount > 0) {
                for (i in 0..<pageCount) {
                    // The scale factor uses integer division: 420 dpi gives 420 / 72 = 5, so a
                    // 612-point-wide page becomes 3060 pixels; below 72 dpi the factor is 0 and
                    // createBitmap throws.
                    val page = pdfRenderer.openPage(i)
                    // Scale from PDF points (72 per inch) to the screen density
                    val bitmap = Bitmap.createBitmap(
                        page.width * (resources.displayMetrics.densityDpi / 72),
                        page.height * (resources.displayMetrics.densityDpi / 72),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)

                    // The background is filled first because render draws page content over what
                    // the bitmap already holds; darkTheme picks black.
                    canvas.drawColor(if (darkTheme) Color.BLACK else Color.WHITE)

                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    page.close()
                    saveImage(bitmap, i, dir)
                    // Recycled only after saveImage returns, so the bitmap must be fully written
                    // by then.
                    bitmap.recycle()
                }
            }
            pdfRenderer.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // A file that cannot be opened or rendered says so instead of "Saved".
            withContext(Dispatchers.Main) {
                Toast.makeText(this@saveBitmaps, "Saving failed", Toast.LENGTH_SHORT).show()
            }
            return
        }


        // Reached whenever the try completes, including for a document with zero pages, which
        // still reports Saved.
        withContext(Dispatchers.Main) {
            Toast.makeText(this@saveBitmaps, "Saved", Toast.LENGTH_SHORT)
                .show()
        }
    }

/** Starts saveBitmaps on the background dispatcher, for the Java menu listener. */
fun PdfViewer.launchSaveBitmaps() = CoroutineScope(Dispatchers.IO).launch { saveBitmaps() }
