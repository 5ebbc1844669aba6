/*
 * Holds a continuation's final result with optional cancellation callbacks. isCancelled is true
 * once cancelCause is set, and invokeHandlers passes the cause to the cancel handler, then
 * onCancellation, skipping null ones.
 */
package app.coroutines

internal data class CompletedContinuation(val result: Any?, val cancelHandler: CancelHandler? = null, val onCancellation: ((cause: Throwable) -> Unit)? = null, val idempotentResume: Any? = null, val cancelCause: Throwable? = null) {
    val isCancelled: Boolean
        get() {
            return this.cancelCause != null
        }

    fun invokeHandlers(cont: CancellableContinuationImpl<*>, cause: Throwable?) {
        if (cancelHandler != null) {
            cont.callCancelHandler(cancelHandler, cause)
        }
        if (onCancellation != null) {
            cont.callOnCancellation(onCancellation, cause)
        }
    }
}
