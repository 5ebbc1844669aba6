/*
 * Serializable record of a name, broadcast, service and characteristic UUIDs, a characteristic
 * value and its encoding type, with a fixed serialVersionUID.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class BLESlaveInfo(
    var name: String,
    var broadcastUUID: String,
    var serviceUUID: String,
    var characteristicUUID: String,
    var characteristicValue: String,
    var characteristicValueEncodeType: String,
    ) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1471312985342235249
    }
}
