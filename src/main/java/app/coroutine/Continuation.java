/*
 * Receives the result of a suspended computation and exposes that computation's context.
 */
package app.coroutine;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
