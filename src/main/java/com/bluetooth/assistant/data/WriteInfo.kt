/*
 * Holds one send request: the content, its encoding, an optional appended string, and repeat
 * timing.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep

@Keep
data class WriteInfo(
    var content: String?, var encodeType: String, var newLine: Boolean,
    var appendStr: String = "0A", var interval: Boolean, var intervalTime: Long
)
