/*
 * Describes one permission with its grant state and turns that state into a localized label.
 */
package com.bluetooth.assistant.data

import app.util.ResourceHelper
import app.res.RewardResourceIds

data class PermissionInfo(
    val permissionStr: String, val permission: String,
    val desc: String, var type: Int
) {

    /**
     * Any type other than ALLOW, including DENY, yields the denied string.
     */
    fun convertState(): String {
        return if (type == PermissionInfo.ALLOW) ResourceHelper.getStringRes(
            RewardResourceIds.resIdAllowed
        ) else ResourceHelper.getStringRes(RewardResourceIds.resIdDenied)

    }

    companion object {
        const val DENY = 2
        const val ALLOW = 1
    }
}
