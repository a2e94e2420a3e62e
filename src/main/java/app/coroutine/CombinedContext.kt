/*
 * Stores a coroutine context as a left-leaning chain: each node holds one element plus everything
 * added before it in `left`, and the innermost `left` is a single element. `get`, `size` and
 * `equals` walk this chain in a loop from the newest element back to the oldest. `fold` recurses
 * into `left` first, so elements are visited oldest to newest. `minusKey` rebuilds only the nodes
 * above the removed element, and returns this same instance when no element has the key.
 */
package app.coroutine

import java.io.Serializable
import app.coroutine.EmptyContext.INSTANCE as EmptyCoroutineContext

class CombinedContext(val left: CoroutineContext, val element: CoroutineContext.Element) :
    CoroutineContext, Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Sizes must match first; after that, every element of this chain must be found in `other`
        // with an equal value under its key, so the order of elements does not matter.
        if (other is CombinedContext && other.size() == size()) {
            var cur = this
            while (true) {
                if (!other.contains(cur.element)) return false
                val next = cur.left
                if (next is CombinedContext) {
                    cur = next
                } else {
                    // The chain always ends in a plain element rather than another node, which is
                    // what this cast relies on.
                    return other.contains(next as CoroutineContext.Element)
                }
            }
        }
        return false
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            // Newest elements are checked first, so if a key occurred twice, the rightmost element
            // would win.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // When the newest element has the key, dropping it just means returning `left`.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning `this` unchanged keeps the same identity when nothing below matched the
            // key.
            newLeft === left -> this
            // A node left with one element collapses to that bare element instead of wrapping it
            // over the empty context.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /** Same rule as an element's plus: each added element is folded in with ContextCombiner. */
    @Suppress("UNCHECKED_CAST")
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold(this as CoroutineContext, ContextCombiner.INSTANCE as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext)

    /**
     * For a chain built from A then B, this gives "[A, B]".
     */
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"

    fun size(): Int {
        var cur = this
        // Starts at 2 because the smallest node holds two elements; for
        // CombinedContext(CombinedContext(A, B), C) the loop counts 3 and then stops at A.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * Looks the element up by its key and compares with `==`, so a different element under the
     * same key is not contained.
     */
    private operator fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element
}
