/*
 * Builds three kinds of server-side tracking events (Purchase, ViewContent and AddToCart) and
 * posts them as JSON through a Retrofit client. setCapiConfigInfo must run first with a JSON
 * config string: until a config has parsed, every send method returns at once without doing any
 * work. Each send method gathers device data and passes the phone number, email, gender and
 * country code through hashPhoneNumber and hashedEmail. It then wraps everything in a
 * CapiRequestModel and hands that to the private send, which does the network call on the IO
 * dispatcher. Errors are logged with Timber and never reach the caller.
 */
package com.zenlelor.analyser.capi

import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.extensions.hashPhoneNumber
import com.zenlelor.extensions.hashedEmail
import com.zenlelor.extensions.sendRequest
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.models.AccountResponseModel
import com.zenlelor.network.capi.api.CapiApi
import com.zenlelor.network.capi.model.CapiRequestModel
import com.zenlelor.network.checkout.responseModel.success.OrderSummaryModelResponse
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

/*
 * Declares one top-level compile-time constant holding an HTTPS endpoint URL.
 */
const val CAPI_BASE_URL = "https://capi-endpoint.example/push"

/**
 * Scoped as a single injected instance, so the config and account model stored here are shared by
 * every caller.
 */
@Singleton
class CapiService @Inject constructor() {
    /**
     * Set from outside this class. ViewContent and AddToCart read the phone, email and gender from
     * it, and Purchase reads only the gender, so those fields stay null until a caller assigns it.
     */
    var accountResponseModel: AccountResponseModel? = null
    /**
     * Only setCapiConfigInfo writes this field. Its androidToken becomes the bearer token in send,
     * and while it is null all three event methods do nothing.
     */
    private var capiConfig: CapiConfig? = null

    /**
     * Unlike the other two events, this reads the phone number and email from the order itself,
     * not from accountResponseModel.
     */
    suspend fun sendPurchaseEvent(
        osVersion: String? = null,
        deviceModel: String? = null,
        uuID: String? = null,
        screenWidth: Int? = null,
        screenHeight: Int? = null,
        phoneAreaCodeMobile: String? = null,
        orderSummaryModelResponse: OrderSummaryModelResponse,
        cultureModel: CultureModel? = null,
        isLoggedIn: Boolean,
        adjustService: AdjustService
    ) {

        // This check sits outside the try, so a missing config returns silently rather than being
        // logged.
        if (capiConfig == null) return
        try {
            // The adjust id is fetched here, while the other two events take it as a ready-made
            // parameter.
            val googleAdId = adjustService.googleAdId
            // The time is in whole seconds since the epoch, truncated to Int, so 1,700,000,123,456
            // ms becomes 1,700,000,123.
            var timestamp: Int = (System.currentTimeMillis() / 1000).toInt()
            val timeZone = TimeZone.getDefault().id
            // The area code and number are joined with no separator. For example, "1" and
            // "5550100" give "15550100", which is hashed here and again below as "+15550100", so
            // both forms are sent.
            val mobilePhone = orderSummaryModelResponse.orderShippingMobilePhone
            val phoneNumber =
                if (phoneAreaCodeMobile != null && mobilePhone != null) phoneAreaCodeMobile + mobilePhone else null;
            val hashedNumber = phoneNumber?.hashPhoneNumber() ?: ""
            val hashedNumberPlus = phoneNumber?.let { ("+" + it).hashPhoneNumber() } ?: ""
            val hashCountryCode = cultureModel?.countryCode.hashedEmail()

            // There is one content entry per order item. If the order has no item list, contents
            // is null, not an empty list.
            val contents = orderSummaryModelResponse.orderSummaryOrderItems?.map {
                CapiRequestModel.CapiParameters.CapiContent(
                    id = it.productLongCode, quantity = it.orderItemQuantity
                )
            }



            // A signed-in buyer's account email is used, otherwise the guest email. If the hash
            // result is null, it falls back to an empty string.
            val hashedEmail =
                if (isLoggedIn) orderSummaryModelResponse.orderCustomerEmail.hashedEmail() ?: ""
                else orderSummaryModelResponse.orderCustomerGuestEmail.hashedEmail() ?: ""

            // Most of these values are fixed, so only the time, device, currency, value and
            // contents vary between events.
            val parameters = CapiRequestModel.CapiParameters(
                eventTime = timestamp,
                platform = "android",
                osVersion = osVersion,
                att = 1,
                ate = 1,
                deviceModel = deviceModel,
                currency = orderSummaryModelResponse.orderCurrencyCode,
                value = orderSummaryModelResponse.orderTotal,
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                deviceTimezone = timeZone,
                contents = contents,
                contentType = "product",
                appId = "com.zenlelor.android",
            )


            val advancedMatchingParameters = CapiRequestModel.CapiAdvancedMatchingParameters(
                madid = uuID,
                anonId = googleAdId,
                ph = hashedNumber,
                pp = hashedNumberPlus,
                em = hashedEmail,
                ge = accountResponseModel?.gender?.hashedEmail(),
                cn = hashCountryCode
            )

            // orderIndex is turned into a string because orderId is a string field shared with the
            // product events.
            val capiRequestModel = CapiRequestModel(
                eid = "${orderSummaryModelResponse.orderIndex}",
                et = "Purchase",
                ua = "App",
                p = parameters,
                amp = advancedMatchingParameters
            )

            // Any exception thrown in send is caught there, so this catch only sees failures from
            // building the request.
            send(capiRequestModel)
        } catch (e: Exception) {
            Timber.e("CapiConfig:: exception: $e")
        }
    }

    /**
     * This sends a ViewContent event for one product viewed once. The adjust id comes in from the
     * caller.
     */
    suspend fun sendViewContentEvent(
        osVersion: String? = null,
        deviceModel: String? = null,
        uuID: String? = null,
        screenWidth: Int? = null,
        screenHeight: Int? = null,
        phoneAreaCodeMobile: String? = null,
        productLongCode: String,
        productPrice: Double,
        currencyCode: String,
        cultureModel: CultureModel? = null,
        isLoggedIn: Boolean,
        adjustGoogleId: String
    ) {
        if (capiConfig == null) return
        try {
            var timestamp: Int = (System.currentTimeMillis() / 1000).toInt()
            val timeZone = TimeZone.getDefault().id
            // The phone number comes from the stored account, so it depends on
            // accountResponseModel having been set.
            val mobilePhone = accountResponseModel?.mobilePhone
            val phoneNumber =
                if (phoneAreaCodeMobile != null && mobilePhone != null) phoneAreaCodeMobile + mobilePhone else null;
            val hashedNumber = phoneNumber?.hashPhoneNumber() ?: ""
            val hashedNumberPlus = phoneNumber?.let { ("+" + it).hashPhoneNumber() } ?: ""
            val hashedCountryCode = cultureModel?.countryCode.hashedEmail()
            val contents = listOf(
                CapiRequestModel.CapiParameters.CapiContent(
                    id = productLongCode, quantity = 1
                )
            )
            // Guests send an empty email because there is no order to take a guest address from.
            val hashedEmail =
                if (isLoggedIn) accountResponseModel?.email.hashedEmail() ?: ""
                else ""

            val parameters = CapiRequestModel.CapiParameters(
                eventTime = timestamp,
                platform = "android",
                osVersion = osVersion,
                att = 1,
                ate = 1,
                deviceModel = deviceModel,
                currency = currencyCode,
                value = productPrice,
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                deviceTimezone = timeZone,
                contents = contents,
                contentType = "product",
                appId = "com.zenlelor.android",
            )


            val advancedMatchingParameters = CapiRequestModel.CapiAdvancedMatchingParameters(
                madid = uuID,
                anonId = adjustGoogleId,
                ph = hashedNumber,
                pp = hashedNumberPlus,
                em = hashedEmail,
                ge = accountResponseModel?.gender?.hashedEmail(),
                cn = hashedCountryCode
            )

            // There is no order, so the product code fills the orderId slot.
            val capiRequestModel = CapiRequestModel(
                eid = productLongCode,
                et = "ViewContent",
                ua = "App",
                p = parameters,
                amp = advancedMatchingParameters
            )

            send(capiRequestModel)
        } catch (e: Exception) {
            Timber.e("CapiConfig:: ViewContent exception: $e")
        }
    }

    /**
     * This works like sendViewContentEvent, but the quantity is a parameter and the value is
     * scaled by it.
     */
    suspend fun sendAddToCartEvent(
        osVersion: String? = null,
        deviceModel: String? = null,
        uuID: String? = null,
        screenWidth: Int? = null,
        screenHeight: Int? = null,
        phoneAreaCodeMobile: String? = null,
        productLongCode: String,
        productPrice: Double,
        currencyCode: String,
        quantity: Int = 1,
        cultureModel: CultureModel? = null,
        isLoggedIn: Boolean,
        adjustGoogleId: String
    ) {
        if (capiConfig == null) return
        try {
            var timestamp: Int = (System.currentTimeMillis() / 1000).toInt()
            val timeZone = TimeZone.getDefault().id
            val mobilePhone = accountResponseModel?.mobilePhone
            val phoneNumber =
                if (phoneAreaCodeMobile != null && mobilePhone != null) phoneAreaCodeMobile + mobilePhone else null;
            val hashedNumber = phoneNumber?.hashPhoneNumber() ?: ""
            val hashedNumberPlus = phoneNumber?.let { ("+" + it).hashPhoneNumber() } ?: ""
            val hashCountryCode = cultureModel?.countryCode.hashedEmail()
            val contents = listOf(
                CapiRequestModel.CapiParameters.CapiContent(
                    id = productLongCode, quantity = quantity
                )
            )
            // As with ViewContent, only signed-in users contribute a hashed email.
            val hashedEmail =
                if (isLoggedIn) accountResponseModel?.email.hashedEmail() ?: ""
                else ""
            // The value sent is the line total, for example 3 × 20.0 = 60.0, while contents keeps
            // the per-item quantity.
            val totalPrice = quantity * productPrice
            val parameters = CapiRequestModel.CapiParameters(
                eventTime = timestamp,
                platform = "android",
                osVersion = osVersion,
                att = 1,
                ate = 1,
                deviceModel = deviceModel,
                currency = currencyCode,
                value = totalPrice,
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                deviceTimezone = timeZone,
                contents = contents,
                contentType = "product",
                appId = "com.zenlelor.android",
            )


            val advancedMatchingParameters = CapiRequestModel.CapiAdvancedMatchingParameters(
                madid = uuID,
                anonId = adjustGoogleId,
                ph = hashedNumber,
                pp = hashedNumberPlus,
                em = hashedEmail,
                ge = accountResponseModel?.gender?.hashedEmail(),
                cn = hashCountryCode
            )

            // The product code fills the orderId slot, as in ViewContent.
            val capiRequestModel = CapiRequestModel(
                eid = productLongCode,
                et = "AddToCart",
                ua = "App",
                p = parameters,
                amp = advancedMatchingParameters
            )

            send(capiRequestModel)
        } catch (e: Exception) {
            Timber.e("CapiConfig:: AddToCart exception: $e")
        }
    }

    /**
     * Parses the config with Gson.
     */
    fun setCapiConfigInfo(capiConfigString: String) {
        try {
            val capiConfigType =
                object : TypeToken<CapiConfig>() {}.type
            val capiConfigModel: CapiConfig = Gson().fromJson(capiConfigString, capiConfigType)
            // The field is assigned only after a successful parse, so malformed input leaves the
            // previous config in place.
            this.capiConfig = capiConfigModel
        } catch (e: Exception) {
            Timber.e("CapiConfig:: exception: $e")
        }
    }

    /**
     * All three event methods share this private send. It runs on Dispatchers.IO, so callers may
     * invoke it from the main thread.
     */
    private suspend fun send(capiRequestModel: CapiRequestModel) {
        withContext(Dispatchers.IO) {
            try {
                // The lazy delegate is local to this call, so the OkHttp client, Moshi instance
                // and Retrofit service are built on first use inside each send.
                val capiRequest: CapiApi by lazy {
                    val retrofit = Retrofit.Builder()
                    val okHttpClient = OkHttpClient.Builder()
                        .addInterceptor(HttpLoggingInterceptor().apply {
                            // Level NONE means the interceptor logs no request or response
                            // content.
                            level = HttpLoggingInterceptor.Level.NONE
                        }).build()
                    val moshi = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                    // Retrofit requires this base URL, even though the call below passes a full
                    // URL.
                    retrofit.baseUrl("https://cpi.ssevt.com/push/")
                        .client(okHttpClient)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                        .create(CapiApi::class.java)
                }

                // This JSON string is only used in the debug log below. The request body itself is
                // serialized from the model by the Moshi converter.
                val json = try {
                    Json.Default.encodeToString(CapiRequestModel.serializer(), capiRequestModel)
                } catch (e: SerializationException) {
                    // On a serialization error, the failure is logged and an empty string is used,
                    // so the request is still sent.
                    TimberTagsEnum.Error.sendLog("encodeToString:model = $capiRequestModel ${e.message}"); ""
                }

                // The bearer token is read from the config at send time, so a config set later
                // applies to requests sent after it.
                val headerMap: Map<String, String> = mapOf(
                    "Content-Type" to "application/json",
                    "Authorization" to "Bearer ${capiConfig?.androidToken}"
                )

                Timber.d("CapiLog:: send: parameters: json: $json url: https://cpi.ssevt.com/push")

                // The model and headers go straight to CapiApi.send, and the resulting call is
                // passed to the shared sendRequest extension with the tag "Capi".
                capiRequest.send("https://cpi.ssevt.com/push", capiRequestModel, headerMap)
                    .sendRequest("Capi")
            } catch (e: Exception) {
                // This catches network or client-building failures so that they never propagate
                // out of the coroutine.
                Timber.e(e)
            }
        }
    }


}
