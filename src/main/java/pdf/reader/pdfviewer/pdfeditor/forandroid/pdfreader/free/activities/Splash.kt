/*
 * Shows a splash screen that loads ads only while the stored "purchase" flag is false. It then
 * counts a progress bar from 0 to 100 on a background coroutine, pushing each value to the bar and
 * the percentage label on the main thread. At the end it opens MainActivity2 and closes itself.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities

import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.App
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.ActivitySplashBinding

class Splash : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing "purchase" key reads as false, so a fresh install loads ads and gets the
        // slower delay.
        sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE)

        if (!sharedPreferences.getBoolean("purchase", false)) {
            App.adManager.loadNativeAd(
                this,
                layoutInflater,
                binding.nativeAdView,
                false
            )
            App.adManager.loadInterstitial(applicationContext)
        } else
            binding.nativeAdView.visibility = View.GONE


        // The loop runs 101 steps, 0 through 100, so the splash lasts about 101 × 60 = 6060 ms
        // without the flag and 101 × 20 = 2020 ms with it.
        CoroutineScope(Dispatchers.IO).launch {
            var progress: Int
            var counter = 0
            val delay: Long
            // Non-purchasers see a slower progress bar
            if (!sharedPreferences.getBoolean("purchase", false)) delay = 60L else delay = 20L
            while (counter <= 100) {
                progress = counter
                kotlinx.coroutines.delay(delay)
                // Back or a destroy ends the splash here: no next screen, and the activity is let go.
                if (isFinishing || isDestroyed) return@launch
                // Views may only be touched on the main thread, and withContext waits for each
                // update before counter moves on.
                withContext(Dispatchers.Main) {
                    binding.progressHorizontal.progress = progress
                    binding.progressPercentage.text = "$progress%"
                }
                counter++
            }
            // Calling finish() after startActivity drops the splash from the back stack, so Back
            // from MainActivity2 does not return here.
            withContext(Dispatchers.Main) {
                startActivity(Intent(this@Splash, MainActivity2::class.java))
                finish()
            }

        }


    }
}
