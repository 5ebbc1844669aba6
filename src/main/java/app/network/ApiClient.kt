package app.network

import app.util.UserSession
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one client of the app server. Its address is a setting: the system property
 * "app.api.base_url", else this machine (DEFAULT_BASE_URL). Each request carries the logged-in
 * user's access token in the "token" header.
 */
object ApiClient {
    const val BASE_URL_KEY = "app.api.base_url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8866/"

    private var builtFor: String? = null
    private var built: ApiService? = null

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = UserSession.getUser()?.accessToken ?: ""
                chain.proceed(chain.request().newBuilder().header("token", token).build())
            }
            .build()
    }

    fun baseUrl(): String = System.getProperty(BASE_URL_KEY)?.takeIf { it.isNotEmpty() } ?: DEFAULT_BASE_URL

    /** The service for the current base URL; rebuilt when the setting changes. */
    @get:JvmName("service")
    @get:Synchronized
    val service: ApiService
        get() {
            val url = baseUrl()
            val current = built
            if (current != null && url == builtFor) return current
            return Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
                .also { built = it; builtFor = url }
        }

    fun getService(): ApiService = service

    fun getApiService(): ApiService = service

    fun apiService(): ApiService = service
}
