/*
 * Application class that exposes itself through companion getters, wraps its base context for the
 * chosen locale, and starts the ad SDK manager. attachBaseContext runs before onCreate, so the
 * system locale is captured there and later compared on configuration changes. onCreate publishes
 * the instance first, then loads the user session, sets up WebView and starts the SDK. Receiver
 * registration failures are swallowed, so callers get null instead of an exception.
 */
package com.bluetooth.assistant

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import app.util.LocaleHelper
import app.util.UserSession
import java.util.Locale
import kotlin.system.exitProcess

class BlueToothApplication : MultiDexApplication() {

    companion object {
        /**
         * The JvmName avoids a JVM signature clash between this property's getter and the explicit
         * getInstance(). Reading instance before onCreate throws, because it is lateinit.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: BlueToothApplication
        fun getInstance(): BlueToothApplication = instance
        val appContext: Context get() = instance
        val context: Context get() = instance
        val application: Application get() = instance
    }

    private var appLocale: Locale? = null

    private val mHmsAdsManager = SdkManager()

    private fun configureWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String? = Application.getProcessName()
            // On API 28+ WebView needs a distinct data directory per process, so the process name
            // becomes the suffix; nothing is set when the name is unknown.
            if (processName.isNullOrEmpty()) return
            WebView.setDataDirectorySuffix(processName)
        }
    }

    override fun attachBaseContext(base: Context?) {
        base?.let {
            if (appLocale == null) {
                appLocale = LocaleHelper.getSystemLocale(base)
            }
            super.attachBaseContext(LocaleHelper.wrapContext(it))
        }
    }

    private fun initSdk() {
        mHmsAdsManager.init()
        LocaleHelper.setAppLocale(this, LocaleHelper.getLocale(this))
    }

    fun stopSdk() {
        mHmsAdsManager.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newLocale = newConfig.locales[0]
        val locale = appLocale
        // Locales are compared as language plus country, e.g. "enUS" against "frFR", and any
        // mismatch ends the process.
        if (locale != null && locale.language + locale.country != newLocale.language + newLocale.country) {
            exitProcess(0)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        UserSession.loadUser()
        configureWebView()
        initSdk()
    }

    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        return try {
            super.registerReceiver(receiver, filter)
        } catch (throwable: Exception) {
            null
        }
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver?) {
        try {
            super.unregisterReceiver(receiver)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
