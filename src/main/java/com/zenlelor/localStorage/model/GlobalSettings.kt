/*
 * Holds one immutable snapshot of site-wide settings: strings, flags, page sizes, lists of
 * ApiParameter and CmsModuleSplashScreenItem entries, and maps from string keys to integers. Every
 * property is nullable and defaults to null, so an instance can be built from any subset of
 * values, even none, and a reader can't tell an unset field from one that was explicitly given
 * null. No method here reads, validates or combines the fields, so nullable booleans and integers
 * keep a third "absent" state that each caller must handle before use. The class does no shared
 * mutable state or call ordering of its own.
 */
package com.zenlelor.localStorage.model

/**
 * Being a data class, it gets generated equals, hashCode, toString, componentN and copy over all
 * the constructor properties, so two instances are equal only when every field matches, with lists
 * and maps compared through their own equals. To change one setting, use copy with the named
 * property, for example copy(pageSize = 20). All other values carry over unchanged, and list and
 * map references are shared rather than duplicated.
 */
data class GlobalSettings(
    val cocu: String? = null,
    val teqpayOrderCompletedUrl: String? = null,
    val bpocu: String? = null,
    val ptocu: String? = null,
    val amocu: String? = null,
    val eocu: String? = null,
    val pbocu: String? = null,
    val enableCountrySelection: Boolean? = null,
    val enableLanguageSelection: Boolean? = null,
    val cdnPath: String? = null,
    val defaultRegionId: String? = null,
    val defaultCulture: String? = null,
    val siteUrl: String? = null,
    val pageSize: Int? = null,
    val saveCustomerInfo: String? = null,
    val shoppingUrl: String? = null,
    val registerContract: String? = null,
    val recommendedProductLinkModel: List<ApiParameter>? = null,
    val defaultCountryId: String? = null,
    val defaultMapCoordinatesObject: List<ApiParameter>? = null,
    val defaultCurrencyId: String? = null,
    val fixedFilterItems: List<String>? = null,
    val checkMustFields: Boolean? = null,
    val regionClearShoppingCart: Boolean? = null,
    val deepLinking: Map<String,Int>? = null,
    val dynamicDeepLinks: Map<String,Int>? = null,
    val staticDeepLinks: Map<String,Int>? = null,
    val masterPassActive: Boolean? = null,
    val hybridPaymentActive: Boolean? = null,
    val financialOptionsUrl: String? = null,
    val masterPassUserId: String? = null,
    val masterPassMacroMerchantId: String? = null,
    val masterPassMacroMerchant3DId: String? = null,
    val masterPassMerchantId: String? = null,
    val masterPassSecureFailUrl: String? = null,
    val masterPassSecureSuccessUrl: String? = null,
    val masterPassClientEntegrationUrl: String? = null,
    val customerServicePhoneNumber: String? = null,
    val registerKvkkLightingTextContentId: String? = null,
    val guestRegisterKvkkLightingTextContentId: String? = null,
    val cmsModuleSplashScreen: List<CmsModuleSplashScreenItem>? = null,
    val creditCardSecureFailUrl: String? = null,
    val creditCardSecureSuccessUrl: String? = null,
    val creditCardSecureMobilExpressSuccessUrl: String? = null,
    val isGiftClubEnabled: Boolean? = null,
    val passwordRegex: String? = null,
    val cbotBotUrl: String? = null,
    val cbotSocketUrl: String? = null,
    val cbotToken: String? = null,
    val cbotApiPath: String? = null,
    val cbotClient: String? = null,
    val storyGroupId: Int? = null,
    val storyId: Int? = null,
    val storylyShoppingLink: String? = null,
    val notificationPermissionAlertVersion: Int? = null,
    val accountDeletionEnabled: Boolean? = null,
    val enableAppleID: Boolean? = null,
    val captchaEnabled: Boolean? = null,
    val enableGoogleLogin: Boolean? = null,
    val enableOrderCancelation: Boolean? = null,
    val enableMyRatings: Boolean? = null,
    val menuKind: Int? = null,
    val storylyFavoriteLink: String? = null,
    val syteSig: String? = null,
    val syteAccountId: String? = null,
    val syteApiUrl: String? = null,
    val colorHtmlCodePicturePath: String? = null,
    val emailRegex: String? = null,
    val searchCatalogAppPageSize: Int? = null,
    val enableNewProductBadgeTextPDP: Boolean? = null,
    val enableNewProductBadgeTextPLP: Boolean? = null,
)
