package com.bluetooth.assistant.data

import androidx.annotation.Keep

/**
 * BLE 的服务or特征（UUID）的别名data.
 */
@Keep
data class AliasInfo(val id: String, var aliasName: String) {

}
