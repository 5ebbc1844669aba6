package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Whether live session logs are collected for the screen: only while the app is in the
 * foreground. In the background the logs still go to the session file.
 */
object LogCollector {
    @Volatile
    private var collecting = true

    fun isCollecting(): Boolean = collecting && isForeground()

    /** Called when a screen that shows live logs resumes. */
    fun refresh() {
        collecting = isForeground()
    }

    private fun isForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
