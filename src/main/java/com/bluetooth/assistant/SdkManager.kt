package com.bluetooth.assistant

import android.util.Log
import app.util.PreferenceHelper
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Sets up the ad SDK. init() runs at app start and starts it at once only when the privacy
 * dialog was answered on an earlier run; release() runs right after the user accepts the privacy
 * terms and starts it then. The ad units wait for TTAdSdk.isSdkReady().
 */
class SdkManager {

    fun init() {
        TTAdSdk.init(BlueToothApplication.instance, TTAdConfig.Builder().build())
        // "splash_private_protocol" is false once the privacy dialog has been answered
        if (!PreferenceHelper.getBoolean("splash_private_protocol", true)) {
            start()
        }
    }

    fun release() {
        start()
    }

    private fun start() {
        if (TTAdSdk.isSdkReady()) return
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {}

            override fun fail(code: Int, msg: String?) {
                Log.e("SdkManager", "ad sdk start failed: $code $msg")
            }
        })
    }
}
