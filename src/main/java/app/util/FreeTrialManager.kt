/*
 * Tracks a time-limited free trial for ad mode through an end timestamp stored in
 * PreferenceHelper, and decides whether the app may be used. claimFreeTrial sets the first end
 * time once and extendFreeTrial pushes it later; the checks compare that time with the current
 * clock. The formatters turn minutes or milliseconds into localized day, hour, minute and second
 * text.
 */
package app.util

import android.app.Activity
import app.res.RewardResourceIds
import com.bluetooth.assistant.activity.BaseActivity

object FreeTrialManager {

    fun isAdMode(): Boolean {
        return AdConfigHolder.getAdConfig().adMode == 1
    }

    fun claimFreeTrial() {
        if (!isAdMode()) return
        // A stored flag ensures the trial is granted only once. For example, freeMinutes of 30
        // sets the end 1,800,000 ms after now.
        if (PreferenceHelper.getBoolean("free_trial_claimed", false)) return
        val freeMinutes = AdConfigHolder.getAdConfig().freeMinutes
        val endTime = System.currentTimeMillis() + freeMinutes * 60000L
        PreferenceHelper.putLong("free_trial_end", endTime)
        PreferenceHelper.putBoolean("free_trial_claimed", true)
    }

    fun isFreeTrialActive(): Boolean {
        // The default of 0 keeps this false until a trial has been claimed or extended.
        return System.currentTimeMillis() < PreferenceHelper.getLong("free_trial_end", 0L)
    }

    fun isFreeTrialClaimed(): Boolean {
        return isAdMode() && !UserSession.isVip() && PreferenceHelper.getBoolean("free_trial_claimed", false)
    }

    fun canUseApp(): Boolean {
        return !isAdMode() || UserSession.isVip() || isFreeTrialActive()
    }

    fun getFreeTrialRemainingMillis(): Long {
        return (PreferenceHelper.getLong("free_trial_end", 0L) - System.currentTimeMillis()).coerceAtLeast(0)
    }

    fun getRewardMinutes2(): Int = AdConfigHolder.getAdConfig().rewardMinutes

    fun formatRewardMinutes(): String = formatMinutes(getRewardMinutes2())

    fun extendFreeTrial() {
        val rewardMinutes = AdConfigHolder.getAdConfig().rewardMinutes

        val now = System.currentTimeMillis()

        // 判断是否有剩余时间
        val currentEnd = PreferenceHelper.getLong("free_trial_end", 0L)
        // The reward is added to any time still left, or counted from now once the trial has
        // expired. For example, 10 minutes left plus a 30-minute reward gives 40 minutes.
        val base = maxOf(now, currentEnd)

        PreferenceHelper.putLong("free_trial_end", base + rewardMinutes * 60L * 1000)
    }

    fun formatMinutes(minutes: Int): String {
        if (minutes <= 0) return "0" + ResourceHelper.getStringRes(RewardResourceIds.minuteUnit)

        // For example, 1530 minutes gives 1 day, 1 hour and 30 minutes. Parts equal to zero are
        // skipped and the trailing space is trimmed.
        val days = minutes / 1440
        val hours = (minutes % 1440) / 60
        val mins = minutes % 60

        return buildString {
            if (days > 0) append("${days}${ResourceHelper.getStringRes(RewardResourceIds.dayUnit)} ")
            if (hours > 0) append("${hours}${ResourceHelper.getStringRes(RewardResourceIds.hourUnit)} ")
            if (mins > 0) append("${mins}${ResourceHelper.getStringRes(RewardResourceIds.minuteUnit)} ")
        }.trim()
    }

    fun formatDuration(millis: Long): String {
        val totalSeconds = millis.coerceAtLeast(0) / 1000
        val days = totalSeconds / (24 * 3600)
        val hours = (totalSeconds % (24 * 3600)) / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        val dayText = ResourceHelper.getStringRes(RewardResourceIds.dayUnit)
        val hourText = ResourceHelper.getStringRes(RewardResourceIds.hourUnit)
        val minuteText = ResourceHelper.getStringRes(RewardResourceIds.minuteUnit)
        val secondText = ResourceHelper.getStringRes(RewardResourceIds.secondUnit)
        // At most three units are shown, and seconds are dropped once days appear. For example,
        // 3,725,000 ms is 3725 s, shown as 1 hour 2 minutes 5 seconds.
        return when {
            days > 0 -> "$days$dayText $hours$hourText $minutes$minuteText"
            hours > 0 -> "$hours$hourText $minutes$minuteText $seconds$secondText"
            minutes > 0 -> "$minutes$minuteText $seconds$secondText"
            else -> "$seconds$secondText"
        }
    }

    /**
     * The cast to BaseActivity means any other activity type throws a ClassCastException.
     */
    fun finishTrialActivity(activity: Activity) {
        (activity as BaseActivity<*, *>).showFirstTip()
    }

    fun dismissAdActivityIfShown() {
        val activity = try {
            ActivityStack.getTopActivity()
        } catch (e: Exception) {
            null
        }
        // Activities that are not a BaseActivity, or that are already finishing, are skipped. The
        // call is posted to the UI thread so this method can be called from any thread.
        if (activity is BaseActivity<*, *> && !activity.isFinishing) {
            activity.runOnUiThread { finishTrialActivity(activity) }
        }
    }
}
