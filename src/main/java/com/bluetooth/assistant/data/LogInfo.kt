/*
 * Builds Bluetooth operation log entries and stamps each with the current time. When the
 * companion's sendLog flag is on, the entry is also posted on LiveEventBus, and it is returned
 * either way. The integer type code decides both the label and which log view shows the entry.
 */
package com.bluetooth.assistant.data

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.LiveEvent

import java.io.Serializable

/**
 * 发送到LiveEventBus的数据类型
 */
data class LogInfo(
    val uuid: String,
    val timeStamp: Long,
    @BlueToothLogType
    val type: Int,
    var info: String,
    var success: Boolean = true
) : Serializable, LiveEvent {

    fun getFunctionName(): String {
        // Codes are 2 read, 3 notify, 4 indicate and 5 write. Code 1 and any unknown code read as
        // "System".
        return when (type) {
            2 -> "Read"
            3 -> "Notify"
            4 -> "Indicate"
            5 -> "Write"
            else -> "System"
        }
    }

    fun showReceiveLog(): Boolean {
        return type == 2 || type == 3 || type == 4
    }

    fun showSendLog(): Boolean {
        return type == 5
    }

    fun showSystemLog(): Boolean {
        return type == 1
    }

    override fun toString(): String {
        return "BleLogInfo(timeStamp=$timeStamp, type=$type, info='$info', success=$success)"
    }


    companion object {
        private const val serialVersionUID: Long = -3963740096380410688

        /**
         * Shared by every entry. While it is false, logs are still created but nothing is posted.
         */
        var sendLog: Boolean = false

        /**
         * @param success 操作是否成功
         * @param uuid 一般传对应操作的uuid, 系统日志传空字符串
         */
        private fun createLog(
            uuid: String,
            @BlueToothLogType type: Int,
            info: String,
            success: Boolean = true
        ): LogInfo {
            val bleLogInfo = LogInfo(uuid, System.currentTimeMillis(), type, info, success)
            if (sendLog) {
                LiveEventBus.get(LogInfo::class.java).post(bleLogInfo)
            }
            return bleLogInfo
        }

        fun createIndicateLog(uuid: String, info: String): LogInfo {
            // Indicate and notify logs are always marked successful.
            return createLog(uuid, 4, info)
        }

        fun createNotifyLog(uuid: String, info: String): LogInfo {
            return createLog(uuid, 3, info)
        }

        fun createReadLog(uuid: String, info: String, success: Boolean): LogInfo {
            return createLog(uuid, 2, info, success)
        }


        fun createSendLog(uuid: String, info: String, success: Boolean): LogInfo {
            return createLog(uuid, 5, info, success)
        }

        fun createSystemLog(info: String, success: Boolean = true): LogInfo {
            // System logs carry an empty uuid.
            return createLog("", 1, info, success)
        }

    }

}
