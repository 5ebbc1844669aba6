/*
 * Holds the saved settings of one on-screen widget: its type, label, placement and size as
 * percentages, and the command strings it sends, each paired with an encode type that defaults to
 * hex. Command fields cover a button's press and release, eight joystick directions plus center, a
 * switch's open and close, and a header and tail that getSeekCommand wraps around a slider
 * position. Instances are Java-serialized, so field names and the fixed serialVersionUID must stay
 * stable.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep
import hex.HexUtils
import java.io.Serializable
import java.nio.ByteBuffer

@Keep
class WidgetInfo : Serializable {
    var type: Int = 1
    var text: String = "Text"
    var textSize: Float = 14f
    var leftPercent = 0f
    var topPercent: Float = 0f
    var widthPercent: Float = 0f
    var heightPercent: Float = 0f
    var oriLeftPercent: Float = 0f
    var oriTopPercent: Float = 0f
    var oriWidthPercent: Float = 0f
    var oriHeightPercent: Float = 0f
    var bindingData: DataInfo? = null
    var name: String = "Btn"

    var buttonCommand: String = ""
    var buttonCommandEncodeType = EncodeType.HEX.type
    var buttonUpCommand: String = ""
    var buttonCommandUpEncodeType = EncodeType.HEX.type

    var xMin: Int = 0
    var xMax: Int = 100
    var yMin: Int = 0
    var yMax: Int = 100
    var min: Int = 0
    var max: Int = 100
    var autoY: Boolean = true
    var centerCommand: String = ""
    var centerCommandEncodeType = EncodeType.HEX.type
    var upCommand: String = ""
    var upCommandEncodeType = EncodeType.HEX.type
    var rightUpCommand: String = ""
    var rightUpCommandEncodeType = EncodeType.HEX.type
    var rightCommand: String = ""
    var rightCommandEncodeType = EncodeType.HEX.type
    var rightBottomCommand: String = ""
    var rightBottomCommandEncodeType = EncodeType.HEX.type
    var bottomCommand: String = ""
    var bottomCommandEncodeType = EncodeType.HEX.type
    var leftBottomCommand: String = ""
    var leftBottomCommandEncodeType = EncodeType.HEX.type
    var leftCommand: String = ""
    var leftCommandEncodeType = EncodeType.HEX.type
    var leftUpCommand: String = ""
    var leftUpCommandEncodeType = EncodeType.HEX.type

    var headerCommand: String = ""
    var headerCommandEncodeType = EncodeType.HEX.type
    var tailCommand: String = ""
    var tailCommandEncodeType = EncodeType.HEX.type

    var openCommand: String = ""
    var openCommandEncodeType = EncodeType.HEX.type
    var closeCommand: String = ""
    var closeCommandEncodeType = EncodeType.HEX.type
    var schedule: Boolean = false
    var intervalTime: Int = 100
    var canChangeWidthSize: Boolean = true
    var canChangeHeightSize: Boolean = true

    /**
     * LinkedHashMap keeps the bindings in the order they were added.
     */
    var bindingMap = LinkedHashMap<String, DataInfo>()
    var onlyCanChangeCorner = false

    /**
     * Builds the frame for a slider position in three parts. It starts with the formatted header
     * and a space, if a header is set. Next comes pos as four big-endian bytes in hex. Last comes
     * a space and the formatted tail, if a tail is set. For pos 300 the middle part comes from the
     * bytes 00 00 01 2C, and a negative pos comes out in two's complement.
     */
    fun getSeekCommand(pos: Int):String{
        var command:String = if(headerCommand.isNotEmpty()){
            headerCommand.formatHexString() + " "
        }else{
            ""
        }
        command += HexUtils.bytesToHexString(ByteBuffer.allocate(4).putInt(pos).array(), false)
        if(tailCommand.isNotEmpty()){
            command += " " + tailCommand.formatHexString()
        }
        return command
    }

    companion object {
        /**
         * Fixed so that widgets saved earlier still deserialize after the class changes; a
         * different value makes those reads fail with InvalidClassException.
         */
        private const val serialVersionUID: Long = 1095627587118551453L
    }
}
