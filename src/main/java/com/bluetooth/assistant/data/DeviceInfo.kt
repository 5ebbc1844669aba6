/*
 * Models a device in a multi-type list. Identity comes only from the MAC, the list item type from
 * type, and sorting from name. The Ignore-marked flags hold per-screen state.
 */
package com.bluetooth.assistant.data

import androidx.room.Ignore
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class DeviceInfo(
    var type: Int,
    var name: String,
    var mac: String,
    var rssi: Int = -100,
    var rssiList: ArrayList<BroadcastInfo> = ArrayList(),
    @Ignore var visible: Boolean = false,
    @Ignore var selected: Boolean = false,
    @Ignore var isConnectable: Boolean = true,
    @Ignore
    var state: Int = 0,
    @Ignore
    var deviceType: Int = 1032
) : Serializable, MultiItemEntity, Cloneable, Comparable<DeviceInfo> {

    companion object {
        private const val serialVersionUID = -1461932449416594332L
    }

    /**
     * Entries with the same MAC are equal whatever their name, rssi or flags, and hashCode matches
     * this.
     */
    override fun equals(other: Any?): Boolean {
        return other is DeviceInfo && mac == other.mac
    }

    val aliasId: String
        get() = mac + deviceType

    override val itemType: Int
        get() = type

    override fun hashCode(): Int {
        return mac.hashCode()
    }

    /**
     * True for deviceType 3 through 6 inclusive, so the default 1032 gives false.
     */
    fun isAudioDevice(): Boolean {
        return deviceType >= 3 && deviceType <= 6
    }

    /**
     * The copy shares rssiList with this object and resets visible, selected, isConnectable and
     * state to their defaults.
     */
    public override fun clone(): DeviceInfo {
        return DeviceInfo(type, name, mac, rssi, rssiList, deviceType = deviceType)
    }

    /**
     * Compares names with String.compareTo, so the order is case-sensitive.
     */
    override fun compareTo(other: DeviceInfo): Int {
        return name.compareTo(other.name)
    }
}
