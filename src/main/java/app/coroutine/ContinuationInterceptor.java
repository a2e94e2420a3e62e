/*
 * A context element, looked up by the single shared Key instance, that wraps a continuation and
 * later releases the wrapped one.
 */
package app.coroutine;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    public static final int initialValue = computeInitialValue();

    static int computeInitialValue() {
        return 0;
    }

    void releaseInterceptedContinuation(Continuation<?> continuation);

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    public static final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }
}
