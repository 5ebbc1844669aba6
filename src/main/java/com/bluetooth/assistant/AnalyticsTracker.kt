/*
 * Sends custom events to MobclickAgent with the application instance; a page view is an event
 * named by the page, carrying one type parameter.
 */
package com.bluetooth.assistant

import com.umeng.analytics.MobclickAgent
import java.util.HashMap

object AnalyticsTracker {
    /** 自定义事件  */
    fun trackEvent(eventID: String, params: Map<String, Any>) {
        MobclickAgent.onEventObject(BlueToothApplication.instance, eventID, params)
    }

    fun trackPageView(page: String, type: String) {
        val params = HashMap<String, String>()
        params["type"] = type
        trackEvent(page, params)
    }
}
