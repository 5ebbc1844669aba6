/*
 * Serializable scan record holding the raw advertisement string, its RawData entries, the signal
 * strength and a timestamp in nanoseconds.
 */
package com.bluetooth.assistant.data

import java.io.Serializable
import java.util.ArrayList

/**
 * 扫描到的广播数据信息
 */
data class BroadcastInfo(
    val originalRawData: String,
    val rawDataList: ArrayList<RawData>,
    val rssi: Int,
    val timestampNanos: Long
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -5135351630897780356
    }
}
