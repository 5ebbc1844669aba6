/*
 * Pairs a service UUID and an operation UUID with received bytes, which may be null.
 */
package com.bluetooth.assistant.data

data class ReceiveData(
    var serviceUUID: String,
    var operateUUID: String,
    var data: ByteArray?
)
