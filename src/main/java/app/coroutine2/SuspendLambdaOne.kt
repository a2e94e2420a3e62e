package app.coroutine2

import androidx.lifecycle.b0_2
import continuationimpl.BaseSuspendLambda
import coroutines.Continuation
import functions.BinaryFunction

class SuspendLambdaOne(
    @JvmField val function: Continuation<Any?>,
    completion: Continuation<Any?>,
    @JvmField val block: BinaryFunction<Any?, Continuation<Any?>, Any?>,
    @JvmField val receiver: Any?
) : BaseSuspendLambda(completion) {
    /**
     * Label 0 means the block has not run and 1 that it has started; the next resume sets 2, and
     * any resume after that throws.
     */
    @JvmField
    var label = 0

    // The block runs on the first resume; the second resume only passes its result through.
    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            b0_2.h(value)
        } else {
            this.label = 1
            b0_2.h(value)
            // The label is already 1 before this call, so a suspended block is not started again
            // on resume.
            value = block.invoke(receiver, this)
        }
        return value
    }
}
