/*
 * Reports the stored position as selected by calling the adapter's onSelect with true. When
 * onSelect is NoOpSelect, the call does nothing.
 */
package app.filelist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectAction extends Lambda<Unit> implements Function0<Unit> {
    public final FileListAdapter adapter;
    public final int position;

    @Override
    public Unit invoke() {
        adapter.onSelect.invoke(position, Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public SelectAction(FileListAdapter adapter, int position) {
        super(0);
        this.adapter = adapter;
        this.position = position;
    }
}
