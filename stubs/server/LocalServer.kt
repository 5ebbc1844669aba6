/*
 * Stand-in for the app's own backend server (not available anywhere): a small HTTP server on the
 * JDK's com.sun.net.httpserver, bound to 127.0.0.1 only. It does the work the app's calls expect
 * (app.network.ApiService): it keeps users and their tokens, orders, feedback, panel uploads and
 * ad exhibit/click counts as JSON files under a data folder, and serves the ad config, protocol
 * version, app version and products from its shipped data file (stubs/server/data.json), and the
 * images of the app's own ads (PNG files shipped beside it) with a plain landing page per ad. In
 * the shipped data "{base}" stands for the server's own base URL and is filled in when it answers.
 * Billing is not part of it: an order is created unpaid and stays unpaid; nothing here marks it paid.
 */
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors

class LocalServer(
    private val dataDir: File,
    private val dataFile: File = File(System.getProperty("server.data", "stubs/server/data.json")),
    private val imageDir: File = File(System.getProperty("server.data", "stubs/server/data.json")).absoluteFile.parentFile
) {
    private val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
    private val lock = Any()
    private var http: HttpServer? = null

    /** Base URL of the running server, ending with "/". */
    val url: String
        get() = "http://127.0.0.1:${http!!.address.port}/"

    /** Starts listening on 127.0.0.1; port 0 takes a free port. */
    fun start(port: Int = 0): LocalServer {
        dataDir.mkdirs()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "local-server").apply { isDaemon = true } }
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.path.startsWith("/ad/image/") || exchange.requestURI.path.startsWith("/ad/page/")) {
            return serveAd(exchange)
        }
        val reply = try {
            val params = readParams(exchange)
            val token = exchange.requestHeaders.getFirst("token") ?: ""
            synchronized(lock) { route(exchange.requestURI.path.trim('/'), params, token) }
        } catch (e: Exception) {
            result(500, e.toString(), JsonNull.INSTANCE)
        }
        val bytes = gson.toJson(reply).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, p: Map<String, String>, token: String): JsonObject = when (path) {
        "app/adConfig" -> ok(shipped("adConfig"))
        "app/protocol" -> ok(shipped("protocol"))
        "app/version" -> ok(shipped("appVersion"))
        "pay/products" -> ok(shipped("products"))
        "user/thirdPartyLogin" -> login(p["type"]?.toIntOrNull() ?: 0, p["openId"] ?: "", p["token"] ?: "")
        "user/info" -> userByToken(token)?.let { ok(userView(it)) } ?: result(1000, "not logged in", JsonNull.INSTANCE)
        "user/logout" -> logout(p["token"] ?: token)
        "user/logoff" -> logoff(p["token"] ?: token)
        "ad/exhibit" -> count("exhibit", p["id"] ?: "")
        "ad/click" -> count("click", p["id"] ?: "")
        "ui/config" -> uploadPanels(p)
        "feedback/add" -> addFeedback(token, p["content"] ?: "")
        "feedback/list" -> userByToken(token)?.let { ok(readArray(feedbackFile(it))) }
            ?: result(1000, "not logged in", JsonArray())
        "pay/createOrder" -> createOrder(token, p["productId"]?.toIntOrNull() ?: 0, p["payType"]?.toIntOrNull() ?: 0)
        "pay/queryPayResult" -> queryPayResult(p["orderId"] ?: "")
        else -> result(404, "no such call: $path", JsonNull.INSTANCE)
    }

    // ---- users ----

    /** Finds the user of this sign-in (login type + open id, or the WeChat code), or creates one; gives it a new token. */
    private fun login(type: Int, openId: String, accessToken: String): JsonObject {
        if (type !in 1..2 || (openId.isEmpty() && accessToken.isEmpty())) return result(400, "bad login", JsonNull.INSTANCE)
        val loginKey = "$type:" + openId.ifEmpty { accessToken }
        val user = users().firstOrNull { it.get("loginKey")?.asString == loginKey } ?: JsonObject().apply {
            val userId = UUID.randomUUID().toString().replace("-", "").take(12)
            addProperty("userId", userId)
            addProperty("userName", (if (type == 1) "QQ " else "WeChat ") + userId.take(6))
            addProperty("avatarUrl", "")
            addProperty("userType", type)
            addProperty("loginKey", loginKey)
        }
        user.addProperty("accessToken", UUID.randomUUID().toString())
        write(userFile(user.get("userId").asString), user)
        return ok(userView(user))
    }

    private fun logout(token: String): JsonObject {
        val user = userByToken(token) ?: return result(1000, "not logged in", JsonNull.INSTANCE)
        user.addProperty("accessToken", "")
        write(userFile(user.get("userId").asString), user)
        return ok(JsonNull.INSTANCE)
    }

    /** Deletes the account; a VIP account is kept. */
    private fun logoff(token: String): JsonObject {
        val user = userByToken(token) ?: return result(1000, "not logged in", false)
        if (userView(user).get("isVip").asBoolean) return result(0, "a VIP account cannot be deleted", false)
        userFile(user.get("userId").asString).delete()
        feedbackFile(user).delete()
        return ok(true)
    }

    private fun users(): List<JsonObject> =
        File(dataDir, "users").listFiles { f -> f.name.endsWith(".json") }?.map { readObject(it) } ?: emptyList()

    private fun userByToken(token: String): JsonObject? =
        if (token.isEmpty()) null else users().firstOrNull { it.get("accessToken")?.asString == token }

    private fun userFile(userId: String) = File(dataDir, "users/$userId.json")

    /** The user as the app reads it; VIP, role and expiry follow from the user's paid orders. */
    private fun userView(user: JsonObject): JsonObject {
        val view = JsonObject()
        for (key in listOf("userId", "userName", "avatarUrl", "userType", "accessToken")) view.add(key, user.get(key))
        val products = shipped("products").asJsonArray.map { it.asJsonObject }
        var roleId = 1
        var expiry = 0L
        var lifetime = false
        val now = System.currentTimeMillis()
        orders().filter { it.get("userId")?.asString == user.get("userId").asString && it.get("paid")?.asBoolean == true }
            .sortedBy { it.get("createdAt").asLong }
            .forEach { order ->
                val productId = order.get("productId").asInt
                val days = products.firstOrNull { it.get("productId").asInt == productId }?.get("days")?.asLong ?: return@forEach
                val paidAt = order.get("paidAt")?.asLong?.takeIf { it > 0 } ?: order.get("createdAt").asLong
                if (days == 0L) {
                    lifetime = true
                    roleId = productId
                } else if (!lifetime && paidAt + days * 86_400_000L > now) {
                    expiry = maxOf(expiry, paidAt + days * 86_400_000L)
                    roleId = productId
                }
            }
        view.addProperty("isVip", lifetime || expiry > now)
        view.addProperty("roleId", roleId)
        view.addProperty("vipExpiryDate", if (lifetime) 0L else expiry)
        return view
    }

    // ---- orders ----

    private fun createOrder(token: String, productId: Int, payType: Int): JsonObject {
        if (shipped("products").asJsonArray.none { it.asJsonObject.get("productId").asInt == productId }) {
            return result(400, "no such product", JsonNull.INSTANCE)
        }
        val orderId = System.currentTimeMillis().toString() + UUID.randomUUID().toString().take(6)
        val order = JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("userId", userByToken(token)?.get("userId")?.asString ?: "")
            addProperty("productId", productId)
            addProperty("payType", payType)
            addProperty("createdAt", System.currentTimeMillis())
            addProperty("paid", false)
        }
        write(File(dataDir, "orders/$orderId.json"), order)
        val pay = shipped("pay").asJsonObject
        return ok(JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("orderParams", "out_trade_no=$orderId&product_id=$productId")
            addProperty("appId", pay.get("appId").asString)
            addProperty("partnerId", pay.get("partnerId").asString)
            addProperty("prepayId", "prepay_$orderId")
            addProperty("packageValue", "Sign=WXPay")
            addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""))
            addProperty("timeStamp", (System.currentTimeMillis() / 1000).toString())
            addProperty("sign", "")
        })
    }

    /** Whether the order is paid: only its stored record says so (billing here never marks it). */
    private fun queryPayResult(orderId: String): JsonObject {
        val file = File(dataDir, "orders/${File(orderId).name}.json")
        if (orderId.isEmpty() || !file.isFile) return result(404, "no such order", false)
        return ok(readObject(file).get("paid")?.asBoolean == true)
    }

    private fun orders(): List<JsonObject> =
        File(dataDir, "orders").listFiles { f -> f.name.endsWith(".json") }?.map { readObject(it) } ?: emptyList()

    // ---- feedback, panels, ad counts ----

    private fun addFeedback(token: String, content: String): JsonObject {
        val user = userByToken(token) ?: return result(1000, "not logged in", false)
        if (content.isBlank()) return result(400, "empty feedback", false)
        val list = readArray(feedbackFile(user))
        list.add(JsonObject().apply {
            addProperty("content", content)
            addProperty("feedbackTimeStamp", System.currentTimeMillis())
            addProperty("reply", "")
            addProperty("replyTimeStamp", 0L)
        })
        write(feedbackFile(user), list)
        return ok(true)
    }

    private fun feedbackFile(user: JsonObject) = File(dataDir, "feedback/${user.get("userId").asString}.json")

    private fun uploadPanels(p: Map<String, String>): JsonObject {
        val configs = JsonParser.parseString(p["uiConfig"] ?: "[]").asJsonArray
        val names = JsonParser.parseString(p["names"] ?: "[]").asJsonArray
        val orientations = JsonParser.parseString(p["orientations"] ?: "[]").asJsonArray
        if (configs.size() == 0 || configs.size() != names.size() || configs.size() != orientations.size()) {
            return result(400, "bad panel upload", false)
        }
        val panels = readArray(File(dataDir, "panels.json"))
        for (i in 0 until configs.size()) {
            panels.add(JsonObject().apply {
                add("uiConfig", configs[i])
                add("name", names[i])
                add("orientation", orientations[i])
                addProperty("uploadedAt", System.currentTimeMillis())
            })
        }
        write(File(dataDir, "panels.json"), panels)
        return ok(true)
    }

    private fun count(kind: String, id: String): JsonObject {
        val file = File(dataDir, "ad_counts.json")
        val counts = if (file.isFile) readObject(file) else JsonObject()
        val ofKind = counts.getAsJsonObject(kind) ?: JsonObject().also { counts.add(kind, it) }
        ofKind.addProperty(id, (ofKind.get(id)?.asInt ?: 0) + 1)
        write(file, counts)
        return ok(JsonNull.INSTANCE)
    }

    /** An ad's image (a shipped PNG) or its landing page; 404 for an image the server does not ship. */
    private fun serveAd(exchange: HttpExchange) {
        val name = exchange.requestURI.path.substringAfterLast('/')
        val page = exchange.requestURI.path.startsWith("/ad/page/")
        val bytes = if (page) "<html><body><h1>Ad ${name.filter(Char::isDigit)}</h1></body></html>".toByteArray(Charsets.UTF_8)
        else if (!name.endsWith(".png")) null
        else File(imageDir, name).takeIf { it.isFile }?.readBytes()
            ?: LocalServer::class.java.getResource("/server/$name")?.readBytes()
        exchange.responseHeaders.add("Content-Type", if (page) "text/html; charset=utf-8" else "image/png")
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1L)
        exchange.responseBody.use { if (bytes != null) it.write(bytes) }
    }

    // ---- plumbing ----

    private fun shipped(key: String): JsonElement {
        val text = if (dataFile.isFile) dataFile.readText() else LocalServer::class.java.getResource("/server/data.json")!!.readText()
        return JsonParser.parseString(text.replace("{base}", url)).asJsonObject.get(key)
    }

    private fun readParams(exchange: HttpExchange): Map<String, String> {
        val params = HashMap<String, String>()
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        for (part in listOfNotNull(exchange.requestURI.rawQuery, body)) {
            part.split('&').filter { it.isNotEmpty() }.forEach {
                val pair = it.split('=', limit = 2)
                params[URLDecoder.decode(pair[0], "UTF-8")] = URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
            }
        }
        return params
    }

    private fun readObject(file: File): JsonObject = JsonParser.parseString(file.readText()).asJsonObject

    private fun readArray(file: File): JsonArray =
        if (file.isFile) JsonParser.parseString(file.readText()).asJsonArray else JsonArray()

    private fun write(file: File, json: JsonElement) {
        file.parentFile.mkdirs()
        file.writeText(gson.toJson(json))
    }

    private fun ok(data: JsonElement) = result(0, "ok", data)

    private fun ok(data: Boolean) = result(0, "ok", data)

    private fun result(code: Int, msg: String, data: Boolean) = result(code, msg, com.google.gson.JsonPrimitive(data))

    private fun result(code: Int, msg: String, data: JsonElement) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", data)
    }
}
