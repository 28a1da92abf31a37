/*
 * Exposes a FirebaseRemoteConfig instance through the IRemoteConfig interface, turning named
 * remote parameters into typed flags and settings for the rest of the app. Construction starts a
 * fetch, and every getter afterwards reads the instance's current value on each call, with no
 * caching here, so results can change between calls once newer values are active. Plain getters
 * map one key to one typed Firebase read. Culture-aware getters lowercase a string parameter,
 * parse it with the toBooleanMap or toStringMap extension and look up the lowercased culture with
 * a fixed fallback. The two progress-bar getters instead parse a nested map with Gson.
 */
package com.zenlelor.util

import com.zenlelor.extensions.toBooleanMap
import com.zenlelor.extensions.toStringMap
import com.zenlelor.localStorage.IRemoteConfig
import com.google.common.reflect.TypeToken
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.newrelic.com.google.gson.Gson
import javax.inject.Inject

/**
 * The injected instance is a public val, so code holding this class can also read it directly;
 * every method here reads through it and keeps no state of its own.
 */
class RemoteConfig @Inject constructor(val remoteConfig: FirebaseRemoteConfig) : IRemoteConfig {

    init {
        // The task returned by fetch() is not awaited, so construction never blocks, and reads
        // made right after it see whatever values the instance already has active.
        remoteConfig.fetch()
    }

    override fun getApikey(): String {
        // Firebase returns an empty string for a key with no value, so callers get "" rather than
        // null from this and the other getString reads.
        return remoteConfig.getString(API_KEY)
    }

    override fun isAppCacheEnabled(): Boolean {
        // A key with no value reads as false through getBoolean, so every plain boolean flag in
        // this class defaults to off when the parameter is unset.
        return remoteConfig.getBoolean(APP_CACHE_ENABLED)
    }

    override fun readLocalSettingsEnabled(): Boolean {
        return remoteConfig.getBoolean(READ_LOCAL_SETTINGS_ENABLED)
    }

    override fun isBasketLastCouponCodeViewEnabled(): Boolean {
        return remoteConfig.getBoolean(BASKET_LAST_COUPON_CODE_VIEW_ENABLED)
    }

    override fun isBasketLastGiftClubViewEnabled(): Boolean {
        return remoteConfig.getBoolean(BASKET_LAST_GIFT_CLUB_VIEW_ENABLED)
    }

    override fun getConnectionCheckServerUrl(currentCulture: String): String {
        // The whole parameter is lowercased before parsing, so both the map keys and the returned
        // URL come back lowercase; any uppercase characters in the stored URL are changed.
        val mapInString: String = remoteConfig.getString(CONNECTION_CHECK_SERVER_URL)
            .lowercase()
        // orEmpty turns a null parse result into an empty map, so an unset or unparsable parameter
        // falls through to the default below instead of throwing.
        val map = mapInString.toStringMap().orEmpty()
        // Example: culture "TR" is looked up as "tr"; if the parsed map has no "tr" entry the
        // result is the empty string, which callers must treat as no URL.
        return map.getOrDefault(currentCulture.lowercase(), "")
    }

    override fun getConnectionCheckUrl(): String {
        return remoteConfig.getString(CONNECTION_CHECK_URL)
    }

    override fun getIsHepsiPayEnabled(): Boolean {
        return remoteConfig.getBoolean(HEPSI_PAY_WALLET_ENABLED)
    }

    override fun getUseProductCommentAI(): Boolean {
        return remoteConfig.getBoolean(USE_PRODUCT_COMMENT_AI)
    }

    override fun getTrackGuestOrderWithEmail(): String {
        return remoteConfig.getString(TRACK_GUEST_ORDER_WITH_EMAIL)
    }

    override fun getOrderListFilters(): String {
        return remoteConfig.getString(ORDER_LIST_FILTERS)
    }

    override fun isEnableGuestUserOrderRefund(currentCulture: String): Boolean {
        val mapInString: String = remoteConfig.getString(ENABLE_GUEST_USER_ORDER_REFUND)
            .lowercase()
        val map = mapInString.toBooleanMap().orEmpty()
        // Same per-culture pattern as getConnectionCheckServerUrl but parsed to booleans, so a
        // culture with no entry, or an unset parameter, yields false.
        return map.getOrDefault(currentCulture.lowercase(), false)
    }

    override fun isEnvShowFirebaseTokenUsers(): String {
        return remoteConfig.getString(ENV_SHOW_FIREBASE_TOKEN_USERS)
    }

    override fun isNewrelicEnabled(): Boolean {
        return remoteConfig.getBoolean(NEW_RELIC_ENABLED)
    }

    override fun isRecordVideo(): Boolean {
        return remoteConfig.getBoolean(RECORD_VIDEO)
    }

    override fun newrelicConfig(): String {
        return remoteConfig.getString(NEW_RELIC_CONFIG)
    }

    override fun getBriroRelTokenNew(): String {
        return remoteConfig.getString(SECRET_HERO_TOKEN_NEW)
    }

    override fun getGamificationNew(): String {
        return remoteConfig.getString(GAMIFICATION_NEW)
    }

    override fun getRetryCount(): Double {
        // getDouble reads 0.0 when the parameter is unset; callers that need a whole number of
        // retries must convert the value themselves.
        return remoteConfig.getDouble(RETRY_COUNT)
    }

    override fun getTrackingEnabled(): Boolean {
        return remoteConfig.getBoolean(TRACKING_ENABLED)
    }

    override fun getTrackingSettings(): String {
        return remoteConfig.getString(TRACKING_SETTINGS)
    }

    override fun getGamificationButtonsVisibleCountries(): String {
        return remoteConfig.getString(GAMIFICATION_BUTTONS_VISIBLE_COUNTRIES)
    }

    override fun getTrackingEnabledUsers(): List<String> {
        // Splits on the newline character only; an unset parameter gives a one-element list
        // holding the empty string, not an empty list.
        return remoteConfig.getString(TRACKING_ENABLED_USERS).split("\n")
    }

    override fun getSyteSearchSimilarEnabled(currentCulture: String): Boolean {
        val mapInString: String = remoteConfig.getString(SYTE_SEARCH_SIMILAR_ENABLED)
            .lowercase()
        val map = mapInString.toBooleanMap().orEmpty()
        return map.getOrDefault(currentCulture.lowercase(), false)
    }

    override fun getCapiConfig(): String {
        return remoteConfig.getString(CAPI_CONFIG)
    }

    override fun isSytePdpSimilarBannerEnabled(currentCulture: String): Boolean {
        val mapInString: String =
            remoteConfig.getString(SYTE_PDP_SIMILAR_BANNER_ENABLED).lowercase()
        val map = mapInString.toBooleanMap().orEmpty()
        return map.getOrDefault(currentCulture.lowercase(), false)
    }

    override fun isSyteCombineEnable(currentCulture: String): Boolean {
        val mapInString: String =
            remoteConfig.getString(SYTE_COMBINE_ENABLE).lowercase()
        val map = mapInString.toBooleanMap().orEmpty()
        return map.getOrDefault(currentCulture.lowercase(), false)
    }

    override fun showGiftPackageFirst(): Boolean {
        return remoteConfig.getBoolean(SHOW_GIFT_PACKAGE_FIRST)
    }

    override fun isScanAndGoEnabled(currentCulture: String): Boolean {
        val scanAndGoEnabled =
            remoteConfig.getString(SCAN_AND_GO_ENABLED).lowercase()
        val scanAndGoEnabledMap = scanAndGoEnabled.toBooleanMap()
        // A safe call and elvis replace orEmpty here; the outcome is the same, false when parsing
        // yields null or when the culture is absent.
        return scanAndGoEnabledMap?.getOrDefault(currentCulture.lowercase(), false) ?: false
    }

    override fun isPerformanceMonitoringEnabled(): Boolean =
        remoteConfig.getBoolean(PERFORMANCE_MONITORING_ENABLED)

    override fun getLocalProductExpireSecond(): Long {
        // getLong reads 0 when the parameter is unset, so the product expiry, and the favorite
        // expiry and loading delay below, default to zero.
        return remoteConfig.getLong(LOCAL_PRODUCT_EXPIRE_SECOND)
    }

    override fun getLocalFavoriteExpireSecond(): Long {
        return remoteConfig.getLong(LOCAL_FAVORITE_EXPIRE_SECOND)
    }

    override fun getHomeLandingPageId(currentCulture: String): String {
        val mapInString: String =
            remoteConfig.getString(HOME_LANDING_PAGE_ID).lowercase()
        val map = mapInString.toStringMap().orEmpty()
        return map.getOrDefault(currentCulture.lowercase(), "")
    }

    override fun getLoadingDelayInMilis(): Long = remoteConfig.getLong(LOADING_DELAY_IN_MILIS)

    override fun amplitudeConfig(): String = remoteConfig.getString(AMPLITUDE_CONFIG)

    override fun getRefreshExpireDays(): Long {
        // Also 0 when unset, so a caller treating this as a day count gets no refresh window by
        // default.
        return remoteConfig.getLong(REFRESH_EXPIRE_DAYS)
    }

    override fun isGoogleLoginEnabled(currentCulture: String): Boolean {
        // Chained form of the per-culture boolean lookup: lowercase, parse, fall back to an empty
        // map, then default to false.
        val map = remoteConfig.getString(GOOGLE_LOGIN_ENABLE)
            .lowercase()
            .toBooleanMap().orEmpty()
        return map.getOrDefault(currentCulture.lowercase(), false)
    }

    override fun isFacebookLoginEnabled(currentCulture: String): Boolean {
        return remoteConfig.getString(FACEBOOK_LOGIN_ENABLE).lowercase()
            .toBooleanMap().orEmpty().getOrDefault(currentCulture.lowercase(), false)
    }

    override fun isSyteCombineSimilarProductsEnabled(currentCulture: String): Boolean {
        val map = remoteConfig.getString(SYTE_COMBINE_SIMILAR_PRODUCTS_ENABLED)
            .lowercase()
            .toBooleanMap().orEmpty()
        return map.getOrDefault(currentCulture.lowercase(), false)
    }

    override fun voiceenabled(): Boolean {
        return remoteConfig.getBoolean(VOICE_ENABLED)
    }

    override fun giftClubPointView(currentCulture: String): Boolean {
        return remoteConfig.getString(GIFT_CLUB_POINT_VIEW).lowercase()
            .toBooleanMap().orEmpty().getOrDefault(currentCulture.lowercase(), false)
    }

    override fun getOrderListFiltersNew(): String {
        return remoteConfig.getString(ORDER_LIST_FILTERS_NEW)
    }

    override fun isHomePageLogoOpen(currentCulture: String): String {
        // Returns the per-culture string value rather than a Boolean, lowercased like the rest of
        // the parameter, or "" when the culture has no entry.
        return remoteConfig.getString(HOMEPAGE_LOGO_IO).lowercase()
            .toStringMap().orEmpty().getOrDefault(currentCulture.lowercase(), "")
    }

    override fun isHomePageSearchOpen(currentCulture: String): String {
        return remoteConfig.getString(HOMEPAGE_SEARCH_IO).lowercase()
            .toStringMap().orEmpty().getOrDefault(currentCulture.lowercase(), "")
    }

    override fun hepsipayLinkEnabled(): Boolean {
        return remoteConfig.getBoolean(HEPSIPAY_LINK_ENABLED)
    }

    override fun getProductListCatalogHeaderEnabled(currentCulture: String): Boolean {
        val map = remoteConfig.getString(PRODUCT_LIST_CATALOG_HEADER_ENABLED)
            .lowercase()
            .toBooleanMap().orEmpty()
        // Unlike most per-culture lookups the fallback is true, so the catalog header shows for
        // any unlisted culture and also when the parameter is unset or unparsable.
        return map.getOrDefault(currentCulture.lowercase(), true)
    }

    override fun getPdpImageVideoConfig(): String {
        return remoteConfig.getString(PDP_IMAGE_VIDEO)
    }

    override fun getSentryEnabled(currentCulture: String): Boolean {
        val map = remoteConfig.getString(SENTRY_ENABLED)
            .lowercase()
            .toBooleanMap().orEmpty()
        return map.getOrDefault(currentCulture.lowercase(), false)
    }

    override fun getSentryAndroidDsnCode(): String {
        return remoteConfig.getString(SENTRY_DSN_CODE)
    }

    override fun getSendSyteEvent(): Boolean {
        return remoteConfig.getBoolean(SEND_SYTE_EVENT)
    }

    override fun getOnErrorSampleRate(currentCulture: String): String {
        // Sample rates come back as lowercased strings, with "" for an unlisted culture; turning
        // them into numbers is left to the caller.
        return remoteConfig.getString(ERROR_SAMPLE_RATE).lowercase()
            .toStringMap().orEmpty().getOrDefault(currentCulture.lowercase(), "")
    }

    override fun getSessionSampleRate(currentCulture: String): String {
        return remoteConfig.getString(SESSION_SAMPLE_RATE).lowercase()
            .toStringMap().orEmpty().getOrDefault(currentCulture.lowercase(), "")
    }

    // Both progress-bar getters read this one parameter; text that is not such a map gives null.
    private fun progressBarFlags(): Map<String, Map<String, Boolean>>? {
        val mapInString: String =
            remoteConfig.getString(SHOW_CC_PROGRESS_BAR)
        // The anonymous TypeToken subclass captures the full generic type, so Gson builds nested
        // maps of String to Boolean instead of untyped objects.
        val typeToken = object : TypeToken<Map<String, Map<String, Boolean>>>() {}.type
        return runCatching {
            Gson().fromJson<Map<String, Map<String, Boolean>>?>(mapInString, typeToken)
        }.getOrNull()
    }

    override fun isClickAndCollectProgressBarEnabled(currentCulture: String): Boolean {
        // Expected shape: each culture maps to an object holding a "clickAndCollect" boolean; a
        // missing culture or a missing field gives false.
        return progressBarFlags()?.get(currentCulture)?.get("clickAndCollect") ?: false
    }

    override fun isAddressProgressBarEnabled(currentCulture: String): Boolean {
        // Example: for culture "tr" the value comes from the "address" field inside the "tr"
        // object, and false when either level is absent.
        return progressBarFlags()?.get(currentCulture)?.get("address") ?: false
    }


    override fun showLastVisitedEnabled(currentCulture: String): Boolean {
        val map = remoteConfig.getString(SHOW_LAST_VISITED_ENABLED)
            .lowercase()
            .toBooleanMap().orEmpty()
        // Defaults to true, so the last-visited section appears for any culture the parameter does
        // not list.
        return map.getOrDefault(currentCulture.lowercase(), true)
    }

    override fun purchaseMessageEnabled(currentCulture: String): Boolean {
        // The constant behind this getter names a remote key that differs from the method name;
        // check the companion object before renaming either.
        val map = remoteConfig.getString(SHOW_PURCHASE_MESSAGE)
            .lowercase()
            .toBooleanMap().orEmpty()
        return map.getOrDefault(currentCulture.lowercase(), false)
    }

    override fun genderDropdownEnabled(currentCulture: String): Boolean {
        val map = remoteConfig.getString(GENDER_DROPDOWN_ENABLED)
            .lowercase()
            .toBooleanMap().orEmpty()
        return map.getOrDefault(currentCulture.lowercase(), false)
    }

    override fun getStoreRedirectUrl(): String {
        return remoteConfig.getString(STORE_REDIRECT_URL)
    }

    override fun getSummarySavedCardEnabled(): Boolean {
        return remoteConfig.getBoolean(SUMMARY_SAVED_CARD_ENABLED)
    }

    override fun guestFavoriteDisabled(currentCulture: String): Boolean {
        // True here means the feature is turned off, so the false fallback leaves guest favorites
        // available for any unlisted culture.
        val map = remoteConfig.getString(GUEST_FAVORITE_DISABLED)
            .lowercase()
            .toBooleanMap().orEmpty()
        return map.getOrDefault(currentCulture.lowercase(), false)
    }

    override fun isVirtualTryOnRecoEnabled(): Boolean {
        return remoteConfig.getBoolean(VIRTUAL_TRY_ON_RECO_ENABLED)
    }

    /**
     * Parameter names sent to Firebase; they must match the remote keys character for character,
     * and the set mixes camelCase and all-lowercase spellings, so copy the exact spelling when
     * adding a getter.
     */
    companion object {
        const val GOOGLE_LOGIN_ENABLE: String = "googleLoginEnabled"
        const val APP_CACHE_ENABLED: String = "appCacheEnabled"
        const val READ_LOCAL_SETTINGS_ENABLED: String = "readLocalSettingsEnable"
        const val CATALOG_LAST_VISITED_ENABLED: String = "catalogLastVisitedEnabled"
        const val API_KEY: String = "apikey"
        const val BASKET_LAST_COUPON_CODE_VIEW_ENABLED: String =
            "basketLastCouponCodeViewEnabled"
        const val BASKET_LAST_GIFT_CLUB_VIEW_ENABLED: String =
            "basketLastGiftClubViewEnabled"
        const val CONNECTION_CHECK_SERVER_URL = "connectionCheckServerUrl"
        const val CONNECTION_CHECK_URL = "connectionCheckUrl"
        const val HEPSI_PAY_WALLET_ENABLED = "hepsipayWalletEnabled"
        const val USE_PRODUCT_COMMENT_AI = "useProductCommentAI"
        const val TRACK_GUEST_ORDER_WITH_EMAIL = "trackGuestOrderWithEmail"
        /**
         * The constant name and the remote key differ: the getter reads the order list time span
         * settings.
         */
        const val ORDER_LIST_FILTERS = "orderListTimeSpanSettings"
        const val ENABLE_GUEST_USER_ORDER_REFUND = "enableGuestUserOrderRefund"
        const val ENV_SHOW_FIREBASE_TOKEN_USERS = "envShowFirebaseTokenUsers"
        const val NEW_RELIC_ENABLED: String = "newrelicEnabled"
        const val RECORD_VIDEO: String = "recordVideo"
        public const val NEW_RELIC_CONFIG: String = "newrelic_android"
        const val SECRET_HERO_TOKEN_NEW = "briroRelTokenNew"
        const val GAMIFICATION_NEW = "gamification_new"
        const val RETRY_COUNT = "retryCount"
        const val TRACKING_ENABLED = "trackingEnabled"
        const val TRACKING_SETTINGS = "trackingSettings"
        const val GAMIFICATION_BUTTONS_VISIBLE_COUNTRIES =
            "gamificationButtonsVisibleCountries"
        const val TRACKING_ENABLED_USERS = "trackingEnabledUsers"
        const val SYTE_SEARCH_SIMILAR_ENABLED = "syteSearchSimilarEnabled"
        const val CAPI_CONFIG: String = "capiConfig"
        const val SYTE_PDP_SIMILAR_SEARCH_ENABLED: String = "sytePdpSimilarSearchEnabled"
        const val SYTE_PDP_SIMILAR_BANNER_ENABLED = "sytePdpSimilarBannerEnabled"
        const val SYTE_COMBINE_ENABLE = "syteCombineEnable"
        const val SYTE_COMBINE_SIMILAR_PRODUCTS_ENABLED = "syteCombineSimilarProductsEnabled"
        const val SHOW_GIFT_PACKAGE_FIRST = "showGiftPackageFirst"
        const val SCAN_AND_GO_ENABLED = "scanAndGoEnabled"
        const val PERFORMANCE_MONITORING_ENABLED = "performanceMonitoringEnabled"
        const val LOCAL_PRODUCT_EXPIRE_SECOND = "localProductExpireSecond"
        const val LOCAL_FAVORITE_EXPIRE_SECOND = "localFavoriteExpireSecond"
        const val HOME_LANDING_PAGE_ID: String = "homeLandingPageId"
        const val LOADING_DELAY_IN_MILIS = "loadingDelayInMilis"
        const val AMPLITUDE_CONFIG: String = "amplitudeConfig"
        const val SYTE_FILTER_ENABLED: String = "syteFilterEnabled"
        const val REFRESH_EXPIRE_DAYS: String = "refreshExpireDays"
        const val FACEBOOK_LOGIN_ENABLE: String = "enableFacebookLogin"
        const val VOICE_ENABLED: String = "voiceenabled"
        const val GIFT_CLUB_POINT_VIEW: String = "giftclubpointview"
        /**
         * Separate key from ORDER_LIST_FILTERS; getOrderListFiltersNew returns its raw string
         * unparsed.
         */
        const val ORDER_LIST_FILTERS_NEW = "orderListTimeSpanNewSettings"
        const val HOMEPAGE_LOGO_IO: String = "homepagelogo"
        const val HOMEPAGE_SEARCH_IO: String = "homepagesearch"
        const val HEPSIPAY_LINK_ENABLED = "hepsipaylinkEnabled"
        const val PRODUCT_LIST_CATALOG_HEADER_ENABLED: String =
            "productListCatalogHeaderEnabled"
        const val PDP_IMAGE_VIDEO: String = "pdpimagevideo"
        const val SENTRY_ENABLED: String = "sentryEnabled"
        const val ERROR_SAMPLE_RATE: String = "onErrorSampleRate"
        const val SENTRY_DSN_CODE: String = "sentryAndroidDsnCode"
        const val SEND_SYTE_EVENT: String = "syteSendEvent"
        const val SESSION_SAMPLE_RATE = "sessionSampleRate"
        /**
         * Shared by both progress-bar getters, each reading a different field of the same nested
         * map.
         */
        const val SHOW_CC_PROGRESS_BAR = "cartProgressBar"
        const val SHOW_FAVORITE_STOCK = "showFavoriteStock"
        const val NEWS_LETTER_OPT_IN_ENABLED = "newsletterOptinsEnabled"
        const val CATALOG_VARIANTS: String = "catalogVariants"
        const val SHOW_LAST_VISITED_ENABLED = "showLastVisited"
        const val SHOW_PURCHASE_MESSAGE = "showLowLimitCampaign"
        const val GENDER_DROPDOWN_ENABLED = "genderdropdownenabled"
        const val STORE_REDIRECT_URL = "storeRedirectUrl"
        const val SUMMARY_SAVED_CARD_ENABLED = "summarysavedcardenabled"
        const val GUEST_FAVORITE_DISABLED = "guestfavoritedisabled"
        const val VIRTUAL_TRY_ON_RECO_ENABLED = "virtualtryonrecoenabled"
    }

}
