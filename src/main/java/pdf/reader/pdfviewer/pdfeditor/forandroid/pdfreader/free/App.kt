package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free

import ads.manager.AdManager
import android.app.Application
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader

/** The application: holds the one AdManager and readies PdfBox-Android before any PDF work. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        adManager = AdManager()
        PDFBoxResourceLoader.init(applicationContext)
    }

    companion object {
        lateinit var instance: App
        lateinit var adManager: AdManager
    }
}
