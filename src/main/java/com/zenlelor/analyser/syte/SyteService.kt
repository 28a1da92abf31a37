/*
 * Sends the app's visual-search analytics events to Syte. Analyser hands it the global settings
 * (Syte account id, signature and event URL), the device id, the guest or user id and a session id;
 * every event is then posted as one JSON object to the settings' syteApiUrl through SyteApi, on the
 * IO dispatcher. Nothing is sent while remote config's sendSyteEvent is off or no URL is known.
 * Failures are logged and never reach the caller.
 */
package com.zenlelor.analyser.syte

import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.model.GlobalSettings
import com.zenlelor.network.checkout.responseModel.success.OrderSummaryModelResponse
import com.zenlelor.network.shoppingCart.model.ShoppingCartModel
import com.zenlelor.network.syte.api.SyteApi
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance keeps the ids given to the setters below. send() reads them when an event is
 * sent, so an event sent before a setter has run carries no value for that field.
 */
@Singleton
class SyteService @Inject constructor(
    private val remoteConfig: IRemoteConfig,
) {
    private var appSettings: GlobalSettings? = null
    private var deviceId: String? = null
    private var guestOrUserId: String? = null
    /**
     * Nullable because no session may have been set yet. JSONObject.put with a null value removes
     * the key, so the event then has no session_id field at all.
     */
    private var sessionId: Int? = null

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later events still
     * go out. Nothing in this class cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Built on the first event that passes the checks in send(), with its own OkHttpClient.
     */
    private val syteApi: SyteApi by lazy {
        // Every request names its full URL with @Url, so the base URL is never used for a call.
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(OkHttpClient())
            .build()
            .create(SyteApi::class.java)
    }

    fun setAppSettings(globalSettings: GlobalSettings?) {
        appSettings = globalSettings
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun setGuestOrUserId(guestOrUserId: String?) {
        this.guestOrUserId = guestOrUserId
    }

    fun setSessionId(sessionId: Int) {
        this.sessionId = sessionId
    }

    /**
     * The payload carries the currency, the value and one JSON object per product, listed in the
     * model's order.
     */
    fun addToCartEvent(currentScreenName: String, model: SyteAddToCartModel) {
        val rawData = model.products
        send(
            SyteConstant.productsAddedToCartName, SyteConstant.ecommerceTags, currentScreenName,
            JSONObject()
                .put("currency", rawData.currency)
                .put("value", rawData.value)
                .put("products", productsJson(rawData.products))
        )
    }

    fun checkoutStartEvent(pageType: String, pageName: String, shoppingCartModel: ShoppingCartModel?) {
        // pageType becomes the event name and pageName the page name; the payload starts empty and
        // gets only the common fields.
        send(pageType, SyteConstant.ecommerceTags, pageName, JSONObject())
    }

    fun checkoutComplateEvent(
        pageType: String,
        pageName: String,
        orderSummaryResponse: OrderSummaryModelResponse?,
        orderId: String?,
    ) {
        // With a null orderId, put removes the key, so the event carries no id.
        send(pageType, SyteConstant.ecommerceTags, pageName, JSONObject().put("id", orderId))
    }

    fun sendGiftWrapEvent(price: String?, guid: String?, sku: String?) {
        send(
            "gift_wrap", SyteConstant.ecommerceTags, "Order Summary Screen",
            JSONObject().put("price", price).put("guid", guid).put(SyteConstant.sku, sku)
        )
    }

    fun sendSelectItemViewEvent(sku: String?) {
        send("fe_select_item", SyteConstant.catalog, "Product Shop Similar", JSONObject().put(SyteConstant.sku, sku))
    }

    /**
     * The offer id goes out under the sku key, next to its rank and carousel type.
     */
    fun offerEvent(screenName: String, offerId: String, rank: Int, carouselType: String) {
        send(
            SyteConstant.offerClick, SyteConstant.catalog, screenName,
            JSONObject().put(SyteConstant.sku, offerId).put("rank", rank).put("carousel_type", carouselType)
        )
    }

    fun cameraButtonEvent(name: String, appViewName: String) {
        send(name, SyteConstant.cameraTags, appViewName, JSONObject())
    }

    fun pageViewEvent(screenName: String, sku: String) {
        send("fe_page_view", SyteConstant.ecommerceTags, screenName, JSONObject().put(SyteConstant.sku, sku))
    }

    private fun productsJson(products: List<Product>): JSONArray =
        JSONArray().apply {
            products.forEach {
                put(JSONObject().put(SyteConstant.sku, it.sku).put("price", it.price).put("quantity", it.quantity))
            }
        }

    /**
     * All event methods funnel through here. The shared fields are read at this moment, on the
     * caller's thread.
     */
    private fun send(name: String, tag: String, pageName: String, payload: JSONObject) {
        val settings = appSettings
        val url = settings?.syteApiUrl
        // Both checks run before anything is launched, so a dropped event starts no coroutine.
        if (!remoteConfig.sendSyteEvent || url.isNullOrBlank()) return
        // put returns the same object, so the caller's payload is filled in place. A common key
        // written here replaces one the payload already had, and null ids remove their keys
        // instead of writing null.
        val event = payload
            .put("name", name)
            .put(SyteConstant.tags, tag)
            .put("page_name", pageName)
            .put("account_id", settings.syteAccountId)
            .put(SyteConstant.sig, settings.syteSig)
            .put("session_id", sessionId)
            .put("user_id", guestOrUserId)
            .put("device_id", deviceId)
        // execute() blocks the thread, which is why the call runs in the IO scope. The successful
        // response body is closed to release the connection.
        scope.launch {
            try {
                syteApi.send(
                    url,
                    mapOf("Content-Type" to "application/json"),
                    event.toString().toRequestBody("application/json".toMediaType())
                ).execute().body()?.close()
            } catch (e: Exception) {
                // Any exception, such as a network failure, ends here; the event is dropped and
                // not retried.
                sendLog(TimberTagsEnum.Error, "SyteService", "send $name: ${e.message}")
            }
        }
    }
}
