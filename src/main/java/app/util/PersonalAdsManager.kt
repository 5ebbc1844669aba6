/*
 * Sends the personalized-ad setting to the TTAdSdk ad SDK and holds one pending callback to run
 * later. isEnabled and isPersonalAdsAllowed return constants.
 */
package app.util

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.json.JSONArray
import org.json.JSONObject

/**
 * 穿山甲隐私管理器
 */
object PersonalAdsManager {

    // 待执行的回调
    private var pendingCallback: (() -> Unit)? = null

    /**
     * 检查个性化广告功能是否开启
     */
    fun isEnabled(): Boolean = true

    /**
     * 判断用户是否允许个性化广告
     */
    fun isPersonalAdsAllowed(): Boolean {
        return false
    }

    /**
     * 更新穿山甲个性化广告开关。
     */
    fun updatePersonalAdsType(personalTypeValue: String) {
        // Builds data in the form [{"name":"personal_ads_type","value":value}] and applies it
        // through updateAdConfig.
        val data = buildPersonalAdsJson(personalTypeValue)
        val config = TTAdConfig.Builder().data(data).build()
        TTAdSdk.updateAdConfig(config)
    }

    fun buildPersonalAdsJson(value: String): String? {
        try {
            val jsonArray = JSONArray()
            val jsonItem = JSONObject()
            jsonItem.put("name", "personal_ads_type")
            jsonItem.put("value", value)
            jsonArray.put(jsonItem)
            return jsonArray.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // A null result here is handed on to TTAdConfig as is by updatePersonalAdsType.
            return null
        }
    }

    fun setPendingCallback(callback: (() -> Unit)?) {
        pendingCallback = callback
    }

    fun onActivityResumed(activity: Activity) {
    }

    fun clearPendingCallback() {
        pendingCallback = null
    }

    fun runPendingCallback(activity: Activity)  {
        // The activity argument is unused. The callback stays stored after it runs, until
        // clearPendingCallback or setPendingCallback replaces it.
        pendingCallback?.invoke()
    }
}
