/*
 * A key that links a derived element type to a base key. It keeps a cast function and the root key
 * of the chain of base keys.
 */
package app.coroutine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> transform;
    public final CoroutineContext.Key<?> topBaseKey;

    public AbstractContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.transform = (Function1<CoroutineContext.Element, E>) safeCast;
        // Chains collapse to the root. If baseKey is itself an AbstractContextKey, its topBaseKey
        // is reused, so A built on B built on C stores C.
        this.topBaseKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).topBaseKey : baseKey;
    }
}
