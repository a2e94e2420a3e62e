/*
 * Toggles the favourite flag of the list entry whose path equals the intent's "uri" extra, swaps
 * the icon to match, and persists the whole list. launchMarkFavorite runs it in an IO scope, while
 * the icon change and the save hop to the main thread.
 */
package app.dialog

import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer
import pdfreader.utils.saveUriModels
import pdfreader.utils.savePreference

suspend fun PdfViewer.markFavorite() {
        urimodel.forEachIndexed { index, it ->
            if (it.path == (intent.getStringExtra("uri"))) {
                // Set on every match before the toggle, even when the entry is being
                // un-favourited.
                savePreference(applicationContext, "fav", true)
                // Toggle the favorite state of the opened document and update the icon
                withContext(Dispatchers.Main) {
                    // The icon reflects the new state: an entry that was favourite gets
                    // favorite_min and becomes false, otherwise heart_min and true.
                    if (it.favourite) {
                        binding.favoriteIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@markFavorite,
                                R.drawable.favorite_min
                            )
                        )
                        urimodel[index].favourite = false
                    } else {
                        binding.favoriteIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@markFavorite,
                                R.drawable.heart_min
                            )
                        )
                        urimodel[index].favourite = true

                    }
                    // The full list is written after each match, so entries sharing the same path
                    // are each toggled and saved in turn.
                    saveUriModels(this@markFavorite, urimodel)

                }
            }
        }
    }

/** Starts markFavorite on the background dispatcher, for the Java click listener. */
fun PdfViewer.launchMarkFavorite() = CoroutineScope(Dispatchers.IO).launch { markFavorite() }
