package app.util

import android.app.Activity
import com.bluetooth.assistant.activity.SearchActivity

/**
 * Opens screens for the Discovery tab.
 */
class ActivityHelper(private val activity: Activity) {

    /** The signal finder, free to pick any device. */
    fun startSearch() {
        SearchActivity.start(activity, null)
    }
}
