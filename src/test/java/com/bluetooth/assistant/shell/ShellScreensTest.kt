/*
 * Tests the screens around the account and app settings against a local server: MainActivity's Me
 * tab, SettingActivity, AppPermissionActivity, AboutActivity, and the web and privacy pages. Each
 * test starts with the server running and the privacy flag set to false, so no screen stops at the
 * consent dialog. Sign-in goes through ServerTestSupport, with a separate code for each test. Menu
 * rows are picked by their type and tapped through the adapter's click listener. Started intents
 * are read from the starting activity's shadow rather than launched.
 */
package com.bluetooth.assistant.shell

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import app.databinding.HomeBinding
import app.databinding.PermissionItemBindingBase
import app.event.RefreshEvent
import app.network.ServerTestSupport
import app.network.ServerTestSupport.waitFor
import app.res.Drawables
import app.res.Ids
import app.res.RewardResourceIds
import app.res.Strings
import app.util.ContextPrefs
import app.util.LocaleHelper
import app.util.PrefsStore
import app.util.ResourceHelper
import app.util.UserSession
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.activity.AboutActivity
import com.bluetooth.assistant.activity.AppPermissionActivity
import com.bluetooth.assistant.activity.LoginActivity
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.activity.SettingActivity
import com.bluetooth.assistant.activity.UserPrivateActivity
import com.bluetooth.assistant.activity.WebActivity
import com.bluetooth.assistant.adapters.AppPermissionAdapter
import com.bluetooth.assistant.adapters.MenuAdapter
import com.bluetooth.assistant.data.PermissionInfo
import app.home.HomeFragment3
import com.jakewharton.processphoenix.ProcessPhoenix
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import java.util.Locale

/** The Me tab, settings, app permissions, About and the web pages. */
@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {
    @get:Rule
    val appRule = AppRule()
    /**
     * Holds the running local server, which ServerTestSupport.signIn needs.
     */
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = appRule.startServer()
        // false here matches the state after agreeing to the privacy dialog.
        PrefsStore.putBoolean("splash_private_protocol", false)
    }

    @Test
    fun meTabShowsTheSignedInAccountAndItsMenuOpensSettings() {
        // Signing in with this code yields the user whose name the card must show.
        val user = ServerTestSupport.signIn(server, "me-tab-code")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.layoutBottom.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val me = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment3>().single()
        // The fragment's view is a data-binding root, so its HomeBinding can be fetched from the
        // view.
        val card = DataBindingUtil.getBinding<HomeBinding>(me.requireView())!!

        waitFor { card.tvUserName.text.toString() == user.userName }
        assertEquals(ResourceHelper.getStringRes(RewardResourceIds.nonVipTitle), card.tvVipStatus.text.toString())
        assertEquals(android.view.View.GONE, card.layoutLogin.visibility)

        // Signed out elsewhere: the refresh event brings back the guest card.
        UserSession.clearUser()
        LiveEventBus.get(RefreshEvent::class.java).post(RefreshEvent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.VISIBLE, card.layoutLogin.visibility)

        // Menu rows are found by type, not by position; type 2 is the settings row.
        val menu = card.rvMenu.adapter as MenuAdapter
        val settings = menu.data.indexOfFirst { it.type == 2 }
        menu.getOnItemClickListener()!!.onItemClick(menu, card.rvMenu, settings)
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Each other item opens what it names (feedback asks a guest to sign in first).
        fun open(type: Int): Intent? {
            menu.getOnItemClickListener()!!.onItemClick(menu, card.rvMenu, menu.data.indexOfFirst { it.type == type })
            return shadowOf(main).nextStartedActivity
        }
        // By type, 4 opens a share chooser and 3 a market details link for this package. 7 opens
        // the login screen because no one is signed in now, 8 an intent with the scheme asserted
        // here, and 5 About.
        assertEquals(Intent.ACTION_CHOOSER, open(4)!!.action)
        assertEquals("market://details?id=" + main.packageName, open(3)!!.dataString)
        assertEquals(LoginActivity::class.java.name, open(7)!!.component!!.className)
        assertEquals("mqqopensdkapi", open(8)!!.data!!.scheme)
        assertEquals(AboutActivity::class.java.name, open(5)!!.component!!.className)
        // Rows 9 and 11 start no activity; they show the fragment's contact and reward dialogs.
        open(9)
        assertTrue(me.contactDialog.isShowing)
        open(11)
        assertTrue(me.rewardDialog.isShowing)
    }

    @Test
    fun logOutInSettingsClearsTheAccountCard() {
        ServerTestSupport.signIn(server, "log-out-code")
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        mainController.get().binding.layoutBottom.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val me = mainController.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment3>().single()
        val card = DataBindingUtil.getBinding<HomeBinding>(me.requireView())!!
        // While signed in, the login layout is hidden before the log-out.
        assertEquals(android.view.View.GONE, card.layoutLogin.visibility)

        // Main is paused while settings is in front and resumed after settings finishes; only
        // after that resume is the card checked.
        mainController.pause()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.account.performClick()
        // In the account dialog, actionSecond logs out, and the settings screen finishes.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(Ids.actionSecond)!!.performClick()
        assertTrue(settings.isFinishing)
        mainController.resume()
        assertEquals(android.view.View.VISIBLE, card.layoutLogin.visibility)
    }

    @Test
    fun settingsReportTheLatestVersionAndRestartInTheChosenLanguage() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The server's version is not newer than the installed one.
        waitFor { settings.binding.checkVersion.isClickable }
        settings.binding.checkVersion.performClick()
        assertEquals(ResourceHelper.getStringRes(RewardResourceIds.resIdLatestVersion), ShadowToast.getTextOfLatestToast())

        settings.binding.language.performClick()
        // Picking the traditional Chinese option stores its locale string under language and
        // switches LocaleHelper's locale. It then starts ProcessPhoenix to restart.
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(Drawables.traditionalChineseOption)!!.performClick()

        val app = RuntimeEnvironment.getApplication()
        assertEquals(Locale.TRADITIONAL_CHINESE.toString(), ContextPrefs.getString(app, "language", ""))
        assertEquals(Locale.TRADITIONAL_CHINESE, LocaleHelper.getLocale(app))
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        // after the restart the main screen speaks the chosen language
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A freshly built MainActivity resolves the Bluetooth tab title in traditional Chinese.
        assertEquals("藍牙", main.getString(R.string.tab_bluetooth_title))
    }

    @Test
    fun permissionRowsShowTheirStateAndOpenTheSystemSettings() {
        // One permission is granted and one denied, so the rows show both states.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        val screen = Robolectric.buildActivity(AppPermissionActivity::class.java).setup().get()

        val rows = (screen.binding.recyclerView.adapter as AppPermissionAdapter).data
        val location = rows.single { it.permissionStr == Manifest.permission.ACCESS_FINE_LOCATION }
        val phone = rows.single { it.permissionStr == Manifest.permission.READ_PHONE_STATE }
        assertEquals(PermissionInfo.ALLOW, location.type)
        assertEquals(PermissionInfo.DENY, phone.type)
        // convertState turns the DENY type into the localized denied label.
        assertEquals(ResourceHelper.getStringRes(RewardResourceIds.resIdDenied), phone.convertState())
        // each row is titled by its name, not the raw permission string
        val list = screen.binding.recyclerView
        // A RecyclerView creates view holders only after measure and layout, done here at 1080 by
        // 1920, so findViewHolderForAdapterPosition has a row to return.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = DataBindingUtil.getBinding<PermissionItemBindingBase>(
            list.findViewHolderForAdapterPosition(rows.indexOf(phone))!!.itemView)!!
        assertEquals(phone.permission, row.nameText.text.toString())
        // The title is the readable name, checked not to start with the android.permission.
        // prefix.
        assertFalse(phone.permission.startsWith("android.permission."))

        val adapter = screen.binding.recyclerView.adapter as AppPermissionAdapter
        // A tap on a row's child opens the app-details settings page for this package.
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, screen.binding.recyclerView, rows.indexOf(phone))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals("package:" + screen.packageName, opened.dataString)

        // The personalised-ads switch is stored; it starts on.
        assertTrue(screen.binding.switchButton.isChecked)
        // Turning the switch off writes false under personalized_advertising at once.
        screen.binding.switchButton.isChecked = false
        assertFalse(PrefsStore.getBoolean("personalized_advertising", true))
    }

    @Test
    fun aboutOpensTheWebsiteAndThePrivacyPageLoadsItsAddress() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The container tap opens WebActivity with the address shown in thirdText.
        about.binding.container.performClick()
        val intent: Intent = shadowOf(about).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)

        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The WebView is the first child of webContainer, and its shadow records the last URL
        // loaded.
        val webView = web.binding.webContainer.getChildAt(0) as WebView
        assertEquals(about.binding.thirdText.text.toString(), shadowOf(webView).lastLoadedUrl)
        assertEquals(ResourceHelper.getStringRes(Strings.websiteTitle), web.getWebTitle())

        val privacy = Robolectric.buildActivity(UserPrivateActivity::class.java).setup().get()
        val privacyView = privacy.binding.webContainer.getChildAt(0) as WebView
        // The privacy page loads an address that ends in its private.html path.
        assertTrue(shadowOf(privacyView).lastLoadedUrl.endsWith("/private.html"))
    }
}
