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

import databinding.FilesFragmentBinding

import filelist.FileItem

import printing.PdfDocumentAdapter

import i8.k_2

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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import o8.g_2

import z7.i_2
import z7.u_2
import z7.v_2
import z7.y_2

fun loadUriModels(ctx: Context): ArrayList<FileItem> {
    var modelsArr: ArrayList<FileItem>
    run {
        val sharedPreferences: SharedPreferences =
            ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val string = sharedPreferences.getString("urimodel", "[]")
        Log.d("QWQWQWJSON", string.toString())

        // Matches both a missing key, whose default is "[]", and what saveUriModels writes for an
        // empty list, so no parse happens then.
        if (string == "[]") {
            Log.e("QWQWQW", "Fetched")
            modelsArr = arrayListOf()
        } else {
            val type = object : f8.a_2<List<FileItem?>?>() {}.b
            Log.e("QWQWQW", "Fetched---")
            val factories = ArrayList<y_2>()
            val hierarchyFactories = ArrayList<y_2>()
            val allFactories = ArrayList<y_2>(factories.size + hierarchyFactories.size + 3)
            allFactories.addAll(factories)
            Collections.reverse(allFactories)
            val reversedHierarchyFactories = ArrayList<y_2>(hierarchyFactories)
            Collections.reverse(reversedHierarchyFactories)
            allFactories.addAll(reversedHierarchyFactories)
            val gson = i_2(
                b8.o_2.w, z7.b_2.IDENTITY, HashMap(), false, false, false, true, false, false,
                false, v_2.DEFAULT, null, 2, 2, factories, hierarchyFactories, allFactories
            )
            var result: Any? = null
            if (string != null) {
                val reader = g8.a_2(StringReader(string))
                val lenient = gson.j
                // The flag is forced to true for this read only; finally puts back the gson value
                // even when the read throws.
                reader.v = lenient
                reader.v = true
                var isEmpty = true
                try {
                    // An EOF thrown by this first peek means an empty document and leaves result
                    // null; an EOF after it is wrapped and rethrown.
                    reader.K()
                    isEmpty = false
                    result = gson.b(f8.a_2<Any>(type)).a(reader)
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
                    // Rewrapped with the original kept as cause so the stack trace still shows
                    // where it started.
                    val error = AssertionError("AssertionError (GSON 2.8.8): " + e.message)
                    error.initCause(e)
                    throw error
                } finally {
                    reader.v = lenient
                }
                if (result != null) {
                    try {
                        // Any token after the value makes the whole load fail rather than ignoring
                        // trailing data.
                        if (reader.K() != g8.b_2.END_DOCUMENT) {
                            throw z7.o_2("JSON document was not fully consumed.")
                        }
                    } catch (e: g8.d_2) {
                        throw u_2(e)
                    } catch (e: IOException) {
                        throw z7.o_2(e)
                    }
                }
            }
            // An empty stored string leaves result null, and this cast then throws instead of
            // giving an empty list.
            modelsArr = result as ArrayList<FileItem>

        }
        return modelsArr

    }

}
fun saveUriModels(ctx: Context, arraylist: ArrayList<FileItem>) {
    run {
        Log.d("QWQWqw", arraylist.size.toString())
        val gson = i_2(
            b8.o_2.w, z7.b_2.IDENTITY, Collections.emptyMap(), false, false, false, true, false,
            false, false, v_2.DEFAULT, null, 2, 2, Collections.emptyList(), Collections.emptyList(),
            Collections.emptyList()
        )
        val json: String

        // Writes exactly "[]" so loadUriModels takes its no-parse path on the next load.
        if (arraylist.size == 0) {
            json = "[]"
        } else {
            val writer = StringWriter()
            try {
                // The runtime class of the list is passed as the type, not a declared generic
                // type.
                gson.e(arraylist, arraylist.javaClass, gson.d(writer))
            } catch (e: IOException) {
                throw z7.o_2(e)
            }
            json = writer.toString()
        }

        savePreference(ctx, "urimodel", json)
        Log.e("QWQWQW", "Saved---")
        Log.d("QWQWQWJSON", json)
    }

}

fun sharePdf(ctx: Context, uri: Uri) {

    val share = Intent(Intent.ACTION_SEND)
    share.setType("application/pdf")
    val photoURI = FileProvider.a(
        ctx, ctx.applicationContext.packageName + ".provider"
    ).b(
        File(uri.path!!)
    )

    share.putExtra(Intent.EXTRA_STREAM, photoURI)
    // Lets the receiving app read the content URI it is handed.
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    ctx.startActivity(share)

}

fun splitPdf(ctx: Context, uri: Uri,onFinished:()->Unit) {
    // A one-element array, so the button listener and the coroutine share one mutable flag;
    // tapping the button clears it.
    val loading = BooleanArray(1)
    loading[0] = true
    val inflater =
        ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    var splitdialBinding = FilesFragmentBinding.inflate(inflater)
    val downloadDialog = Dialog(ctx)
    splitdialBinding.actionButton.setOnClickListener {
        loading[0] = false
    }
    downloadDialog.setContentView(splitdialBinding.root)
    // Not cancelable, so the action button is the only way to stop the work from the dialog.
    downloadDialog.setCancelable(false)
    downloadDialog.getWindow()
        ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    downloadDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    downloadDialog.show()

    CoroutineScope(Dispatchers.IO).launch {
        val inputDirectory = File(uri.path)
        val memorySetting = k8.a_2.c()
        val source = k8.c_2(inputDirectory)
        // On a parse failure the scratch file and then the source are closed before the exception
        // is rethrown.
        val pdfDocument: o8.a_2 = try {
            val scratchFile = k8.f_2(memorySetting)
            try {
                val parser = m8.f_2(source, "", null, null, scratchFile)
                parser.R()
                parser.P()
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
        val pdfList = ArrayList<o8.a_2>()
        var pageIndex = 0
        var currentPageNumber = 0
        var currentDocument: o8.a_2? = null
        // The bound is read again from the page tree on each pass rather than cached.
        while (pageIndex < pdfDocument.b().k().u.L(k_2.W, 0)) {
            val pageTree: g_2 = pdfDocument.b().k()
            // The index is bumped before the lookup, so the values passed to d() run from 1 up to
            // the page count, not from 0.
            pageIndex++
            val pageDictionary = pageTree.d(pageIndex, pageTree.u, 0)
            g_2.k(pageDictionary)
            val treeDocument = pageTree.v
            val resourceCache = treeDocument?.A
            val page = o8.f_2(pageDictionary, resourceCache)
            val nextPageNumber = currentPageNumber + 1
            if (nextPageNumber >= Int.MIN_VALUE && nextPageNumber <= Int.MAX_VALUE) {
                // Since x % 1 is always 0, this branch runs for every page, so a 3-page source
                // yields 3 destination documents in pdfList.
                if (currentPageNumber % 1 == 0 || currentDocument == null) {
                    val destination = o8.a_2(k8.a_2.c())
                    destination.u.v = pdfDocument.h()
                    val information = pdfDocument.c()
                    destination.v = information
                    destination.u.z.U(k_2.D0, information.a())
                    val catalog = destination.b()
                    val viewerPreferences = pdfDocument.b().v.H(k_2.R1)
                    // Only a dictionary value is wrapped; any other value, or none, stores null.
                    val preferences: o8.c_2? = if (viewerPreferences is i8.d_2) {
                        o8.c_2(viewerPreferences, 1)
                    } else {
                        null
                    }
                    catalog.v.V(k_2.R1, preferences)
                    pdfList.add(destination)
                    currentDocument = destination
                }
                val importedDictionary = i8.d_2(pageDictionary)
                val importedPage = o8.f_2(importedDictionary, currentDocument.A)
                var contents: InputStream? = null
                try {
                    contents = page.b()
                    val stream = o8.c_2(currentDocument, contents, k_2.u0)
                    importedDictionary.V(k_2.V, stream)
                    currentDocument.a(importedPage)
                } catch (e: IOException) {
                    if (contents != null) {
                        try {
                            contents.close()
                        } catch (ignored: IOException) {
                        }
                    }
                }
                val mediaBox = page.c()
                if (mediaBox == null) {
                    importedPage.u.R(k_2.Z)
                } else {
                    importedPage.u.U(k_2.Z, mediaBox.u)
                }
                val cropBox = page.d()
                importedPage.x = cropBox
                if (cropBox == null) {
                    importedPage.u.R(k_2.M0)
                } else {
                    importedPage.u.V(k_2.M0, cropBox)
                }
                importedPage.u.T(k_2.t1, page.f())
                // This only logs; the resources from page.e() are still set on the next line.
                if (page.e() != null && !page.u.B(k_2.r1)) {
                    Log.w(
                        "PdfBox-Android",
                        "inherited resources of source document are not imported to destination page"
                    )
                    Log.w("PdfBox-Android", "call importedPage.setResources(page.getResources()) to do this")
                }
                importedPage.g(page.e())
                // Every annotation has c1 cleared; link annotations also have entry 0 of their
                // destination set to null, looking first on the annotation and then on its action.
                for (annotation in importedPage.a() as p8.a_2<v8.a_2>) {
                    if (annotation is v8.d_2) {
                        var destination = w8.a_2.a(annotation.u.H(k_2.f0))
                        if (destination == null && annotation.a() != null) {
                            val action = annotation.a()
                            if (action is u8.b_2) {
                                destination = w8.a_2.a(action.u.H(k_2.b0))
                            }
                        }
                        if (destination is w8.c_2) {
                            destination.u.v.set(0, null)
                        }
                    }
                    annotation.u.V(k_2.c1, null)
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
        // Only the part before the first dot is kept, so "report.v2.pdf" becomes "report", giving
        // Documents/PdfReader/report/report_001.pdf; a name without a dot is kept whole.
        val filenametosplit = filename.split(".")
        val sdCard = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOCUMENTS
        ).toString() + File.separator + "PdfReader" +
                File.separator + filenametosplit[0]

        val dir = File(sdCard)
        // mkdirs returns false when the folder already exists, so exists() tells that case apart
        // from a real failure.
        if (!dir.mkdirs() && !dir.exists()) {
            withContext(Dispatchers.Main) {
                Toast.makeText(ctx, "Couldn't make Directory", Toast.LENGTH_SHORT).show()
            }

            pdfDocument.close()
            Log.d("Sucess---", "PDF split")
            return@launch
        }
        var i = 1
        // The flag is checked once per file, so a tap stops the loop between files and the files
        // already written stay on disk.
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
            pd.m(BufferedOutputStream(fos))
            MediaScannerConnection.scanFile(
                ctx,
                arrayOf(
                    File(Uri.parse(directory.toString()).path).toString()
                ),
                null
            ) { path, uri -> }
            i++
        }

        // The stopped path only dismisses the dialog; onFinished is called only when every file
        // was written.
        if (!loading[0]){
            withContext(Dispatchers.Main) {
                downloadDialog.dismiss()

            }

            pdfDocument.close()
            Log.d("Sucess---", "PDF split")
            return@launch
        }

        delay(200)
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
fun showDeleteDialog(ctx: Context,text:String?,onConfirm: () -> Unit,onCancel: () -> Unit) {
    val builder = AlertDialog.Builder(ctx)
    builder.setTitle("Delete")
    // A null text shows as the word "null".
    builder.setMessage("Are you sure to delete " + text)


    builder.setPositiveButton("Delete", ConfirmDeleteListener(onConfirm,ctx))
    builder.setNegativeButton("Cancel",CancelDeleteListener(onCancel))


    val alertDialog = builder.create()

    alertDialog.setCancelable(true)
    alertDialog.show()

}
fun hasStoragePermission(context: Context):Boolean {
    // From Android 11 only all-files access counts; below it the read permission alone decides.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Environment.isExternalStorageManager()) {
            return true;
        }
    } else {
        val result = d0.a_2.a(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        d0.a_2.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return result == PackageManager.PERMISSION_GRANTED
    }
    // Reached only on Android 11 and later without all-files access.
    return false

}

fun listPdfFiles(path: File): ArrayList<String> {
    val listPath: ArrayList<String> = arrayListOf()

    // Throws if path is not a readable directory, since listFiles then returns null.
    val files = path.listFiles()!!
    for (i in files.indices) {
        // The top-level extension match ignores case, but the check inside subfolders is
        // case-sensitive, so "A.PDF" counts here and not one level down.
        if (files[i].isDirectory || files[i].name.lowercase().endsWith(".pdf")) {
            Log.d("FFF", files[i].toString())
            if (files[i].isDirectory) {

                // A subfolder is listed if it directly holds a PDF or any folder; only one level
                // is checked, and an unreadable subfolder makes this throw.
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

fun printPdf(ctx:Context,uri:Uri) {

        val printManager = ctx.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val print = PdfDocumentAdapter(uri, ctx)
        printManager.print("Print PDF", print, null)
    }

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

            // This read is outside the try, so the projection must return at least two columns or
            // the whole query throws.
            val size = cursor.getLong(1)

            // A bad row, such as a null path, is logged and skipped without ending the loop.
            try {
                val file = File(Uri.parse(path).path)
                // File.length() is 0 for a missing file as well as an empty one, so both are left
                // out.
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
