package com.bluetooth.assistant.ads

import app.util.AdConfigHolder
import app.util.FreeTrialManager
import app.util.PreferenceHelper
import com.bluetooth.assistant.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The free-trial gate on sending and the arithmetic of a reward's extension. */
@RunWith(RobolectricTestRunner::class)
class FreeTrialTest {
    @get:Rule
    val appRule = AppRule()

    private fun useConfig(json: String) {
        PreferenceHelper.putString("ad_config", json)
        AdConfigHolder.refreshAdConfig()
    }

    @Before
    fun setUp() {
        useConfig("""{"adMode":1,"rewardMinutes":30}""")
        PreferenceHelper.putLong("free_trial_end", 0L)
    }

    @Test
    fun sendingNeedsTrialTimeOnlyInAdMode() {
        assertFalse(FreeTrialManager.canUseApp())
        useConfig("""{"adMode":0,"rewardMinutes":30}""")
        assertTrue(FreeTrialManager.canUseApp())
    }

    @Test
    fun rewardStartsFromNowWhenExpiredAndStacksOnRemainingTime() {
        val before = System.currentTimeMillis()
        PreferenceHelper.putLong("free_trial_end", before - 60_000L)
        FreeTrialManager.extendFreeTrial()
        val end = PreferenceHelper.getLong("free_trial_end", 0L)
        assertTrue(end >= before + 30 * 60_000L && end <= System.currentTimeMillis() + 30 * 60_000L)
        assertTrue(FreeTrialManager.canUseApp())

        val later = System.currentTimeMillis() + 10 * 60_000L
        PreferenceHelper.putLong("free_trial_end", later)
        FreeTrialManager.extendFreeTrial()
        assertEquals(later + 30 * 60_000L, PreferenceHelper.getLong("free_trial_end", 0L))
    }
}
