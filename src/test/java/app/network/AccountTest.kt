/*
 * Drives the account screens and view models under Robolectric against a LocalServer started for
 * each test, then checks the outcome in UserSession and in the files the server writes under its
 * data directory ("users", "orders", "feedback"). The helpers chain as a user would act: meTab
 * opens the Me tab and returns its binding, buyFirstProductWithWeChatPay starts the buy screen and
 * places one order, and answerWeChatPay delivers WeChat's pay answer to the app's pay entry
 * activity. A paid order exists only when a test calls markAllOrdersPaid after the order is
 * created and before the pay answer is delivered. Because AppRule resets the stores before each
 * test, every test starts signed out.
 */
package app.network

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.HomeBinding
import app.home.HomeFragment3
import android.view.ViewGroup
import android.widget.TextView
import app.network.ServerTestSupport.markAllOrdersPaid
import app.network.ServerTestSupport.signIn
import app.network.ServerTestSupport.waitFor
import app.network.ServerTestSupport.weChatAnswer
import app.res.RewardResourceIds
import app.res.Strings
import app.util.ResourceHelper
import app.util.UserSession
import app.viewmodel.OrderViewModel
import app.viewmodel.UserViewModel
import app.viewmodel.UserViewModel2
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.activity.FeedbackReceiveActivity
import com.bluetooth.assistant.activity.LoginActivity
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.activity.UserFeedbackActivity
import com.bluetooth.assistant.activity.VipBuyActivity
import com.bluetooth.assistant.adapters.MenuAdapter
import com.bluetooth.assistant.adapters.UserFeedbackAdapter
import com.bluetooth.assistant.wxapi.WXEntryActivity
import com.bluetooth.assistant.wxapi.WXPayEntryActivity
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import java.io.File

/** Login, VIP purchase, feedback and the session rules, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The rule must be exposed through a getter for JUnit to apply it. It resets the stores before
     * each test, and afterwards it stops the server it started and clears ApiClient's base URL.
     */
    @get:Rule
    val appRule = AppRule()
    /**
     * This is the server's data directory. Tests read and edit its record files directly to check
     * or to play the server side.
     */
    private lateinit var dataDir: File
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        // This folder is new for each test, because the rule's TemporaryFolder wraps each test and
        // is deleted after it.
        dataDir = appRule.folder.newFolder()
        // startServer also sets ApiClient's base URL property, so every request the app makes in
        // this test reaches this server.
        server = appRule.startServer(dataDir)
    }

    @Test
    fun weChatLoginSignsInWithTheServerAndKeepsTheUser() {
        // Me tab → the login row
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The binding is kept across the pause and resume below. Its views are the ones the
        // fragment updates, so later asserts see the refreshed card.
        val card = meTab(main.get())
        card.layoutLogin.performClick()
        // nextStartedActivity removes the intent from the shadow's queue. The same intent then
        // builds LoginActivity as the app would start it.
        val next = shadowOf(main.get()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The main screen is paused while login is in front, so the later resume() is the point at
        // which the card is checked.
        main.pause()
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        login.binding.checkBox.isChecked = true
        login.binding.imageExtra.performClick()

        // The WeChat app answers the sign-in request with an auth code.
        val resp = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "auth-code-1"
        }
        // setup() runs the entry activity on that intent. The code exchange with the server
        // finishes on other threads, which is why the test waits below.
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer(login, WXEntryActivity::class.java, resp)).setup()
        // Both conditions are needed: the session holds a user, and the login screen has closed
        // itself.
        waitFor { UserSession.isLoggedIn() && login.isFinishing }

        val user = UserSession.getUser()!!
        // 2 is the same type value that signIn posts to user/thirdPartyLogin.
        assertEquals(2, user.userType)
        assertTrue(user.accessToken.isNotEmpty())
        // A new account has no paid order, so it is not VIP.
        assertFalse(UserSession.isVip())
        // Back on the Me tab, the account card shows the user.
        main.resume()
        assertEquals(user.userName, card.tvUserName.text.toString())
        assertEquals(View.GONE, card.layoutLogin.visibility)
        // Stored for the next start: reloading gives the same user.
        UserSession.loadUser()
        assertEquals(user.userId, UserSession.getUser()!!.userId)
    }

    @Test
    fun paidOrderConfirmedByTheServerMakesTheUserVip() {
        // signIn calls the server directly, skipping the WeChat flow, and saves the returned user,
        // with its token, in the session.
        signIn(server, "buyer")
        val buy = buyFirstProductWithWeChatPay()
        // The pay answer below is the same ERR_OK that unpaidOrderLeavesTheUserNotVip sends. Only
        // this change to the order record makes the outcome differ.
        markAllOrdersPaid(dataDir)
        answerWeChatPay(buy, BaseResp.ErrCode.ERR_OK)

        waitFor { buy.isFinishing }
        assertTrue(UserSession.isVip())
    }

    @Test
    fun unpaidOrderLeavesTheUserNotVip() {
        signIn(server, "buyer")
        // Me tab → the VIP row
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val card = meTab(main.get())
        // The VIP row starts the buy screen. Its intent is handed on, so VipBuyActivity starts as
        // the app starts it.
        card.tvVipStatus.performClick()
        main.pause()
        val buy = buyFirstProductWithWeChatPay(shadowOf(main.get()).nextStartedActivity)
        answerWeChatPay(buy, BaseResp.ErrCode.ERR_OK)

        // The server's answer: not paid. The screen only hides its loading, with no message.
        waitFor { buy.viewModel.payResultLive.value == false }
        // The latest toast must not be the pay-failed text: this path shows no message.
        assertNotEquals(buy.getString(Strings.payFailed), ShadowToast.getTextOfLatestToast())
        assertFalse(buy.isFinishing)
        assertFalse(UserSession.isVip())
        main.resume()
        // After the resume, the card still shows the non-VIP title.
        assertEquals(ResourceHelper.getStringRes(RewardResourceIds.nonVipTitle), card.tvVipStatus.text.toString())
    }

    @Test
    fun feedbackIsSentAndItsListIsReadBack() {
        signIn(server, "writer")
        // Me tab → the feedback menu item
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = meTab(main).rvMenu
        val menu = rows.adapter as MenuAdapter
        // The feedback row is looked up by its type, 7, not by its position. It is then clicked
        // through the adapter's own listener, as a tap would be.
        menu.getOnItemClickListener()!!.onItemClick(menu, rows, menu.data.indexOfFirst { it.type == 7 })
        val send = Robolectric.buildActivity(UserFeedbackActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // An empty input only raises the feedbackContentEmpty toast. Nothing reaches the server,
        // so its "feedback" folder is never created.
        send.binding.actionButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == send.getString(Strings.feedbackContentEmpty) }
        assertFalse(File(dataDir, "feedback").exists())

        send.binding.inputEditText.setText("Notify stops after a reconnect")
        send.binding.actionButton.performClick()
        waitFor { send.isFinishing }
        // Support answers on the server side.
        val record = File(dataDir, "feedback").listFiles()!!.single()
        val list = JsonParser.parseString(record.readText()).asJsonArray
        // Writing reply and replyTimeStamp into the first entry and saving the file back plays
        // support's answer.
        list[0].asJsonObject.addProperty("reply", "Fixed in the next version")
        list[0].asJsonObject.addProperty("replyTimeStamp", System.currentTimeMillis())
        record.writeText(list.toString())

        // the replies, from the feedback screen's title
        val again = Robolectric.buildActivity(UserFeedbackActivity::class.java).setup().get()
        again.binding.titleView.getRightTextView().performClick()
        val receive = Robolectric.buildActivity(FeedbackReceiveActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        val adapter = receive.binding.list.adapter as UserFeedbackAdapter
        // The test waits for laid-out rows as well as for the data, because shownTexts reads the
        // views and not the adapter.
        waitFor { adapter.data.isNotEmpty() && receive.binding.list.childCount > 0 }
        assertEquals("Notify stops after a reconnect", adapter.data.single().content)
        assertTrue(shownTexts(receive.binding.list).containsAll(listOf("Notify stops after a reconnect", "Fixed in the next version")))
        // The empty view is hidden once the list has an entry.
        assertEquals(View.GONE, receive.binding.header.emptyLayout.visibility)
    }

    /**
     * Collects text from each TextView whose own visibility is VISIBLE, walking every child of a
     * ViewGroup. The ancestors' visibility is not checked.
     */
    private fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun userInfoUsesTheSessionTokenAndCode1000DropsTheUser() {
        val user = signIn(server, "session")
        // fetchUser sends the token held by the session.
        val viewModel = UserViewModel2()
        viewModel.fetchUser()
        waitFor { viewModel.userInfo.value != null }
        assertEquals(user.userId, viewModel.userInfo.value!!.userId)

        // The server no longer knows this token (signed out elsewhere).
        UserSession.saveUser(user.copy(accessToken = "stale-token"))
        viewModel.fetchUser()
        // userInfo held the first answer, so the null below shows the view model cleared it as
        // well as the session.
        waitFor { !UserSession.isLoggedIn() }
        assertNull(viewModel.userInfo.value)
    }

    @Test
    fun vipAccountIsNotDeleted() {
        signIn(server, "vip")
        val orders = OrderViewModel()
        // The order is created through the view model directly, with no buy screen.
        orders.createOrder(5, 1)
        waitFor { orders.orderLive.value != null }
        markAllOrdersPaid(dataDir)
        // Fetching the user after the record is marked paid is what turns the session's user into
        // a VIP.
        UserViewModel2().fetchUser()
        waitFor { UserSession.isVip() }

        val viewModel = UserViewModel()
        // logoff asks the server to delete the account.
        viewModel.logoff()
        waitFor { viewModel.status.value != null }

        // 3 is the status the view model reports here. The user stays signed in, and the server
        // keeps its single user record.
        assertEquals(3, viewModel.status.value)
        assertTrue(UserSession.isLoggedIn())
        assertEquals(1, File(dataDir, "users").listFiles()!!.size)
    }

    /**
     * Clicking layoutBottom switches to the Me tab. The idle lets the fragment appear, and
     * single() fails unless exactly one HomeFragment3 exists.
     */
    private fun meTab(main: MainActivity): HomeBinding {
        main.binding.layoutBottom.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val me = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment3>().single()
        // getBinding returns the binding already attached to the fragment's view. It does not
        // inflate a new one.
        return DataBindingUtil.getBinding(me.requireView())!!
    }

    /**
     * start is null for a direct launch, or the intent the Me tab started.
     */
    private fun buyFirstProductWithWeChatPay(start: Intent? = null): VipBuyActivity {
        val buy = Robolectric.buildActivity(VipBuyActivity::class.java, start).setup().get()
        // The action button is not visible right after setup, so the test waits until it shows.
        waitFor { buy.binding.actionButton.visibility == View.VISIBLE }
        buy.binding.checkBox.isChecked = true
        // The first pay method (WeChat Pay) and the first product start selected.
        buy.binding.actionButton.performClick()
        waitFor { buy.viewModel.orderLive.value != null }
        // One click must write exactly one order record.
        assertEquals(1, File(dataDir, "orders").listFiles()!!.size)
        return buy
    }

    /** The WeChat app's answer to the pay request. */
    private fun answerWeChatPay(buy: VipBuyActivity, errCode: Int) {
        // Only errCode is set on the PayResp.
        val resp = PayResp().apply { this.errCode = errCode }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswer(buy, WXPayEntryActivity::class.java, resp)).setup()
    }
}
