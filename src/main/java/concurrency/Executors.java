package concurrency;

import com.google.android.gms.tasks.Continuation;

public final class Executors {
    /**
     * Continues a bind to the messaging service: whatever the bind gave, the start is reported
     * with code 403, "started by binding" (402 is the failed plain start it replaces).
     */
    public static final Continuation<Void, Integer> MAIN = task -> 403;

    private Executors() {
    }
}
