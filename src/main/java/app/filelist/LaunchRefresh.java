/*
 * A no-argument callback that starts RefreshTask for the adapter in a new coroutine scope on the
 * IO dispatcher. It returns at once without waiting for the task.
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

public final class LaunchRefresh extends Lambda<Unit> implements Function0<Unit> {
    public final FileListAdapter adapter;

    @Override
    public Unit invoke() {
        // With the default start, the task is scheduled right away on the IO pool rather than on
        // the caller's thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new RefreshTask(adapter, null));
        return Unit.INSTANCE;
    }

    public LaunchRefresh(FileListAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }
}
