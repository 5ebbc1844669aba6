/*
 * Checks the splash's network steps without the splash itself, then the splash when no server
 * answers. The first test loads the ad config and the protocol through their view models from a
 * LocalServer serving the shipped data, and checks the served values. The second points ApiClient
 * at a local port where nothing listens, and checks that the splash still opens the main screen.
 */
package app.network

import android.os.Looper
import app.network.ServerTestSupport.waitFor
import app.util.AdConfigHolder
import app.util.PrefsStore
import app.viewmodel.AdConfigViewModel
import app.viewmodel.ProtocolViewModel
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration

/** The splash's ad-config load and protocol check against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConfigLoadTest {
    @get:Rule
    val appRule = AppRule()

    @Test
    fun splashViewModelsLoadTheServersAdConfigAndProtocol() {
        // With no dataFile, the server serves the shipped data.
        appRule.startServer()
        val adConfigViewModel = AdConfigViewModel()
        val protocolViewModel = ProtocolViewModel()
        // Nullable, so "callback not called yet" is told apart from a false result.
        var loaded: Boolean? = null

        adConfigViewModel.loadAdConfig { loaded = it }
        protocolViewModel.fetchProtocol()
        waitFor { loaded != null && protocolViewModel.protocol.value != null }

        assertEquals(true, loaded)
        // The shipped config keeps ad mode (the free-trial gate) on.
        assertEquals(1, AdConfigHolder.getAdConfig().adMode)
        // 3 is also the count UpdateAndRateTest relies on.
        assertEquals(3, AdConfigHolder.getAdConfig().showEvaluate)
        assertEquals(1, protocolViewModel.protocol.value!!.versionCode)
    }

    @Test
    fun splashMovesOnToTheMainScreenWhenTheServerIsDown() {
        // Port 0 yields a free port, which use() then closes, so connections to it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        // The property is set directly, with no server started. AppRule.after still clears it.
        System.setProperty(ApiClient.BASE_URL_KEY, "http://127.0.0.1:$closedPort/")
        // Privacy was accepted on an earlier start.
        PrefsStore.putBoolean("splash_private_protocol", false)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Seven seconds of looper time let the splash's delayed steps run after the failed
        // requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
