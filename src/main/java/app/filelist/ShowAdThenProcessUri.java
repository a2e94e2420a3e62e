/*
 * Shows a rewarded interstitial through App.adManager on the adapter's activity and hands it a
 * ProcessUriAction for the same uri. Splitting and the refresh that follows happen only when the
 * ad manager invokes that action.
 */
package app.filelist;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.App;

public final class ShowAdThenProcessUri extends Lambda<Unit> implements Function0<Unit> {
    public final FileListAdapter adapter;
    public final Uri uri;

    @Override
    public Unit invoke() {
        App.adManager.showRewardedInterstitial(adapter.requireActivity, new ProcessUriAction(adapter, uri));
        return Unit.INSTANCE;
    }

    public ShowAdThenProcessUri(FileListAdapter adapter, Uri uri) {
        super(0);
        this.adapter = adapter;
        this.uri = uri;
    }
}
