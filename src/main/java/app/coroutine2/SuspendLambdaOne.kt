/*
 * Wraps a two-argument block as a restricted continuation that carries no coroutine context. The
 * block is called with a stored receiver and with this object as its continuation, so it can
 * suspend and later finish through the completion given to the base class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine2

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl as BaseSuspendLambda
import kotlin.coroutines.Continuation
import kotlin.Function2 as BinaryFunction

class SuspendLambdaOne(
    @JvmField val function: Continuation<Any?>,
    completion: Continuation<Any?>,
    @JvmField val block: BinaryFunction<Any?, Continuation<Any?>, Any?>,
    @JvmField val receiver: Any?
) : BaseSuspendLambda(completion) {
    /**
     * The label is 0 before the block runs, 1 while it may be suspended, and 2 once its result has
     * been passed on.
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
            // A failed resume rethrows here, before the block runs.
            outcome.getOrThrow()
            value = block.invoke(receiver, this)
        }
        return value
    }
}
