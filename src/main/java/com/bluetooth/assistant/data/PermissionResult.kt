/*
 * Groups a permission request with the permissions granted and refused, plus outcome flags.
 */
package com.bluetooth.assistant.data

data class PermissionResult(
    val requestPermissions: Array<String>,
    val allowPermissions: ArrayList<String>,
    val denyPermissions: ArrayList<String>,
    val isAllGranted: Boolean,
    val never: Boolean = false
)
