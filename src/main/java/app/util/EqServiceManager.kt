package app.util

import com.bluetooth.assistant.data.EqItemInfo
import com.bluetooth.assistant.database.BlueToothDatabase
import kotlinx.coroutines.runBlocking

/**
 * All equalizer styles the user can pick: the built-in presets, then the presets saved in eq_list.
 * The notification looks the current style's name up here.
 */
object EqServiceManager {
    fun getEqItems(): List<EqItemInfo> {
        val items = ArrayList<EqItemInfo>(AudioEffectHelper.getPresets())
        items.addAll(runBlocking { BlueToothDatabase.getDatabase().getEqItemInfoDao().query() })
        return items
    }
}
