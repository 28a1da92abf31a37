/*
 * Builds WawLabs search and add-to-cart payloads from product codes, keywords, a key from region
 * settings and the current guestOrUserId, then posts them as JSON. Each public method first checks
 * the region's wawlabsSearchEnabled flag, builds its model, encodes it with kotlinx.serialization
 * and passes the string to send. send switches to the IO dispatcher, builds a Retrofit WawLabsApi
 * over wawLabsBaseUrl and posts the body. guestOrUserId is shared mutable state read while each
 * model is built, so it must be set before the calls whose events should carry it. Exceptions at
 * every stage are caught inside the service rather than thrown to callers.
 */
package com.zenlelor.analyser.wawlabs

import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.sendRequest
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.wawlabs.api.WawLabsApi
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WawLabsService @Inject constructor() {

    /**
     * Read again on every event, so a change here only affects events built after it; it stays
     * null until a caller assigns it.
     */
    var guestOrUserId: String? = null
    /**
     * Reads the region setting on each call, so a key that arrives later is picked up; without one
     * the fixed fallback string is sent.
     */
    private fun getWawLabsKey() =
        ContentManager.regionsSettingModel?.wawlabsKey ?: "WAWLABS_KEY_PLACEHOLDER"

    suspend fun searchProductDetail(productLongCode: String, keyword: String) {
        try {
            // Gate shared by all three events: nothing is built or sent unless the region's search
            // flag passes safeGetFalse.
            if (!ContentManager.regionsSettingModel?.wawlabsSearchEnabled.safeGetFalse()) return
            val model = ProductDetailWawLabs(
                url = productLongCode,
                ga = guestOrUserId,
                uid = getWawLabsKey(),
                wawKeyword = keyword,
                deviceOs = deviceOs
            )
            // An empty payload is still sent when the model can't be encoded
            val json = try {
                Json.encodeToString(model)
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog(
                    "encodeToString:model = $model " + e.message
                )
                ""
            }
            send(json)

        } catch (ex: Exception) {

        }
    }

    suspend fun searchProductList(enterSearch: String) {
        try {
            if (!ContentManager.regionsSettingModel?.wawlabsSearchEnabled.safeGetFalse()) return
            val model = ProductListWawLabs(
                url = enterSearch,
                ga = guestOrUserId,
                uid = getWawLabsKey(),
                deviceOs = deviceOs
            )

            val json = try {
                Json.encodeToString(model)
            }catch (e:SerializationException){
                TimberTagsEnum.Error.sendLog("encodeToString:model = ${model} "+e.message)
                ""
            }
            send(json)
        } catch (e: Exception) {

        }

    }

    suspend fun addToCartEvent(productLongCode: String, keyword: String) {
        try {
            if (!ContentManager.regionsSettingModel?.wawlabsSearchEnabled.safeGetFalse()) return
            // The key sits on the outer model, and the product fields are nested in EventModel
            // with an empty third argument and the type "addtocart".
            val model = EventBaseWawLabs(
                        uid = getWawLabsKey(),
                        EventBaseWawLabs.EventModel(
                            productId = productLongCode,
                            ga = guestOrUserId,
                            "",
                            wawKeyword = keyword,
                            deviceOs = deviceOs,
                            type ="addtocart"
                        )
                    )
            val json = try {
                Json.encodeToString(model)
            }catch (e:SerializationException){
                TimberTagsEnum.Error.sendLog("encodeToString:model = ${model} "+e.message)
                ""
            }
            send(json)

        } catch (ex: Exception) {
        }
    }

    // Posts the JSON payload to WawLabs on the IO dispatcher; failures are only logged
    private suspend fun send(jsonData: String) {
        // Network I/O runs here, so callers may invoke these events from the main dispatcher.
        withContext(Dispatchers.IO) {
            try {
                Timber.d("WawLabsLog:: send: parameters: json: $jsonData url: $wawLabsBaseUrl")
                // The lazy block runs on its first use, in the api.send call below, building the
                // client, Moshi and Retrofit together.
                val api: WawLabsApi by lazy {
                    val client = OkHttpClient.Builder()
                        .addInterceptor(HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.NONE
                        }).build()

                    val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()

                    // Retrofit requires a base URL ending in a slash, hence the appended "/".
                    retrofit2.Retrofit.Builder()
                        .baseUrl("$wawLabsBaseUrl/")
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                        .create(WawLabsApi::class.java)
                }

                // The already encoded string is sent as is, typed as application/json.
                var body: RequestBody =
                    jsonData.toRequestBody("application/json".toMediaType())

                // sendRequest receives the call tagged "WawLabs"; anything thrown up to that point
                // is logged by the catch below.
                api.send(url = wawLabsBaseUrl, requestBody = body).sendRequest(logTag = "WawLabs")

            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }
}
