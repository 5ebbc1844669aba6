/*
 * Small extension helpers for display and input: name fallbacks with alias lookup, odd-length hex
 * padding, number and time formatting, EditText reads, byte rendering by encoding or by
 * printability, and a coroutine launcher that reports failures on the main thread. The functions
 * share no state, so each can be called on its own.
 */
package com.bluetooth.assistant.data

import android.text.TextUtils
import android.widget.EditText

import com.bluetooth.assistant.utils.AliasHelper

import hex.HexUtils

import app.util.DateUtils
import app.util.ParseUtils
import app.util.UuidFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.nio.charset.Charset

/**
 * Null and empty both map to "N/A", so callers always get text they can display.
 */
fun String?.convertName(): String {
    return if (this.isNullOrEmpty()) "N/A" else this
}

/**
 * 获取设备名称, 优先从设备别名库获取别名显示
 */
fun String?.convertName(mac: String): String {
    // An alias for the MAC wins over the device name. Any exception from the alias lookup is
    // swallowed, and the name fallback below is used instead.
    try {
        if (AliasHelper.getAlias(mac).isNotEmpty()) {
            return AliasHelper.getAlias(mac)
        }
    } catch (ignore: Exception) {
    }
    return if (this.isNullOrEmpty()) {
        "N/A"
    } else {
        this
    }
}


fun String?.removeBlank(): String {
    return this?.replace(" ", "") ?: ""
}

fun String.formatHexString(): String {
    var hexStr = this
    // Parity is checked with spaces removed, but the zero goes into the raw string just before its
    // last character, e.g. "ABC" becomes "AB0C" and "A B C" becomes "A B 0C".
    if (hexStr.replace(" ", "").length % 2 != 0) {
        val replace =
            hexStr.substring(0, hexStr.length - 1) + "0" + hexStr[hexStr.length - 1]
        hexStr = replace
    }
    return hexStr
}

/**
 * 2位 补0, 左边补
 */
fun Int.format2(): String {
    return String.format("%02d", this)
}

fun Float.format1(): String {
    // Only one trailing zero is dropped: 1.5f gives "1.50" and then "1.5", while 2.0f gives "2.0".
    return String.format("%.2f", this).removeSuffix("0")
}

fun Float.format2(): String {
    return String.format("%.2f", this)
}

fun Long.convertTime(): String {
    return DateUtils.formatTime(this)
}

fun Long.convertDate(): String {
    return DateUtils.formatDateTime(this)
}

fun Long.convertDateDay(): String {
    return DateUtils.minuteFormat().format(this)
}

/**
 * 是不是空的edit
 */
fun EditText.isEmpty(): Boolean {
    return TextUtils.isEmpty(this.text.toString())
}

/**
 * 不是空的edit
 */
fun EditText.isNotEmpty(): Boolean {
    return !TextUtils.isEmpty(this.text.toString())
}

/**
 * 把十六进制补全, 不够自动补0
 * 偶数位
 */
fun String.toHex(): String {
    var hexStr = this
    if (hexStr.replace(" ", "").length % 2 != 0) {
        val replace =
            hexStr.substring(0, hexStr.length - 1) + "0" + hexStr[hexStr.length - 1]
        hexStr = replace
    }
    return hexStr
}

fun EditText.toStr(): String {
    return text.toString()
}

fun EditText.toInt(): Int {
    return ParseUtils.parseInt(text.toString())
}

fun ByteArray.convertInfo(encodeType: EncodeType): String {
    if (encodeType == EncodeType.HEX) {
        return HexUtils.formatHexString(this)
    }

    if (encodeType == EncodeType.UTF) {
        return String(this, Charsets.UTF_8)
    }

    if (encodeType == EncodeType.GBK) {
        return String(this, Charset.forName("GBK"))
    }

    // Any encode type other than HEX, UTF or GBK also renders as hex.
    return HexUtils.formatHexString(this)
}


fun ByteArray.toStr(uuid: String): String {
    // 全部为可见ASCII字符时才按文本输出
    var isPrint = true
    forEach {
        // Any byte outside printable ASCII 32..126, which includes every negative (high-bit) byte,
        // forces hex output. An empty array stays printable.
        if (it !in 32..126) {
            isPrint = false
        }
    }

    // When the lowercased uuid equals the base UUID, the data is always shown as hex.
    var isPrintUUID = UuidFormatter.getBaseUuid() != uuid.lowercase()

    if (isPrint && isPrintUUID) {
        return String(this, Charsets.UTF_8)
    }

    return "(0x) ${HexUtils.formatHexString(this)}"
}


/**
 * 安全的网络请求
 * 在协程作用域里面执行 网络请求
 * 出异常后执行 exceptionHandler
 */
fun CoroutineScope.safeNetWorkRequest(
    requestBlock: suspend CoroutineScope.() -> Unit,
    onError: (() -> Unit)? = null
) = launch(Dispatchers.IO) {
    // The block runs on the IO dispatcher after a 200 ms delay. Any Exception is caught, the
    // optional callback runs on the main dispatcher, and then the stack trace is printed. The
    // launched Job is returned.
    try {
        delay(200)
        requestBlock()
    } catch (e: Exception) {
        // 主线程回调的exception，用户可以在里面处理ui更新
        withContext(Dispatchers.Main) {
            onError?.invoke()
        }
        e.printStackTrace()
    }
}

/** The same request in the form safeNetWorkRequest(scope, request, onFail). */
@JvmName("safeNetWorkRequestIn")
fun safeNetWorkRequest(
    scope: CoroutineScope,
    request: suspend CoroutineScope.() -> Unit,
    onFail: (() -> Unit)? = null
) = scope.safeNetWorkRequest(request, onFail)

/** The same request in the form safeNetWorkRequest(scope) { request }. */
@JvmName("safeNetWorkRequestOnly")
fun safeNetWorkRequest(scope: CoroutineScope, request: suspend CoroutineScope.() -> Unit) =
    scope.safeNetWorkRequest(request, null)
