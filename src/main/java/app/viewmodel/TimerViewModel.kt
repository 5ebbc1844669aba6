/*
 * Drives a repeating tick on the main thread. startTimer clears any pending tick, resets the
 * reference time and posts the first delayed message, and each handled message posts the next.
 * Every tick republishes the current TimerSchedule, with nearOneSeconds marking ticks that fall
 * about one second after the last marked one.
 */
package app.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bluetooth.assistant.data.TimerSchedule

open class TimerViewModel : ViewModel() {
    private var intervalMillis = 25L
    private var lastTickTime = 0L


    val timerSchedule = MutableLiveData<TimerSchedule>()

    /**
     * Each tick schedules the next one, so the chain runs until stopTimer or onCleared removes
     * the pending message.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            // With a 25 ms interval, the flag is set once more than 975 ms have passed, so the
            // next tick lands near the one-second mark. lastTickTime then restarts the count.
            if (System.currentTimeMillis() - lastTickTime > 1000 - intervalMillis) {
                timerSchedule.value?.nearOneSeconds = true
                lastTickTime = System.currentTimeMillis()
            } else {
                timerSchedule.value?.nearOneSeconds = false
            }
            scheduleTick(intervalMillis)
        }
    }


    fun stopTimer() {
        handler.removeCallbacksAndMessages(null)
    }

    fun startTimer(interval: Long) {
        intervalMillis = interval
        handler.removeCallbacksAndMessages(null)
        lastTickTime = System.currentTimeMillis()
        scheduleTick(interval)
    }

    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    private fun scheduleTick(interval: Long) {
        handler.sendEmptyMessageDelayed(0, interval)
        val timerSchedule = timerSchedule.value
        // Setting the value, even to the same object, notifies observers on every tick.
        this@TimerViewModel.timerSchedule.value =
            timerSchedule ?: TimerSchedule(interval, true)
    }

}
