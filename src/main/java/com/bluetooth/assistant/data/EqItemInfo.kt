/*
 * Stores a sound-effect preset with five band levels as a Room row in eq_list.
 * generatePresetEffect builds presets in code, and isSelected is not stored in the table.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 音效模式：数据类
 */
@Keep
@Entity(tableName = "eq_list")
class EqItemInfo : Serializable {
    /**
     * A value of 0 lets Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var type: Int = 0

    /**
     * 显示文字
     */
    var text: String = ""
    var resId: Int = 0

    /**
     * first band of this effect
     */
    var band0: Short = 0
    var band1: Short = 0
    var band2: Short = 0
    var band3: Short = 0
    var band4: Short = 0

    @Ignore
    var isSelected = false

    companion object {
        private const val serialVersionUID = 2058457104408579844L
        fun generatePresetEffect(
            type: Int,
            text: String,
            resId: Int,
            band0: Short,
            band1: Short,
            band2: Short,
            band3: Short,
            band4: Short
        ): EqItemInfo {
            val info = EqItemInfo()
            info.id = 0L
            info.type = type
            info.text = text
            info.resId = resId

            info.band0 = band0
            info.band1 = band1
            info.band2 = band2
            info.band3 = band3
            info.band4 = band4
            return info
        }
    }

    /**
     * Joins the two values with no separator, e.g. type 1 and id 23 give "123", the same as type
     * 12 and id 3.
     */
    fun typeAndId(): String {
        return type.toString() + id
    }
}
