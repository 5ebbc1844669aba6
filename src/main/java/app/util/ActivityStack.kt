package app.util

import android.app.Activity
import d8.w_2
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
    fun getTopActivity(): Activity? = w_2.M(activityStack) as Activity?
}
