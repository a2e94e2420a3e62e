/*
 * Keeps the same state machine as SuspendLambdaOne, but the base continuation carries the given
 * coroutine context. The block is called with the receiver and with this continuation, so that
 * context stays available while it suspends and resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine2

import kotlin.coroutines.jvm.internal.ContinuationImpl as BaseSuspendLambdaWithContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.Function2 as BinaryFunction

class SuspendLambdaTwo(
    @JvmField val outerFunction: Continuation<Any?>,
    @JvmField val outerCompletion: CoroutineContext,
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: BinaryFunction<Any?, Continuation<Any?>, Any?>,
    @JvmField val receiver: Any?
) : BaseSuspendLambdaWithContext(completion, context) {
    /**
     * The label goes 0, 1, 2; any resume after 2 throws, so one instance serves one run only.
     */
    @JvmField
    var label = 0

    // The block runs on the first resume; the second resume only passes its result through.
    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        val result = outcome.getOrNull()
        var value = result
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            outcome.getOrThrow()
        } else {
            this.label = 1
            outcome.getOrThrow()
            // Returns either the block's value, which completes the coroutine, or the suspension
            // marker; after the marker, the next resume takes the label 1 branch.
            value = block.invoke(receiver, this)
        }
        return value
    }
}
