/*
 * Handles the share and split rows of a file's bottom sheet; the constructor overload that is used
 * chooses the branch. Share passes the adapter's context and the file URI to UtilsKt.sharePdf,
 * then closes the sheet. Split closes the sheet and puts a rewarded interstitial before the next
 * step. If AdManager already holds an ad, it is shown with a callback built from adapter and URI.
 * Otherwise a load is requested with a success callback carrying the same pair and a failure
 * callback built from the adapter.
 */
package app.filelist;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ads.manager.AdManager;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.App;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;
import pdfreader.utils.UtilsKt;

public final class FileOptionClickListener implements View.OnClickListener {

    // 0: share option, otherwise: split option
    public final int action;

    public final FileListAdapter fileListAdapter;

    public final Uri uri;

    /**
     * Closed by both branches: share closes it after sharing starts, and split closes it before
     * any dialog or ad appears.
     */
    public final BottomSheetDialog bottomSheetDialog;

    /**
     * Sheet-first argument order selects action 1, and the other overload selects 0, so swapping
     * the arguments changes the behaviour.
     */
    public FileOptionClickListener(BottomSheetDialog bottomSheetDialog, FileListAdapter fileListAdapter, Uri uri) {
        this.action = 1;
        this.bottomSheetDialog = bottomSheetDialog;
        this.fileListAdapter = fileListAdapter;
        this.uri = uri;
    }

    public FileOptionClickListener(FileListAdapter fileListAdapter, Uri uri, BottomSheetDialog bottomSheetDialog) {
        this.action = 0;
        this.fileListAdapter = fileListAdapter;
        this.uri = uri;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FileListAdapter fileListAdapter = this.fileListAdapter;
                Uri uri = this.uri;
                AppCompatDialog sheet = this.bottomSheetDialog;
                UtilsKt.sharePdf(fileListAdapter.context, uri);
                sheet.dismiss();
                return;
            }
            default: {
                AppCompatDialog sheet = this.bottomSheetDialog;
                FileListAdapter fileListAdapter = this.fileListAdapter;
                Uri uri = this.uri;
                sheet.dismiss();
                Dialog dialog = new Dialog(fileListAdapter.context);
                dialog.setContentView(LayoutInflater.from(fileListAdapter.context).inflate(R.layout.progress_dialog_ads, null));
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    window.setLayout(-1, -2);
                }
                dialog.show();
                App app = App.instance;
                AdManager adManager = App.adManager;
                // A null static ad means none is ready, so the branch requests a load instead of
                // showing one.
                boolean noAdLoaded = AdManager.rewardedInterstitialAd == null;
                dialog.dismiss();
                if (!noAdLoaded) {
                    ProcessUriDirectAction showAdForDelete = new ProcessUriDirectAction(fileListAdapter, uri);
                    adManager.showRewardedInterstitial(fileListAdapter.requireActivity, showAdForDelete);
                    return;
                }
                Context context = fileListAdapter.context;
                ShowAdThenProcessUri loadAdForUri = new ShowAdThenProcessUri(fileListAdapter, uri);
                AdFailedToast adFailedToast = new AdFailedToast(fileListAdapter);
                adManager.loadRewardedInterstitial(context, loadAdForUri, adFailedToast);
                return;
            }
        }
    }
}
