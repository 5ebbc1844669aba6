package com.bluetooth.assistant.ads

import app.network.ServerTestSupport
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.Base64

/** Server data for the ad tests: the shipped data with the app's own image ads in its ad config. */
object AdTestData {
    /** An 8 x 4 PNG, the image of every test ad. */
    private const val PNG =
        "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAECAIAAAA8r+mnAAAAEUlEQVR4nGPQz/6PFTFQTwIA4yszIXBRMnoAAAAASUVORK5CYII="

    const val SPLASH_AD = 7
    const val HOME_BANNER_AD = 8
    const val INSERT_AD = 9

    fun withCustomerAds(dir: File): File {
        val image = File(dir, "ad.png").apply { writeBytes(Base64.getDecoder().decode(PNG)) }
        val json = JsonParser.parseString(ServerTestSupport.shippedData.readText()).asJsonObject
        val config = json.getAsJsonObject("adConfig")
        fun customerAd(id: Int) = JsonObject().apply {
            addProperty("width", 8)
            addProperty("height", 4)
            add("adList", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("id", id)
                    addProperty("imagePath", image.absolutePath)
                    addProperty("jumpUrl", "http://127.0.0.1/ad/$id")
                    addProperty("jumpType", 1)
                    addProperty("adTime", 3000)
                    addProperty("type", "Ad")
                })
            })
        }
        config.addProperty("adMode", 1)
        config.addProperty("splashAd", true)
        config.add("splashAdCustomer", customerAd(SPLASH_AD))
        config.addProperty("blueToothAd", true)
        config.add("blueToothAdCustomer", customerAd(HOME_BANNER_AD))
        config.add("deviceDetailAdCustomer", customerAd(INSERT_AD))
        return File(dir, "data.json").apply { writeText(json.toString()) }
    }

    /** How often the server counted an exhibit or click ("exhibit" / "click") of one ad. */
    fun count(serverDir: File, kind: String, id: Int): Int {
        val file = File(serverDir, "ad_counts.json")
        if (!file.isFile) return 0
        val ofKind = JsonParser.parseString(file.readText()).asJsonObject.getAsJsonObject(kind) ?: return 0
        return ofKind.get(id.toString())?.asInt ?: 0
    }
}
