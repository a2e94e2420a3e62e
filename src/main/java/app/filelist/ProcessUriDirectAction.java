/*
 * Calls splitPdf with the adapter's context and the uri, like ProcessUriAction, but passes
 * LaunchReload. When splitPdf invokes the callback, the reload task starts instead of the refresh
 * task.
 */
package app.filelist;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import pdfreader.utils.UtilsKt;

public final class ProcessUriDirectAction extends Lambda<Unit> implements Function0<Unit> {
    public final FileListAdapter adapter;
    public final Uri uri;

    @Override
    public Unit invoke() {
        UtilsKt.splitPdf(adapter.context, uri, new LaunchReload(adapter));
        return Unit.INSTANCE;
    }

    public ProcessUriDirectAction(FileListAdapter adapter, Uri uri) {
        super(0);
        this.adapter = adapter;
        this.uri = uri;
    }
}
