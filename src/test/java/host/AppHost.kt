package host

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.Splash
import standins.MediaStoreStandIn
import standins.PrintSpoolerShadow
import java.io.File
import java.time.Duration

/**
 * The host's part of a start, not a test: Robolectric stands in for the device. It copies the folder
 * given as -Dhost.files into the emulated external storage, registers the media-store stand-in,
 * launches the launcher activity (Splash), runs the main looper, starts each activity the app
 * starts, grants all-files access when the app opens that settings screen, and prints the texts of
 * the visible views. -Dhost.taps="a;b;..." taps, in order, the visible view whose text (or id name)
 * is given, "back" presses back, "type:TEXT" types into the visible text field, "rate:N" gives N
 * stars on the visible rating bar and "swipe:next" or "swipe:prev" swipes the visible pager, as a
 * user would. The main looper runs frame by frame, its clock advancing and the windows drawn as on
 * a device's screen, which is tall enough here for every row of a list of about fifteen files.
 * Run: mvn -q test -Dtest=AppHost -Dhost.files=DIR
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp", shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class, PrintSpoolerShadow::class])
class AppHost {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<ActivityController<out Activity>>()
    private var toastsSeen = 0
    private val screen by lazy { app.resources.displayMetrics.let { Canvas(Bitmap.createBitmap(it.widthPixels, it.heightPixels, Bitmap.Config.ARGB_8888)) } }

    @Test
    fun start() {
        System.getProperty("host.files")?.takeIf { it.isNotEmpty() }?.let {
            File(it).copyRecursively(Environment.getExternalStorageDirectory(), overwrite = true)
        }
        // The emulated storage is the user's external dir (Environment.isExternalStorageManager reads
        // it); as on a new device, the app starts without all-files access.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        allFilesAccess(AppOpsManager.MODE_DEFAULT)
        MediaStoreStandIn.register()
        activities.add(Robolectric.buildActivity(Splash::class.java).setup())
        run(8000)
        show()
        for (step in System.getProperty("host.taps").orEmpty().split(';').filter { it.isNotBlank() }) {
            println("\n>>> $step")
            act(step.trim())
            run(3000)
            show()
        }
    }

    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    private fun current(): Activity? = activities.map { it.get() }.lastOrNull { !it.isFinishing }

    /** Runs the main looper for up to the given time, starting what the app starts on the way. */
    private fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            frame()
            if (startNext()) quietSince = System.currentTimeMillis()
            if (System.currentTimeMillis() - quietSince > 3000 && ShadowDialog.getLatestDialog()?.isShowing != true && activities.none { it.get() is Splash && !it.get().isFinishing }) break
            Thread.sleep(20)
        }
        frame()
    }

    /** One frame, as on a device: the clock moves on (animations and delayed posts run) and the windows draw. */
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        roots().forEach { it.draw(screen) }
    }

    private fun startNext(): Boolean {
        var started = false
        for (controller in activities.toList()) {
            val activity = controller.get()
            val intent = shadowOf(activity).nextStartedActivityForResult ?: continue
            started = true
            val target = intent.intent
            val component = target.component
            if (component != null && component.packageName == app.packageName) {
                // As on a device: the starting activity pauses, the new one comes up, then the first stops.
                if (controller !in stopped) controller.pause()
                val next = Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, target).setup()
                if (stopped.add(controller)) controller.stop()
                activities.add(next)
                println("[host] started ${component.shortClassName}")
            } else if (target.action == Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION) {
                allFilesAccess(AppOpsManager.MODE_ALLOWED)
                println("[host] all-files access granted")
                shadowOf(activity).receiveResult(target, Activity.RESULT_CANCELED, null)
            } else {
                println("[host] recorded, not opened: ${target.action} ${target.data ?: ""} ${target.extras?.keySet()?.toList() ?: ""}")
            }
        }
        // A finished activity goes away; when it was on top, the one below it comes back.
        val top = activities.lastOrNull()
        for (controller in activities.filter { it.get().isFinishing }) {
            if (stopped.remove(controller)) controller.destroy() else controller.pause().stop().destroy()
            activities.remove(controller)
            val below = activities.lastOrNull()
            if (controller === top && below != null && stopped.remove(below)) below.restart().resume()
        }
        return started
    }

    private fun roots(): List<View> {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        val activity = current() ?: return emptyList()
        return listOfNotNull(activity.window?.decorView, dialog?.takeIf { it.isShowing }?.window?.decorView)
    }

    private fun act(step: String) {
        val views = roots().flatMap { visible(it) }
        when {
            step == "back" -> current()?.onBackPressed()
            step.startsWith("rate:") -> views.filterIsInstance<RatingBar>().lastOrNull()?.rating = step.substring(5).toFloat()
            step.startsWith("type:") -> views.filterIsInstance<EditText>().lastOrNull()?.setText(step.substring(5))
            step.startsWith("swipe:") -> views.filterIsInstance<ViewPager2>().lastOrNull()?.let {
                it.currentItem += if (step == "swipe:next") 1 else -1
            }
            else -> {
                val view = views.lastOrNull { v -> (v is TextView && v.text.toString() == step) || idName(v) == step }
                var target = view
                while (target != null && !target.isClickable) target = target.parent as? View
                if (target == null) println("[host] nothing to tap: $step") else target.performClick()
            }
        }
    }

    private fun idName(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    private fun visible(v: View): List<View> =
        if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } } ?: emptyList())

    /** Prints the screen: the activity, the texts of its visible views, a showing dialog, new toasts. */
    private fun show() {
        println("[screen] ${current()?.javaClass?.simpleName}")
        for (root in roots()) {
            if (root !== current()?.window?.decorView) println("[dialog]")
            for (v in visible(root)) {
                val text = (v as? TextView)?.text?.toString().orEmpty()
                if (text.isNotBlank()) println("  ${idName(v) ?: v.javaClass.simpleName}: $text")
            }
        }
        val toasts = ShadowToast.shownToastCount()
        if (toasts > toastsSeen) println("[toast] ${ShadowToast.getTextOfLatestToast()}")
        toastsSeen = toasts
    }
}
