/*
 * Bundles a login outcome: state code, the user when present, and a message.
 */
package com.bluetooth.assistant.data

data class LoginResult(
    val state: Int,
    val user: User?,
    val msg: String
)
