/*
 * Starts the app from SplashActivity on a first run against the local test server and follows both
 * answers to the privacy dialog. Declining finishes the splash without starting anything or
 * storing consent. Agreeing stores the flag, lets the splash's timed wait run out on the main
 * looper, and starts MainActivity. That screen has a three-page pager and a footer text that
 * follows the selected tab.
 */
package com.bluetooth.assistant.shell

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.network.ServerTestSupport
import app.res.Drawables
import app.res.RewardResourceIds
import app.util.PrefsStore
import app.util.ResourceHelper
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** First start from the launcher: privacy consent, then the main screen and its three tabs. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val appRule = AppRule()

    @Before
    fun startServer() {
        // The local server is started before each test, ahead of any screen.
        appRule.startServer()
    }

    private fun launchSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling the main looper lets the splash post and show its privacy dialog.
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    /**
     * Looks up the button in whichever dialog was shown last.
     */
    private fun privacyDialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!

    @Test
    fun firstRunShowsThePrivacyDialogAndDecliningClosesTheApp() {
        val splash = launchSplash()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            ResourceHelper.getStringRes(RewardResourceIds.resIdPrivacyTitle),
            dialog.findViewById<TextView>(Drawables.titleText)!!.text.toString()
        )

        // The positive button declines.
        privacyDialogButton(Drawables.positiveButton).performClick()

        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Nothing is stored, so the next start asks again.
        assertTrue(PrefsStore.getBoolean("splash_private_protocol", true))
    }

    @Test
    fun agreeingReachesTheMainScreenWithThreeTabs() {
        val splash = launchSplash()

        privacyDialogButton(Drawables.negativeButton).performClick()
        // Agreeing writes false under splash_private_protocol, a key whose default of true means
        // consent has not yet been given.
        assertFalse(PrefsStore.getBoolean("splash_private_protocol", true))
        // The splash waits out its ad time, then opens the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // Seven seconds of looper time is enough for the splash to start MainActivity.
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, main.binding.pager.adapter!!.itemCount)
        // the config is loaded and the device is online: no "network unavailable" cover
        ServerTestSupport.waitFor { !main.isAdRequired() }
        assertEquals(
            ResourceHelper.getStringRes(RewardResourceIds.tabBluetoothTitle),
            main.binding.textFooter.text.toString()
        )

        // The bottom layout selects the last of the three pages, index 2, and the footer switches
        // to the Me tab title.
        main.binding.layoutBottom.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, main.binding.pager.currentItem)
        assertEquals(
            ResourceHelper.getStringRes(RewardResourceIds.tabMeTitle),
            main.binding.textFooter.text.toString()
        )
    }
}
