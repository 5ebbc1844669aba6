/*
 * Wraps one GATT characteristic of a device, found by its mac and uuid, together with its service,
 * descriptors, a text value and a selection flag. Each can* check masks a single bit of the
 * properties value, and the display name uses a user alias first and falls back to a UUID table
 * lookup.
 */
package com.bluetooth.assistant.data

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService

import app.util.UuidFormatter

import com.bluetooth.assistant.utils.AliasHelper

import java.util.ArrayList

class CharacteristicInfo(
    val mac: String,
    val service: BluetoothGattService,
    val uuid: String,
    val properties: Int,
    var value: String = "",
    //UUID对应的特征
    var characteristic: BluetoothGattCharacteristic,
    //描述列表
    var descriptors: ArrayList<DescriptorInfo>,
    var isSelected: Boolean = false
    ) {

    //是否有描述属性
    fun hasDescriptor() = descriptors.isNotEmpty()

    fun canRead(): Boolean {
        var selfProperties = properties and BluetoothGattCharacteristic.PROPERTY_READ
        return selfProperties != 0
    }

    fun canNotify(): Boolean {
        var selfProperties = properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY
        return selfProperties != 0
    }

    fun canIndicate(): Boolean {
        var selfProperties = properties and BluetoothGattCharacteristic.PROPERTY_INDICATE
        return selfProperties != 0
    }

    /**
     * Counts as writable when either the write bit or the write-without-response bit is set, so
     * properties 0x04 (write without response) alone returns true.
     */
    fun canWrite(): Boolean {
        var writeT = properties and BluetoothGattCharacteristic.PROPERTY_WRITE
        var writeNoResp = properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
        return writeT != 0 || writeNoResp != 0
    }

    /**
     * An empty alias counts as no alias, so the name falls through to UuidFormatter.lookupUuid.
     */
    val characteristicName: String
        get() {
            if (AliasHelper.getAlias(uuid).isNotEmpty()) {
                return AliasHelper.getAlias(uuid)
            }
            return UuidFormatter.lookupUuid(uuid)
        }

    fun getPropertyName() = UuidFormatter.lookupProperties(properties)

}
