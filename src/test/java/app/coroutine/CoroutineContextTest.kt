/*
 * Unit tests for the context types of the app.coroutine package, built from three distinct keys,
 * two elements that share keyA, and an Interceptor under ContinuationInterceptor's key. Contexts
 * are combined with plus and checked through toString, which prints the elements in bracketed
 * order. Each expected string therefore fixes both which elements are present and where they sit.
 */
package app.coroutine

import org.junit.Assert.*
import org.junit.Test

/** The package's coroutine context: plus, get, minusKey, fold, equality. */
class CoroutineContextTest {
    /**
     * TestKey does not override equals, so each instance is its own key and keyA, keyB and keyC
     * never match one another.
     */
    private class TestKey : CoroutineContext.Key<TestElement>
    /**
     * toString returns the name, so a combined context prints as [A, B, C].
     */
    private class TestElement(key: CoroutineContext.Key<*>, val name: String) : AbstractContextElement(key) {
        override fun toString() = name
    }
    /**
     * Registered under ContinuationInterceptor's key so that plus treats it as the interceptor;
     * interceptContinuation hands back the same continuation.
     */
    private class Interceptor : AbstractContextElement(ContinuationInterceptor.Key.INSTANCE), ContinuationInterceptor {
        override fun releaseInterceptedContinuation(continuation: Continuation<*>) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> interceptContinuation(continuation: Continuation<in T>) = continuation as Continuation<T>
        override fun toString() = "I"
    }

    private val keyA = TestKey()
    private val keyB = TestKey()
    private val keyC = TestKey()
    private val a = TestElement(keyA, "A")
    /**
     * a2 shares keyA with a, so adding it to a context replaces a.
     */
    private val a2 = TestElement(keyA, "A2")
    private val b = TestElement(keyB, "B")
    private val c = TestElement(keyC, "C")
    private val i = Interceptor()

    @Test
    fun plusKeepsLaterElementsAndTheInterceptorLast() {
        assertEquals("[A, B, C]", a.plus(b).plus(c).toString())
        // The replaced element loses its place and the new one goes to the end: [A, B] plus A2
        // gives [B, A2].
        assertEquals("[B, A2]", a.plus(b).plus(a2).toString())
        assertSame(a2, a.plus(a2))
        assertEquals("[B, I]", i.plus(b).toString())
        assertEquals("[A, B, I]", a.plus(i).plus(b).toString())
        // Adding an element to the empty context, or the empty context to an element, returns the
        // element itself and not a wrapper.
        assertSame(a, EmptyContext.INSTANCE.plus(a))
        assertSame(a, a.plus(EmptyContext.INSTANCE))
    }

    @Test
    fun getFindsAnElementByKey() {
        val abc = a.plus(b).plus(c)
        assertSame(b, abc.get(keyB))
        assertNull(a.plus(b).get(keyC))
    }

    @Test
    fun minusKeyRemovesAndReturnsTheSameInstanceWhenAbsent() {
        // Removing the middle key keeps the others in their order.
        assertEquals("[A, C]", a.plus(b).plus(c).minusKey(keyB).toString())
        // Removing one of two elements leaves the bare remaining element.
        assertSame(b, a.plus(b).minusKey(keyA))
        val ab = a.plus(b)
        // Removing a key that is absent returns the very same instance.
        assertSame(ab, ab.minusKey(keyC))
        assertSame(EmptyContext.INSTANCE, a.minusKey(keyA))
        assertSame(a, a.minusKey(keyB))
    }

    @Test
    fun foldRunsLeftToRight() {
        // fold visits A, B and C in insertion order and appends each name to the initial empty
        // string.
        assertEquals("ABC", a.plus(b).plus(c).fold("") { acc, e -> acc + e })
        // The empty context never calls the operation and returns the initial value.
        assertEquals("start", EmptyContext.INSTANCE.fold("start") { acc, e -> acc + e })
    }

    @Test
    fun combinedContextsAreEqualWhateverTheOrder() {
        // Equality ignores order: A+B equals B+A and has the same hash code.
        assertEquals(a.plus(b), b.plus(a))
        assertEquals(a.plus(b).hashCode(), b.plus(a).hashCode())
        assertNotEquals(a.plus(b), a.plus(c))
        // size counts the elements: 3 for A, B and C.
        assertEquals(3, (a.plus(b).plus(c) as CombinedContext).size())
    }
}
