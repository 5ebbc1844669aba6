/*
 * Drives FreeTrialManager only through ad configs loaded the app's way, then reads back whether
 * the trial is claimed, how much time is left and whether the app may be used. Remaining time is
 * checked against a one-minute window, such as 14..15 minutes for freeMinutes 15, because the
 * clock runs between the grant and the read. Configs with adMode 0 and 1 are set side by side: the
 * trial is granted and enforced only under adMode 1.
 */
package com.bluetooth.assistant.ads

import app.util.AdConfigHolder
import app.util.FreeTrialManager
import app.util.PreferenceHelper
import com.bluetooth.assistant.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first-run free trial a loaded ad config grants, the gate on sending and a reward's extension. */
@RunWith(RobolectricTestRunner::class)
class FreeTrialTest {
    @get:Rule
    val appRule = AppRule()

    /** A config taken in as the app takes one in (stored, then the holder refreshed). */
    private fun loadConfig(json: String) {
        PreferenceHelper.putString("ad_config", json)
        AdConfigHolder.refreshAdConfig()
    }

    @Test
    fun aLoadedConfigInAdModeGrantsTheTrialOnceAndOnlyInAdMode() {
        // Under adMode 0 no trial is granted, so nothing is claimed and 0 ms remain.
        loadConfig("""{"adMode":0,"freeMinutes":15}""")
        assertFalse(FreeTrialManager.isFreeTrialClaimed())
        assertEquals(0L, FreeTrialManager.getFreeTrialRemainingMillis())

        loadConfig("""{"adMode":1,"freeMinutes":15}""")
        assertTrue(FreeTrialManager.isFreeTrialClaimed())
        val remaining = FreeTrialManager.getFreeTrialRemainingMillis()
        assertTrue(remaining in 14 * 60_000L..15 * 60_000L)
        assertTrue(FreeTrialManager.canUseApp())

        // a later load (the next start) grants nothing more
        loadConfig("""{"adMode":1,"freeMinutes":60}""")
        // The 60 minutes are not added, so the time left can only have shrunk since the first
        // grant.
        assertTrue(FreeTrialManager.getFreeTrialRemainingMillis() <= remaining)
    }

    @Test
    fun aSpentTrialBlocksSendingInAdModeUntilARewardStartsFromNow() {
        // With freeMinutes 0, adMode 1 blocks use, while the same config under adMode 0 allows it.
        loadConfig("""{"adMode":1,"freeMinutes":0,"rewardMinutes":30}""")
        assertFalse(FreeTrialManager.canUseApp())
        loadConfig("""{"adMode":0,"freeMinutes":0,"rewardMinutes":30}""")
        assertTrue(FreeTrialManager.canUseApp())

        loadConfig("""{"adMode":1,"freeMinutes":0,"rewardMinutes":30}""")
        // With nothing left, the reward's 30 minutes start from now, which gives 29..30 minutes.
        FreeTrialManager.extendFreeTrial()
        assertTrue(FreeTrialManager.getFreeTrialRemainingMillis() in 29 * 60_000L..30 * 60_000L)
        assertTrue(FreeTrialManager.canUseApp())
    }

    @Test
    fun aRewardStacksOnTheTimeLeft() {
        loadConfig("""{"adMode":1,"freeMinutes":10,"rewardMinutes":30}""")
        // The 10 trial minutes left plus 30 reward minutes give 39..40, so a reward adds to the
        // remainder instead of replacing it.
        FreeTrialManager.extendFreeTrial()
        assertTrue(FreeTrialManager.getFreeTrialRemainingMillis() in 39 * 60_000L..40 * 60_000L)
    }
}
