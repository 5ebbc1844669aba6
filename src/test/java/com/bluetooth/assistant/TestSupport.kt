package com.bluetooth.assistant

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.network.ApiClient
import app.network.ServerTestSupport
import app.util.AdConfigHolder
import app.util.PreferenceHelper
import app.viewmodel.AdConfigViewModel
import app.util.UserSession
import app.util.ViewModelCache
import app.viewmodel.BaseBleViewModel
import com.bluetooth.assistant.database.BlueToothDatabase
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import server.LocalServer
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/** What every test side shares: the main looper, the device's Bluetooth switched on, the process-wide stores. */
object TestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    val adapter: BluetoothAdapter get() = app.getSystemService(BluetoothManager::class.java)!!.adapter

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper until cond holds (Room, the view models, the links and the network answer
     * from other threads). A step above zero moves the looper's clock on by it each round, so delayed
     * main-thread work runs too.
     */
    fun waitFor(timeoutMs: Long = 10_000, step: Duration = Duration.ZERO, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Bluetooth on, every permission the screens ask for granted, location on. */
    fun bluetoothOn() {
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        val location = app.getSystemService(LocationManager::class.java)!!
        shadowOf(location).setLocationEnabled(true)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** The shadow's active network can reach the internet, as a device online would. */
    fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * The ad config as the app's start loads it, from the server stand-in (its shipped config: ad
     * mode on), which grants the first-run free trial.
     */
    fun loadAdConfig(rule: AppRule) {
        rule.startServer()
        AdConfigViewModel().fetchAdConfig()
        waitFor(step = Duration.ofMillis(20)) { AdConfigHolder.isAdConfigLoaded() }
    }

    /**
     * Back to a first start. Robolectric runs many test classes in one sandbox, where the app's
     * process-wide stores outlive a test: the preference DataStore, the ad config read from it, the
     * signed-in user, the cached Bluetooth view models and the database.
     */
    fun resetStores() {
        runBlocking { with(PreferenceHelper) { app.dataStore }.edit { it.clear() } }
        UserSession.clearUser()
        AdConfigHolder.refreshAdConfig()
        AdConfigHolder.adConfigLoaded = false
        AdConfigHolder.skipSplash = false
        // A cached view model of an earlier test would go on scanning, and take the scan over, if only dropped.
        ReflectionHelpers.getField<Map<String, Any>>(ViewModelCache, "cache").values
            .filterIsInstance<BaseBleViewModel>().forEach { it.release() }
        ViewModelCache.clearAll()
        // Room refuses to clear its tables on the main thread.
        thread { BlueToothDatabase.getDatabase().clearAllTables() }.join()
    }
}

/**
 * Each test's start and end: the stores are reset before it, then setUp runs; after it tearDown
 * runs, a server stand-in started through startServer is stopped and ApiClient no longer points at it.
 */
class AppRule(private val setUp: (AppRule) -> Unit = {}, private val tearDown: () -> Unit = {}) : ExternalResource() {
    val folder = TemporaryFolder()
    private var server: LocalServer? = null

    fun startServer(dataDir: File = folder.newFolder(), dataFile: File = ServerTestSupport.shippedData): LocalServer =
        ServerTestSupport.start(dataDir, dataFile).also { server = it }

    override fun apply(base: Statement, description: Description): Statement =
        folder.apply(super.apply(base, description), description)

    override fun before() {
        TestSupport.resetStores()
        TestSupport.online()
        setUp(this)
    }

    override fun after() {
        tearDown()
        server?.stop()
        System.clearProperty(ApiClient.BASE_URL_KEY)
    }
}
