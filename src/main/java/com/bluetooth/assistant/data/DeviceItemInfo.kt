/*
 * Immutable list item holding a display name, a resource id and a type code.
 */
package com.bluetooth.assistant.data

data class DeviceItemInfo(
    val name: String,
    val resId: Int,
    val type: Int
)
