/*
 * Calls splitPdf with the adapter's context and the uri, passing LaunchRefresh as the callback, so
 * the adapter's refresh task starts when splitPdf invokes it. ShowAdThenProcessUri hands this
 * action to the ad manager.
 */
package app.filelist;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import pdfreader.utils.UtilsKt;

public final class ProcessUriAction extends Lambda<Unit> implements Function0<Unit> {
    public final FileListAdapter adapter;
    public final Uri uri;

    @Override
    public Unit invoke() {
        UtilsKt.splitPdf(adapter.context, uri, new LaunchRefresh(adapter));
        return Unit.INSTANCE;
    }

    public ProcessUriAction(FileListAdapter adapter, Uri uri) {
        super(0);
        this.adapter = adapter;
        this.uri = uri;
    }
}
