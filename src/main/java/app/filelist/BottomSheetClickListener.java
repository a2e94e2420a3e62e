/*
 * Handles taps on two entries of a file's bottom sheet. Each instance keeps the sheet, the adapter
 * and the list position it was built for, and the action code picks the branch in onClick. Both
 * branches close the sheet first. One branch puts a rewarded interstitial before the next step: if
 * AdManager already holds an ad, it shows it; otherwise it asks AdManager to load one and passes
 * callbacks for success and failure. The other branch launches a FavouriteToggleAction for the
 * position.
 */
package app.filelist;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import ads.manager.AdManager;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.App;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {

    // 0: merge option, otherwise: favourite option
    public final int action;

    /**
     * Closed at the start of every branch, so the sheet is gone before any dialog or ad appears.
     */
    public final BottomSheetDialog bottomSheetDialog;

    public final FileListAdapter fileListAdapter;

    /**
     * Adapter index of the file the sheet was opened for. It is passed unchanged to the follow-up
     * actions and is not checked again here.
     */
    public final int position;

    public BottomSheetClickListener(BottomSheetDialog bottomSheetDialog, FileListAdapter fileListAdapter, int position, int action) {
        this.action = action;
        this.bottomSheetDialog = bottomSheetDialog;
        this.fileListAdapter = fileListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AppCompatDialog sheet = this.bottomSheetDialog;
                FileListAdapter fileListAdapter = this.fileListAdapter;
                int position = this.position;
                sheet.dismiss();
                // Progress dialog built on the adapter's context; setCancelable(false) stops back
                // press and outside touches from closing it.
                Dialog dialog = new Dialog(fileListAdapter.context);
                dialog.setContentView(LayoutInflater.from(fileListAdapter.context).inflate(R.layout.progress_dialog_ads, null));
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT: full
                    // width, with the height fitted to the content.
                    window.setLayout(-1, -2);
                }
                dialog.show();
                App app = App.instance;
                AdManager adManager = App.adManager;
                // Reads the static field on AdManager directly. Null means no rewarded
                // interstitial is ready to show, and that decides between loading one and showing
                // one.
                boolean noAdLoaded = AdManager.rewardedInterstitialAd == null;
                dialog.dismiss();
                // No ad is ready, so a load is requested with two callbacks. The success callback
                // is built from adapter and position, and the failure callback from the adapter
                // alone, so the position travels with the load request.
                if (noAdLoaded) {
                    Context context = fileListAdapter.context;
                    ShowAdThenSelect loadAdForChecked = new ShowAdThenSelect(fileListAdapter, position);
                    SecondAdFailedToast adFailedRetryToast = new SecondAdFailedToast(fileListAdapter);
                    adManager.loadRewardedInterstitial(context, loadAdForChecked, adFailedRetryToast);
                    return;
                }
                // An ad is ready, so it is shown on the adapter's activity with a callback that
                // holds the adapter and the position.
                SelectAction updateCheckedAfterAd = new SelectAction(fileListAdapter, position);
                adManager.showRewardedInterstitial(fileListAdapter.requireActivity, updateCheckedAfterAd);
                return;
            }
            default: {
                AppCompatDialog sheet = this.bottomSheetDialog;
                FileListAdapter fileListAdapter = this.fileListAdapter;
                int position = this.position;
                sheet.dismiss();
                // The favourite branch skips ads and passes the position straight to the toggle
                // action.
                new FavouriteToggleAction(fileListAdapter, position).launch();
                return;
            }
        }
    }
}
