/*
 * Click handler for the PDF viewer screen; a fixed action code picks one of four behaviours on
 * every click. Codes 0 and 1 hand off to the favourite coroutine and to back navigation. Code 2
 * inflates go_to_page, checks its four views, wraps them in a GoToPageBinding and shows them in a
 * plain Dialog. Any other code inflates bottom_sheet_pdfviewer, checks twenty-five views, fills
 * name, date and size from the viewer's intent and shows a BottomSheetDialog. Both dialog paths
 * throw NullPointerException naming the first absent required view, before any dialog is created.
 */
package app.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import checks.KotlinChecks;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.GoToPageBinding;
import views.ViewFinder;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer;

public final class ViewerClickListener implements View.OnClickListener {
    // Selects which viewer control this listener handles.
    public final int action;
    /**
     * Activity whose intent extras, inflater and back navigation the branches use; it also owns
     * each dialog built here.
     */
    public final PdfViewer viewer;

    /**
     * One instance serves one control: the action code is fixed here, so action 2 always opens the
     * page dialog on every click.
     */
    public ViewerClickListener(PdfViewer pdfViewer, int action) {
        this.action = action;
        this.viewer = pdfViewer;
    }

    /**
     * Dispatches on action: 0 launches the favourite coroutine, 1 goes back, 2 opens the
     * go-to-page dialog, and any other value opens the file details bottom sheet. The clicked view
     * itself is never read.
     */
    @Override
    public final void onClick(View view) {
        int activityCode = PdfViewer.ACTIVITY_CODE;
        switch (this.action) {
            case 0:
                KotlinChecks.checkNotNullParameter(this.viewer, "this$0");
                // Only the viewer is handed to launchMarkFavorite; nothing from the clicked view
                // is passed.
                MarkFavoriteCoroutineKt.launchMarkFavorite(this.viewer);
                return;
            case 1:
                KotlinChecks.checkNotNullParameter(this.viewer, "this$0");
                PdfViewer pdfViewer = this.viewer;
                // Action 1 behaves like the system back key, going through the activity's
                // onBackPressed.
                pdfViewer.onBackPressed();
                return;
            case 2:
                KotlinChecks.checkNotNullParameter(this.viewer, "this$0");
                PdfViewer pdfViewer2 = this.viewer;
                // Inflated with a null parent and attachToRoot false, so the view stays detached
                // until the dialog takes it as content, and the root's XML layout params are not
                // applied.
                View inflate = LayoutInflater.from(pdfViewer2).inflate(R.layout.go_to_page, (ViewGroup) null, false);
                // missingId is set to each id just before its lookup, so whichever lookup returns
                // null is the one the exception names. For example, a layout lacking the page
                // EditText passes the first check and stops at the second with missingId equal to
                // R.id.page.
                int missingId = R.id.negative_btn;
                TextView textView = (TextView) ViewFinder.findChildView(inflate, R.id.negative_btn);
                if (textView != null) {
                    missingId = R.id.page;
                    EditText editText = (EditText) ViewFinder.findChildView(inflate, R.id.page);
                    if (editText != null) {
                        missingId = R.id.positive_btn;
                        TextView textView2 = (TextView) ViewFinder.findChildView(inflate, R.id.positive_btn);
                        if (textView2 != null) {
                            // This id comes from the app's own R class (go_to_page's title). The
                            // go_to_page layout must still contain a view with it.
                            missingId = R.id.title;
                            TextView textView3 = (TextView) ViewFinder.findChildView(inflate, R.id.title);
                            if (textView3 != null) {
                                // The root is cast to ConstraintLayout, so a go_to_page layout
                                // with another root type fails here with ClassCastException. The
                                // binding receives the negative button, page field, positive
                                // button and title in that order.
                                GoToPageBinding goToPageBinding = new GoToPageBinding((ConstraintLayout) inflate, textView, editText, textView2, textView3);
                                Dialog dialog = new Dialog(pdfViewer2);
                                dialog.setContentView(goToPageBinding.getRoot());
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog
                                    // spans the window width and is only as tall as its content.
                                    // When getWindow returns null, the default size stays.
                                    window.setLayout(-1, -2);
                                }
                                // Lets the back key cancel the dialog without either button being
                                // pressed.
                                dialog.setCancelable(true);
                                // The positive button gets a DialogClickListener holding the
                                // viewer, the binding and the dialog. The negative button gets a
                                // DismissDialogClickListener for the same dialog with code 1.
                                textView2.setOnClickListener(new DialogClickListener(pdfViewer2, goToPageBinding, dialog));
                                textView.setOnClickListener(new DismissDialogClickListener(dialog, 1));
                                dialog.show();
                                return;
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null. getResourceName turns
                // the id into its package:id/name form for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            // Any action other than 0, 1 or 2 lands here and shows the file details bottom sheet.
            default:
                KotlinChecks.checkNotNullParameter(this.viewer, "this$0");
                PdfViewer pdfViewer3 = this.viewer;
                // Uses the activity's own LayoutInflater, again with no parent, so the root is
                // detached until setContentView.
                View inflate2 = pdfViewer3.getLayoutInflater().inflate(R.layout.bottom_sheet_pdfviewer, (ViewGroup) null, false);
                // Same missingId scheme as the page dialog, but over twenty-five ids. Every listed
                // view must exist, even though only five are kept: the delete and export rows and
                // the name, date and size texts.
                int missingId2 = R.id.crown_icon_merge;
                if (((ImageView) ViewFinder.findChildView(inflate2, R.id.crown_icon_merge)) != null) {
                    missingId2 = R.id.crown_icon_split;
                    if (((ImageView) ViewFinder.findChildView(inflate2, R.id.crown_icon_split)) != null) {
                        missingId2 = R.id.del_div;
                        // del_div is kept as relativeLayout and later receives the delete handler.
                        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(inflate2, R.id.del_div);
                        if (relativeLayout != null) {
                            missingId2 = R.id.del_icon;
                            if (((ImageView) ViewFinder.findChildView(inflate2, R.id.del_icon)) != null) {
                                missingId2 = R.id.del_text;
                                if (((TextView) ViewFinder.findChildView(inflate2, R.id.del_text)) != null) {
                                    missingId2 = R.id.export_div;
                                    // export_div is kept as relativeLayout2 for the export
                                    // handler.
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildView(inflate2, R.id.export_div);
                                    if (relativeLayout2 != null) {
                                        missingId2 = R.id.export_icon;
                                        if (((ImageView) ViewFinder.findChildView(inflate2, R.id.export_icon)) != null) {
                                            missingId2 = R.id.fill_and_sign_div;
                                            if (((RelativeLayout) ViewFinder.findChildView(inflate2, R.id.fill_and_sign_div)) != null) {
                                                missingId2 = R.id.fill_and_sign_icon;
                                                if (((ImageView) ViewFinder.findChildView(inflate2, R.id.fill_and_sign_icon)) != null) {
                                                    missingId2 = R.id.fill_and_sign_text;
                                                    if (((TextView) ViewFinder.findChildView(inflate2, R.id.fill_and_sign_text)) != null) {
                                                        missingId2 = R.id.merge_div;
                                                        if (((RelativeLayout) ViewFinder.findChildView(inflate2, R.id.merge_div)) != null) {
                                                            missingId2 = R.id.merge_icon;
                                                            if (((ImageView) ViewFinder.findChildView(inflate2, R.id.merge_icon)) != null) {
                                                                missingId2 = R.id.merge_text;
                                                                if (((TextView) ViewFinder.findChildView(inflate2, R.id.merge_text)) != null) {
                                                                    missingId2 = R.id.pdf_icon;
                                                                    if (((ImageView) ViewFinder.findChildView(inflate2, R.id.pdf_icon)) != null) {
                                                                        missingId2 = R.id.pdf_layout;
                                                                        if (((RelativeLayout) ViewFinder.findChildView(inflate2, R.id.pdf_layout)) != null) {
                                                                            missingId2 = R.id.pdf_name_date;
                                                                            // The date, size and name text views are kept so
                                                                            // they can be filled from the intent once all
                                                                            // lookups pass.
                                                                            TextView textView4 = (TextView) ViewFinder.findChildView(inflate2, R.id.pdf_name_date);
                                                                            if (textView4 != null) {
                                                                                missingId2 = R.id.pdf_name_size;
                                                                                TextView textView5 = (TextView) ViewFinder.findChildView(inflate2, R.id.pdf_name_size);
                                                                                if (textView5 != null) {
                                                                                    missingId2 = R.id.pdf_name_text;
                                                                                    TextView textView6 = (TextView) ViewFinder.findChildView(inflate2, R.id.pdf_name_text);
                                                                                    if (textView6 != null) {
                                                                                        missingId2 = R.id.rename_div;
                                                                                        if (((RelativeLayout) ViewFinder.findChildView(inflate2, R.id.rename_div)) != null) {
                                                                                            missingId2 = R.id.rename_icon;
                                                                                            if (((ImageView) ViewFinder.findChildView(inflate2, R.id.rename_icon)) != null) {
                                                                                                missingId2 = R.id.rename_text;
                                                                                                if (((TextView) ViewFinder.findChildView(inflate2, R.id.rename_text)) != null) {
                                                                                                    missingId2 = R.id.share_text;
                                                                                                    if (((TextView) ViewFinder.findChildView(inflate2, R.id.share_text)) != null) {
                                                                                                        missingId2 = R.id.split_div;
                                                                                                        if (((RelativeLayout) ViewFinder.findChildView(inflate2, R.id.split_div)) != null) {
                                                                                                            missingId2 = R.id.split_icon;
                                                                                                            if (((ImageView) ViewFinder.findChildView(inflate2, R.id.split_icon)) != null) {
                                                                                                                missingId2 = R.id.split_text;
                                                                                                                if (((TextView) ViewFinder.findChildView(inflate2, R.id.split_text)) != null) {
                                                                                                                    // Built only after all twenty-five lookups succeed,
                                                                                                                    // so a layout missing any listed view never shows a
                                                                                                                    // partly wired sheet.
                                                                                                                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(pdfViewer3);
                                                                                                                    // Cast to RelativeLayout: a bottom_sheet_pdfviewer
                                                                                                                    // root of another type throws ClassCastException
                                                                                                                    // here, after every lookup has passed.
                                                                                                                    bottomSheetDialog.setContentView((RelativeLayout) inflate2);
                                                                                                                    // The "uri" extra is read twice, for the name and
                                                                                                                    // for the date, and each read goes through
                                                                                                                    // checkNotNull before Uri.parse.
                                                                                                                    String stringExtra = pdfViewer3.getIntent().getStringExtra("uri");
                                                                                                                    KotlinChecks.checkNotNull(stringExtra);
                                                                                                                    Uri parse = Uri.parse(stringExtra);
                                                                                                                    KotlinChecks.checkNotNullExpressionValue(parse, "parse(this)");
                                                                                                                    // Shows only the last path segment; for example, a
                                                                                                                    // getPath of "/docs/report.pdf" gives "report.pdf".
                                                                                                                    // A URI without a path makes getPath return null,
                                                                                                                    // and new File(null) throws NullPointerException.
                                                                                                                    textView6.setText(new File(parse.getPath()).getName());
                                                                                                                    // The pattern gives a two-digit day, month and year
                                                                                                                    // separated by hyphens, in the default locale and
                                                                                                                    // time zone.
                                                                                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy");
                                                                                                                    String stringExtra2 = pdfViewer3.getIntent().getStringExtra("uri");
                                                                                                                    KotlinChecks.checkNotNull(stringExtra2);
                                                                                                                    Uri parse2 = Uri.parse(stringExtra2);
                                                                                                                    KotlinChecks.checkNotNullExpressionValue(parse2, "parse(this)");
                                                                                                                    // lastModified returns 0 when the file is missing or
                                                                                                                    // an I/O error occurs, so the sheet then shows the
                                                                                                                    // epoch start in the device time zone instead of
                                                                                                                    // failing.
                                                                                                                    Object format = simpleDateFormat.format(new Date(new File(parse2.getPath()).lastModified()));
                                                                                                                    textView4.setText(String.valueOf(format));
                                                                                                                    // The size text comes straight from the "size"
                                                                                                                    // extra, not from the file, so it shows whatever the
                                                                                                                    // caller put in the intent.
                                                                                                                    textView5.setText(pdfViewer3.getIntent().getStringExtra("size"));
                                                                                                                    // Action 4 matches none of ViewerMenuListener's
                                                                                                                    // numbered cases, so tapping export runs its default
                                                                                                                    // branch, launchSaveBitmaps.
                                                                                                                    relativeLayout2.setOnClickListener(new ViewerMenuListener(pdfViewer3, 4));
                                                                                                                    // The delete row gets a DialogClickHandler holding
                                                                                                                    // this sheet and the viewer.
                                                                                                                    relativeLayout.setOnClickListener(new DialogClickHandler(bottomSheetDialog, pdfViewer3));
                                                                                                                    bottomSheetDialog.show();
                                                                                                                    return;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any of the twenty-five lookups returned null; as in the page
                // dialog, the message names the first missing id.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
        }
    }
}
