/*
 * Serializable record of a service's mac, uuid and optional characteristic list, with enable,
 * collapse and height flags for display.
 */
package com.bluetooth.assistant.data

import com.bluetooth.assistant.utils.AliasHelper
import app.util.UuidFormatter
import java.io.Serializable

class ServiceInfo(
    var mac: String, var uuid: String,
    val characteristics: MutableList<CharacteristicInfo>?,
    var enable: Boolean = true, var collapse: Boolean = true,
    var height: Int = 0
) : Serializable {

    val serviceName: String
        get() {
            // Uses the alias when AliasHelper returns a non-empty one, and otherwise
            // UuidFormatter's rendering of uuid.
            return if (AliasHelper.getAlias(uuid).isNotEmpty()) {
                AliasHelper.getAlias(uuid)
            } else UuidFormatter.format(uuid)
        }

    companion object {
        private const val serialVersionUID: Long = 5639826938348745608L
    }
}
