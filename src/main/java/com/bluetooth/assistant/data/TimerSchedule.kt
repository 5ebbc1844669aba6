/*
 * Pairs a Long interval with a mutable nearOneSeconds flag.
 */
package com.bluetooth.assistant.data

data class TimerSchedule(val interval: Long, var nearOneSeconds: Boolean)
