/*
 * A no-argument callback that starts ReloadTask for the adapter in a new coroutine scope on the IO
 * dispatcher. It returns at once without waiting for the task.
 */
package app.filelist;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LaunchReload extends Lambda<Unit> implements Function0<Unit> {
    public final FileListAdapter adapter;

    @Override
    public Unit invoke() {
        // ProcessUriDirectAction passes this to splitPdf, so the reload starts only when splitPdf
        // invokes this callback.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ReloadTask(adapter, null));
        return Unit.INSTANCE;
    }

    public LaunchReload(FileListAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }
}
