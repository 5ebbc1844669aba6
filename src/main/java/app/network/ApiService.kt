package app.network

import com.bluetooth.assistant.data.AdConfig
import com.bluetooth.assistant.data.AppVersionInfo
import com.bluetooth.assistant.data.BaseResult
import com.bluetooth.assistant.data.Feedback
import com.bluetooth.assistant.data.OrderParams
import com.bluetooth.assistant.data.Product
import com.bluetooth.assistant.data.ProtocolInfo
import com.bluetooth.assistant.data.User
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The app server's calls. The logged-in user is sent by ApiClient as the "token" header, so the
 * calls without a user parameter (getUserInfo, feedback, feedbackList, createOrder) act for it.
 */
interface ApiService {
    @GET("app/adConfig")
    suspend fun getAdConfig(): BaseResult<AdConfig>

    @GET("app/protocol")
    suspend fun getAppProtocol(): BaseResult<ProtocolInfo>

    @GET("app/version")
    suspend fun getAppVersion(): BaseResult<AppVersionInfo>

    @GET("user/info")
    suspend fun getUserInfo(): BaseResult<User>

    @FormUrlEncoded
    @POST("user/logout")
    suspend fun logout(@Field("token") token: String): BaseResult<Any>

    @FormUrlEncoded
    @POST("user/logoff")
    suspend fun logoff(@Field("token") token: String): BaseResult<Boolean>

    @FormUrlEncoded
    @POST("ad/exhibit")
    suspend fun reportAdExhibit(@Field("id") id: Int): BaseResult<Any>

    @FormUrlEncoded
    @POST("ad/click")
    suspend fun reportAdClick(@Field("id") id: Int): BaseResult<Any>

    /** type 1 = QQ (openId, access token), 2 = WeChat ("", auth code). */
    @FormUrlEncoded
    @POST("user/thirdPartyLogin")
    suspend fun thirdPartyLogin(
        @Field("type") type: Int,
        @Field("openId") openId: String,
        @Field("token") token: String
    ): BaseResult<User>

    /** Three JSON lists of the same length: panel configs, names and orientations. */
    @FormUrlEncoded
    @POST("ui/config")
    suspend fun uiConfig(
        @Field("uiConfig") uiConfig: String,
        @Field("names") names: String,
        @Field("orientations") orientations: String
    ): BaseResult<Boolean>

    @FormUrlEncoded
    @POST("feedback/add")
    suspend fun feedback(@Field("content") content: String): BaseResult<Boolean>

    @GET("feedback/list")
    suspend fun feedbackList(): BaseResult<ArrayList<Feedback>>

    @GET("pay/products")
    suspend fun getProducts(): BaseResult<ArrayList<Product>>

    /** payType: 1 WeChat Pay, 2 Alipay, 3 Google Play. */
    @FormUrlEncoded
    @POST("pay/createOrder")
    suspend fun createOrder(@Field("productId") productId: Int, @Field("payType") payType: Int): BaseResult<OrderParams>

    @FormUrlEncoded
    @POST("pay/queryPayResult")
    suspend fun queryPayResult(@Field("orderId") orderId: String): BaseResult<Boolean>
}
