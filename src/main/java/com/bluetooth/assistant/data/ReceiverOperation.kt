/*
 * Mutable record of three integer counters and a callByUser flag that defaults to false.
 */
package com.bluetooth.assistant.data

data class ReceiverOperation(
    var successPackage: Int,
    var successByteLength: Int,
    var currentByteLength: Int,
    var callByUser: Boolean = false
)
