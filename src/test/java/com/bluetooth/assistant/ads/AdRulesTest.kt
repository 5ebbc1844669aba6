/*
 * Checks the ad rules against configs loaded the way the app loads them: each test writes an
 * "ad_config" JSON into preferences, refreshes AdConfigHolder, then seeds per-key daily counters
 * as "count;date" strings before driving a reward or interstitial unit. A Recorder callback
 * tallies errors, shows and rewards, so each assertion can tell a unit that did nothing from one
 * that failed or granted. setUp applies the config first and then resets today's reward counter to
 * zero.
 */
package com.bluetooth.assistant.ads

import app.ad.AdCallback
import app.res.InsertAdUnit
import app.res.NamedCode
import app.util.AdConfigHolder
import app.util.DateUtils
import app.util.PreferenceHelper
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.RewardVideoAdUnit
import com.bytedance.sdk.openadsdk.TTAdLoadType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The per-ad-id daily caps, the daily "no ads today" counter and the reward video's own fallbacks. */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest {
    @get:Rule
    val appRule = AppRule()

    /**
     * Counts callbacks instead of failing on them, so a test can assert exact tallies such as
     * eight errors followed by one show.
     */
    private class Recorder : AdCallback {
        var errors = 0
        var shows = 0
        val rewards = ArrayList<NamedCode>()
        override fun onAdError() { errors++ }
        override fun onAdShow() { shows++ }
        override fun onReward(rewardParams: NamedCode) { rewards.add(rewardParams) }
    }

    private val context get() = RuntimeEnvironment.getApplication()
    private val today = DateUtils.formatDate(System.currentTimeMillis())

    private fun useConfig(json: String) {
        PreferenceHelper.putString("ad_config", json)
        AdConfigHolder.refreshAdConfig()
    }

    @Before
    fun setUp() {
        // The tests lean on two of these limits: rewardLimit 1 means one show today already caps a
        // reward id, and homeRewardAdCount 3 means three rewards today end ads for the day.
        useConfig("""{"adType":0,"insertLimit":2,"rewardLimit":1,"homeRewardAdCount":3}""")
        PreferenceHelper.putString("today_reward_ad_count", "0;$today")
    }

    @Test
    fun cappedRewardVideoRequestsNothing() {
        val adId = AdConfigHolder.adIds.advanceFunction
        val recorder = Recorder()
        // One show dated today meets rewardLimit 1, so show() ends with no error and no reward.
        PreferenceHelper.putString(adId, "1;$today")
        RewardVideoAdUnit(context, adId, recorder).show()
        assertEquals(0, recorder.errors)
        assertEquals(0, recorder.rewards.size)
    }

    @Test
    fun dailyRewardCountEndsAdsForTodayOnly() {
        val recorder = Recorder()
        val unit = InsertAdUnit(context, "INSERT_DAILY_TEST", recorder, null)
        PreferenceHelper.putString("INSERT_DAILY_TEST", "0;$today")
        // A same-day count of 3 reaches homeRewardAdCount, so loadAd stays quiet; once the date is
        // an old one, the count no longer applies and the load goes ahead to a single error.
        PreferenceHelper.putString("today_reward_ad_count", "3;$today")
        unit.loadAd(TTAdLoadType.LOAD)
        assertEquals(0, recorder.errors)
        PreferenceHelper.putString("today_reward_ad_count", "3;2000-01-01")
        unit.loadAd(TTAdLoadType.LOAD)
        assertEquals(1, recorder.errors)
    }

    @Test
    fun rewardVideoFallsBackAndGrantsAfterEightFailures() {
        val recorder = Recorder()
        val unit = RewardVideoAdUnit(context, AdConfigHolder.adIds.searchReward, recorder, false)
        // The first eight show() calls each report an error and no reward; the ninth takes the
        // unit's fallback, which reports one show and a reward with id 10.
        repeat(8) { unit.show() }
        assertEquals(8, recorder.errors)
        assertEquals(0, recorder.rewards.size)
        unit.show()
        assertEquals(1, recorder.shows)
        assertEquals(10, recorder.rewards.single().id)
    }
}
