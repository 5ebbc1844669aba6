/*
 * Stores device aliases as one JSON array of AliasInfo under the "alias_info" preference key,
 * defaulting to an empty array. Each method reads and deserializes the whole list, works on it in
 * memory and, for add and remove, serializes the full list back, so no state is kept between
 * calls.
 */
package com.bluetooth.assistant.utils

import android.text.TextUtils
import com.bluetooth.assistant.data.AliasInfo
import com.bluetooth.assistant.data.GSON
import com.google.gson.reflect.TypeToken
import app.util.PreferenceHelper as PrefsStore

object AliasHelper {
    /**
     * 添加设备别名，已存在则更新
     * */
    fun addAlias(id: String, aliasName: String) {
        val spKey = "alias_info"
        val defJson = "[]"
        val json = PrefsStore.getString(spKey, defJson)
        val info: ArrayList<AliasInfo> =
            GSON.toObject(json, object : TypeToken<ArrayList<AliasInfo>>() {}.type)!!
        // Every entry whose id matches gets the new name, not just the first. A new entry is
        // appended only when none matched. An empty id never matches here, so addAlias("", name)
        // appends another entry on each call.
        var update = false
        info.forEach {
            if (!TextUtils.isEmpty(it.id) && it.id == id) {
                it.aliasName = aliasName
                update = true
            }
        }
        if (!update) {
            val aliasInfo = AliasInfo(id, aliasName)
            info.add(aliasInfo)
        }
        // The whole list is rewritten, replacing the previous JSON under the same key.
        PrefsStore.putString(spKey, GSON.toJson(info))
    }

    /**
     * 根据 id 获取设备别名，未找到时返回空字符串
     * */
    fun getAlias(id: String): String {
        val spKey = "alias_info"
        val defJson = "[]"
        val json = PrefsStore.getString(spKey, defJson)
        val info: ArrayList<AliasInfo> =
            GSON.toObject(json, object : TypeToken<ArrayList<AliasInfo>>() {}.type)!!
        // Takes the first matching entry, so if duplicates exist, later ones are ignored.
        val finds = info.find {
            !TextUtils.isEmpty(it.id) && it.id == id
        }
        return finds?.aliasName ?: ""
    }

    fun removeAlias(id: String) {
        val spKey = "alias_info"
        val defJson = "[]"
        val json = PrefsStore.getString(spKey, defJson)
        val info: ArrayList<AliasInfo> =
            GSON.toObject(json, object : TypeToken<ArrayList<AliasInfo>>() {}.type)!!
        // Unlike add and get, there is no emptiness check, so removeAlias("") drops every entry
        // whose id is empty.
        info.removeAll { it.id == id }
        PrefsStore.putString(spKey, GSON.toJson(info))
    }
}
