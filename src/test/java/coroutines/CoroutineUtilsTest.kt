/*
 * Checks CoroutineUtils under Robolectric: blocking reads of Tasks results, argument checks,
 * lookup of a PDF field type through parent dictionaries, and coroutine launch modes and context
 * switching. Each blocking test either reads an already completed task or completes the task from
 * another thread after a short sleep, so the call under test really waits. The cancellation test
 * needs the main looper pumped, and the launch tests use Unconfined or join so that they can read
 * results deterministically.
 */
package coroutines

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import android.os.Looper
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.cos.COSName
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

/** CoroutineUtils, job by job. */
@RunWith(RobolectricTestRunner::class)
class CoroutineUtilsTest {

    @Test
    fun getResultGivesTheValueOrWrapsTheFailure() {
        // An already completed task gives its value back directly.
        assertEquals(7, CoroutineUtils.getResult(Tasks.forResult(7)))
        val failure = IllegalStateException("x")
        // A failed task surfaces as ExecutionException, and its cause is the very exception the
        // task failed with.
        assertEquals(failure, assertThrows(ExecutionException::class.java) {
            CoroutineUtils.getResult(Tasks.forException<Int>(failure))
        }.cause)
    }

    @Test
    fun await2WaitsForAPendingTask() {
        val success = TaskCompletionSource<Int>()
        // The 50 ms sleep keeps the task pending when await2 starts, so the call has to block
        // instead of reading a finished result.
        Thread { Thread.sleep(50); success.setResult(7) }.start()
        assertEquals(7, CoroutineUtils.await2(success.task))
        val failure = TaskCompletionSource<Int>()
        Thread { Thread.sleep(50); failure.setException(IllegalStateException("x")) }.start()
        assertTrue(assertThrows(ExecutionException::class.java) { CoroutineUtils.await2(failure.task) }.cause is IllegalStateException)
    }

    @Test
    fun await2ReturnsWhenAPendingTaskIsCancelled() {
        val cancellation = CancellationTokenSource()
        val cancelled = TaskCompletionSource<Int>(cancellation.token)
        // runCatching keeps the failure inside the FutureTask, so get() returns a Result instead
        // of throwing.
        val waiting = FutureTask { runCatching { CoroutineUtils.await2(cancelled.task) } }
        Thread(waiting).start()
        // The 200 ms pause lets await2 start blocking before the cancel arrives.
        Thread.sleep(200)
        // The token hands its cancel to the task on the main thread.
        cancellation.cancel()
        // Idling delivers that cancel while the worker thread is still blocked; without it, await2
        // would keep waiting until get times out.
        shadowOf(Looper.getMainLooper()).idle()
        // Cancellation is reported as an ExecutionException within five seconds rather than as a
        // hang.
        assertTrue(waiting.get(5, TimeUnit.SECONDS).exceptionOrNull() is ExecutionException)
    }

    @Test
    fun checkArgument() {
        CoroutineUtils.checkArgument(true)
        assertThrows(IllegalArgumentException::class.java) { CoroutineUtils.checkArgument(false) }
    }

    @Test
    fun resolvesTheFieldTypeThroughParents() {
        // Builds a dictionary whose FT entry holds the given name.
        fun typed(type: String) = COSDictionary().apply { setName(COSName.FT, type) }
        assertEquals("Tx", CoroutineUtils.resolveString(typed("Tx")))
        // A dictionary without FT falls back to the one stored under PARENT.
        assertEquals("Btn", CoroutineUtils.resolveString(COSDictionary().apply { setItem(COSName.PARENT, typed("Btn")) }))
        // P is also followed as a parent key when PARENT is absent.
        assertEquals("Ch", CoroutineUtils.resolveString(COSDictionary().apply { setItem(COSName.P, typed("Ch")) }))
        // A dictionary with no FT and no parent yields null.
        assertNull(CoroutineUtils.resolveString(COSDictionary()))
    }

    @Test
    fun launchStartCodes() = runBlocking {
        // 1, default: dispatched, on Dispatchers.Default when the scope names no dispatcher
        var thread = ""
        CoroutineUtils.launch(CoroutineScope(EmptyCoroutineContext), EmptyCoroutineContext, 1) { thread = Thread.currentThread().name }.join()
        assertTrue(thread, thread.startsWith("DefaultDispatcher"))
        // 2, lazy: runs only once joined
        var ran = false
        val lazy = CoroutineUtils.launch(CoroutineScope(Dispatchers.Default), EmptyCoroutineContext, 2) { ran = true }
        Thread.sleep(50)
        // After 50 ms a lazy job has neither run nor become active.
        assertFalse(ran || lazy.isActive)
        lazy.join()
        assertTrue(ran)
        // 3, atomic: starts even in a cancelled scope, where a default start does not
        val cancelled = CoroutineScope(Job().apply { cancel() } + Dispatchers.Unconfined)
        val started = mutableListOf<Int>()
        for (start in listOf(1, 3)) CoroutineUtils.launch(cancelled, EmptyCoroutineContext, start) { started += start }
        assertEquals(listOf(3), started)
        // 4, undispatched: runs on the calling thread before launch returns
        CoroutineUtils.launch(CoroutineScope(Dispatchers.Default), EmptyCoroutineContext, 4) { thread = Thread.currentThread().name }
        // No join comes before this check, so it holds only because the block ran before launch
        // returned.
        assertEquals(Thread.currentThread().name, thread)
    }

    @Test
    fun withContextRunsTheBlockInTheGivenContext() = runBlocking {
        // withContext returns the block's value. An empty context keeps the caller's context, and
        // a name added here is visible inside the block.
        assertTrue(CoroutineUtils.withContext(Dispatchers.Default) { Thread.currentThread().name }.startsWith("DefaultDispatcher"))
        assertEquals(5, CoroutineUtils.withContext(EmptyCoroutineContext) { 5 })
        assertEquals("n", CoroutineUtils.withContext(CoroutineName("n")) { coroutineContext[CoroutineName]?.name })
    }
}
