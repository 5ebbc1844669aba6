/*
 * Mutable result of opening an operation: notify flag, service and operate UUIDs, and success.
 */
package com.bluetooth.assistant.data

class OperateOpenResult(
    var isNotify: Boolean,
    var serviceUUID: String,
    var operateUUID: String,
    var success: Boolean
)
