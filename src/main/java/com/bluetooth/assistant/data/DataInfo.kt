/*
 * Holds a serializable id and name pair, both empty by default, kept by Keep.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DataInfo(
    var id: String = "",
    var name: String = ""
) : Serializable {

    companion object {
        private const val serialVersionUID = 3521131771566899304L
    }
}
