/*
 * A no-argument callback that shows a short ad-failure toast through the adapter's context and
 * returns Unit.
 */
package app.filelist;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdFailedToast extends Lambda<Unit> implements Function0<Unit> {
    public final FileListAdapter adapter;

    @Override
    public Unit invoke() {
        Toast.makeText(adapter.context, "Ad failed to load. Try again later.", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    public AdFailedToast(FileListAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }
}
