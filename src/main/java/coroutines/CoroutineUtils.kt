/*
 * Provides a blocking wait on a Play services Task, a lookup of a PDF field's FT type through its
 * parent chain, and local versions of the kotlinx launch and withContext builders. The builders
 * call kotlinx internals, which the file-level Suppress and OptIn allow. launch creates its jobs
 * from LaunchCoroutine and LazyLaunchCoroutine, defined at the end of the file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import com.google.android.gms.tasks.Task
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.cos.COSName
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.LazyStandaloneCoroutine
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import tasks.LatchListener
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

object CoroutineUtils {
	/**
	 * A task that did not succeed, including a cancelled one, is rethrown as an ExecutionException
	 * that wraps the task's exception.
	 */
	fun <ResultT> getResult(task: Task<ResultT>): ResultT {
		if(task.isSuccessful) {
			return task.result
		}
		throw ExecutionException(task.exception)
	}
	/**
	 * Blocks the calling thread until the task completes, then reads it through getResult. An
	 * already complete task returns at once, without listeners. The listeners run directly on the
	 * thread that completes the task, through an Executor that calls Runnable.run.
	 */
	fun <ResultT> await2(task: Task<ResultT>): ResultT {
		Objects.requireNonNull(task, "Task must not be null")
		if(task.isComplete) {
			return getResult(task)
		}
		val listener = LatchListener()

		task.addOnSuccessListener(Executor(Runnable::run), listener)

		task.addOnFailureListener(Executor(Runnable::run), listener)
		// A cancelled task calls neither listener above.
		task.addOnCanceledListener(Executor(Runnable::run), listener)
		listener.latch.await()
		return getResult(task)
	}
	fun checkArgument(expression: Boolean) {
		if(!expression) throw IllegalArgumentException()
	}
	/**
	 * Returns the FT entry of a PDF field dictionary, climbing through Parent (or P) dictionaries
	 * until one has it. For example, a widget without FT whose parent has FT Tx yields "Tx". The
	 * result is null when no dictionary in the chain has FT.
	 */
	fun resolveString(dictionary: COSDictionary): String? {
		var title = dictionary.getNameAsString(COSName.FT)
		if(title == null) {
			val inherited = dictionary.getDictionaryObject(COSName.PARENT, COSName.P)
			if(inherited is COSDictionary) {
				title = resolveString(inherited)
			}
		}
		return title
	}
	// start: 1 = default, 2 = lazy, 3 = atomic, 4 = undispatched
	fun launch(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, start: Int = 1, block: suspend CoroutineScope.() -> Unit): Job {
		val scopeContext = scope.coroutineContext
		val combined = scopeContext.plus(context)
		// When the merged context has no dispatcher, Dispatchers.Default is added, so the block
		// always has one.
		val newContext = if(combined !== Dispatchers.Default && combined[ContinuationInterceptor.Key] == null) combined.plus(Dispatchers.Default) else combined
		// Lazy start gets an inactive job that holds the block; every other mode gets an active
		// job and starts the block below.
		val coroutine: AbstractCoroutine<Unit> = if(start == 2) LazyLaunchCoroutine(newContext, block) else LaunchCoroutine(newContext, true)
		when(start) {
			1 -> block.startCoroutineCancellable(coroutine, coroutine)
			2 -> {}
			// Atomic start dispatches without a cancellation check, so the block begins even if
			// the job is already cancelled.
			3 -> block.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resume(Unit)
			4 -> {
				// Undispatched start runs the block now on the caller's thread, with the job's
				// thread context installed, until its first suspension.
				val value: Any? = try {
					val coroutineContext = coroutine.context
					val oldValue = updateThreadContext(coroutineContext, null)
					try {
						@Suppress("UNCHECKED_CAST")
						(block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(coroutine, coroutine)
					} finally {
						restoreThreadContext(coroutineContext, oldValue)
					}
				} catch(e: Throwable) {
					coroutine.resumeWith(Result.failure(e))
					return coroutine
				}
				// A suspended block resumes later through the coroutine, which is its own
				// continuation.
				if(value === COROUTINE_SUSPENDED) {
					return coroutine
				}
				@Suppress("UNCHECKED_CAST")
				coroutine.resumeWith(Result.success(value) as Result<Unit>)
			}
			else -> throw NoWhenBranchMatchedException()
		}
		return coroutine
	}
	suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
		return suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
			val oldContext = uCont.context
			val newContext = oldContext.plus(context)
			val job = newContext[Job]
			// A cancelled job fails the call before the block starts.
			if(job != null && !job.isActive) {
				throw job.getCancellationException()
			}
			// With an identical context, the block runs inline in a scope coroutine.
			if(newContext === oldContext) {
				val coroutine = ScopeCoroutine(newContext, uCont)
				return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
			}
			// With the same dispatcher but other elements, the block runs undispatched here, with
			// the new thread context installed only until its first suspension.
			if(newContext[ContinuationInterceptor.Key] == oldContext[ContinuationInterceptor.Key]) {
				val coroutine = UndispatchedCoroutine(newContext, uCont)
				val oldValue = updateThreadContext(newContext, null)
				try {
					return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
				} finally {
					restoreThreadContext(newContext, oldValue)
				}
			}
			// With a different dispatcher, the block is dispatched there. getResult returns
			// COROUTINE_SUSPENDED unless the block has already finished.
			val coroutine = DispatchedCoroutine(newContext, uCont)
			block.startCoroutineCancellable(coroutine, coroutine)
			coroutine.getResult()
		}
	}
}

// kotlinx keeps its StandaloneCoroutine classes private (they cannot be built from here at run
// time), so launch builds these instead.
private open class LaunchCoroutine(parentContext: CoroutineContext, active: Boolean) :
	AbstractCoroutine<Unit>(parentContext, true, active) {
	/**
	 * Failures go to handleCoroutineException, which uses the context's handler if there is one;
	 * returning true marks the failure as handled.
	 */
	override fun handleJobException(exception: Throwable): Boolean {
		handleCoroutineException(context, exception)
		return true
	}
}

// Created not active: the block starts on start() or join().
private class LazyLaunchCoroutine(parentContext: CoroutineContext, val block: suspend CoroutineScope.() -> Unit) :
	LaunchCoroutine(parentContext, false) {
	/**
	 * Starts the stored block the first time the job is started.
	 */
	override fun onStart() = block.startCoroutineCancellable(this, this)
}
