package com.bluetooth.assistant.data

/**
 * value info class.[serviceUUID]=String;[characteristicUUID]=String.[data] is ByteArray,[success] reach success?,[callByUser] triggered by user?
 */
data class ValueInfo(var serviceUUID:String, var characteristicUUID:String, var data:ByteArray, var success:Boolean = false, var callByUser:Boolean = false)
