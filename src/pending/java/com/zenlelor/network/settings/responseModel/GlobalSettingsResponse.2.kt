package com.zenlelor.network.settings.responseModel

import com.zenlelor.enums.ResolutionEnum
import com.zenlelor.localStorage.model.CmsModuleSplashScreenItem
import com.zenlelor.localStorage.model.GlobalSettings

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
        customerOrderCompletedUrl = this.cocu
                ?: "https://www.shop.example/en-de/Shopping/PrepareOrderPaymentCompleted",
        teqpayOrderCompletedUrl = this.teqpayOrderCompletedUrl ?: "",
        billPaidOrderCompletedUrl = this.bpocu
                ?: "https://www.shop-by.example/en-by/Shopping/PrepareOrderBePaidMaxiApp", // be paid
        paymobOrderCompletedUrl = this.ptocu
                ?: "https://www.shop.example/en-eg/Shopping/PrepareOrderPaymentCompleted",
        akbankOrderCompletedUrl = this.amocu
                ?: "https://www.shop.example/en-ma/Shopping/PrepareOrderPaymentCompleted",
        easypayOrderCompletedUrl = this.eocu
                ?: "https://www.shop.example/en-kz/Shopping/PrepareOrderPaymentCompleted",
        payboxOrderCompletedUrl = this.pbocu ?: "",
        enableCountrySelection = this.enableCountrySelection ?: true,
        enableLanguageSelection = this.enableLanguageSelection ?: false,
        cdnPath = this.cdnPath ?: "",
        defaultRegionId = this.defaultRegionId ?: "",
        defaultCulture = this.defaultCulture ?: "",
        siteUrl = this.siteUrl ?: "",
        pageSize = this.pageSize,
        saveCustomerInfo = this.saveCustomerInfo ?: "",
        shoppingUrl = this.shoppingUrl ?: "",
        SearchCatalogMobileUrl = this.registerContract ?: "",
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
