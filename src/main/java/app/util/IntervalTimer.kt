package app.util

import android.os.SystemClock

/**
 * Receive speed: the bytes counted over the last second (the window includes its start). update(n) records n bytes now (0 only
 * drops what has left the window); getTotal() is the sum within the window, in bytes per second.
 */
class IntervalTimer(private val windowMs: Long = 1000L) {

    private val entries = ArrayDeque<Pair<Long, Int>>()

    @Synchronized
    fun update(bytes: Int) {
        val now = SystemClock.elapsedRealtime()
        if (bytes > 0) {
            entries.addLast(now to bytes)
        }
        while (entries.isNotEmpty() && now - entries.first().first > windowMs) {
            entries.removeFirst()
        }
    }

    @Synchronized
    fun getTotal(): Int = entries.sumOf { it.second }
}
