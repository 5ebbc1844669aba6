/*
 * Plain billing stand-in for the Alipay SDK's pay call (the Alipay SDK is not served on Maven
 * Central). It never takes money and always answers unpaid (resultStatus "4000").
 */
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "4000", "result" to "", "memo" to "Alipay is not available")
}
