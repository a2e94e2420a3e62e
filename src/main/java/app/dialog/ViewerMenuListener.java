/*
 * Click handler for viewer menu entries, chosen by a fixed action code. Codes 0 and 3 toggle
 * horizontal paging and the dark theme; each saves the new flag as a preference, stores the
 * current page and calls displayPdf. Codes 1 and 2 share and print the file from the "uri" intent
 * extra, and any other code starts the bitmap-saving coroutine. The toggles read and write the
 * viewer's horizontalMode, darkTheme, currentPage and binding fields directly, so those fields are
 * state shared with PdfViewer.
 */
package app.dialog;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import checks.KotlinChecks;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.ViewerBinding;
import pdfreader.utils.UtilsKt;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer;

public final class ViewerMenuListener implements View.OnClickListener {
    // Selects which viewer menu entry this listener handles.
    public final int action;
    /**
     * Activity whose public fields the toggle branches read and change.
     */
    public final PdfViewer viewer;

    public ViewerMenuListener(PdfViewer pdfViewer, int action) {
        this.action = action;
        this.viewer = pdfViewer;
    }

    @Override
    public final void onClick(View view) {
        int activityCode = PdfViewer.ACTIVITY_CODE;
        switch (this.action) {
            case 0:
                KotlinChecks.checkNotNullParameter(this.viewer, "this$0");
                PdfViewer pdfViewer = this.viewer;
                // The flag is flipped and saved under "horizontal" before the binding check, so if
                // binding is null the new mode is already stored when the exception is thrown.
                boolean horizontalMode = !pdfViewer.horizontalMode;
                pdfViewer.horizontalMode = horizontalMode;
                UtilsKt.savePreference(pdfViewer, "horizontal", horizontalMode);
                PdfViewer pdfViewer2 = this.viewer;
                ViewerBinding viewerBinding = pdfViewer2.binding;
                if (viewerBinding != null) {
                    // currentPage is read from pdfView before displayPdf runs, so it is the page
                    // shown under the old mode.
                    pdfViewer2.currentPage = viewerBinding.pdfView.getCurrentPage();
                    this.viewer.displayPdf();
                    return;
                }
                // A null binding ends here in an exception, leaving currentPage unchanged.
                KotlinChecks.throwUninitializedProperty("binding");
                throw null;
            case 1:
                KotlinChecks.checkNotNullParameter(this.viewer, "this$0");
                String stringExtra = this.viewer.getIntent().getStringExtra("uri");
                // Unlike print, share does nothing when the "uri" extra is absent.
                if (stringExtra != null) {
                    PdfViewer pdfViewer3 = this.viewer;
                    Uri parse = Uri.parse(stringExtra);
                    KotlinChecks.checkNotNullExpressionValue(parse, "parse(this)");
                    UtilsKt.sharePdf(pdfViewer3, parse);
                    return;
                }
                return;
            case 2:
                KotlinChecks.checkNotNullParameter(this.viewer, "this$0");
                String stringExtra2 = this.viewer.getIntent().getStringExtra("uri");
                // Print does not return quietly on a missing extra as share does; it passes the
                // value to checkNotNull first.
                KotlinChecks.checkNotNull(stringExtra2);
                Uri parse2 = Uri.parse(stringExtra2);
                KotlinChecks.checkNotNullExpressionValue(parse2, "parse(this)");
                UtilsKt.printPdf(this.viewer, parse2);
                return;
            case 3:
                KotlinChecks.checkNotNullParameter(this.viewer, "this$0");
                PdfViewer pdfViewer4 = this.viewer;
                boolean darkTheme = !pdfViewer4.darkTheme;
                pdfViewer4.darkTheme = darkTheme;
                // Saved under "darktheme" before the binding check, in the same order as action 0.
                UtilsKt.savePreference(pdfViewer4, "darktheme", darkTheme);
                PdfViewer pdfViewer5 = this.viewer;
                ViewerBinding viewerBinding2 = pdfViewer5.binding;
                if (viewerBinding2 != null) {
                    pdfViewer5.currentPage = viewerBinding2.pdfView.getCurrentPage();
                    // Backgrounds are set after displayPdf, and binding is read again for each
                    // layout, so each call uses the binding as it stands after the redisplay.
                    this.viewer.displayPdf();
                    // Dark mode paints both primaryLayout and secondaryLayout with one hex colour
                    // and light mode paints them white; each read of binding has its own null
                    // check.
                    if (this.viewer.darkTheme) {
                        ViewerBinding viewerBinding3 = this.viewer.binding;
                        if (viewerBinding3 != null) {
                            viewerBinding3.primaryLayout.setBackgroundColor(Color.parseColor("#223345"));
                            ViewerBinding viewerBinding4 = this.viewer.binding;
                            if (viewerBinding4 != null) {
                                viewerBinding4.secondaryLayout.setBackgroundColor(Color.parseColor("#223345"));
                                return;
                            } else {
                                KotlinChecks.throwUninitializedProperty("binding");
                                throw null;
                            }
                        } else {
                            KotlinChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else {
                        ViewerBinding viewerBinding5 = this.viewer.binding;
                        if (viewerBinding5 != null) {
                            viewerBinding5.primaryLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                            ViewerBinding viewerBinding6 = this.viewer.binding;
                            if (viewerBinding6 != null) {
                                viewerBinding6.secondaryLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                return;
                            } else {
                                KotlinChecks.throwUninitializedProperty("binding");
                                throw null;
                            }
                        } else {
                            KotlinChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    }
                } else {
                    KotlinChecks.throwUninitializedProperty("binding");
                    throw null;
                }
            // Every action other than 0 to 3 lands here, including the code 4 that
            // ViewerClickListener gives the export row.
            default:
                KotlinChecks.checkNotNullParameter(this.viewer, "this$0");
                SaveBitmapsCoroutineKt.launchSaveBitmaps(this.viewer);
                return;
        }
    }
}
