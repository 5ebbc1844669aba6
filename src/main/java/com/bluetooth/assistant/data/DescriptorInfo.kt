/*
 * Pairs a GATT descriptor with its service UUID, its own UUID and a value text.
 */
package com.bluetooth.assistant.data

import android.bluetooth.BluetoothGattDescriptor
import app.util.UuidFormatter

class DescriptorInfo(
    val serviceUUID: String,
    val uuid: String,
    var descriptor: BluetoothGattDescriptor,
    var value: String = ""
) {
    /**
     * Recomputed on each read from the second element of UuidFormatter.find.
     */
    val descriptorName: String
        get() = UuidFormatter.find(uuid).second
}
