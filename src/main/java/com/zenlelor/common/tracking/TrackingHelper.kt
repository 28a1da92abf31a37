/*
 * Builds analytics and API-log events and sends them to a tracking backend through
 * ITrackingRepository. Screen and click events go through createBaseModel into sendMessageV2,
 * which wraps them in a KibanaEventModel. Repository results take a second path:
 * trackingSetRepositoryEvent scrubs the request parameters, then trackingSetEvent checks the
 * enable flags, refreshes the token when needed and hands off to sendMessage. Settings are re-read
 * from remote config on every access. The singleton keeps one session id and the current token for
 * its whole lifetime, and the send paths catch and drop exceptions instead of passing them to
 * callers.
 */
package com.zenlelor.common.tracking

import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.BaseResponse
import com.zenlelor.models.TrackingModel
import com.zenlelor.models.TrackingTokenModel
import com.zenlelor.tracking.repository.ITrackingRepository
import com.zenlelor.tracking.requestModel.AddToCart
import com.zenlelor.tracking.requestModel.AuthenticateRequestModel
import com.zenlelor.tracking.requestModel.BannerClick
import com.zenlelor.tracking.requestModel.BasketScreenView
import com.zenlelor.tracking.requestModel.CatalogScreenView
import com.zenlelor.tracking.requestModel.CheckoutScreenView
import com.zenlelor.tracking.requestModel.CheckoutSelectItemInfo
import com.zenlelor.tracking.requestModel.HomeScreenView
import com.zenlelor.tracking.requestModel.KibanaBaseModel
import com.zenlelor.tracking.requestModel.KibanaEventModel
import com.zenlelor.tracking.requestModel.LogoutInfo
import com.zenlelor.tracking.requestModel.MenuClick
import com.zenlelor.tracking.requestModel.MenuScreenView
import com.zenlelor.tracking.requestModel.OrderSummaryScreenView
import com.zenlelor.tracking.requestModel.ProductClick
import com.zenlelor.tracking.requestModel.ProductDetailScreenView
import com.zenlelor.tracking.requestModel.ScreenViewEvent
import com.zenlelor.tracking.requestModel.SearchScreenView
import com.zenlelor.tracking.requestModel.SendMessageRequestModel
import com.zenlelor.tracking.requestModel.TrackingAddInfo
import com.zenlelor.tracking.requestModel.TrackingAuthorization
import com.zenlelor.tracking.requestModel.TrackingBase
import com.zenlelor.tracking.requestModel.TrackingException
import com.zenlelor.tracking.requestModel.TrackingLocation
import com.zenlelor.tracking.requestModel.TrackingNavigator
import com.zenlelor.tracking.requestModel.TrackingScreen
import com.zenlelor.tracking.requestModel.TrackingValue
import com.zenlelor.tracking.responseModel.AuthenticateResponseModel
import com.zenlelor.util.DeviceUtil
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import com.zenlelor.localStorage.model.KibanaEventType
import com.zenlelor.localStorage.model.KibanaLogType
import com.zenlelor.localStorage.model.KibanaScreenName

/**
 * As a singleton, every caller shares the same sessionId, token state and authentication result.
 */
@Singleton
class TrackingHelper @Inject constructor(
    private val authSharedPref: IAuthenticationSharedPref,
    private val remoteConfig: IRemoteConfig,
    private val trackingRepository: ITrackingRepository,
    private val sharedPref: ISettingsSharedPref,
    private val deviceUtil: DeviceUtil,
    private val versionName: String
) {
    /**
     * Starts with an empty token and a null creation date, so the first trackingSetEvent call
     * always authenticates before it sends.
     */
    private var trackingTokenModel = TrackingTokenModel("", null)
    /**
     * Tracking is on when the remote flag is set, or when the signed-in email is on the remote
     * per-user list, even if the global flag is off.
     */
    private val trackingEnabled get() = remoteConfig.trackingEnabled || isUserTrackingEnabled
    /**
     * Computed on every read, so each access parses the remote settings again and writes the
     * tracking API URL to settings storage again. It yields null whenever parsing fails.
     */
    val settings get() = parseTrackingSettings(remoteConfig.trackingSettings)
    /**
     * Reads the stored email without a null check and tests whether the remote list contains it. A
     * null list counts as not enabled.
     */
    private val isUserTrackingEnabled: Boolean
        get() = authSharedPref.authModel?.email.let { email ->
            remoteConfig.trackingEnabledUsers?.contains(email) == true
        }
    /**
     * A single Moshi instance, shared by settings parsing and map-to-JSON conversion.
     */
    private val moshi = Moshi.Builder().build()
    /**
     * Holds the last authenticate() result; each authentication overwrites it.
     */
    private var authenticateResponse: AuthenticateResponseModel? = null
    /**
     * Generated once per helper instance, so every base model built during this process carries
     * the same session id.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * Accepts the remote value either as a JSON string or as an already-decoded Map. Any other
     * type, or any parse exception, gives null.
     */
    private fun parseTrackingSettings(trackingSettings: Any?): TrackingModel? {
        try {
            Timber.d("parseTrackingSettings called with: (${trackingSettings?.javaClass})")
            val jsonString = when (trackingSettings) {
                is String -> trackingSettings
                is Map<*, *> -> hashMapToJsonString(trackingSettings)
                else -> {
                    Timber.e("Unexpected type for tracking settings: ${trackingSettings?.javaClass}")
                    null
                }
            }
            Timber.d("Converted JSON length: ${jsonString?.length}")
            return jsonString?.let {
                // Moshi returns null for a JSON null literal; in that case a null URL is still
                // written to settings storage below.
                val model = moshi.adapter(TrackingModel::class.java).fromJson(it)
                Timber.d("Parsed TrackingModel: ${model != null}")
                // Side effect: the parsed trackingApiUrl is saved on every successful parse, not
                // only when it changes.
                sharedPref.setTrackingApiUrl(model?.trackingApiUrl)
                model
            }
        } catch (e: Exception) {
            Timber.e(e, "Error parsing tracking settings")
        }
        return null
    }

    /**
     * Turns a loosely typed map into a JSON string and returns null for non-maps or on any adapter
     * error.
     */
    private fun hashMapToJsonString(hashMap: Any?): String? {
        if (hashMap !is Map<*, *>) {
            Timber.e("Value is not a Map! Actual type: ${hashMap?.javaClass}")
            return null
        }
        return try {
            // The adapter is declared as Map<String, Any>, which is why the map is first narrowed
            // to String keys and non-null values.
            val jsonAdapter = moshi.adapter<Map<*, *>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            )
            // Entries with non-String keys or null values are dropped, so {"a":1, 2:"x", "b":null}
            // becomes {"a":1}.
            val safeMap = hashMap.mapNotNull { (key, value) ->
                if (key is String && value != null) key to value else null
            }.toMap()
            val jsonString = jsonAdapter.toJson(safeMap)
            Timber.d("Successfully converted HashMap to JSON")
            jsonString
        } catch (e: Exception) {
            Timber.e(e, "Error converting HashMap to JSON")
            null
        }
    }

    /**
     * Runs the network call on the IO dispatcher and logs in with the credentials from the current
     * settings. Both credentials are null when the settings cannot be parsed.
     */
    private suspend fun authenticate(): TrackingTokenModel = withContext(Dispatchers.IO) {
        authenticateResponse = trackingRepository.authenticate(
            AuthenticateRequestModel(
                settings?.trackingUserName, settings?.trackingPassword
            )
        )
        // A missing response or token yields an empty token string rather than a failure, and that
        // empty token is still stored.
        TrackingTokenModel(
            authenticateResponse?.token.orEmpty(),
            Date()
        ).also {
            // Persists the token in settings storage as well, so code that reads it from there
            // sees the refreshed value.
            sharedPref.setTrackingApiToken(token = authenticateResponse?.token.orEmpty())
        }
    }

    /**
     * Gathers login state and URLs, builds the full SendMessageRequestModel and posts it. Any
     * exception is dropped silently.
     */
    private suspend fun sendMessage(
        behaviour: String, exception: TrackingException? = null, email: String? = null, gcType: String? = null
    ) {
        try {
            // Login state is derived from whether the stored auth model has a non-empty access
            // token.
            val isUserLoggedIn = authSharedPref.authModel?.accessToken.orEmpty().isNotEmpty()
            val baseApiUrl = getBaseApiUrl()
            val baseUrlWithScheme = buildBaseUrlWithScheme()
            val sendMessageRequestModel = createSendMessageRequest(
                behaviour, exception, email, gcType, isUserLoggedIn, baseApiUrl, baseUrlWithScheme
            )
            trackingRepository.sendMessage(sendMessageRequestModel)
        } catch (_: Exception) {
        }
    }

    /**
     * Sends a Kibana analytics event. The screen event may be null for events that carry only base
     * data, such as session start or login.
     */
    private suspend fun sendMessageV2(
        screenViewEvent: ScreenViewEvent?, baseModel: KibanaBaseModel? = null
    ) {
        try {
            // If serialization fails, the error is logged and an empty string is used, so the send
            // still proceeds.
            val eventJson = try {
                Json.encodeToString(screenViewEvent)
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("encodeToString:model = $screenViewEvent ${e.message}")
                ""
            }
            val prettyJson = try {
                Json.encodeToString(eventJson)
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("encodeToString:model = $eventJson ${e.message}")
                ""
            }
            prettyJson.replace("\\\\\\", "")
            // The outgoing model carries the ANALYTICS log type, the base model, authorization
            // built from settings, and the event object itself.
            val model = KibanaEventModel(
                KibanaLogType.ANALYTICS.value,
                baseModel,
                TrackingAuthorization(
                    settings?.trackingAuthApplicationId, settings?.trackingAuthToken
                ),
                screenViewEvent
            )
            trackingRepository.sendMessageV2(model)
        } catch (_: Exception) {
        }
    }

    /**
     * Sends a base-only event marking session start; the payload is null.
     */
    suspend fun sendSessionStartEvent() {
        val baseModel = createBaseModel(KibanaScreenName.SESSION_START, KibanaEventType.SESSION_START)
        sendMessageV2(null, baseModel)
    }
    /**
     * Skips sending entirely when the id is null.
     */
    suspend fun sendHomeScreenViewEvent(id: String?) {
        if (id == null) return
        val screenViewEvent = HomeScreenView(id)
        val baseModel = createBaseModel(KibanaScreenName.HOME_SCREEN_VIEW, KibanaEventType.SCREEN_VIEW)
        sendMessageV2(screenViewEvent, baseModel)
    }
    /**
     * Reuses the HomeScreenView payload; only the screen name differs from the home event.
     */
    suspend fun sendLandingScreenViewEvent(id: String?) {
        if (id == null) return
        val screenViewEvent = HomeScreenView(id)
        val baseModel = createBaseModel(KibanaScreenName.LANDING_SCREEN, KibanaEventType.SCREEN_VIEW)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendMenuScreenViewEvent(id: String?) {
        if (id == null) return
        val screenViewEvent = MenuScreenView(id)
        val baseModel = createBaseModel(KibanaScreenName.MENU_SCREEN_VIEW, KibanaEventType.SCREEN_VIEW)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendFavoriteScreenViewEvent() {
        val baseModel = createBaseModel(KibanaScreenName.FAVORITE_SCREEN, KibanaEventType.SCREEN_VIEW)
        sendMessageV2(null, baseModel)
    }
    /**
     * A null or empty parameter list becomes a null apiParameter. A serialization failure becomes
     * an empty string rather than null.
     */
    suspend fun sendCatalogScreenViewEvent(name: String, initParam: MutableList<ApiParameter>?) {
        val apiParameter = if (initParam.isNullOrEmpty()) null else try {
            try {
                Json.encodeToString(initParam)
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("encodeToString:model = $initParam ${e.message}")
                ""
            }
        } catch (_: Exception) {
            null
        }
        val screenViewEvent = CatalogScreenView(name, apiParameter)
        val baseModel = createBaseModel(KibanaScreenName.CATALOG_SCREEN_VIEW, KibanaEventType.SCREEN_VIEW)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendSearchScreenViewEvent(freeText: String) {
        val screenViewEvent = SearchScreenView(freeText)
        val baseModel = createBaseModel(KibanaScreenName.SEARCH_SCREEN_VIEW, KibanaEventType.SCREEN_VIEW)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendProductDetailScreenViewEvent(productId: String, productName: String, finalPrice: String) {
        val screenViewEvent = ProductDetailScreenView(productId, productName, finalPrice)
        val baseModel = createBaseModel(KibanaScreenName.PRODUCT_DETAIL_SCREEN_VIEW, KibanaEventType.SCREEN_VIEW)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendBasketScreenViewEvent(finalPrice: String, productCount: String) {
        val screenViewEvent = BasketScreenView(finalPrice, productCount)
        val baseModel = createBaseModel(KibanaScreenName.BASKET_SCREEN_VIEW, KibanaEventType.SCREEN_VIEW)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendCheckoutScreenViewEvent(finalPrice: String) {
        val screenViewEvent = CheckoutScreenView(finalPrice)
        val baseModel = createBaseModel(KibanaScreenName.CHECKOUT_SCREEN_VIEW, KibanaEventType.SCREEN_VIEW)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendOrderSummaryScreenViewEvent(finalPrice: String, orderId: String, paymentMethod: String) {
        val screenViewEvent = OrderSummaryScreenView(finalPrice, orderId, paymentMethod)
        val baseModel = createBaseModel(KibanaScreenName.ORDER_SUMMARY_SCREEN_VIEW, KibanaEventType.SCREEN_VIEW)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendBannerClickEvent(creativeName: String, promotionName: String, promotionPosition: String, params: String) {
        val screenViewEvent = BannerClick(creativeName, promotionName, promotionPosition, params)
        val baseModel = createBaseModel(KibanaScreenName.BANNER_CLICK, KibanaEventType.BANNER_CLICK)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendMenuClickEvent(menuTabName: String, menuLabel: String, params: String) {
        val screenViewEvent = MenuClick(menuTabName, menuLabel, params)
        val baseModel = createBaseModel(KibanaScreenName.MENU_CLICK, KibanaEventType.MENU_CLICK)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendProductClickEvent(productName: String, productId: String, position: String, listName: String) {
        val screenViewEvent = ProductClick(productName, productId, position, listName)
        val baseModel = createBaseModel(KibanaScreenName.PRODUCT_CLICK, KibanaEventType.PRODUCT_CLICK)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendAddToCartEvent(productName: String, finalPrice: String, productId: String, position: String, listName: String) {
        val screenViewEvent = AddToCart(productName, finalPrice, productId, position, listName)
        val baseModel = createBaseModel(KibanaScreenName.ADD_TO_CART, KibanaEventType.ADD_TO_CART)
        sendMessageV2(screenViewEvent, baseModel)
    }
    /**
     * Shipping and payment events share the CheckoutSelectItemInfo payload and checkout screen
     * name; they differ only in event type.
     */
    suspend fun sendShippingInfoEvent(deliveryType: String, finalPrice: String) {
        val screenViewEvent = CheckoutSelectItemInfo(deliveryType, finalPrice)
        val baseModel = createBaseModel(KibanaScreenName.CHECKOUT_SCREEN_VIEW, KibanaEventType.ADD_SHIPPING_INFO)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendPaymentInfoEvent(id: String, finalPrice: String) {
        val screenViewEvent = CheckoutSelectItemInfo(id, finalPrice)
        val baseModel = createBaseModel(KibanaScreenName.CHECKOUT_SCREEN_VIEW, KibanaEventType.ADD_PAYMENT_INFO)
        sendMessageV2(screenViewEvent, baseModel)
    }
    suspend fun sendLoginEvent() {
        val baseModel = createBaseModel(KibanaScreenName.LOGIN_SCREEN, KibanaEventType.LOGIN)
        sendMessageV2(null, baseModel)
    }
    suspend fun sendRegisterEvent() {
        val baseModel = createBaseModel(KibanaScreenName.REGISTER_SCREEN, KibanaEventType.REGISTER)
        sendMessageV2(null, baseModel)
    }
    suspend fun sendLogoutEvent(type: String) {
        val screenViewEvent = LogoutInfo(type)
        val baseModel = createBaseModel(KibanaScreenName.OTHER, KibanaEventType.LOGOUT)
        sendMessageV2(screenViewEvent, baseModel)
    }


    /**
     * Builds the common context that is attached to every V2 event. Customer id and email are
     * filled only when an access token is present.
     */
    private fun createBaseModel(titleScreen: KibanaScreenName, screenViewType: KibanaEventType): KibanaBaseModel {
        // The resolution slot is filled from the os.version system property.
        val screensResolution = System.getProperty("os.version")
        val defaultSessionId = sessionId
        val hardwareId = deviceUtil.getDeviceId()
        // Falls back to "tr-TR" when no culture is stored.
        val language = sharedPref.cultureModel?.languageCulture ?: "tr-TR"
        val isUserLoggedIn = authSharedPref.authModel?.accessToken.orEmpty().isNotEmpty()
        val customerId = if (isUserLoggedIn) authSharedPref.getCustomerId() else null
        // The login flag is sent as the string "true" or "false", not as a boolean.
        val isLoggedIn = if (isUserLoggedIn) "true" else "false"
        val email = if (isUserLoggedIn) authSharedPref.authModel?.email else null
        // An empty currency name is sent when region settings are not loaded.
        val defaultCurrencyName = ContentManager.regionsSettingModel?.currencyName ?: ""

        return KibanaBaseModel(
            "Android",
            screensResolution,
            versionName,
            defaultSessionId,
            hardwareId,
            language,
            customerId,
            isLoggedIn,
            email,
            defaultCurrencyName,
            titleScreen.value,
            screenViewType.value
        )
    }

    /**
     * Uses the region API URL unless it is missing or blank, in which case a fixed fallback host
     * is used.
     */
    private fun getBaseApiUrl() = ContentManager.regionsSettingModel?.apiUrl?.takeIf { it.isNotBlank() }
        ?: "https://appcache.shop.example/"

    private fun buildBaseUrlWithScheme(): String {
        val rawUrl = getBaseApiUrl()
        return if (!rawUrl.contains("http")) "https://$rawUrl" else rawUrl
    }

    /**
     * The host fields reuse the raw base URL. href appends the culture code after a slash,
     * and port and protocol are fixed values.
     */
    private fun createTrackingLocation(baseApiUrl: String, baseUrlWithScheme: String) = TrackingLocation(
        host = baseApiUrl,
        hostname = baseApiUrl,
        href = "$baseUrlWithScheme/${sharedPref.cultureModel?.languageCulture ?: "tr-TR"}",
        origin = baseUrlWithScheme,
        pathname = sharedPref.cultureModel?.languageCulture ?: "tr-TR",
        port = "80",
        protocol = "https"
    )

    /**
     * Only the "UserLogOut" behaviour uses the caller-supplied email and gift-club type; every
     * other behaviour reads them from the stored auth model.
     */
    private fun createTrackingValue(
        behaviour: String, exception: TrackingException?, email: String?, gcType: String?, isUserLoggedIn: Boolean
    ) = if (behaviour == "UserLogOut") {
        createLogoutTrackingValue(email, gcType, isUserLoggedIn, exception)
    } else {
        createRegularTrackingValue(isUserLoggedIn, exception)
    }

    /**
     * Missing or logged-out values are sent as the literal string "null". Guests are identified by
     * guestId instead of the customer id.
     */
    private fun createLogoutTrackingValue(
        email: String?, gcType: String?, isUserLoggedIn: Boolean, exception: TrackingException?
    ) = TrackingValue(
        deviceId = deviceUtil.getDeviceId(),
        email = if (isUserLoggedIn && email != null) email else "null",
        customerId = if (isUserLoggedIn) authSharedPref.getCustomerId() else authSharedPref.guestId,
        giftClubId = if (isUserLoggedIn && gcType != null) gcType else "null",
        sessionId = "null",
        exception = exception
    )

    /**
     * Same shape as the logout value, but the email and gift-club enum name come from the stored
     * auth model. Each falls back to the string "null".
     */
    private fun createRegularTrackingValue(
        isUserLoggedIn: Boolean, exception: TrackingException?
    ) = TrackingValue(
        deviceId = deviceUtil.getDeviceId(),
        email = if (isUserLoggedIn) authSharedPref.authModel?.email ?: "null" else "null",
        giftClubId = if (isUserLoggedIn) authSharedPref.authModel?.giftClubEnumTypeEnum?.name ?: "null" else "null",
        customerId = if (isUserLoggedIn) authSharedPref.getCustomerId() else authSharedPref.guestId,
        sessionId = "null",
        exception = exception
    )

    /**
     * Assembles the V1 request from fixed navigator and app fields, the device screen size,
     * settings-based authorization and the customer value. The exception log is nested inside the
     * customer value.
     */
    private fun createSendMessageRequest(
        behaviour: String, exception: TrackingException?, email: String?, gcType: String?,
        isUserLoggedIn: Boolean, baseApiUrl: String, baseUrlWithScheme: String
    ) = SendMessageRequestModel(
        base = TrackingBase(
            navigator = TrackingNavigator(
                versionName,
                "App",
                false,
                "android",
                System.getProperty("os.version")
            ),
            location = createTrackingLocation(baseApiUrl, baseUrlWithScheme),
            screen = TrackingScreen(
                1, 1, 1, 1, 1,
                deviceUtil.getScreenHeight().toIntOrNull().safeGet(),
                deviceUtil.getScreenDensity().toIntOrNull().safeGet(),
                deviceUtil.getScreenWidth().toIntOrNull().safeGet()
            ),
            platform = "App",
            ipAdress = "1.1.1.1"
        ),
        authorization = TrackingAuthorization(
            settings?.trackingAuthApplicationId, settings?.trackingAuthToken
        ),
        customerId = if (authSharedPref.accessToken.isNullOrEmpty()) authSharedPref.guestId
        else authSharedPref.getCustomerId(),
        behaviour = behaviour,
        addInfo = TrackingAddInfo(
            key = "Customer",
            value = createTrackingValue(behaviour, exception, email, gcType, isUserLoggedIn),
            pathName = sharedPref.cultureModel?.languageCulture ?: "tr-TR"
        )
    )

    /**
     * Entry point for V1 behaviour events. It does nothing when tracking is disabled, and any
     * failure in authentication or sending is dropped.
     */
    suspend fun trackingSetEvent(
        behaviour: String, exception: TrackingException? = null, email: String? = null,
        gcType: String? = null
    ) {
        try {
            if (!trackingEnabled) return
            // With no stored date, the token is treated as two hours old, which forces
            // authentication.
            val createDate = trackingTokenModel.createDate?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
                ?: LocalDateTime.now().minusHours(2)
            // Re-authenticate once the token is older than 25 minutes
            val diff = Duration.between(createDate, LocalDateTime.now().minusMinutes(25)).toMinutes()
            // Worked numbers: a token made 30 minutes ago gives between(now-30, now-25) = 5 > 0,
            // so it refreshes. One made 10 minutes ago gives -15, so it is kept. A missing date
            // gives 95, so it refreshes.
            if (diff > 0) {
                // Only the token string is taken from the result; the creation date is reset to
                // the current time.
                authenticate().let { trackingTokenModel = trackingTokenModel.copy(token = it.token, createDate = Date()) }
            }
            sendMessage(behaviour, exception, email, gcType)
        } catch (_: Exception) {
        }
    }

    /**
     * Keeps the first 6 and last 2 characters and stars out the rest, so a 16-digit number becomes
     * 6 digits, 8 stars and 2 digits. Values shorter than 8 characters make repeat throw; the
     * catch then returns an empty string.
     */
    private fun String?.hiddenCardNo() = try {
        if (!this.isNullOrEmpty()) buildString {
            append(take(6))
            append("*".repeat(length - 8))
            append(takeLast(2))
        } else ""
    } catch (_: Exception) {
        ""
    }

    /**
     * Returns false only for a non-empty path containing "Setting/CheckForUpdate", which
     * suppresses logging for that call. Null or empty paths still get logged.
     */
    private fun String?.checkException(): Boolean =
        if (!this.isNullOrEmpty()) {
            !this.contains("Setting/CheckForUpdate")
        } else true

    /**
     * Logs one API call as a V1 event. The caller's parameter list is changed in place: sensitive
     * entries are removed and card values are masked before serialization.
     */
    suspend fun trackingSetRepositoryEvent(
        response: BaseResponse<Any>?, path: String, parameters: MutableList<ApiParameter>?
    ) {
        try {
            if (parameters != null) {
                // Filter out sensitive parameters
                parameters.removeAll { param ->
                    val key = param.key?.lowercase().orEmpty()
                    // This is a substring test on the lower-cased key, so any key containing "ci"
                    // or "bii" anywhere is removed, along with password keys.
                    key.contains("password") || key.contains("ci") || key.contains("bii")
                }

                // Mask credit card number
                parameters.find { it.key?.contains("cardNumber", ignoreCase = true) == true }
                    ?.let { it.value?.hiddenCardNo()?.let { masked -> it.value = masked } }

                // Mask card number sent under the "cn" key
                parameters.find { it.key?.contains("cn") == true }
                    ?.let { it.value?.hiddenCardNo()?.let { masked -> it.value = masked } }
            }

            // The event behaviour is "Info" for a successful response and "Exception" otherwise.
            val logEventType = if (response?.isSuccess.safeGetFalse()) "Info" else "Exception"
            // The check runs after the parameters have already been scrubbed, so a suppressed path
            // still leaves the caller's list modified.
            if (!path.checkException()) return

            // Parameters are copied into ApiParameterGrayLog entries carrying only the key and
            // value.
            val cleanedParams = parameters?.map { ApiParameterGrayLog(it.key, it.value) }
            val rawJson = try {
                Json.encodeToString(cleanedParams)
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("encodeToString:model = $cleanedParams ${e.message}")
                ""
            }
            // Strips every backslash and double quote, so {"k":"v"} is sent as {k:v} inside the
            // body field.
            val json = rawJson.replace("\\", "").replace("\"", "")
            // The method name drops a leading "/api/", so "/api/Basket/Get" becomes "Basket/Get".
            // A non-numeric statusId becomes null.
            val exception = TrackingException(
                apiPath = path.removePrefix("/api/"),
                parameters = json,
                message = response?.friendlyMessage?.takeIf { it.isNotEmpty() } ?: response?.friendlyMessage,
                status = response?.statusId?.toIntOrNull()
            )

            // Goes through trackingSetEvent so that the enable check and the token refresh also
            // apply to repository logs.
            trackingSetEvent(logEventType, exception)
        } catch (e: Exception) {
            // Unlike the other send paths, failures here are logged before being dropped.
            Timber.e("trackingSetRepositoryEvent:${e.message}")
        }
    }

}
