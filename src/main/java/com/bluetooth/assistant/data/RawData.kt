/*
 * Holds one entry of length, type and value as strings, and supports Java serialization.
 */
package com.bluetooth.assistant.data

import java.io.Serializable

data class RawData(
    val length: String,
    val type: String,
    val value: String
) : Serializable {

    companion object {
        /**
         * 序列化标志
         */
        private const val serialVersionUID = -3145146188260859722L
    }
}
