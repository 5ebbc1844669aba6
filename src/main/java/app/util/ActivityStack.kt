/*
 * Keeps a synchronized list of activities in push order; the last one still present counts as the
 * top, and getTopActivity returns null when the list is empty.
 */
package app.util

import android.app.Activity
import java.util.LinkedList

/**
 * Activity 栈管理
 */
object ActivityStack {

    private val activityStack = LinkedList<Activity>()

    @Synchronized
    fun pushActivity(activity: Activity) {
        activityStack.add(activity)
    }

    @Synchronized
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    @Synchronized
    fun getTopActivity(): Activity? = activityStack.lastOrNull()
}
