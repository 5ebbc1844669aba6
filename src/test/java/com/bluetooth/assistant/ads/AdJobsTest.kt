package com.bluetooth.assistant.ads

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.HomeBinding
import app.home.HomeFragment3
import app.network.ServerTestSupport
import app.banner.BannerAdAdapter
import app.res.Drawables
import app.util.AdConfigHolder
import app.util.FreeTrialManager
import app.util.PreferenceHelper
import app.util.ViewModelCache
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.activity.SplashActivity
import com.google.gson.JsonParser
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Ads and the free-trial gate from the launcher, with the server stand-in serving its shipped ad config and the
 * app's own image ads: the splash ad and its click report, the home banner, and the free-trial
 * gate on a BLE send that only the reward path opens.
 */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    @get:Rule
    val appRule = AppRule()
    private lateinit var serverDir: File

    @Before
    fun setUp() {
        serverDir = appRule.folder.newFolder("server")
        PreferenceHelper.putString("today_reward_ad_count", "0;2000-01-01")
    }

    /** The server stand-in with its shipped data, or with the ad config's free minutes set. */
    private fun startServer(freeMinutes: Int? = null) {
        if (freeMinutes == null) {
            appRule.startServer(serverDir)
            return
        }
        val json = JsonParser.parseString(ServerTestSupport.shippedData.readText()).asJsonObject
        json.getAsJsonObject("adConfig").addProperty("freeMinutes", freeMinutes)
        val data = File(appRule.folder.newFolder(), "data.json").apply { writeText(json.toString()) }
        appRule.startServer(serverDir, data)
    }

    /** Launches the splash screen, accepts the privacy terms and waits for the server's splash ad. */
    private fun startToSplashAd(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ServerTestSupport.waitFor { AdConfigHolder.isAdConfigLoaded() }
        splash.privacyDialog.onNegativeListener!!.invoke()
        ServerTestSupport.waitFor { splash.findViewById<View>(R.id.tv_splash_customer_action) != null }
        return splash
    }

    private fun openMain(splash: SplashActivity): MainActivity {
        // the splash hands on to the main screen (an ad click also opens its page)
        val next = generateSequence { shadowOf(splash).nextStartedActivity }
            .first { it.component!!.className == MainActivity::class.java.name }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun customerSplashAdShowsItsClickIsCountedAndHomeBannerShows() {
        startServer()
        val splash = startToSplashAd()
        ServerTestSupport.waitFor { AdTestData.count(serverDir, "exhibit", AdTestData.SPLASH_AD) == 1 }

        splash.findViewById<View>(R.id.tv_splash_customer_action)!!.performClick()
        ServerTestSupport.waitFor { AdTestData.count(serverDir, "click", AdTestData.SPLASH_AD) == 1 }

        val main = openMain(splash)
        ServerTestSupport.waitFor { main.findViewById<View>(R.id.banner) != null }
        val banner = main.findViewById<Banner<*, *>>(R.id.banner)!!
        assertEquals(1, banner.adapter.realCount)
        // the home tab's customer ad from the config, its image fetched from the server
        val ad = (banner.adapter as BannerAdAdapter).getData(0)
        assertEquals(AdTestData.HOME_BANNER_AD, ad.id)
        assertTrue(File(ad.imagePath).isFile)
    }

    @Test
    fun firstStartInAdModeShowsTheTrialOnTheMeTabAndSendsGoThrough() {
        startServer()
        val splash = startToSplashAd()
        splash.findViewById<View>(R.id.count_down_splash_customer_ad)!!.performClick()
        val main = openMain(splash)
        main.binding.layoutBottom.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val me = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment3>().single()
        val label = DataBindingUtil.getBinding<HomeBinding>(me.requireView())!!.tvFreeTrial
        ServerTestSupport.waitFor { label.visibility == View.VISIBLE }
        // the shipped config's 15 free minutes, counting down
        val remaining = FreeTrialManager.getFreeTrialRemainingMillis()
        assertTrue(remaining in 14 * 60_000L..15 * 60_000L)
        assertTrue(label.text.toString().startsWith(main.getString(R.string.free_trial_remaining_format, "").trim()))

        val shownBefore = ShadowDialog.getShownDialogs().size
        ViewModelCache.getBleViewModel(main)
            .enqueueWrite("1", "0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", byteArrayOf(1))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(shownBefore, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun bleSendIsStoppedByTheTrialTipUntilTheRewardGrantsTime() {
        // a config whose first-run trial is spent at once
        startServer(freeMinutes = 0)
        val splash = startToSplashAd()
        // skip the splash ad
        splash.findViewById<View>(R.id.count_down_splash_customer_ad)!!.performClick()
        val main = openMain(splash)
        val ble = ViewModelCache.getBleViewModel(main)

        val shownBefore = ShadowDialog.getShownDialogs().size
        ble.enqueueWrite("1", "0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", byteArrayOf(1))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the trial tip: the dialog with the "watch a video" option
        val tip = ShadowDialog.getShownDialogs().drop(shownBefore)
            .first { it.isShowing && it.findViewById<View>(Drawables.viewOption) != null }
        assertFalse(FreeTrialManager.canUseApp())

        // "watch a video": the ad SDKs have none, so the unit's own fallback (the server's
        // interstitial) runs on the third try
        AdTestData.tapUntilInterstitialShows(main) {
            tip.findViewById<View>(Drawables.viewOption)!!.performClick()
        }
        ServerTestSupport.waitFor { FreeTrialManager.canUseApp() }
        ServerTestSupport.waitFor { AdTestData.count(serverDir, "exhibit", AdTestData.INSERT_AD) == 1 }

        tip.dismiss()
        ble.enqueueWrite("2", "0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", byteArrayOf(2))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(tip.isShowing)
    }

    @Test
    fun dailyNoAdsOfferIsEarnedWithThreeRewardsInOneSession() {
        startServer()
        PreferenceHelper.putInt("app_use_count", 8)
        val splash = startToSplashAd()
        splash.findViewById<View>(R.id.count_down_splash_customer_ad)!!.performClick()
        val main = openMain(splash)
        // the home tab's reward entry opens the "watch videos, no ads today" dialog
        val entry = main.findViewById<View>(R.id.service_list_layout)!!
        assertEquals(View.VISIBLE, entry.visibility)
        for (reward in 1..3) {
            AdTestData.tapUntilInterstitialShows(main) {
                entry.performClick()
                val offer = ShadowDialog.getShownDialogs()
                    .last { it.isShowing && it.findViewById<View>(Drawables.viewOption) != null }
                offer.findViewById<View>(Drawables.viewOption)!!.performClick()
            }
            ServerTestSupport.waitFor { PreferenceHelper.getDailyCount("today_reward_ad_count") == reward }
        }
        // today's offer is done: the entry is gone
        assertEquals(View.GONE, entry.visibility)
    }
}
