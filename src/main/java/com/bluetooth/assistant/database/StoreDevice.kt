/*
 * Saved device record stored in store_device, holding the connection settings, BLE UUIDs, MTU,
 * send and receive options and a linked UI id. It implements Serializable and the list adapter's
 * MultiItemEntity. itemType sorts the numeric type into two list layouts, and copy overwrites this
 * object from another record.
 */
package com.bluetooth.assistant.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bluetooth.assistant.data.EncodeType
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 保存设备
 */
@Keep
@Entity(tableName = "store_device")
class StoreDevice : Serializable, MultiItemEntity {

    /**
     * The value 0 tells Room to assign a new row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id = 0L

    @JvmField
    var interval = false

    @JvmField
    var sendAppendSelected = false

    /**
     * 存储时间戳
     */
    @JvmField
    var timeStamp: Long = 0L

    /**
     * 存储类型
     */
    @JvmField
    var type: Int = 0

    /**
     * 设备名称
     */
    @JvmField
    var name = ""

    /**
     * 设备mac地址
     */
    @JvmField
    var mac = ""

    /**
     * 经典蓝牙的uuid
     */
    @JvmField
    var readWriteUuid = "00001101-0000-1000-8000-00805f9b34fb"

    /**
     * true: 自动连接 false:不主动断开再重连
     */
    @JvmField
    var connectWhenDisconnected: Boolean = true

    /**
     * 可连接设备
     */
    var isConnectable: Boolean = true

    /**
     * BLE服务uuid
     */
    @JvmField
    var readServiceUuid = ""
    @JvmField
    var readUuid = ""
    @JvmField
    var writeServiceUuid = ""
    @JvmField
    var writeUuid = ""
    @JvmField
    var mtu = 23

    @JvmField
    var receiveEncodeType = EncodeType.HEX.type  //接收文本区域编码

    @JvmField
    var sendContent = ""   //发送的内容

    @JvmField
    var sendEncodeType = EncodeType.HEX.type  //发送的编码格式

    @JvmField
    var sendAppendStr = "0A" //换行模式

    /**  定时发送 **/

    @JvmField
    var intervalTime = 100L

    /**
     * 设备关联的ui id
     */
    @JvmField
    var uiId = -1L

    /**
     * Also copies id, so after a later save this object stands for the same row as from.
     * isConnectable is not among the copied fields.
     */
    fun copy(from: StoreDevice) {
        id = from.id
        name = from.name
        mac = from.mac
        readWriteUuid = from.readWriteUuid
        connectWhenDisconnected = from.connectWhenDisconnected
        readServiceUuid = from.readServiceUuid
        readUuid = from.readUuid
        writeServiceUuid = from.writeServiceUuid
        writeUuid = from.writeUuid
        mtu = from.mtu
        type = from.type
        receiveEncodeType = from.receiveEncodeType
        sendContent = from.sendContent
        sendEncodeType = from.sendEncodeType
        sendAppendSelected = from.sendAppendSelected
        sendAppendStr = from.sendAppendStr
        interval = from.interval
        intervalTime = from.intervalTime
        uiId = from.uiId
        timeStamp = from.timeStamp
    }

    /**
     * 连接实例唯一id,由mac地址与type组成
     */
    val aliasId: String
        get() {
            // The two values are joined with no separator: mac M with type 1 gives "M1".
            return mac + type
        }

    override val itemType: Int
        get() = if ((type == 1) || (type == 2) || isAudioDevice || type == 7) {
            1
        } else {
            0
        }

    val isAudioDevice: Boolean
        get() {
            // Covers types 3, 4, 5 and 6.
            return type in 3..6
        }

    val isBle: Boolean
        get() {
            return type == 1
        }

    val isClassic: Boolean
        get() {
            return type == 2
        }

    /**
     * 是否已配置uuid
     */
    val isUuidConfig: Boolean
        get() {
            // BLE devices need both a read and a write UUID. Every other type checks only
            // readWriteUuid, which starts non-empty, so it passes unless that value is cleared.
            if(isBle) return readUuid.isNotEmpty() && writeUuid.isNotEmpty()
            return readWriteUuid.isNotEmpty()
        }

    companion object {
        /**
         * A fixed id keeps previously serialized instances readable after compatible class
         * changes.
         */
        private const val serialVersionUID = -7702408391173354345L
    }
}
