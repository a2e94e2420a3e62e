/*
 * Holds top-level Android helpers for a PDF reader. A list of FileItem entries is kept as Gson
 * JSON in the private "prefs" SharedPreferences under "urimodel": saveUriModels writes it through
 * savePreference, and loadUriModels reads it back in lenient mode. splitPdf parses a file on the
 * IO dispatcher and builds one in-memory PDDocument per page. It then writes them as numbered
 * files under Documents/PdfReader/<name>, while a dialog on the main thread shows progress and its
 * button stops further writes. The remaining functions check storage access, list folders, and
 * hand sharing, printing, deleting and rating to platform dialogs or intents.
 */
@file:JvmName("UtilsKt")

package pdfreader.utils

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.print.PrintManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.content.ContextCompat

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.SplitMergeDialogBinding

import filelist.FileItem

import app.filelist.PdfPrintAdapter

import com.tom_roush.pdfbox.cos.COSName

import java.io.BufferedOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.io.StringWriter
import java.util.ArrayList
import java.util.Collections
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.io.RandomAccessBufferedFileInputStream
import com.tom_roush.pdfbox.io.ScratchFile
import com.tom_roush.pdfbox.pdfparser.PDFParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDStream
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination
import com.tom_roush.pdfbox.pdmodel.interactive.viewerpreferences.PDViewerPreferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.tom_roush.pdfbox.pdmodel.PDPageTree

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException as u_2
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapterFactory as y_2

/**
 * Returns the saved FileItem list. The result is a new empty list when nothing was saved, and
 * otherwise the JSON array parsed as List<FileItem?>.
 */
fun loadUriModels(ctx: Context): ArrayList<FileItem> {
    var modelsArr: ArrayList<FileItem>
    run {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val string = sharedPreferences.getString("urimodel", "[]")
        Log.d("QWQWQWJSON", string.toString())

        // A missing key yields the default "[]", so both "never saved" and "saved empty" take this
        // shortcut without touching Gson.
        if (string == "[]") {
            Log.e("QWQWQW", "Fetched")
            modelsArr = arrayListOf()
        } else {
            val type = object : TypeToken<List<FileItem?>?>() {}.type
            Log.e("QWQWQW", "Fetched---")
            val factories = ArrayList<y_2>()
            val hierarchyFactories = ArrayList<y_2>()
            val allFactories = ArrayList<y_2>(factories.size + hierarchyFactories.size + 3)
            allFactories.addAll(factories)
            Collections.reverse(allFactories)
            val reversedHierarchyFactories = ArrayList<y_2>(hierarchyFactories)
            Collections.reverse(reversedHierarchyFactories)
            allFactories.addAll(reversedHierarchyFactories)
            val gson = Gson(
            )
            var result: Any? = null
            if (string != null) {
                // The reader is made lenient only for this parse, and the finally block puts back
                // its earlier setting.
                val reader = gson.newJsonReader(StringReader(string))
                val lenient = reader.isLenient
                reader.isLenient = lenient
                reader.isLenient = true
                var isEmpty = true
                try {
                    // Peeking first tells an empty document apart from a truncated one. An
                    // EOFException raised here leaves isEmpty true and result null, while one
                    // raised during read() becomes a JsonSyntaxException (u_2).
                    reader.peek()
                    isEmpty = false
                    result = gson.getAdapter(TypeToken.get(type)).read(reader)
                } catch (e: EOFException) {
                    // an empty document leaves the result null
                    if (!isEmpty) {
                        throw u_2(e)
                    }
                } catch (e: IllegalStateException) {
                    throw u_2(e)
                } catch (e: IOException) {
                    throw u_2(e)
                } catch (e: AssertionError) {
                    val error = AssertionError("AssertionError (GSON 2.8.8): " + e.message)
                    error.initCause(e)
                    throw error
                } finally {
                    reader.isLenient = lenient
                }
                // After a successful read, any token left over is rejected. For example, "[] []"
                // parses the first array and then fails with "JSON document was not fully
                // consumed."
                if (result != null) {
                    try {
                        if (reader.peek() != JsonToken.END_DOCUMENT) {
                            throw JsonIOException("JSON document was not fully consumed.")
                        }
                    } catch (e: MalformedJsonException) {
                        throw u_2(e)
                    } catch (e: IOException) {
                        throw JsonIOException(e)
                    }
                }
            }
            // Gson's default adapter for a List type builds an ArrayList, which is what this cast
            // relies on.
            modelsArr = result as ArrayList<FileItem>

        }
        return modelsArr

    }

}
/**
 * Stores the list as JSON under "urimodel". An empty list is written as the literal "[]" so that
 * loadUriModels can take its shortcut.
 */
fun saveUriModels(ctx: Context, arraylist: ArrayList<FileItem>) {
    run {
        Log.d("QWQWqw", arraylist.size.toString())
        val gson = Gson(
        )
        val json: String

        if (arraylist.size == 0) {
            json = "[]"
        } else {
            val writer = StringWriter()
            try {
                // The runtime class is passed as the type, so the element type comes from each
                // FileItem at write time rather than from a declared generic type.
                gson.toJson(arraylist, arraylist.javaClass, gson.newJsonWriter(writer))
            } catch (e: IOException) {
                throw JsonIOException(e)
            }
            json = writer.toString()
        }

        // savePreference stores this as a String and commits it with apply(), which writes to disk
        // asynchronously.
        savePreference(ctx, "urimodel", json)
        Log.e("QWQWQW", "Saved---")
        Log.d("QWQWQWJSON", json)
    }

}

/**
 * Shares the PDF through a content URI built by FileProvider with authority "<package>.provider".
 * The Uri must carry a file path, and getUriForFile throws if that file lies outside the
 * provider's configured paths.
 */
fun sharePdf(ctx: Context, uri: Uri) {

    val share = Intent(Intent.ACTION_SEND)
    share.setType("application/pdf")
    val photoURI = FileProvider.getUriForFile(
        ctx, ctx.applicationContext.packageName + ".provider"
    ,
        File(uri.path!!)
    )

    share.putExtra(Intent.EXTRA_STREAM, photoURI)
    // Without this flag, the receiving app could not open the content URI.
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    ctx.startActivity(share)

}

/**
 * Splits the PDF at uri.path into one file per page. Parsing, page copying and saving run on
 * Dispatchers.IO, and dialog updates run on Main. onFinished is called only when every page has
 * been written.
 */
fun splitPdf(ctx: Context, uri: Uri,onFinished:()->Unit) {
    // A one-element array serves as a mutable flag shared by the button listener and the IO
    // coroutine. Clearing it stops the write loop before the next file.
    val loading = BooleanArray(1)
    loading[0] = true
    val inflater =
        ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    var splitdialBinding = SplitMergeDialogBinding.inflate(inflater)
    val downloadDialog = Dialog(ctx)
    splitdialBinding.actionButton.setOnClickListener {
        loading[0] = false
        downloadDialog.dismiss()
    }
    downloadDialog.setContentView(splitdialBinding.root)
    // The dialog cannot be cancelled by back or an outside touch, so its action button is the only
    // way to close it.
    downloadDialog.setCancelable(false)
    downloadDialog.getWindow()
        ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    downloadDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    downloadDialog.show()

    // A split that fails (a corrupt or locked file) closes the dialog and says so.
    val onFailure = CoroutineExceptionHandler { _, _ ->
        CoroutineScope(Dispatchers.Main).launch {
            downloadDialog.dismiss()
            Toast.makeText(ctx, "Splitting failed", Toast.LENGTH_SHORT).show()
        }
    }
    // Exceptions not caught inside the coroutine reach onFailure, which closes the dialog and
    // shows a toast.
    CoroutineScope(Dispatchers.IO).launch(onFailure) {
        val inputDirectory = File(uri.path)
        val memorySetting = MemoryUsageSetting.setupMainMemoryOnly()
        val source = RandomAccessBufferedFileInputStream(inputDirectory)
        // The nested tries close the scratch file and then the source stream when parsing fails,
        // and then rethrow, so the handler still sees the IOException. The empty string is the
        // password given to the parser.
        val pdfDocument: PDDocument = try {
            val scratchFile = ScratchFile(memorySetting)
            try {
                val parser = PDFParser(source, "", null, null, scratchFile)
                parser.parse()
                parser.pdDocument
            } catch (e: IOException) {
                try {
                    scratchFile.close()
                } catch (ignored: IOException) {
                }
                throw e
            }
        } catch (e: IOException) {
            try {
                source.close()
            } catch (ignored: IOException) {
            }
            throw e
        }

        // each page of the source goes into a document of its own
        val pdfList = ArrayList<PDDocument>()
        var pageIndex = 0
        var currentPageNumber = 0
        var currentDocument: PDDocument? = null
        // The bound is the page tree's Count entry, read again on every pass. Count 3 runs
        // pageIndex through 0, 1 and 2, and a missing Count gives 0 pages.
        while (pageIndex < pdfDocument.documentCatalog.pages.cosObject.getInt(COSName.COUNT, 0)) {
            val pageTree: PDPageTree = pdfDocument.documentCatalog.pages
            pageIndex++
            val pageDictionary = pageTree.get(pageIndex - 1).cosObject
            // Every copied page dictionary is explicitly marked as Type Page.
            pageDictionary.setItem(COSName.TYPE, COSName.PAGE)
            val page = PDPage(pageDictionary)
            val nextPageNumber = currentPageNumber + 1
            if (nextPageNumber >= Int.MIN_VALUE && nextPageNumber <= Int.MAX_VALUE) {
                // currentPageNumber % 1 is 0 for every integer, so a new destination document
                // starts at each page. A 3-page source therefore gives 3 single-page documents.
                if (currentPageNumber % 1 == 0 || currentDocument == null) {
                    // Each new document takes the source's version, its document information (also
                    // set as the trailer's Info entry), and its viewer preferences. The
                    // preferences are null when the source entry is not a dictionary.
                    val destination = PDDocument(MemoryUsageSetting.setupMainMemoryOnly())
                    destination.document.version = pdfDocument.version
                    val information = pdfDocument.documentInformation
                    destination.documentInformation = information
                    destination.document.trailer.setItem(COSName.INFO, information.cosObject)
                    val catalog = destination.documentCatalog
                    val viewerPreferences = pdfDocument.documentCatalog.cosObject.getDictionaryObject(COSName.VIEWER_PREFERENCES)
                    val preferences: PDViewerPreferences? = if (viewerPreferences is COSDictionary) {
                        PDViewerPreferences(viewerPreferences)
                    } else {
                        null
                    }
                    catalog.cosObject.setItem(COSName.VIEWER_PREFERENCES, preferences)
                    pdfList.add(destination)
                    currentDocument = destination
                }
                // The copy is shallow: the new page dictionary has its own entry table, but the
                // values still refer to the source's objects.
                val importedDictionary = COSDictionary(pageDictionary)
                val importedPage = PDPage(importedDictionary)
                var contents: InputStream? = null
                try {
                    contents = page.contents
                    // The page's content is re-encoded as a Flate stream owned by the current
                    // document. If reading it throws IOException, this page is not added and its
                    // content stream is closed.
                    val stream = PDStream(currentDocument, contents, COSName.FLATE_DECODE)
                    importedDictionary.setItem(COSName.CONTENTS, stream)
                    currentDocument.addPage(importedPage)
                } catch (e: IOException) {
                    if (contents != null) {
                        try {
                            contents.close()
                        } catch (ignored: IOException) {
                        }
                    }
                }
                // Despite its name, mediaBox holds the source's crop box. The next two branches
                // copy it, or remove the entry when the page has none.
                val mediaBox = page.cropBox
                if (mediaBox == null) {
                    importedPage.cosObject.removeItem(COSName.CROP_BOX)
                } else {
                    importedPage.cosObject.setItem(COSName.CROP_BOX, mediaBox.cosArray)
                }
                // Despite its name, cropBox holds the source's media box, which is copied to the
                // imported page.
                val cropBox = page.mediaBox
                importedPage.mediaBox = cropBox
                if (cropBox == null) {
                    importedPage.cosObject.removeItem(COSName.MEDIA_BOX)
                } else {
                    importedPage.cosObject.setItem(COSName.MEDIA_BOX, cropBox)
                }
                // The rotation comes from page.rotation, and setting it here gives the new page
                // its own Rotate entry.
                importedPage.cosObject.setInt(COSName.ROTATE, page.rotation)
                // The warning is logged when resources come only from a parent node. The next
                // assignment still gives the imported page those resources directly.
                if (page.resources != null && !page.cosObject.containsKey(COSName.RESOURCES)) {
                    Log.w(
                        "PdfBox-Android",
                        "inherited resources of source document are not imported to destination page"
                    )
                    Log.w("PdfBox-Android", "call importedPage.setResources(page.getResources()) to do this")
                }
                importedPage.resources = page.resources
                // Page references are cleared from link destinations and from every annotation, so
                // the copies do not point at pages of the source tree.
                for (annotation in importedPage.annotations) {
                    if (annotation is PDAnnotationLink) {
                        var destination = PDDestination.create(annotation.cosObject.getDictionaryObject(COSName.DEST))
                        if (destination == null && annotation.action != null) {
                            val action = annotation.action
                            if (action is PDActionGoTo) {
                                destination = PDDestination.create(action.cosObject.getDictionaryObject(COSName.D))
                            }
                        }
                        if (destination is PDPageDestination) {
                            destination.setPage(null)
                        }
                    }
                    annotation.setPage(null)
                }
                currentPageNumber = nextPageNumber
                continue
            }
            if (currentPageNumber > Int.MAX_VALUE) {
                break
            }
            currentPageNumber = nextPageNumber
        }
        val iterator = pdfList.listIterator()

        //next lines are for file name formatting, Ex: name_001.pdf etc
        val filename: String = File(uri.path!!).getName()
        // Only the text before the first dot is kept. For example, "report.v2.pdf" gives "report",
        // which names both the folder and the output files.
        val filenametosplit = filename.split(".")
        val sdCard = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOCUMENTS
        ).toString() + File.separator + "PdfReader" +
                File.separator + filenametosplit[0]

        val dir = File(sdCard)
        // mkdirs() returns false for a folder that already exists, so the code gives up only when
        // the folder is still absent afterwards.
        if (!dir.mkdirs() && !dir.exists()) {
            withContext(Dispatchers.Main) {
                downloadDialog.dismiss()
                Toast.makeText(ctx, "Couldn't make Directory", Toast.LENGTH_SHORT).show()
            }

            pdfDocument.close()
            Log.d("Sucess---", "PDF split")
            return@launch
        }
        var i = 1
        // Each pass writes one page document, unless the dialog's button has cleared the flag.
        while (iterator.hasNext() && loading[0]) {
            var decimalnumber: String?
            if (i < 10) {
                decimalnumber = "00$i"
            } else if (i < 100) {
                decimalnumber = "0$i"
            } else {
                decimalnumber = i.toString()
            }
            val pd = iterator.next()
            val directory = File(dir, "" + filenametosplit[0] + "_" + decimalnumber + ".pdf")
            val direct = File(directory.path)
            var fos: FileOutputStream? = null
            fos = FileOutputStream(direct)
            pd.save(BufferedOutputStream(fos))
            // Closing each document right after saving it frees its in-memory copy before the next
            // page is written.
            pd.close()
            // Scanning registers the new file with the media store so other apps can see it. The
            // completion callback does nothing.
            MediaScannerConnection.scanFile(
                ctx,
                arrayOf(
                    File(Uri.parse(directory.toString()).path).toString()
                ),
                null
            ) { path, uri -> }
            i++
        }

        // When the user stopped early, the dialog closes and onFinished is not called. Files
        // already written stay on disk.
        if (!loading[0]){
            withContext(Dispatchers.Main) {
                downloadDialog.dismiss()

            }
            // The pages not written are released too.
            while (iterator.hasNext()) iterator.next().close()

            pdfDocument.close()
            Log.d("Sucess---", "PDF split")
            return@launch
        }

        delay(200)
        // onFinished runs on the main thread before the dialog switches to its done state. The
        // dialog stays open until the button is pressed, and at that point the button just
        // dismisses it.
        withContext(Dispatchers.Main) {
            onFinished()
            splitdialBinding.actionButton.text="Done"
            splitdialBinding.messageText.setText("Files Splitted Successfully!")
            splitdialBinding.progressBar.setVisibility(View.GONE)
            splitdialBinding.doneImage.setVisibility(View.VISIBLE)
        }
        pdfDocument.close()
        Log.d("Sucess---", "PDF split")
    }
}
/**
 * Builds a delete confirmation dialog. onConfirm is passed, together with ctx, to
 * ConfirmDeleteListener, and onCancel to CancelDeleteListener. A null text appears as "null" in
 * the message.
 */
fun showDeleteDialog(ctx: Context,text:String?,onConfirm: () -> Unit,onCancel: () -> Unit) {
    val builder = AlertDialog.Builder(ctx)
    builder.setTitle("Delete")
    builder.setMessage("Are you sure to delete " + text)


    builder.setPositiveButton("Delete", ConfirmDeleteListener(onConfirm,ctx))
    builder.setNegativeButton("Cancel",CancelDeleteListener(onCancel))


    val alertDialog = builder.create()

    // Closing the dialog with back or an outside touch calls neither listener, because only the
    // buttons are wired to callbacks.
    alertDialog.setCancelable(true)
    alertDialog.show()

}
/**
 * On Android R and later, only all-files access counts as storage permission. On earlier versions,
 * the READ_EXTERNAL_STORAGE result alone decides.
 */
fun hasStoragePermission(context: Context):Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Environment.isExternalStorageManager()) {
            return true;
        }
    } else {
        val result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return result == PackageManager.PERMISSION_GRANTED
    }
    return false

}

/**
 * Returns file URI strings for the direct children of path that are PDFs or non-empty folders. The
 * non-null assertion throws when path is not a readable directory.
 */
fun listPdfFiles(path: File): ArrayList<String> {
    val listPath: ArrayList<String> = arrayListOf()

    val files = path.listFiles()!!
    for (i in files.indices) {
        // At this level ".pdf" is matched case-insensitively, but the check inside a subfolder
        // compares case-sensitively, so a subfolder holding only "A.PDF" is left out.
        if (files[i].isDirectory || files[i].name.lowercase().endsWith(".pdf")) {
            Log.d("FFF", files[i].toString())
            if (files[i].isDirectory) {

                // A subfolder is listed if it directly holds a PDF or any folder; only one level
                // is checked, and an unreadable subfolder is left out, as an empty one is.
                if (files[i].listFiles() == null) continue
                val list =
                    files[i].listFiles().filter { it.name.endsWith(".pdf") || it.isDirectory }
                if (list.isNotEmpty()) listPath.add(files[i].toURI().toString())

            } else {
                listPath.add(files[i].toURI().toString())
            }
        }
    }
    return listPath
}

/**
 * Opens the app's store page through Google Play when it is installed, and otherwise through
 * play.google.com in a browser.
 */
fun rateApp(context: Context) {
    val appPackageName =
        context.packageName

    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=$appPackageName")
    )
    var rated = false
    // find all applications able to handle our rateIntent
    val otherApps =
        context.packageManager.queryIntentActivities(intent, 0)
    for (otherApp in otherApps) {
        // look for Google Play application
        if (otherApp.activityInfo.applicationInfo
                .packageName == "com.android.vending"
        ) {

            val otherAppActivity = otherApp.activityInfo
            val componentName = ComponentName(
                otherAppActivity.applicationInfo.packageName,
                otherAppActivity.name
            )
            // make sure it does NOT open in the stack of your activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // task reparenting if needed
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // if the Google Play was already open in a search result
            //  this make sure it still go to the app page you requested
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // this make sure only the Google Play app is allowed to
            // intercept the intent
            intent.component = componentName
            context.startActivity(intent)
            rated = true
            break
        }
    }
    // if GP not present on device, open web browser
    if (!rated) {
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        )
        context.startActivity(webIntent)
    }
}

/**
 * Sends a print job named "Print PDF", using the adapter built from uri and ctx, with default
 * print attributes.
 */
fun printPdf(ctx:Context,uri:Uri) {

        val printManager = ctx.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val print = PdfPrintAdapter(uri, ctx)
        printManager.print("Print PDF", print, null)
    }

/**
 * Runs a content query and returns column 0 of each row as a path. The projection must list the
 * path first and have at least two columns, because column 1 is read as a long outside the try.
 */
fun queryFilePaths(
    uri: Uri?,
    projection: Array<String>?,
    selection: String?,
    context: Context
): ArrayList<String> {
    val paths = arrayListOf<String>()
    val cursor =
        context.contentResolver.query(
            uri!!,
            projection,
            selection,
            null,
            null
        )

    if (cursor != null) {
        while (cursor.moveToNext()) {
            val path = cursor.getString(0)

            val size = cursor.getLong(1)

            try {
                val file = File(Uri.parse(path).path)
                // File.length() returns 0 for a missing or empty file, so such rows are dropped. A
                // path that cannot be turned into a File is logged and skipped.
                if (file.length() > 0) {
                    paths.add(path)
                }
            } catch (e: Exception) {
                Log.d("Exceptionabc", e.toString())
            }


        }
        cursor.close()
    }
    return paths
    }


/**
 * Stores value under key in the "prefs" file. Only Boolean, Int and String are written, and any
 * other type leaves the edit empty although apply() still runs.
 */
fun savePreference(ctx: Context, key: String?, value: Any) {
    val preferences = ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        .edit()
    //determinate variable type
    when (value) {
        is Boolean -> preferences.putBoolean(key, value as Boolean)
        is Int -> preferences.putInt(key, value as Int)
        is String -> preferences.putString(key, value as String)
    }
    //apply the result
    preferences.apply()
    Log.e("QWQWQW", "Saved")
}
