package app.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util.UserSession
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.data.User
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbase.BaseResp
import server.LocalServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * Test side of the server stand-in: starts it on a free local port and points ApiClient at it;
 * plays the parts no app code may play (the WeChat app's answer, a paid order).
 */
object ServerTestSupport {
    val shippedData = File("stubs/server/data.json")

    fun start(dataDir: File, dataFile: File = shippedData): LocalServer {
        val server = LocalServer(dataDir, dataFile).start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.url)
        return server
    }

    /** A copy of the shipped data with one app-version field changed. */
    fun dataWithVersion(dir: File, versionCode: Int, forceUpdate: Boolean = false): File {
        val json = JsonParser.parseString(shippedData.readText()).asJsonObject
        json.getAsJsonObject("appVersion").addProperty("versionCode", versionCode)
        json.getAsJsonObject("appVersion").addProperty("forceUpdate", forceUpdate)
        return File(dir, "data.json").apply { writeText(json.toString()) }
    }

    /**
     * Runs the main looper until cond holds. Network answers arrive from real threads, so the
     * looper's clock moves on with the real one (delayed main-thread work runs too).
     */
    fun waitFor(timeoutMs: Long = 10_000, cond: () -> Boolean) = TestSupport.waitFor(timeoutMs, Duration.ofMillis(20), cond)

    /** Billing never pays: only a test marks an order paid, by writing the order's record. */
    fun markAllOrdersPaid(dataDir: File) {
        File(dataDir, "orders").listFiles()!!.forEach { file ->
            val order = JsonParser.parseString(file.readText()).asJsonObject
            order.addProperty("paid", true)
            order.addProperty("paidAt", System.currentTimeMillis())
            file.writeText(order.toString())
        }
    }

    /** Signs a user in at the server (as the WeChat code exchange would) and keeps it in the session. */
    fun signIn(server: LocalServer, code: String): User {
        val body = "type=2&openId=&token=" + URLEncoder.encode(code, "UTF-8")
        val connection = URL(server.url + "user/thirdPartyLogin").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        val user = com.bluetooth.assistant.data.GSON.toObject(
            JsonParser.parseString(text).asJsonObject.get("data").toString(), User::class.java
        )
        UserSession.saveUser(user)
        return user
    }

    /** The intent the WeChat app sends back to the app's wxapi activity, in the SDK's own format. */
    fun weChatAnswer(context: Context, target: Class<*>, resp: BaseResp): Intent {
        val content = "weixin://sendresp"
        val sdkVersion = 0x27000D00
        val extras = Bundle()
        resp.toBundle(extras)
        return Intent(context, target).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
    }
}
