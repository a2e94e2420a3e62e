/*
 * A context with no elements, shared as one instance. Lookups return null, removal and folding
 * change nothing, and adding another context returns that context unchanged. ContextCombiner and
 * ElementDefaults compare against INSTANCE by identity to detect an empty context.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override // app.coroutine.CoroutineContext
    public <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // There are no elements, so the starting value comes back untouched.
        return r;
    }

    @Override // app.coroutine.CoroutineContext
    public <E extends Element> E get(Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    public int hashCode() {
        return 0;
    }

    @Override // app.coroutine.CoroutineContext
    public CoroutineContext minusKey(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override // app.coroutine.CoroutineContext
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Empty is the identity for plus, so the other context needs no merging.
        return context;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
