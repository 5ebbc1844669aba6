package app.util

import com.bluetooth.assistant.data.AdConfig
import com.bluetooth.assistant.data.AdIds
import com.bluetooth.assistant.data.GSON

object AdConfigHolder {
    /**
     * Loaded when the object is first accessed, with "{}" used when nothing is stored under
     * "ad_config".
     */
    @get:JvmName("adConfigValue")
    var adConfig: AdConfig = fetchAdConfig()
        private set

    @get:JvmName("adIdsValue")
    val adIds: AdIds
        get() = getAdIds()
    var skipSplash: Boolean = false
    var adConfigLoaded: Boolean = false

    fun fetchAdConfig(): AdConfig {
        val json = PreferenceHelper.getString("ad_config", "{}")
        return GSON.toObject(json, AdConfig::class.java)
    }

    fun refreshAdConfig() {
        // Only re-reads "ad_config", so a new JSON must already be stored there for a change to
        // take effect. A loaded config in ad mode grants the first-run free trial once.
        adConfigLoaded = true
        adConfig = fetchAdConfig()
        FreeTrialManager.claimFreeTrial()
    }

    fun isAdConfigLoaded(): Boolean = adConfigLoaded

    fun shouldShowSplash(): Boolean {
        return !skipSplash && adConfig.splashSecond
    }

    fun getAdConfig(): AdConfig = adConfig
    /**
     * Never returns null: a missing adIds becomes a fresh AdIds().
     */
    fun getAdIds(): AdIds = adConfig.adIds ?: AdIds()
    fun isAdTypeDefault(): Boolean = adConfig.adType == 0
}
