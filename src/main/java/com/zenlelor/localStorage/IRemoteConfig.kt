/*
 * Declares the remotely supplied configuration the app reads: keys, URLs, delays, retry and expiry
 * limits, sample rates, tracking lists and feature switches. Members taking currentCulture are
 * resolved per culture, so callers must pass the active culture to get its setting; the others
 * hold one value for every culture.
 */
package com.zenlelor.localStorage

interface IRemoteConfig {

    val apikey: String
    val connectionCheckUrl: String
    fun getConnectionCheckServerUrl(currentCulture: String): String
    /**
     * The delay is in milliseconds.
     */
    val loadingDelayInMilis: Long
    /**
     * Both sample rates are returned per culture as strings, not numbers.
     */
    fun getOnErrorSampleRate(currentCulture: String): String
    fun getSessionSampleRate(currentCulture: String): String
    /**
     * The retry count is typed as a Double rather than an integer.
     */
    val retryCount: Double
    fun showGiftPackageFirst(): Boolean
    val storeRedirectUrl: String
    val trackingSettings: String
    /**
     * Expiry units differ: refresh expiry counts days, while the local product and favorite
     * expiries count seconds.
     */
    val refreshExpireDays: Long
    val isPerformanceMonitoringEnabled: Boolean
    fun getIsHepsiPayEnabled(): Boolean
    fun isSyteCombineEnable(currentCulture: String): Boolean
    fun isSyteCombineSimilarProductsEnabled(currentCulture: String): Boolean
    fun isSytePdpSimilarBannerEnabled(currentCulture: String): Boolean
    fun isGoogleLoginEnabled(currentCulture: String): Boolean
    fun isFacebookLoginEnabled(currentCulture: String): Boolean
    val localProductExpireSecond: Long
    val localFavoriteExpireSecond: Long
    val sentryAndroidDsnCode: String
    fun getSentryEnabled(currentCulture: String): Boolean
    val isAppCacheEnabled: Boolean
    fun giftClubPointView(currentCulture: String): Boolean
    val isBasketLastGiftClubViewEnabled: Boolean
    fun showLastVisitedEnabled(currentCulture: String): Boolean
    fun readLocalSettingsEnabled(): Boolean
    val isVirtualTryOnRecoEnabled: Boolean
    fun isScanAndGoEnabled(currentCulture: String): Boolean
    fun isEnableGuestUserOrderRefund(currentCulture: String): Boolean
    fun amplitudeConfig(): String
    val sendSyteEvent: Boolean
    fun getSyteSearchSimilarEnabled(currentCulture: String): Boolean
    val isBasketLastCouponCodeViewEnabled: Boolean
    fun voiceenabled(): Boolean
    val orderListFilters: String
    val orderListFiltersNew: String
    val gamificationButtonsVisibleCountries: String
    val gamificationNew: String
    val isNewrelicEnabled: Boolean
    fun newrelicConfig(): String
    val isEnvShowFirebaseTokenUsers: String
    val trackingEnabled: Boolean
    /**
     * Tracking users arrive as a list, while most other multi-value settings here are single
     * strings.
     */
    val trackingEnabledUsers: List<String>
    val trackGuestOrderWithEmail: String
    val briroRelTokenNew: String
    val capiConfig: String
    val isRecordVideo: Boolean
    val pdpImageVideoConfig: String
    val useProductCommentAI: Boolean
    fun hepsipayLinkEnabled(): Boolean
    fun isAddressProgressBarEnabled(currentCulture: String): Boolean
    fun isClickAndCollectProgressBarEnabled(currentCulture: String): Boolean
    fun purchaseMessageEnabled(currentCulture: String): Boolean
    /**
     * These two homepage switches return strings, not Booleans like the other per-culture flags.
     */
    fun isHomePageLogoOpen(currentCulture: String): String
    fun isHomePageSearchOpen(currentCulture: String): String
    /**
     * This is the only nullable per-culture value, so a culture may have no landing page id at
     * all.
     */
    fun getHomeLandingPageId(currentCulture: String): String?
    fun guestFavoriteDisabled(currentCulture: String): Boolean
    fun genderDropdownEnabled(currentCulture: String): Boolean
    fun getProductListCatalogHeaderEnabled(currentCulture: String): Boolean
    val summarySavedCardEnabled: Boolean
}
