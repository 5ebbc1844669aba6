/*
 * Defines the fixed encodings as singleton objects, each with a display name and a type key that
 * getEncodeTypeByType maps back to its object.
 */
package com.bluetooth.assistant.data

abstract class EncodeType(val name: String = "Hex", val type: String = "Hex") {
    object HEX : EncodeType()
    object UTF : EncodeType("UTF-8", "UTF-8")
    object GBK : EncodeType("GBK", "GBK")
    object SHORT : EncodeType("Short 16", "Short")
    object INT : EncodeType("Int 32", "Int")
    object LONG : EncodeType("Long 64", "Long")
    object FLOAT : EncodeType("Float 32", "Float")
    object DOUBLE : EncodeType("Double 64", "Double")

    companion object {

        /**
         * Keys must match exactly, case included, and any unknown key yields HEX.
         */
        fun getEncodeTypeByType(type: String): EncodeType = when (type) {
            "GBK" -> GBK
            "Int" -> INT
            "Long" -> LONG
            "Float" -> FLOAT
            "Short" -> SHORT
            "UTF-8" -> UTF
            "Double" -> DOUBLE
            else -> HEX
        }
    }
}
