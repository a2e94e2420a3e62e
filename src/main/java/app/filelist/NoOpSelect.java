/*
 * The adapter uses this for onSelect when bit 0x100 of defaults is set; it ignores both the
 * position and the checked flag.
 */
package app.filelist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpSelect extends Lambda<Unit> implements Function2<Integer, Boolean, Unit> {
    public static final NoOpSelect INSTANCE = new NoOpSelect();

    public NoOpSelect() {
        super(2);
    }

    @Override
    public Unit invoke(Integer position, Boolean checked) {
        return Unit.INSTANCE;
    }
}
