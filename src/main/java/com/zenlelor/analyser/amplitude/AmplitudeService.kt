/*
 * Wraps the Amplitude analytics and Experiment SDKs in one injected object that the app calls to
 * report user actions and to read feature-flag variants. setupAmplitude picks a per-language entry
 * from remote config and builds the analytics client. setupAmplitudeForExperiment then builds the
 * Experiment client, whose first fetch reads the analytics device id, so it should run after the
 * analytics setup. Each send method only assembles a property map and hands it to logEvent, which
 * adds cd_country and drops the event while no analytics client exists. Identity is handled by
 * setUserId, sendSessionStarted and resetAmplitude, which share the nullable client fields
 * declared below.
 */
package com.zenlelor.analyser.amplitude

import android.app.Application
import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.core.ServerZone
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.ExperimentUser
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * A singleton, so the two clients, the session flag and the country code exist once per process.
 * Language, account and auth data are read from the injected stores on each call, so a change in
 * those stores shows up on the next call without rebuilding this object.
 */
@Singleton
class AmplitudeService @Inject constructor(
    private val settingSharedPref: ISettingsSharedPref,
    private val remoteConfig: IRemoteConfig,
    private val authSharedPref: IAuthenticationSharedPref,
    private val application: Application,
    private val campaignAttributionManager: CampaignAttributionManager

) {

    /**
     * Analytics client. It stays null until setupAmplitude finds a matching config that has an API
     * key, and it goes back to null when the active language no longer matches any config. While
     * it is null, logEvent and setUserId do nothing beyond their debug logging.
     */
    private var amplitude: Amplitude? = null
    /**
     * Experiment client, created by initExperiment and dropped by resetExperiment. While it is
     * null, getVariant and getRawVariantPayload return null and experimentFetch does nothing.
     */
    private var experiment: ExperimentClient? = null
    /**
     * Makes sendSessionStarted log at most once per instance. It is set only after logEvent
     * returns, and nothing in this class ever clears it, resetAmplitude included.
     */
    private var hasSessionStarted: Boolean = false
    /**
     * Country value attached to every event as cd_country. While it is null, events carry an empty
     * string instead.
     */
    private var countryCode: String? = null



    /**
     * Keeps the analytics client in step with the language entry in remote config. No matching
     * entry while a client exists clears the client. No match and no client changes nothing. A
     * match whose config lacks an apiKey returns early and leaves any existing client as it was. A
     * match with a key goes to init, which rebuilds only when changedLanguage is true or no client
     * exists yet. Repeated calls with the default false therefore reuse the current instance. Pass
     * true after a language switch so the new locale's key takes effect.
     */
    fun setupAmplitude(changedLanguage: Boolean = false) {
        val currentLanguage = settingSharedPref.cultureModel?.languageCulture
        val configMatched = getMatchingAmplitudeConfig()

        when {
            // Dropping the reference turns every later logEvent into a no-op until a config for
            // the active language appears again.
            configMatched == null && amplitude != null -> {
                amplitude = null
            }
            configMatched != null -> {
                // The early return leaves the current client untouched, even if it was built with
                // another language's key.
                val apiKey = configMatched.config?.apiKey ?: return
                val mainContext = application.applicationContext
                // With no stored account the customer id is an empty string. init passes it on to
                // setUserId as a non-null value.
                val customerId = settingSharedPref.accountResponseModel?.customerId.orEmpty()
                // Calls the private init below with the application context rather than any screen
                // context, so the client is tied to the application's lifetime.
                AmplitudeService@init(mainContext, apiKey, changedLanguage, customerId)
            }
        }
    }

    /**
     * Builds the Experiment client from the androidClientSide key of the same language entry that
     * setupAmplitude uses. It does nothing when no entry matches or that key is missing.
     * Exceptions from creating the client or from the initial fetch are caught here and logged
     * under the AmplitudeLog tag, so a setup failure never reaches the caller. Run it after
     * setupAmplitude, because the fetch takes the device id from the analytics client.
     */
    fun setupAmplitudeForExperiment() {
        try {
            val currentLanguage = settingSharedPref.cultureModel?.languageCulture

            val configMatched = getMatchingAmplitudeConfig()
            if (configMatched != null) {
                val apiKey = configMatched.config?.androidClientSide
                if (apiKey != null) {
                    val customerId = settingSharedPref.accountResponseModel?.customerId.orEmpty()
                    // The customer id, or an empty string when there is no account, becomes the
                    // Experiment user id for the first fetch.
                    AmplitudeService@initExperiment(apiKey, customerId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag("AmplitudeLog").e("AmplitudeLog: Exception during experiment setup: ${e.message}")
        }
    }

    /**
     * Returns the first remote-config entry whose locale equals the current language culture,
     * ignoring case. For example, a locale "EN-us" matches a culture "en-US". When both the
     * entry's locale and the culture are null they also compare equal, so such an entry matches.
     * The result is null when the config is missing or unparsable, or when nothing matches.
     */
    private fun getMatchingAmplitudeConfig(): AmplitudeConfig? {
        val amplitudeConfig = getAmplitudeConfig(remoteConfig)
        val currentLanguage = settingSharedPref.cultureModel?.languageCulture

        return amplitudeConfig?.find { configModel ->
            configModel.locale?.lowercase() == currentLanguage?.lowercase()
        }
    }

    /**
     * The value is only stored. It applies to events logged after this call, not to earlier ones.
     */
    fun setCountryCode(newCountryCode: String?) {
        countryCode = newCountryCode
    }

    /**
     * Calls reset on the analytics client but keeps the instance, so logging carries on. The
     * Experiment client is discarded entirely, and variant reads return null until
     * setupAmplitudeForExperiment runs again. hasSessionStarted is left as it is.
     */
    fun resetAmplitude() {
        amplitude?.reset()
        resetExperiment()
    }

    /**
     * Empties the variants held by the client before the reference is dropped.
     */
    private fun resetExperiment() {
        experiment?.clear()
        experiment = null
    }

    /**
     * Every event passes through here. The properties are copied into a new mutable map, so the
     * caller's map is never modified. When there is no analytics client the whole block is skipped
     * and the event is lost, not kept for later. The user id attached to the event comes from the
     * last setUserId call. The customer id read here is used only in the debug log line.
     */
    fun logEvent(eventName: String, properties: Map<String, Any?>? = null) {
        amplitude?.let {
            val eventProperties = properties?.toMutableMap() ?: mutableMapOf()
            val cdCountryValue = countryCode.orEmpty()

            // This is written only when properties carry no cd_country key, so a value passed by
            // the caller is kept. An unset country is sent as "".
            if (!eventProperties.containsKey("cd_country")) {
                eventProperties["cd_country"] = cdCountryValue
            }

            val customerId = settingSharedPref.accountResponseModel?.customerId.orEmpty()

            if (eventProperties.isEmpty()) {
                it.track(eventName)
            } else {
                it.track(eventName, eventProperties)
            }


            Timber.d("Amplitude event logged: $eventName | UserId: $customerId | Properties: $eventProperties")

        }
    }

    /**
     * A null id only writes a log line and leaves any id already on the client in place. An empty
     * string is not null, so it is passed to the client. When the analytics client is null nothing
     * is set, although the success log line still prints. Exceptions thrown by the SDK are logged
     * rather than rethrown.
     */
    fun setUserId(userId: String?) {
        try {
            if (userId != null) {
                amplitude?.setUserId(userId)
                Timber.d("Amplitude UserId set to: $userId")
            } else {
                Timber.d("Amplitude UserId is null or empty")
            }
        } catch (e: Exception) {
            Timber.e("Error setting Amplitude UserId: ${e.message}")
        }
    }



    /**
     * Logs purchase with the order totals and the product list, each product converted by its own
     * toMap. A null coupon or payment method is still sent, as a key with a null value. Any
     * exception, including one from toMap, is swallowed here, so tracking failures never reach the
     * checkout code.
     */
    fun sendPurchaseEvent(
        screenName: String,
        screenClass: String,
        currency: String,
        totalOrderAmount: Double,
        transactionId: String,
        tax: Double,
        shipping: Double,
        coupon: String? = null,
        products: List<AmplitudeProduct>,
        paymentMethod: String? = null
    ) {
        try {
            logEvent(
                eventName = "purchase",
                properties = mapOf(
                    "products" to products.map { it.toMap() },
                    "transaction_id" to transactionId,
                    "tax" to tax,
                    "shipping" to shipping,
                    "coupon" to coupon,
                    "value" to totalOrderAmount,
                    "currency" to currency,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "currency" to currency,
                    "payment_method" to paymentMethod
                )
            )
        } catch (_: Exception) { }
    }

    /**
     * Logs view_search_result with the list and search context. The gender key carries the
     * searchGenderId value.
     */
    fun sendSearchResultsEvent(
        itemListId: String,
        itemListName: String,
        searchTerm: String,
        screenName: String,
        screenClass: String,
        searchMethod: String,
        searchGenderId: String
    ) {
        try {
            logEvent(
                eventName = "view_search_result",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "item_list_id" to itemListId,
                    "item_list_name" to itemListName,
                    "search_term" to searchTerm,
                    "search_method" to searchMethod,
                    "gender" to searchGenderId
                )
            )
        } catch (_: Exception) { }
    }

    /**
     * Logs search_gender_click. gender is the search's gender id, gender_clicked is the option
     * that was tapped, and query is the current search text.
     */
    fun sendGenderClickEvent(
        query: String,
        genderClick: String,
        searchGenderId: String
    ) {
        try {
            logEvent(
                eventName = "search_gender_click",
                properties = mapOf(
                    "gender" to searchGenderId,
                    "gender_clicked" to genderClick,
                    "query" to query
                )
            )
        } catch (_: Exception) { }
    }

    /**
     * Logs home_storyly_banner_viewed for one storyly id. pageName defaults to "home".
     */
    fun sendHomeStorylyBannerViewed(
        storylyId: String,
        pageName: String = "home"
    ) {
        try {
            logEvent(
                eventName = "home_storyly_banner_viewed",
                properties = mapOf(
                    "storyly_id" to storylyId,
                    "page_name" to pageName
                )
            )
        } catch (_: Exception) { }
    }

    /**
     * Logs home_storyly_banner_clicked. It takes the same two parameters, and pageName has the
     * same default, as the viewed event above.
     */
    fun sendHomeStorylyBannerClicked(
        storylyId: String,
        pageName: String = "home"
    )  {
        try {
            logEvent(
                eventName = "home_storyly_banner_clicked",
                properties = mapOf(
                    "storyly_id" to storylyId,
                    "page_name" to pageName
                )
            )
        } catch (_: Exception) { }
    }

    /**
     * Logs select_item with a products list holding a single map. The list id, list name and
     * referrer appear inside that map, and list id and list name are repeated at event level.
     * referrerItemListName defaults to "", so the key is always present.
     */
    fun sendSelectItemEvent(
        screenName: String,
        screenClass: String,
        itemId1: String,
        itemName1: String,
        itemBrand1: String,
        itemIndex1: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant1: String,
        itemPrice1: Double,
        itemListId: String,
        itemListName: String,
        currency: String,
        referrerItemListName: String = ""
    ) {
        try {
            // index is passed through as the string the caller supplies, not converted to a
            // number.
            val item = mapOf(
                "item_id" to itemId1,
                "item_name" to itemName1,
                "item_brand" to itemBrand1,
                "index" to itemIndex1,
                "item_category" to itemCategory1,
                "item_category2" to itemCategory2,
                "item_category3" to itemCategory3,
                "item_variant" to itemVariant1,
                "price" to itemPrice1,
                "item_list_name" to itemListName,
                "item_list_id" to itemListId,
                "referrer_item_list_name" to referrerItemListName
            )

            logEvent(
                eventName = "select_item",
                properties = mapOf(
                    "item_list_id" to itemListId,
                    "item_list_name" to itemListName,
                    "currency" to currency,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "products" to listOf(item)
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * Logs view_item_list with exactly two products, built from the parameter groups suffixed 1
     * and 2. Both products share the list name, list id and referrer. list_of_item_count is added
     * only when a count is given, so a null count leaves the key out rather than sending null.
     */
    fun sendViewItemListEvent(
        screenName: String,
        screenClass: String,
        itemId1: String,
        itemName1: String,
        itemBrand1: String,
        itemIndex1: String,
        itemCategory1_1: String,
        itemCategory2_1: String,
        itemCategory3_1: String,
        itemVariant1: String,
        itemPrice1: Double,
        itemListName: String,
        itemId2: String,
        itemName2: String,
        itemBrand2: String,
        itemIndex2: String,
        itemCategory1_2: String,
        itemCategory2_2: String,
        itemCategory3_2: String,
        itemVariant2: String,
        itemPrice2: Double,
        itemListId: String,
        currency: String,
        listOfItemCount: Int?= null,
        referrerItemListName: String = ""

    )  {

        try {
            val item1 = mapOf(
                "item_id" to itemId1,
                "item_name" to itemName1,
                "item_brand" to itemBrand1,
                "index" to itemIndex1,
                "item_category" to itemCategory1_1,
                "item_category2" to itemCategory2_1,
                "item_category3" to itemCategory3_1,
                "item_variant" to itemVariant1,
                "price" to itemPrice1,
                "item_list_name" to itemListName,
                "item_list_id" to itemListId,
                "referrer_item_list_name" to referrerItemListName
            )

            val item2 = mapOf(
                "item_id" to itemId2,
                "item_name" to itemName2,
                "item_brand" to itemBrand2,
                "index" to itemIndex2,
                "item_category" to itemCategory1_2,
                "item_category2" to itemCategory2_2,
                "item_category3" to itemCategory3_2,
                "item_variant" to itemVariant2,
                "price" to itemPrice2,
                "item_list_name" to itemListName,
                "item_list_id" to itemListId,
                "referrer_item_list_name" to referrerItemListName
            )
            // Declared mutable so the optional count can be added after construction.
            val eventMap: MutableMap<String, Any?> = mutableMapOf(
                "item_list_id" to itemListId,
                "item_list_name" to itemListName,
                "currency" to currency,
                "screen_name" to screenName,
                "screen_class" to screenClass,
                "products" to listOf(item1, item2)
            )

            // For example, a count of 12 adds list_of_item_count = 12, while null adds nothing.
            listOfItemCount?.let { eventMap["list_of_item_count"] = it }

            logEvent(
                eventName = "view_item_list",
                properties = eventMap
            )
        } catch (e: Exception) { }
    }

    /**
     * Single-product view_item_list for recommendation lists. The product map carries
     * item_list_name but neither item_list_id nor a referrer key, unlike the map built by
     * sendViewItemListEvent.
     */
    fun sendRecommendationsViewItemListOneEvent(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemIndex: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemListName: String,
        itemListId: String,
        currency: String
    )  {

        try {
            val item = mapOf(
                "item_id" to itemId,
                "item_name" to itemName,
                "item_brand" to itemBrand,
                "index" to itemIndex,
                "item_category" to itemCategory1,
                "item_category2" to itemCategory2,
                "item_category3" to itemCategory3,
                "item_variant" to itemVariant,
                "price" to itemPrice,
                "item_list_name" to itemListName,

                )

            logEvent(
                eventName = "view_item_list",
                properties = mapOf(
                    "item_list_id" to itemListId,
                    "item_list_name" to itemListName,
                    "currency" to currency,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "products" to listOf(item)
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * select_item for recommendation lists. The event has the same shape as sendSelectItemEvent,
     * but the product map lacks item_list_id and referrer_item_list_name.
     */
    fun sendRecommendationsSelectItemEvent(
        screenName: String,
        screenClass: String,
        itemId1: String,
        itemName1: String,
        itemBrand1: String,
        itemIndex1: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant1: String,
        itemPrice1: Double,
        itemListName: String,
        itemListId: String,
        currency: String
    )  {

        try {
            val item = mapOf(
                "item_id" to itemId1,
                "item_name" to itemName1,
                "item_brand" to itemBrand1,
                "index" to itemIndex1,
                "item_category" to itemCategory1,
                "item_category2" to itemCategory2,
                "item_category3" to itemCategory3,
                "item_variant" to itemVariant1,
                "price" to itemPrice1,
                "item_list_name" to itemListName
            )

            logEvent(
                eventName = "select_item",
                properties = mapOf(
                    "item_list_id" to itemListId,
                    "item_list_name" to itemListName,
                    "currency" to currency,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "products" to listOf(item)
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * add_to_cart for recommendation items. value is totalOrderAmount and is_quick defaults to 0.
     * The product carries a quantity, while no list id or list name is sent at any level.
     */
    fun sendRecommendationsAddToCart(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemIndex: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemQuantity: Long,
        currency: String,
        totalOrderAmount: Double,
        isQuick: Int = 0
    )  {

        try {
            val item = mapOf(
                "item_id" to itemId,
                "item_name" to itemName,
                "item_brand" to itemBrand,
                "index" to itemIndex,
                "item_category" to itemCategory1,
                "item_category2" to itemCategory2,
                "item_category3" to itemCategory3,
                "item_variant" to itemVariant,
                "price" to itemPrice,
                "quantity" to itemQuantity
            )

            logEvent(
                eventName = "add_to_cart",
                properties = mapOf(
                    "currency" to currency,
                    "value" to totalOrderAmount,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "is_quick" to isQuick,
                    "products" to listOf(item)
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * Logs view_item for one product. The list name, list id and referrer are written both inside
     * the product and at event level. List id and referrer default to "", so those keys are always
     * present.
     */
    fun sendProductDetailView(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        currency: String,
        itemListName: String,
        itemListId: String = "",
        referrerItemListName: String = ""
    )  {

        try {
            val item = mapOf(
                "item_id" to itemId,
                "item_name" to itemName,
                "item_brand" to itemBrand,
                "item_category" to itemCategory1,
                "item_category2" to itemCategory2,
                "item_category3" to itemCategory3,
                "item_variant" to itemVariant,
                "price" to itemPrice,
                "item_list_name" to itemListName,
                "item_list_id" to itemListId,
                "referrer_item_list_name" to referrerItemListName
            )

            logEvent(
                eventName = "view_item",
                properties = mapOf(
                    "currency" to currency,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "products" to listOf(item),
                    "item_list_name" to itemListName,
                    "item_list_id" to itemListId,
                    "referrer_item_list_name" to referrerItemListName
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * add_to_cart from product screens. List id, list name and referrer are sent both inside the
     * product and at event level, together with value, is_quick (default 0) and the product
     * quantity.
     */
    fun sendProductAddToCart(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemListName: String,
        itemQuantity: Long,
        itemListId: String,
        currency: String,
        totalOrderAmount: Double,
        isQuick: Int = 0,
        referrerItemListName: String = ""
    ) {

        try {
            val item = mapOf(
                "item_id" to itemId,
                "item_name" to itemName,
                "item_brand" to itemBrand,
                "item_category" to itemCategory1,
                "item_category2" to itemCategory2,
                "item_category3" to itemCategory3,
                "item_variant" to itemVariant,
                "price" to itemPrice,
                "quantity" to itemQuantity,
                "item_list_id" to itemListId,
                "item_list_name" to itemListName,
                "referrer_item_list_name" to referrerItemListName

            )

            logEvent(
                eventName = "add_to_cart",
                properties = mapOf(
                    "item_list_id" to itemListId,
                    "item_list_name" to itemListName,
                    "currency" to currency,
                    "value" to totalOrderAmount,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "is_quick" to isQuick,
                    "referrer_item_list_name" to referrerItemListName,
                    "products" to listOf(item)
                )
            )
        } catch (e: Exception) {

        }
    }

    /**
     * add_to_cart from the AI stylist screen with flat properties and no products list.
     * screen_name is fixed, and price is sent as the string the caller passes.
     */
    fun sendProductAddToCartAi(
        name: String,
        currency: String,
        itemPrice: String
    ) {
        try {
            logEvent(
                eventName = "add_to_cart",
                properties = mapOf(
                    "screen_name" to "AI Stylist Screen",
                    "item_name" to name,
                    "currency" to currency,
                    "price" to itemPrice
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * Logs view_cart with the cart total as value and every cart line converted by toMap.
     */
    fun sendCartProductsView(
        screenName: String,
        screenClass: String,
        products: List<AmplitudeProduct>,
        currency: String,
        totalOrderAmount: Double
    ) {
        try {
            logEvent(
                eventName = "view_cart",
                properties = mapOf(
                    "value" to totalOrderAmount,
                    "currency" to currency,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "products" to products.map { it.toMap() }
                )
            )
        } catch (_: Exception) {

        }
    }

    /**
     * Logs begin_checkout with the same property shape as view_cart.
     */
    fun sendBeginCheckoutEvent(
        screenName: String,
        screenClass: String,
        currency: String,
        totalOrderAmount: Double,
        products: List<AmplitudeProduct>)  {

        try {
            logEvent(
                eventName = "begin_checkout",
                properties = mapOf(
                    "value" to totalOrderAmount,
                    "currency" to currency,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "products" to products.map { it.toMap() }
                )
            )
        } catch (e: Exception) { }
    }


    /**
     * Logs add_shipping_info with the cart total, the products and the list name. An exception
     * from any product's toMap drops the whole event.
     */
    fun sendAddressScreenViewEvent(
        screenName: String,
        screenClass: String,
        products: List<AmplitudeProduct>,
        currency: String,
        itemListName: String,
        totalOrderAmount: Double
    )  {
        try {
            logEvent(
                eventName = "add_shipping_info",
                properties = mapOf(
                    "value" to totalOrderAmount,
                    "currency" to currency,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "item_list_name" to itemListName,
                    "products" to products.map { it.toMap() }
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * Logs add_payment_info with the same fields as add_shipping_info.
     */
    fun sendPaymentInfoEvent(
        screenName: String,
        screenClass: String,
        products: List<AmplitudeProduct>,
        currency: String,
        totalOrderAmount: Double,
        itemListName: String
    )   {
        try {
            logEvent(
                eventName = "add_payment_info",
                properties = mapOf(
                    "value" to totalOrderAmount,
                    "currency" to currency,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "products" to products.map { it.toMap() },
                    "item_list_name" to itemListName
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * Logs remove_from_cart. value takes totalAmount, and the product map carries a quantity and
     * list name but no list id. The list id is sent only at event level.
     */
    fun sendProductRemoveFromCart(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemListName: String,
        itemQuantity: Long,
        itemListId: String,
        currency: String,
        totalAmount: Double
    )  {

        try {
            val item = mapOf(
                "item_id" to itemId,
                "item_name" to itemName,
                "item_brand" to itemBrand,
                "item_category" to itemCategory1,
                "item_category2" to itemCategory2,
                "item_category3" to itemCategory3,
                "item_variant" to itemVariant,
                "price" to itemPrice,
                "quantity" to itemQuantity,
                "item_list_name" to itemListName
            )

            logEvent(
                eventName = "remove_from_cart",
                properties = mapOf(
                    "item_list_id" to itemListId,
                    "item_list_name" to itemListName,
                    "currency" to currency,
                    "value" to totalAmount,
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "products" to listOf(item)
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * setUserId runs before logEvent, so the login event is already attributed to the new user id.
     * Without an analytics client both calls are silent.
     */
    fun sendLoginEvent(
        userId: String,
        method: String,
    ) {

        try {
            val params = mapOf(
                "method" to method
            )
            setUserId(userId)
            logEvent(eventName = "login", properties = params)
        } catch (e: Exception) { }
    }

    /**
     * Same order as sendLoginEvent: the id is set first, then sign_up is logged with the method.
     */
    fun sendSignupEvent(
        userId: String,
        method: String,
    ) {
        try {
            val params = mapOf(
                "method" to method
            )
            setUserId(userId)
            logEvent(eventName = "sign_up", properties = params)
        } catch (e: Exception) { }
    }

    /**
     * Logs menu_click. The property keys mix camelCase (menuCategory, menuAction, menuLabel) with
     * snake_case menu_element, and they are sent exactly as spelled. menuCategory has a fixed
     * default text.
     */
    fun sendMenuClickEvent(
        screenName: String,
        screenClass: String,
        menuCategory: String = "Menü Click",
        menuAction: String,
        menuLabel: String,
        menuElement: String,
    ) {
        try {
            logEvent(
                eventName = "menu_click",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "menuCategory" to menuCategory,
                    "menuAction" to menuAction,
                    "menuLabel" to menuLabel,
                    "menu_element" to menuElement
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * Logs menu_gender_click with the chosen gender string.
     */
    fun sendMenuGenderClickEvent(
        screenName: String,
        screenClass: String,
        gender: String,
    ) {
        try {
            logEvent(
                eventName = "menu_gender_click",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "gender" to gender
                )
            )
        } catch (e: Exception) { }
    }

    /**
     * Logs tara_search_click with only the screen name and screen class.
     */
    fun sendSearchClickEvent(
        screenName: String,
        screenClass: String
    )  {

        try {
            logEvent(
                eventName = "tara_search_click",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Uses the same event name as sendSearchClickEvent and adds currency and the scanned item's
     * name and id, so the two cases are told apart only by these extra keys.
     */
    fun sendBarcodeSearchClickEvent(
        screenName: String,
        screenClass: String,
        currency: String,
        itemName: String,
        itemId: String
    )  {

        try {
            logEvent(
                eventName = "tara_search_click",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "currency" to currency,
                    "item_name" to itemName,
                    "item_id" to itemId
                )
            )

        } catch (_: Exception) {}
    }

    /**
     * screen_view with screen_name fixed to "menu screen" and the caller's class.
     */
    fun sendMenuScreenViewEvent(
        screenClass: String
    ) {
        try {
            logEvent(
                eventName = "screen_view",
                properties = mapOf(
                    "screen_name" to "menu screen",
                    "screen_class" to screenClass
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * screen_view carrying only screen_name. No screen_class key is sent.
     */
    fun sendScreenView(
        screen: String,
    ) {
        try {
            logEvent(eventName = "screen_view", properties = mapOf("screen_name" to screen))
        } catch (_: Exception) {}
    }

    /**
     * Logs aistylist_clicked with the screen the click came from.
     */
    fun sendDfChatClickedEvent(screen: String)  {
        try {
            logEvent(eventName = "aistylist_clicked", properties = mapOf("screen_name" to screen))
        } catch (_: Exception) {}
    }


    /**
     * Overload of sendSelectItemEvent that sends select_item with only an item_id, whose value
     * comes from plc.
     */
    fun sendSelectItemEvent(
        plc: String
    )  {

        try {
            logEvent(
                eventName = "select_item",
                properties = mapOf("item_id" to plc)
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs search_bar_click with the screen name and class.
     */
    fun sendSearchBarClick(screenName: String, screenClass: String)  {

        try {
            logEvent(eventName = "search_bar_click", properties = mapOf("screen_name" to screenName, "screen_class" to screenClass))
        } catch (_: Exception) {}
    }

    /**
     * Logs session_started once, with campaign attribution when any is available. Later calls
     * return at once after the first success. The user id is set before the event so the event is
     * attributed to that user.
     */
    fun sendSessionStarted() {
        if (hasSessionStarted) return

        val accessToken = authSharedPref.accessToken
        // A non-blank access token selects the stored customer id, and otherwise the guest id is
        // used. Either one falls back to "" when missing, so setUserId always receives a non-null
        // value here.
        val customerId: String = if (!accessToken.isNullOrBlank()) {
            authSharedPref.customerId ?: ""
        } else {
            authSharedPref.guestId ?: ""
        }

        try {
            setUserId(customerId)

            // Attribution is requested once per attempt. Only fields that are non-empty strings
            // become properties.
            val params = campaignAttributionManager.consume()
            // For example, a source "google" and medium "cpc" with every other field empty yield
            // exactly traffic_source and traffic_medium. If every field is empty, ifEmpty turns
            // the map into null, and the event then carries only cd_country. trafficCampaignId is
            // sent under the key campaign_id.
            val traffic: Map<String, Any?>? = params?.let {
                buildMap {
                    if (it.trafficSource.isNotEmpty())   put("traffic_source",   it.trafficSource)
                    if (it.trafficMedium.isNotEmpty())   put("traffic_medium",   it.trafficMedium)
                    if (it.trafficCampaign.isNotEmpty()) put("traffic_campaign", it.trafficCampaign)
                    if (it.utmContent.isNotEmpty())      put("utm_content",      it.utmContent)
                    if (it.utmTerm.isNotEmpty())         put("utm_term",         it.utmTerm)
                    if (it.trafficCampaignId.isNotEmpty()) put("campaign_id",    it.trafficCampaignId)
                }.ifEmpty { null }
            }

            logEvent(eventName = "session_started", properties = traffic)
            // Set only after logEvent returns normally. If an exception is thrown earlier, the
            // flag stays false and a later call tries again, but by then consume has already been
            // called once.
            hasSessionStarted = true
        } catch (_: Exception) { }
    }




    /**
     * Parses the raw remote-config string via convertJsonToAmplitudeConfig. A null string gives
     * null, and any exception during the read or the parse also gives null. Callers treat that
     * result as "no matching language".
     */
    fun getAmplitudeConfig(remoteConfig: IRemoteConfig): List<AmplitudeConfig>? {
        return try {
            remoteConfig.amplitudeConfig()?.let { convertJsonToAmplitudeConfig(it) }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Builds the client only when changedLanguage is true or none exists. The SDK flushes once 20
     * events are queued or every 50 000 ms (50 s), and sends to the EU server zone. setUserId runs
     * right after creation so the first events carry the id; a null id leaves the new client
     * without one. Exceptions are swallowed, so a failed build leaves the previous client, or
     * null, in place.
     */
    private fun init(context: Context, apiKey: String, changedLanguage: Boolean = false, userId: String?= null) {
        try {
            if (changedLanguage || amplitude == null) {
                val configuration = Configuration(
                    apiKey = apiKey,
                    context = context,
                    flushQueueSize = 20,
                    flushIntervalMillis = 50000,
                    serverZone = ServerZone.EU
                )

                amplitude = Amplitude(configuration)
                setUserId(userId)
            }
        } catch (_: Exception) { }
    }

    /**
     * Creates the Experiment client linked to the analytics integration in the EU zone. Because
     * automatic fetch on identity change is enabled, the SDK refetches when the analytics user
     * changes. Nothing here catches exceptions; setupAmplitudeForExperiment catches them.
     */
    private fun initExperiment(apiKey: String, userId: String) {
        val config = ExperimentConfig.builder()
            .serverZone(com.amplitude.experiment.ServerZone.EU)
            .automaticFetchOnAmplitudeIdentityChange(true)
            .build()

        experiment = Experiment.initializeWithAmplitudeAnalytics(
            application,
            apiKey,
            config
        )

        // Blocks until the first fetch finishes, so the variant reads below see fetched
        // assignments.
        experimentFetch(userId)

        // Each listed flag key is read once and the result is discarded.
        experiment?.variant("inditex-android")
        experiment?.variant("a-a-test-android")
        experiment?.variant("a-a-test")
        experiment?.variant("stil-asistani-model-a-b-n-testing-android")
        experiment?.variant("stil-asistani-i-o")
        experiment?.variant("anasayfa-search-i-o")
        experiment?.variant("product-listing-page-image")
    }

    /**
     * Returns a variant's payload as a flat string map. A payload whose string form is "null"
     * gives null. Otherwise Moshi parses it as a JSON object with untyped values, and every value
     * is turned into a string; numbers come back as Double, so {"limit":3} yields "limit" to
     * "3.0". A payload that is not a JSON object throws, and the exception is logged under the
     * AmplitudeLog tag before null is returned. A new Moshi instance is built on each call.
     */
    fun getVariant(variantName: String): Map<String, String>? {
        return try {
            val experimentValue = experiment?.variant(variantName)
            experimentValue?.payload?.toString()?.takeIf { it != "null" }?.let { payloadValue ->
                val moshi = Moshi.Builder().build()
                val adapter = moshi.adapter<Map<String, Any>>(
                    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                )
                adapter.fromJson(payloadValue)?.mapValues { it.value.toString() }
            }
        } catch (e: Exception) {
            Timber.tag("AmplitudeLog").e("AmplitudeLog: Error getting variant $variantName: ${e.message}")
            null
        }
    }

    /**
     * Same lookup as getVariant without parsing, for callers that decode the payload themselves. A
     * missing client, a missing payload or the text "null" all give null.
     */
    fun getRawVariantPayload(variantName: String): String? {
        return try {
            experiment?.variant(variantName)?.payload?.toString()?.takeIf { it != "null" }
        } catch (_: Exception) {
            null
        }
    }


    /**
     * Builds the Experiment user from the given id and the analytics device id, which is null when
     * the analytics client has not been set up. get() blocks the calling thread until the fetch
     * completes. Errors from the fetch or the wait are logged rather than rethrown. When there is
     * no Experiment client, fetch is never invoked and the method does nothing.
     */
    fun experimentFetch(userId: String?= null) {
        try {
            val deviceId = amplitude?.getDeviceId()
            val experimentUser = ExperimentUser.builder()
                .userId(userId)
                .deviceId(deviceId)
                .build()

            experiment?.fetch(experimentUser)?.get()

            experiment?.variant("a-a-test")
        } catch (e: Exception) {
            Timber.tag("AmplitudeLog").e("AmplitudeLog: Exception during experiment fetch: ${e.message}")
        }
    }



    /**
     * Logs badge_event with the badge text under badge_action. The cdCountry parameter defaults to
     * "TR".
     */
    fun sendClickableBadgeEvent(
        screenName: String,
        screenClass: String,
        badgeInfo: String,
        cdCountry: String = "TR"
    ) {
        try {
            logEvent(
                eventName = "badge_event",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "badge_action" to badgeInfo,
                    "cd_country" to cdCountry
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs select_promotion. promotionPosition is sent under the key location_id.
     */
    fun sendSelectPromotionEvent(
        promotionId: String,
        promotionName: String,
        promotionPosition: String,
        creativeName: String
    )  {
        try {
            logEvent(
                eventName = "select_promotion",
                properties = mapOf(
                    "promotion_id" to promotionId,
                    "promotion_name" to promotionName,
                    "location_id" to promotionPosition,
                    "creative_name" to creativeName
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs view_promotion with the same key mapping as select_promotion, including location_id for
     * the position.
     */
    fun sendViewPromotionEvent(
        promotionId: String,
        promotionName: String,
        promotionPosition: String,
        creativeName: String
    )  {
        try {
            logEvent(
                eventName = "view_promotion",
                properties = mapOf(
                    "promotion_id" to promotionId,
                    "promotion_name" to promotionName,
                    "location_id" to promotionPosition,
                    "creative_name" to creativeName
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs cart_quantity_update with only the item name and id; the new quantity is not sent.
     */
    fun sendCartQuantityUpdateEvent(
        screenName: String,
        screenClass: String,
        itemName: String,
        itemId: String
    )  {
        try {
            logEvent(
                eventName = "cart_quantity_update",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "item_name" to itemName,
                    "item_id" to itemId
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs filter_apply. Each filter is sent as the string the caller provides, with no parsing or
     * checks.
     */
    fun sendFilterApplyEvent(
        screenName: String,
        screenClass: String,
        brandFilter: String,
        colorFilter: String,
        filterValue: String,
        priceRangeFilter: String,
        sizeSelectionFilter: String
    )  {
        try {
            logEvent(
                eventName = "filter_apply",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "brand_filter" to brandFilter,
                    "color_filter" to colorFilter,
                    "filter_value" to filterValue,
                    "price_range_filter" to priceRangeFilter,
                    "size_selection_filter" to sizeSelectionFilter
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs sort_apply. The filterPosition key is camelCase and takes a string, while dimension4 is
     * passed through unchanged.
     */
    fun sendSortApplyEvent(
        screenName: String,
        screenClass: String,
        filterSelect: String,
        itemListName: String,
        dimension4: String,
        filterPosition: String
    )  {
        try {
            logEvent(
                eventName = "sort_apply",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "filter_select" to filterSelect,
                    "item_list_name" to itemListName,
                    "dimension4" to dimension4,
                    "filterPosition" to filterPosition
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs listing_view_change with the chosen view type and the list context.
     */
    fun sendListingViewChangeEvent(
        screenName: String,
        screenClass: String,
        viewType: String,
        filterSelect: String,
        itemListName: String,
        gender: String
    )  {
        try {
            logEvent(
                eventName = "listing_view_change",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "view_type" to viewType,
                    "filter_select" to filterSelect,
                    "item_list_name" to itemListName,
                    "gender" to gender
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs listing_quick_filter. The Int position is converted to a string so its filterPosition
     * value is a string, as in sort_apply.
     */
    fun sendListingQuickFilterEvent(
        screenName: String,
        screenClass: String,
        filterSelect: String,
        filterPosition: Int,
        itemListName: String,
        dimension4: String
    )  {
        try {
            logEvent(
                eventName = "listing_quick_filter",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "filter_select" to filterSelect,
                    "filterPosition" to filterPosition.toString(),
                    "item_list_name" to itemListName,
                    "dimension4" to dimension4
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs notify_me_click with size and length merged into one item_size. price and quantity are
     * sent as strings: 49.9 becomes "49.9", and the default quantity 1 becomes "1".
     */
    fun sendNotifyMeClickEvent(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemCategory: String,
        itemListName: String,
        itemSize: String,
        itemLength: String,
        price: Double,
        quantity: Long = 1L
    ) {
        try {
            // Size "M" with length "32" gives "M/32". An empty size with length "32" gives "32".
            // Size "M" with an empty length gives "M", and two empty values give "".
            val formattedSize = when {
                itemSize.isNotEmpty() && itemLength.isNotEmpty() -> "$itemSize/$itemLength"
                itemSize.isEmpty() && itemLength.isNotEmpty() -> itemLength
                else -> itemSize
            }

            logEvent(
                eventName = "notify_me_click",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "item_id" to itemId,
                    "item_name" to itemName,
                    "item_category" to itemCategory,
                    "item_list_name" to itemListName,
                    "item_size" to formattedSize,
                    "price" to price.toString(),
                    "quantity" to quantity.toString()
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs view_product_info_section with the section text under description and the three
     * category levels.
     */
    fun sendViewProductInfoSectionEvent(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        description: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String
    )  {
        try {
            logEvent(
                eventName = "view_product_info_section",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "item_id" to itemId,
                    "item_name" to itemName,
                    "description" to description,
                    "item_category" to itemCategory1,
                    "item_category2" to itemCategory2,
                    "item_category3" to itemCategory3
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs product_option_color for the chosen color together with the item and category fields.
     */
    fun sendProductOptionColorEvent(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        color: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String
    )  {
        try {
            logEvent(
                eventName = "product_option_color",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "item_id" to itemId,
                    "item_name" to itemName,
                    "color" to color,
                    "item_category" to itemCategory1,
                    "item_category2" to itemCategory2,
                    "item_category3" to itemCategory3
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs product_option_size for the chosen size together with the item and category fields.
     */
    fun sendProductOptionSizeEvent(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        size: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String
    )  {
        try {
            logEvent(
                eventName = "product_option_size",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "item_id" to itemId,
                    "item_name" to itemName,
                    "size" to size,
                    "item_category" to itemCategory1,
                    "item_category2" to itemCategory2,
                    "item_category3" to itemCategory3
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Sends under the same event name as sendProductOptionSizeEvent, merging size and length into
     * size. Size "M" with length "32" gives "M/32". Unlike sendNotifyMeClickEvent, empty parts get
     * no special handling: an empty length gives "M/" and an empty size gives "/32".
     */
    fun sendProductOptionLengthEvent(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        size: String,
        length: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String
    )  {
        try {
            logEvent(
                eventName = "product_option_size",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "item_id" to itemId,
                    "item_name" to itemName,
                    "size" to "$size/$length",
                    "item_category" to itemCategory1,
                    "item_category2" to itemCategory2,
                    "item_category3" to itemCategory3
                )
            )
        } catch (_: Exception) {}
    }


    /**
     * Logs item_id_copy with item and category fields only; no screen name or class is sent.
     */
    fun sendItemIdCopyEvent(
        itemId: String,
        itemName: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String
    )  {
        try {
            logEvent(
                eventName = "item_id_copy",
                properties = mapOf(
                    "item_id" to itemId,
                    "item_name" to itemName,
                    "item_category" to itemCategory1,
                    "item_category2" to itemCategory2,
                    "item_category3" to itemCategory3
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs main_gender_select with the action_type the caller passes.
     */
    fun sendMainGenderSelectEvent(
        screenName: String,
        screenClass: String,
        actionType: String
    ) {
        try {
            logEvent(
                eventName = "main_gender_select",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "action_type" to actionType
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs barcode_scanner_open. The item name and id are optional: each key is added only when
     * its value is non-null, so a scan without a product sends just the screen data and the
     * currency.
     */
    fun sendBarcodeScannerOpenEvent(
        screenName: String,
        screenClass: String,
        currency: String,
        itemName: String?,
        itemId: String?
    ) {
        try {
            val properties = mutableMapOf<String, Any?>(
                "screen_name" to screenName,
                "screen_class" to screenClass,
                "currency" to currency
            )

            itemName?.let { properties["item_name"] = it }
            itemId?.let { properties["item_id"] = it }

            logEvent(
                eventName = "barcode_scanner_open",
                properties = properties
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs add_to_wishlist with one product map, without quantity or list fields.
     */
    fun sendAddToWishlistEvent(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        currency: String
    )  {
        try {
            val item = mapOf(
                "item_id" to itemId,
                "item_name" to itemName,
                "item_brand" to itemBrand,
                "item_category" to itemCategory1,
                "item_category2" to itemCategory2,
                "item_category3" to itemCategory3,
                "item_variant" to itemVariant,
                "price" to itemPrice
            )

            logEvent(
                eventName = "add_to_wishlist",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "currency" to currency,
                    "products" to listOf(item)
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs remove_from_wishlist with the same product shape as add_to_wishlist.
     */
    fun sendRemoveFromWishlistEvent(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        currency: String
    )  {
        try {
            val item = mapOf(
                "item_id" to itemId,
                "item_name" to itemName,
                "item_brand" to itemBrand,
                "item_category" to itemCategory1,
                "item_category2" to itemCategory2,
                "item_category3" to itemCategory3,
                "item_variant" to itemVariant,
                "price" to itemPrice
            )

            logEvent(
                eventName = "remove_from_wishlist",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "currency" to currency,
                    "products" to listOf(item)
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs quick_filter_click with the chosen filter, the list name and the gender.
     */
    fun sendQuickFilterClickEvent(
        screenName: String,
        screenClass: String,
        filterSelect: String,
        itemListName: String,
        gender: String
    )  {

        try {
            logEvent(
                eventName = "quick_filter_click",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "filter_select" to filterSelect,
                    "item_list_name" to itemListName,
                    "gender" to gender
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs product_shared with how the product was shared under share_type.
     */
    fun sendProductSharedEvent(screenName:String,screenClass:String, shareType:String)  {

        try {
            logEvent(
                eventName = "product_shared",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "share_type" to shareType
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs product_image_zoom. The image index is sent as the string the caller passes.
     */
    fun sendProductImageZoomEvent(
        screenName: String,
        screenClass: String,
        productId: String,
        imageIndex: String
    )  {

        try {
            logEvent(
                eventName = "product_image_zoom",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "product_id" to productId,
                    "image_index" to imageIndex
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs product_shared_click with the list name and the product id.
     */
    fun sendProductSharedClickEvent(screenName: String, screenClass: String, listName: String, productId: String )  {

        try {
            logEvent(
                eventName = "product_shared_click",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "list_name" to listName,
                    "product_id" to productId
                )
            )
        } catch (_: Exception) {}
    }


    // savedCards

    fun sendNotSavedCardSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String
    )  {

        // saved_card_summary, with the button text under click. Four more methods below send the
        // same event name with the same keys, so only buttonText tells the actions apart.
        try {
            logEvent(
                eventName = "saved_card_summary",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "click" to buttonText,
                    "cd_country" to cdCountry
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Same event and keys as the method above; only the caller's buttonText identifies this
     * action.
     */
    fun sendCloseSavedCardDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String
    )  {

        try {
            logEvent(
                eventName = "saved_card_summary",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "click" to buttonText,
                    "cd_country" to cdCountry
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Same saved_card_summary event and keys, used for closing the OTP dialog.
     */
    fun sendCloseOtpDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String
    )  {

        try {
            logEvent(
                eventName = "saved_card_summary",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "click" to buttonText,
                    "cd_country" to cdCountry
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Same saved_card_summary event and keys, used for confirming in the OTP dialog.
     */
    fun sendConfirmOtpDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String
    )  {

        try {
            logEvent(
                eventName = "saved_card_summary",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "click" to buttonText,
                    "cd_country" to cdCountry
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Same saved_card_summary event and keys, used for closing the save-success dialog.
     */
    fun sendSaveCardSuccessCloseDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String
    )  {

        try {
            logEvent(
                eventName = "saved_card_summary",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "click" to buttonText,
                    "cd_country" to cdCountry
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs virtualtryon_click with the item's id and name.
     */
    fun sendVirtualTryOnClickEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        itemId: String,
        itemName: String
    ) {
        try {
            logEvent(
                eventName = "virtualtryon_click",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "cd_country" to cdCountry,
                    "item_id" to itemId,
                    "item_name" to itemName
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs virtualtryon_cookie with only the screen fields and country.
     */
    fun sendVirtualTryOnCookieEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String
    )  {

        try {
            logEvent(
                eventName = "virtualtryon_cookie",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "cd_country" to cdCountry
                )
            )
        } catch (e: Exception) {}
    }

    /**
     * Logs virtualtryon_upload with the caller's click value.
     */
    fun sendVirtualTryOnUploadEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        click: String
    )  {

        try {
            logEvent(
                eventName = "virtualtryon_upload",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "cd_country" to cdCountry,
                    "click" to click
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs virtualtryon_combine with the item's id and name.
     */
    fun sendVirtualTryOnCombineEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        itemId: String,
        itemName: String
    ) {
        try {
            logEvent(
                eventName = "virtualtryon_combine",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "cd_country" to cdCountry,
                    "item_id" to itemId,
                    "item_name" to itemName
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs virtualtryon_wait with only the screen fields and country.
     */
    fun sendVirtualTryOnWaitEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String
    )  {

        try {
            logEvent(
                eventName = "virtualtryon_wait",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "cd_country" to cdCountry
                )
            )
        } catch (_: Exception) {}
    }

    /**
     * Logs virtualtryon_pdp with the caller's click value.
     */
    fun sendVirtualTryOnPdpEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        click: String
    )  {

        try {
            logEvent(
                eventName = "virtualtryon_pdp",
                properties = mapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "cd_country" to cdCountry,
                    "click" to click
                )
            )
        } catch (_: Exception) {}

    }


}
