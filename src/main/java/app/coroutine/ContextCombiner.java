/*
 * The fold step used when contexts are added. It takes the context built so far and one element,
 * removes any earlier element with the same key, and appends the new one while keeping a
 * continuation interceptor in last place.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextCombiner extends Lambda implements Function2 {
    public static final ContextCombiner INSTANCE = new ContextCombiner();

    public ContextCombiner() {
        super(2);
    }

    @Override
    public final Object invoke(Object accValue, Object elementValue) {
        CoroutineContext acc = (CoroutineContext) accValue;
        CoroutineContext.Element element = (CoroutineContext.Element) elementValue;
        CoroutineContext combined;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // The same key is removed first so that the new element replaces the old one instead of
        // being held twice.
        CoroutineContext minusKey = acc.minusKey(element.getKey());
        if (minusKey == EmptyContext.INSTANCE) {
            // Nothing else is left, so the element by itself is the result.
            return element;
        }
        int initial = ContinuationInterceptor.initialValue;
        ContinuationInterceptor continuationInterceptor = minusKey.get(ContinuationInterceptor.Key.INSTANCE);
        if (continuationInterceptor == null) {
            combined = new CombinedContext(minusKey, element);
        } else {
            // Keep the interceptor as the last element so it is found quickly.
            CoroutineContext minusKey2 = minusKey.minusKey(ContinuationInterceptor.Key.INSTANCE);
            return minusKey2 == EmptyContext.INSTANCE ? new CombinedContext(element, continuationInterceptor) : new CombinedContext(new CombinedContext(minusKey2, element), continuationInterceptor);
        }
        return combined;
    }
}
