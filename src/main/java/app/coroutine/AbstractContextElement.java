/*
 * A context element that acts as a context holding only itself. It keeps the key given at
 * construction and passes fold, get, minusKey and plus to the shared ElementDefaults helpers, so a
 * subclass only has to supply the key.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    /**
     * This key is set once. get and minusKey compare it with equals against the key they receive.
     */
    private final CoroutineContext.Key<?> key;

    public AbstractContextElement(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override // app.coroutine.CoroutineContext
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return Element.ElementDefaults.fold2(this, r, operation);
    }

    @Override // app.coroutine.CoroutineContext
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Element.ElementDefaults.get2(this, key);
    }

    @Override // app.coroutine.CoroutineContext.Element
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override // app.coroutine.CoroutineContext
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Element.ElementDefaults.minusKey2(this, key);
    }

    @Override // app.coroutine.CoroutineContext
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding EmptyContext gives back this element. Any other context is folded onto it through
        // ContextCombiner.
        return Element.ElementDefaults.plus2(this, context);
    }
}
