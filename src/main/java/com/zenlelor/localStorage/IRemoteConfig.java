/*
 * Declares the remotely supplied configuration the app reads: keys, URLs, delays, retry and expiry
 * limits, sample rates, tracking lists and feature switches. Members taking currentCulture are
 * resolved per culture, so callers must pass the active culture to get its setting; the others
 * hold one value for every culture. Declared in Java: the values are read both as properties
 * (remoteConfig.apikey) and through their getters (remoteConfig.getApikey()).
 */
package com.zenlelor.localStorage;

public interface IRemoteConfig {

    String getApikey();
    String getConnectionCheckUrl();
    String getConnectionCheckServerUrl(String currentCulture);
    /**
     * The delay is in milliseconds.
     */
    long getLoadingDelayInMilis();
    /**
     * Both sample rates are returned per culture as strings, not numbers.
     */
    String getOnErrorSampleRate(String currentCulture);
    String getSessionSampleRate(String currentCulture);
    /**
     * The retry count is typed as a Double rather than an integer.
     */
    double getRetryCount();
    boolean showGiftPackageFirst();
    String getStoreRedirectUrl();
    String getTrackingSettings();
    /**
     * Expiry units differ: refresh expiry counts days, while the local product and favorite
     * expiries count seconds.
     */
    long getRefreshExpireDays();
    boolean isPerformanceMonitoringEnabled();
    boolean getIsHepsiPayEnabled();
    boolean isSyteCombineEnable(String currentCulture);
    boolean isSyteCombineSimilarProductsEnabled(String currentCulture);
    boolean isSytePdpSimilarBannerEnabled(String currentCulture);
    boolean isGoogleLoginEnabled(String currentCulture);
    boolean isFacebookLoginEnabled(String currentCulture);
    long getLocalProductExpireSecond();
    long getLocalFavoriteExpireSecond();
    String getSentryAndroidDsnCode();
    boolean getSentryEnabled(String currentCulture);
    boolean isAppCacheEnabled();
    boolean giftClubPointView(String currentCulture);
    boolean isBasketLastGiftClubViewEnabled();
    boolean showLastVisitedEnabled(String currentCulture);
    boolean readLocalSettingsEnabled();
    boolean isVirtualTryOnRecoEnabled();
    boolean isScanAndGoEnabled(String currentCulture);
    boolean isEnableGuestUserOrderRefund(String currentCulture);
    String amplitudeConfig();
    boolean getSendSyteEvent();
    boolean getSyteSearchSimilarEnabled(String currentCulture);
    boolean isBasketLastCouponCodeViewEnabled();
    boolean voiceenabled();
    String getOrderListFilters();
    String getOrderListFiltersNew();
    String getGamificationButtonsVisibleCountries();
    String getGamificationNew();
    boolean isNewrelicEnabled();
    String newrelicConfig();
    String isEnvShowFirebaseTokenUsers();
    boolean getTrackingEnabled();
    /**
     * Tracking users arrive as a list, while most other multi-value settings here are single
     * strings.
     */
    java.util.List<String> getTrackingEnabledUsers();
    String getTrackGuestOrderWithEmail();
    String getBriroRelTokenNew();
    String getCapiConfig();
    boolean isRecordVideo();
    String getPdpImageVideoConfig();
    boolean getUseProductCommentAI();
    boolean hepsipayLinkEnabled();
    boolean isAddressProgressBarEnabled(String currentCulture);
    boolean isClickAndCollectProgressBarEnabled(String currentCulture);
    boolean purchaseMessageEnabled(String currentCulture);
    /**
     * These two homepage switches return strings, not Booleans like the other per-culture flags.
     */
    String isHomePageLogoOpen(String currentCulture);
    String isHomePageSearchOpen(String currentCulture);
    /**
     * This is the only nullable per-culture value, so a culture may have no landing page id at
     * all.
     */
    String getHomeLandingPageId(String currentCulture);
    boolean guestFavoriteDisabled(String currentCulture);
    boolean genderDropdownEnabled(String currentCulture);
    boolean getProductListCatalogHeaderEnabled(String currentCulture);
    boolean getSummarySavedCardEnabled();
}
