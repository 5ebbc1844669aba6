/*
 * Reports a write request's progress by requestId: bytes written, success and failure package and
 * byte counts, completion, and a callByUser flag.
 */
package com.bluetooth.assistant.data

data class WriteOperation(
    var requestId: String,
    var isSuccess: Boolean,
    var writeByteLength: Int,
    var successPackage: Int,
    var successByteLength: Int,
    var failurePackage: Int,
    var failureByteLength: Int,
    var isCompleted: Boolean,
    var callByUser: Boolean = false
)
