/*
 * Runs a repeating tick on the main looper. start clears pending messages, resets the one-second
 * mark and posts the first message. Each dispatched message posts the next one after intervalMs,
 * keeping the loop going. Each tick also sets a flag on the shared TimerSchedule saying whether
 * about a second has passed. stop and onCleared remove all messages, which ends the loop.
 */
package com.bluetooth.assistant.viewmodels

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bluetooth.assistant.data.TimerSchedule

/**
 * 一个用于定时读取数据的ViewModel
 */
open class TimerViewModel : ViewModel() {
    /**
     * 定时刷新时间间隔
     */
    private var intervalMs: Long = 25
    val schedule = MutableLiveData<TimerSchedule>()
    private var lastTickTime: Long = 0
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            postTick(intervalMs)
            // With intervalMs 25, the flag is true once more than 975 ms have passed since
            // lastTickTime. lastTickTime then resets, so roughly one tick per second sees true.
            if ((System.currentTimeMillis() - lastTickTime) > (1000 - intervalMs)) {
                schedule.value?.nearOneSeconds = true
                lastTickTime = System.currentTimeMillis()
            } else {
                schedule.value?.nearOneSeconds = false
            }
        }
    }

    private fun postTick(intervalMs: Long) {
        handler.sendEmptyMessageDelayed(0, intervalMs)
        // The first call creates the TimerSchedule. Later calls reassign the same object, which
        // still notifies observers.
        schedule.value = (schedule.value ?: TimerSchedule(intervalMs, true))
    }

    fun start(intervalMs: Long) {
        this.intervalMs = intervalMs
        // Clearing first stops a repeated start from running two message chains at once.
        handler.removeCallbacksAndMessages(null)
        lastTickTime = System.currentTimeMillis()
        postTick(intervalMs)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacksAndMessages(null)
    }
}
