/*
 * Shows a rewarded interstitial through App.adManager on the adapter's activity and hands it a
 * SelectAfterAdAction. The stored position is reported as selected only when the ad manager
 * invokes that callback.
 */
package app.filelist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.App;

public final class ShowAdThenSelect extends Lambda<Unit> implements Function0<Unit> {
    public final FileListAdapter adapter;
    public final int position;

    @Override
    public Unit invoke() {
        App.adManager.showRewardedInterstitial(adapter.requireActivity, new SelectAfterAdAction(adapter, position));
        return Unit.INSTANCE;
    }

    public ShowAdThenSelect(FileListAdapter adapter, int position) {
        super(0);
        this.adapter = adapter;
        this.position = position;
    }
}
