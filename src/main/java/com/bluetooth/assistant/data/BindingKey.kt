/*
 * Serializable holder for a mutable list of DataInfo entries that starts empty, with a fixed
 * serialVersionUID.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class BindingKey : Serializable {
    companion object {
        private const val serialVersionUID: Long = 9066871887291487972
    }

    var list = arrayListOf<DataInfo>()

}
