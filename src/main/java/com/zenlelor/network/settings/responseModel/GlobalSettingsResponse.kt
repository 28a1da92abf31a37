/*
 * Holds the global settings payload that Moshi decodes from JSON as one immutable data class. Each
 * property is bound to a JSON key through its Json annotation. Most keys are short codes that map
 * onto longer Kotlin property names. The payload covers payment and redirect URLs, feature
 * toggles, default region, culture and currency values, deep link tables, validation patterns and
 * page sizes. The class has no methods, so callers read its properties directly, and each property
 * may be null.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi builds this class through a generated adapter instead of
 * reflection, matching keys by their Json names and not by the property names. Every parameter
 * defaults to null, so an absent key or a JSON null leaves that property null, and keys with no
 * matching parameter are skipped. A value of the wrong JSON type makes decoding fail rather than
 * turn into null. For example, {"ps":20,"dl":{"home":3}} yields pageSize 20 and deepLinking
 * {home=3}, and every other property stays null. List elements are decoded by their own element
 * types' adapters.
 */
@JsonClass(generateAdapter = true)
data class GlobalSettingsResponse(
    @Json(name = "cocu")
    val cocu: String? = null,

    @Json(name = "tpocu")
    val teqpayOrderCompletedUrl: String? = null,

    @Json(name = "bpocu")
    val bpocu: String? = null,

    @Json(name = "ptocu")
    val ptocu: String? = null,

    @Json(name = "amocu")
    val amocu: String? = null,

    @Json(name = "eocu")
    val eocu: String? = null,

    @Json(name = "pbocu")
    val pbocu: String? = null,

    @Json(name = "ecs")
    val enableCountrySelection: Boolean? = null,

    @Json(name = "els")
    val enableLanguageSelection: Boolean? = null,

    @Json(name = "cnd")
    val cdnPath: String? = null,

    @Json(name = "dr")
    val defaultRegionId: String? = null,

    @Json(name = "dcl")
    val defaultCulture: String? = null,

    @Json(name = "su")
    val siteUrl: String? = null,

    @Json(name = "ps")
    val pageSize: Int? = null,

    @Json(name = "sci")
    val saveCustomerInfo: String? = null,

    @Json(name = "sou")
    val shoppingUrl: String? = null,

    @Json(name = "rc")
    val registerContract: String? = null,

    @Json(name = "rp")
    val recommendedProductLinkModel: List<ApiParameterResponse>? = null,

    @Json(name = "dc")
    val defaultCountryId: String? = null,

    @Json(name = "dmc")
    val defaultMapCoordinatesObject: List<ApiParameterResponse>? = null,

    @Json(name = "dcid")
    val defaultCurrencyId: String? = null,

    @Json(name = "ffi")
    val fixedFilterItems: List<String>? = null,

    @Json(name = "cmf")
    val checkMustFields: Boolean? = null,

    @Json(name = "rcsc")
    val regionClearShoppingCart: Boolean? = null,

    @Json(name = "dl")
    val deepLinking: Map<String, Int>? = null,

    @Json(name = "ddl")
    val dynamicDeepLinks: Map<String, Int>? = null,

    @Json(name = "sdl")
    val staticDeepLinks: Map<String, Int>? = null,

    @Json(name = "mpa")
    val masterPassActive: Boolean? = null,

    @Json(name = "hpa")
    val hybridPaymentActive: Boolean? = null,

    @Json(name = "fou")
    val financialOptionsUrl: String? = null,

    @Json(name = "mpmn")
    val masterPassUserId: String? = null,

    @Json(name = "mpmmi")
    val masterPassMacroMerchantId: String? = null,

    @Json(name = "mpmmsi")
    val masterPassMacroMerchant3DId: String? = null,

    @Json(name = "mpmi")
    val masterPassMerchantId: String? = null,

    @Json(name = "mpsfu")
    val masterPassSecureFailUrl: String? = null,

    @Json(name = "mpssu")
    val masterPassSecureSuccessUrl: String? = null,

    @Json(name = "mpecu")
    val masterPassClientEntegrationUrl: String? = null,

    @Json(name = "cspn")
    val customerServicePhoneNumber: String? = null,

    @Json(name = "rkltci")
    val registerKvkkLightingTextContentId: String? = null,

    @Json(name = "grkltci")
    val guestRegisterKvkkLightingTextContentId: String? = null,

    @Json(name = "cmss")
    val cmsModuleSplashScreen: List<CmsModuleSplashBgUrlResponse>? = null,

    @Json(name = "ccsfu")
    val creditCardSecureFailUrl : String? = null,

    @Json(name = "ccssu")
    val creditCardSecureSuccessUrl : String? = null,
    @Json(name = "creditCardSecureMobilExpressSuccessUrl")
    val creditCardSecureMobilExpressSuccessUrl: String? = null,

    @Json(name = "gcc")
    val isGiftClubEnabled : Boolean? = null,

    @Json(name = "pr")
    val passwordRegex : String? = null,

    @Json(name = "cbbu")
    val cbotBotUrl : String? = null,

    @Json(name = "cbsu")
    val cbotSocketUrl : String? = null,

    @Json(name = "cbt")
    val cbotToken : String? = null,

    @Json(name = "cbap")
    val cbotApiPath : String? = null,

    @Json(name = "cbc")
    val cbotClient : String? = null,

    @Json(name = "sgi")
    val storyGroupId: Int? = null,

    @Json(name = "si")
    val storyId: Int? = null,

    @Json(name = "shcl")
    val storylyShoppingLink: String? = null,

    @Json(name = "npav")
    val notificationPermissionAlertVersion : Int? = null

    ,  @Json(name = "aden")
    val accountDeletionEnabled : Boolean? = null
    ,  @Json(name = "enableAppleID")
    val enableAppleID : Boolean? = null

    ,  @Json(name = "captchaEnabled")
    val captchaEnabled : Boolean? = null

    ,  @Json(name = "enableGoogleLogin")
    val enableGoogleLogin : Boolean? = null
    ,  @Json(name = "enableOrderCancelation")
    val enableOrderCancelation : Boolean? = null
    ,  @Json(name = "enableMyRatings")
    val enableMyRatings : Boolean? = null


, @Json(name = "menuKind")
val menuKind: Int?= null,

    @Json(name = "stfl")
    val storylyFavoriteLink: String? = null,
    @Json(name = "syteSig")
     val syteSig : String?=null,
    @Json(name = "syteAccountId")
    val syteAccountId : String?=null,
    @Json(name = "syteApiUrl")
    val syteApiUrl : String?=null,

 @Json(name ="colorHtmlCodePicturePath")
    val colorHtmlCodePicturePath :String?= null,
 @Json(name ="emailRegex")
    val emailRegex :String?= null,
 @Json(name ="scaps")
    val searchCatalogAppPageSize :Int?= null,

    @Json(name = "enableNewProductBadgeTextPDP")
    val enableNewProductBadgeTextPDP: Boolean? = null,
    @Json(name = "enableNewProductBadgeTextPLP")
    val enableNewProductBadgeTextPLP: Boolean? = null
)
