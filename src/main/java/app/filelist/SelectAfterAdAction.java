/*
 * Calls the adapter's onSelect with the stored position and true. ShowAdThenSelect hands it to the
 * rewarded interstitial, so it runs when the ad flow calls it back.
 */
package app.filelist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectAfterAdAction extends Lambda<Unit> implements Function0<Unit> {
    public final FileListAdapter adapter;
    public final int position;

    @Override
    public Unit invoke() {
        adapter.onSelect.invoke(position, Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public SelectAfterAdAction(FileListAdapter adapter, int position) {
        super(0);
        this.adapter = adapter;
        this.position = position;
    }
}
