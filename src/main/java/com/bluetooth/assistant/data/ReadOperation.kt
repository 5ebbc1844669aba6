/*
 * Pairs a read's possibly null bytes with whether it succeeded.
 */
package com.bluetooth.assistant.data

data class ReadOperation(
    var byteArray: ByteArray?,
    var isSuccess: Boolean
)
