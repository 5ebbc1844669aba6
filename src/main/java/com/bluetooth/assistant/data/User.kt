/*
 * Kept user record; every field except userType has a default, so callers must always supply
 * userType.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep

@Keep
data class User(
    val userId: String = "",
    val userName: String = "",
    val avatarUrl:String = "",
    val userType: Int,
    val isVip: Boolean = false,
    val roleId: Int = 1,
    val vipExpiryDate: Long = 0,
    val accessToken:String = "",
)
