/*
 * Unit tests for SuspendLambdaOne and SuspendLambdaTwo, each driven by calling resumeWith
 * directly. Every continuation made by completion() appends the result it receives to the shared
 * completions list. The assertions therefore read what each state machine reported, how often, and
 * in what order.
 */
package app.coroutine2

import kotlinx.coroutines.CoroutineName
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** The two suspend-block state machines: run the block once, pass a later resume through. */
class SuspendLambdaTest {
    private val completions = mutableListOf<Result<Any?>>()
    /**
     * Uses the empty context by default; the context test passes a CoroutineName so the block's
     * continuation can be compared against it.
     */
    private fun completion(context: CoroutineContext = EmptyCoroutineContext) = Continuation<Any?>(context) { completions += it }

    @Test
    fun runsTheBlockWithItsReceiverOnce() {
        // The first resume with Unit runs the block once with receiver "x", and its return value
        // "ran:x" reaches the completion as a success.
        SuspendLambdaOne(completion(), completion(), { r, _ -> "ran:$r" }, "x").resumeWith(Result.success(Unit))
        assertEquals(listOf(Result.success<Any?>("ran:x")), completions)
    }

    @Test
    fun failedResumeSkipsTheBlock() {
        var ran = false
        val failure = RuntimeException("in")
        // A failed first resume is reported with the same exception object, and the block is never
        // invoked.
        SuspendLambdaOne(completion(), completion(), { _, _ -> ran = true; null }, "x").resumeWith(Result.failure(failure))
        assertEquals(false, ran)
        assertSame(failure, completions.single().exceptionOrNull())
    }

    @Test
    fun laterResumePassesThroughThenTheCoroutineIsDone() {
        // Returning COROUTINE_SUSPENDED means the block suspended, so nothing completes until a
        // later resume.
        val lambda = SuspendLambdaOne(completion(), completion(), { _, _ -> COROUTINE_SUSPENDED }, "x")
        lambda.resumeWith(Result.success(Unit))
        assertTrue(completions.isEmpty())
        lambda.resumeWith(Result.success("late"))
        assertEquals(listOf(Result.success<Any?>("late")), completions)
        // label is 2 once the block has run and the later resume has been passed through.
        assertEquals(2, lambda.label)
        // A third resume does not run anything again; it is reported as a failure with that
        // message.
        lambda.resumeWith(Result.success("again"))
        assertEquals("This coroutine had already completed", completions[1].exceptionOrNull()?.message)
    }

    @Test
    fun contextVariantRunsInItsContextAndReportsAThrow() {
        val context = CoroutineName("n")
        var seen: CoroutineContext? = null
        SuspendLambdaTwo(completion(), context, completion(context), context,
            { _, continuation -> seen = continuation.context; throw IllegalStateException("blk") }, "x").resumeWith(Result.success(Unit))
        assertSame(context, seen)
        assertEquals("blk", completions.single().exceptionOrNull()?.message)
    }
}
