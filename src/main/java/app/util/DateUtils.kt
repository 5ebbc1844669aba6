/*
 * Formats and parses dates with SimpleDateFormat patterns and labels times relative to today.
 * Every call builds a new formatter, so no formatter instance is shared between threads.
 * Formatters use the default locale and time zone.
 */
package app.util

import app.res.RewardResourceIds
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {
    fun formatDateTime(millis: Long): String {
        return dateTimeFormat().format(millis)
    }

    fun formatDate(millis: Long): String {
        return dayFormat().format(millis)
    }

    private fun dateTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    fun minuteFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm")
    }

    private fun dayFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd")
    }

    /**
     * Mutates and returns the same Calendar, so callers pass a clone whenever the original must
     * stay intact.
     */
    fun clearTimeOfDay(calendar: Calendar): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    fun formatTime(millis: Long): String {
        return timeFormat().format(millis)
    }

    private fun timeFormat(): SimpleDateFormat {
        return SimpleDateFormat(
            ""
        )
    }

    // Prefixes the time with "today" or "tomorrow" depending on how many days lie between now and the given time
    fun formatDayTime(millis: Long): String {
        val today = clearTimeOfDay(Calendar.getInstance().clone() as Calendar)
        val target = Calendar.getInstance()
        target.timeInMillis = millis
        // Compares the two midnights in whole days. For a target of tomorrow at 09:30 the
        // difference is 86,400,000 ms, so days is 1 and the tomorrow label is used. Past dates
        // give negative values and get no prefix.
        val days = (clearTimeOfDay(target.clone() as Calendar).timeInMillis - today.timeInMillis) / 86400000
        val prefix = if (days == 0L) {
            ResourceHelper.getStringRes(RewardResourceIds.today)
        } else if (days == 1L) {
            ResourceHelper.getStringRes(RewardResourceIds.tomorrow)
        } else {
            ""
        }
        return prefix + timeOnlyFormat().format(millis)
    }

    fun parseDateMillis(value: String, asMax: Boolean): Long {
        var parsed: Date? = null
        try {
            val format = SimpleDateFormat("yyyy-MM-dd")
            parsed = format.parse(value)
        } catch (ignored: Exception) {
        }
        if (parsed != null) {
            return parsed.time
        }
        // Input that cannot be parsed falls back to an open bound: a value near Long.MAX_VALUE
        // when used as an upper limit, or 0 as a lower limit.
        return if (asMax) Long.MAX_VALUE - 100 else 0
    }

    private fun timeOnlyFormat(): SimpleDateFormat {
        return SimpleDateFormat(
            ""
        )
    }
}
