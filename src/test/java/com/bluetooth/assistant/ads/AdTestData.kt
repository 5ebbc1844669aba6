package com.bluetooth.assistant.ads

import com.google.gson.JsonParser
import java.io.File

/** The app's own image ads in the server's shipped ad config (stubs/server/data.json), and the server's counts of them. */
object AdTestData {
    const val SPLASH_AD = 1
    const val HOME_BANNER_AD = 2
    const val INSERT_AD = 5

    /** How often the server counted an exhibit or click ("exhibit" / "click") of one ad. */
    fun count(serverDir: File, kind: String, id: Int): Int {
        val file = File(serverDir, "ad_counts.json")
        if (!file.isFile) return 0
        val ofKind = JsonParser.parseString(file.readText()).asJsonObject.getAsJsonObject(kind) ?: return 0
        return ofKind.get(id.toString())?.asInt ?: 0
    }
}
