package app.util

import android.app.ActivityManager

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
        ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }.importance <=
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
}
