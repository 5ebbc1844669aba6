/*
 * Keeps the lock state in one atomically updated field with four cases. Null means free, and
 * emptyLocked means held with no waiter. A parked continuation means held with one waiter, and
 * emptyUnlocked means released before a waiter could park. tryLockOwner takes the lock only from
 * free. lockSuspend parks a waiter, and unlock either flags the release or hands the lock to that
 * waiter. clearWaiters resets the state to free and returns any waiter.
 */
package sync

import flow.Waiter
import flow.Waiters
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class MutexImpl : Waiter() {
    companion object {
        /**
         * The field name "_state" must match the declared volatile field, or creating the updater
         * fails when the class is initialised.
         */
        private val stateUpdater: AtomicReferenceFieldUpdater<MutexImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl::class.java, Any::class.java, "_state")
    }

    @Volatile
    private var _state: Any? = null

    override fun tryLock(token: Any?): Boolean {
        return tryLockOwner(token as LockOwner)
    }

    fun tryLockOwner(owner: LockOwner): Boolean {
        // Already taken
        if (!stateUpdater.compareAndSet(this, null, MutexMarkers.emptyLocked())) return false

        return true
    }

    /**
     * Parks only when the state is exactly emptyLocked. From null or any other state the coroutine
     * continues immediately without taking the lock.
     */
    suspend fun lockSuspend() = suspendCancellableCoroutine<Unit> { cont ->
        if (!stateUpdater.compareAndSet(this, MutexMarkers.emptyLocked(), cont)) {
            // State changed before the continuation could be parked: resume at once
            cont.resume(Unit)
        }
    }


    override fun cancelWaiters(owner: Any?): Array<Continuation<Unit>?> {
        return clearWaiters(owner as LockOwner)
    }

    /**
     * Resets the state to free and returns the parked continuation, if any, to resume.
     */
    fun clearWaiters(owner: LockOwner): Array<Continuation<Unit>?> {
        val state = stateUpdater.getAndSet(this, null)
        if (state == null || state === MutexMarkers.emptyLocked() || state === MutexMarkers.emptyUnlocked()) {
            return Waiters.EMPTY_RESUMES
        }
        @Suppress("UNCHECKED_CAST")
        return arrayOf<Continuation<Unit>?>(state as Continuation<Unit>)
    }

    /**
     * A failed compare-and-set means the state changed underneath, so the loop reads it again.
     */
    fun unlock() {
        while (true) {
            val state = stateUpdater.get(this)
            if (state == null) return
            if (state === MutexMarkers.emptyUnlocked()) return

            if (state === MutexMarkers.emptyLocked()) {
                // Nobody is waiting: only flag the state
                if (stateUpdater.compareAndSet(this, state, MutexMarkers.emptyUnlocked())) {
                    return
                }
            } else if (stateUpdater.compareAndSet(this, state, MutexMarkers.emptyLocked())) {
                // A continuation is parked here: reset the state and resume it
                (state as CancellableContinuation<Unit>).resume(Unit)
                return
            }
        }
    }

    /**
     * The state must be non-null here, or the !! throws. Returns true only when an earlier unlock
     * left emptyUnlocked, and in every case the state ends as emptyLocked.
     */
    fun tryClaim(): Boolean {
        val state = stateUpdater.getAndSet(this, MutexMarkers.emptyLocked())!!
        return state === MutexMarkers.emptyUnlocked()
    }

}
