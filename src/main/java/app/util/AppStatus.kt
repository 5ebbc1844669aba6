package app.util

import java.util.Calendar

object AppStatus {

    /** The local date as one number, e.g. 20261215, so "once a day" checks can compare days. */
    fun getDayStamp(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 +
            calendar.get(Calendar.DAY_OF_MONTH)
    }
}
