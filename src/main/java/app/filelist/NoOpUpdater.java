/*
 * The adapter uses this for updaterFun when bit 0x200 of defaults is set; it ignores the position
 * and returns Unit.
 */
package app.filelist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final NoOpUpdater INSTANCE = new NoOpUpdater();

    public NoOpUpdater() {
        super(1);
    }

    @Override
    public Unit invoke(Integer position) {
        return Unit.INSTANCE;
    }
}
