package androidx.fragment.app;

/** The frame that TaskHandler.applyAll runs its rules on: w holds the rules.Record they change. */
public class m0_2 {
    public Object w;

    public m0_2(Object w) {
        this.w = w;
    }
}
