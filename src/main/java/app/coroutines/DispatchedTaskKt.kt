/*
 * Delivers a dispatched task's result to its continuation. resumeDispatched chooses between the
 * delegate's dispatcher, the thread's event loop, or a direct resume. resumeContinuation turns the
 * task's state into a Result. For undispatched resumption it also installs and restores the
 * coroutine's thread context around the call.
 */
package app.coroutines

import app.coroutines.internal.DispatchedContinuation
import app.coroutines.internal.NO_THREAD_ELEMENTS
import app.coroutines.internal.restoreThreadContext
import app.coroutines.internal.updateThreadContext
import kotlin.Result
import kotlin.coroutines.Continuation

internal fun <T> DispatchedTask<T>.resumeDispatched(mode: Int) {
    val delegate = this@resumeDispatched.delegate
    // mode 4 resumes in place instead of going through the dispatcher
    val undispatched = mode == 4
    // The dispatcher is used only if the requested mode and the task's own mode agree on
    // cancellability. Modes 1 and 2 agree, while 0 and 1 do not and fall to a direct resume.
    if (!undispatched && delegate is DispatchedContinuation<*> && isCancellableMode(mode) == isCancellableMode(this@resumeDispatched.mode)) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this@resumeDispatched)
        } else {
            resumeUnconfined()
        }
    } else {
        resumeContinuation(delegate, undispatched)
    }
}

internal fun isCancellableMode(mode: Int): Boolean {
    // Only modes 1 and 2 count as cancellable, and mode 2 alone is also atomic.
    return mode == 1 || mode == 2
}

internal fun isAtomicMode(mode: Int): Boolean {
    return mode == 2
}

internal fun <T> DispatchedTask<T>.resumeContinuation(continuation: Continuation<T>, isUndispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) {
        Result.failure<T>(exception)
    } else {
        Result.success(getSuccessfulResult<T>(state))
    }
    if (isUndispatched) {
        // Undispatched resumption unwraps the DispatchedContinuation and resumes its inner
        // continuation directly, bypassing the dispatcher.
        val dispatched = continuation as DispatchedContinuation<T>
        val innerContinuation = dispatched.continuation
        val countOrElement = dispatched.countOrElement
        val context = innerContinuation.context
        val oldValue = updateThreadContext(context, countOrElement)
        // If updateThreadContext returned NO_THREAD_ELEMENTS, no completion is made and the
        // finally block always restores. Otherwise it restores only when clearThreadContext
        // returns true.
        val completion = if (oldValue !== NO_THREAD_ELEMENTS) undispatchedCompletion(innerContinuation, context, oldValue) else null
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            if (completion == null || completion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}

internal fun <T> DispatchedTask<T>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // While an unconfined loop is already running on this thread, the task is queued on it instead
    // of resumed nested inside.
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this@resumeUnconfined)
        return
    }
    // The use count is raised before resuming and lowered in finally, so it stays balanced even if
    // resuming throws. The loop then runs tasks queued meanwhile.
    eventLoop.incrementUseCount(true)
    try {
        resumeContinuation(delegate, true)
        while (eventLoop.processUnconfinedEvent()) {
            // drain queued unconfined tasks
        }
    } catch (t: Throwable) {
        // Anything thrown while resuming or draining goes to handleFatalException instead of
        // propagating.
        this@resumeUnconfined.handleFatalException(t, null)
    } finally {
        eventLoop.decrementUseCount(true)
    }
}
