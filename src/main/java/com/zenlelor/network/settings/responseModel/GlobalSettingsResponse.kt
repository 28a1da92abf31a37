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
import com.zenlelor.enums.ResolutionEnum
import com.zenlelor.localStorage.model.CmsModuleSplashScreenItem
import com.zenlelor.localStorage.model.GlobalSettings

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

/**
 * Pure mapping with no shared state, so it can be called any number of times in any order. Only
 * enableCountrySelection falls back to true. For example, a response with both
 * enableCountrySelection and enableLanguageSelection null yields true and false. pageSize,
 * syteApiUrl and searchCatalogAppPageSize are copied with no fallback.
 */
fun GlobalSettingsResponse.toDomainModel(): GlobalSettings {
    // The teqpay and paybox completion URLs fall back to empty text, while the other payment
    // providers get a fixed URL. For cmsModuleSplashScreen, only null triggers the Xxxhdpi and
    // Xxhdpi default pair. An empty list from the server stays empty.
    return GlobalSettings(
        cocu = this.cocu
                ?: "https://www.shop.example/en-de/Shopping/PrepareOrderPaymentCompleted",
        teqpayOrderCompletedUrl = this.teqpayOrderCompletedUrl ?: "",
        bpocu = this.bpocu
                ?: "https://www.shop-by.example/en-by/Shopping/PrepareOrderBePaidMaxiApp", // be paid
        ptocu = this.ptocu
                ?: "https://www.shop.example/en-eg/Shopping/PrepareOrderPaymentCompleted",
        amocu = this.amocu
                ?: "https://www.shop.example/en-ma/Shopping/PrepareOrderPaymentCompleted",
        eocu = this.eocu
                ?: "https://www.shop.example/en-kz/Shopping/PrepareOrderPaymentCompleted",
        pbocu = this.pbocu ?: "",
        enableCountrySelection = this.enableCountrySelection ?: true,
        enableLanguageSelection = this.enableLanguageSelection ?: false,
        cdnPath = this.cdnPath ?: "",
        defaultRegionId = this.defaultRegionId ?: "",
        defaultCulture = this.defaultCulture ?: "",
        siteUrl = this.siteUrl ?: "",
        pageSize = this.pageSize,
        saveCustomerInfo = this.saveCustomerInfo ?: "",
        shoppingUrl = this.shoppingUrl ?: "",
        registerContract = this.registerContract ?: "",
        recommendedProductLinkModel = recommendedProductLinkModel?.filter { it.id != null && it.value != null }
            ?.map {
                // Entries whose id or value is null are dropped before conversion. For example, a
                // list with items (id=1, value=a) and (id=null, value=b) maps to a single item. A
                // null list stays null, because the safe-call chain has no elvis fallback.
                it.toDomainModel()
            },
        defaultCountryId = this.defaultCountryId ?: "",
        defaultMapCoordinatesObject = this.defaultMapCoordinatesObject?.filter { it.id != null && it.value != null }
            ?.map {
                // Uses the same null id or value filter as the recommended links. A missing
                // coordinates list also stays null rather than becoming empty.
                it.toDomainModel()
            },
        defaultCurrencyId = this.defaultCurrencyId ?: "",
        fixedFilterItems = this.fixedFilterItems ?: listOf(),
        checkMustFields = this.checkMustFields ?: false,
        regionClearShoppingCart = this.regionClearShoppingCart ?: false,
        deepLinking = this.deepLinking ?: mapOf(),
        dynamicDeepLinks = this.dynamicDeepLinks ?: mapOf(),
        staticDeepLinks = this.staticDeepLinks ?: mapOf(),
        masterPassActive = this.masterPassActive ?: false,
        hybridPaymentActive = this.hybridPaymentActive ?: false,
        financialOptionsUrl = this.financialOptionsUrl ?: "",
        masterPassUserId = this.masterPassUserId ?: "",
        masterPassMacroMerchantId = this.masterPassMacroMerchantId ?: "",
        masterPassMacroMerchant3DId = this.masterPassMacroMerchant3DId ?: "",
        masterPassMerchantId = this.masterPassMerchantId ?: "",
        masterPassSecureFailUrl = this.masterPassSecureFailUrl ?: "",
        masterPassSecureSuccessUrl = this.masterPassSecureSuccessUrl ?: "",
        masterPassClientEntegrationUrl = this.masterPassClientEntegrationUrl ?: "",
        customerServicePhoneNumber = this.customerServicePhoneNumber ?: "",
        registerKvkkLightingTextContentId = this.registerKvkkLightingTextContentId ?: "",
        guestRegisterKvkkLightingTextContentId = this.guestRegisterKvkkLightingTextContentId ?: "",
        cmsModuleSplashScreen = this.cmsModuleSplashScreen?.map { it.toDomainModel() } ?: listOf(
            CmsModuleSplashScreenItem(
                "https://cdn.shop-tr.example/Mobile/splash_73477732-8f97-42ee-b9ae-5310944be498_4fd8c602-7a79-4943-b4e3-86573d7ed9cb_DI_259.jpg",
                ResolutionEnum.Xxxhdpi
            ),
            CmsModuleSplashScreenItem(
                "https://appcache.shop.example//Mobile/splash-1440x2960_2ac425d6-165b-4e70-b636-e07898c43843_4fd8c602-7a79-4943-b4e3-86573d7ed9cb_DI_260.jpg",
                ResolutionEnum.Xxhdpi
            )
        ),
        creditCardSecureFailUrl = this.creditCardSecureFailUrl ?: "https://www.shop-tr.example/Shopping/CreateOrderSecureMobilExpress",
        creditCardSecureSuccessUrl = this.creditCardSecureSuccessUrl ?: "https://www.shop-tr.example/Shopping/CreateOrderSecureMobilExpress",
        creditCardSecureMobilExpressSuccessUrl = this.creditCardSecureMobilExpressSuccessUrl ?: "https://www.shop-tr.example/Shopping/CreateOrderSecureMobilExpress",
        isGiftClubEnabled = this.isGiftClubEnabled ?: false,
        passwordRegex = this.passwordRegex ?: "",
        cbotBotUrl = this.cbotBotUrl ?: "",
        cbotSocketUrl = this.cbotSocketUrl ?: "",
        cbotToken = this.cbotToken ?: "",
        cbotApiPath = this.cbotApiPath ?: "",
        cbotClient = this.cbotClient ?: "",
        storyGroupId = this.storyGroupId ?: 0,
        storyId = this.storyId ?: 0,
        storylyShoppingLink = this.storylyShoppingLink ?: "",
        notificationPermissionAlertVersion = this.notificationPermissionAlertVersion ?: 0,
        accountDeletionEnabled = this.accountDeletionEnabled ?: false,
        enableAppleID = this.enableAppleID ?: false,
        captchaEnabled = this.captchaEnabled ?: false,
        enableGoogleLogin = this.enableGoogleLogin ?: false,
        enableOrderCancelation = this.enableOrderCancelation ?: false,
        enableMyRatings = this.enableMyRatings ?: false,
        menuKind = this.menuKind ?: 0,
        storylyFavoriteLink = this.storylyFavoriteLink ?: "",
        syteSig = this.syteSig ?: "",
        syteAccountId = this.syteAccountId ?: "",
        syteApiUrl = this.syteApiUrl,
        colorHtmlCodePicturePath = this.colorHtmlCodePicturePath ?: "",
        emailRegex = this.emailRegex ?: "",
        searchCatalogAppPageSize = this.searchCatalogAppPageSize,
        enableNewProductBadgeTextPDP = this.enableNewProductBadgeTextPDP ?: false,
        enableNewProductBadgeTextPLP = this.enableNewProductBadgeTextPLP ?: false
    )
}
