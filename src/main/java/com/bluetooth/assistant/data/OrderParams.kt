/*
 * Carries one order's identifiers and request fields as a single value object.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep

@Keep
data class OrderParams(
    var orderId: String,
    var orderParams: String,
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String,
    val info: Any = ""  // 其他信息
)
