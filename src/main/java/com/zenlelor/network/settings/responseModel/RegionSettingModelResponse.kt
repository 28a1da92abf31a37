package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.localStorage.model.staticCacheUrl
import com.zenlelor.localStorage.model.staticUrl

/**
 * Region setting properties, covering the API URLs, address and phone rules,
 * payment flags, currency values and campaign badge settings.
 */
@JsonClass(generateAdapter = true)
data class RegionSettingModelResponse(
    @Json(name = "URL")
    val url: String?,
    @Json(name = "ApiCacheUrl")
    val apiCacheUrl: String?,
    @Json(name = "ApiUrl")
    val apiUrl: String?,
    @Json(name = "WawlabsKey")
    val wawlabsKey: String?,
    @Json(name = "RegisterSmsVerificationEnabled")
    val registerSmsVerificationEnabled: Boolean?,
    @Json(name = "AddressCountryRegionEnabled")
    val addressCountryRegionEnabled: Boolean?,
    @Json(name = "AddressCountyDisabled")
    val addressCountyDisabled: Boolean?,
    @Json(name = "AddressDistrictEnable")
    val addressDistrictEnable: Boolean?,
    @Json(name = "AddressFatherNameRequired")
    val addressFatherNameRequired: Boolean?,
    @Json(name = "AddressFirmNameMaxLength")
    val addressFirmNameMaxLength: Int?,
    @Json(name = "AddressFlatEnabled")
    val addressFlatEnabled: Boolean?,
    @Json(name = "AddressHouseEnabled")
    val addressHouseEnabled: Boolean?,
    @Json(name = "AddressInvoiceTypeSelectionDisabled")
    val addressInvoiceTypeSelectionDisabled: Boolean?,
    @Json(name = "AddressPhoneNumberWithSelections")
    val addressPhoneNumberWithSelections: Boolean?,
    @Json(name = "SendConfirmationSmsToCustomer")
    val sendConfirmationSmsToCustomer: Boolean?,
    @Json(name = "AddressStreetEnable")
    val addressStreetEnable: Boolean?,
    @Json(name = "AddressStreetTextEnabled")
    val addressStreetTextEnabled: Boolean?,
    @Json(name = "AddressTaxNumberMaxLength")
    val addressTaxNumberMaxLength: Int?,
    @Json(name = "AddressTaxNumberMinLength")
    val addressTaxNumberMinLength: Int?,
    @Json(name = "AddressTaxOfficeMaxLength")
    val addressTaxOfficeMaxLength: Int?,
    @Json(name = "AddressTextNotRequired")
    val addressTextNotRequired: Boolean?,
    @Json(name = "BillingAddressEnabled")
    val billingAddressEnabled: Boolean?,
    @Json(name = "ClickAndCollectEnabled")
    val clickAndCollectEnabled: Boolean?,
    @Json(name = "CodeCouponUsageEnabled")
    val codeCouponUsageEnabled: Boolean?,
    @Json(name = "CustomerIsSubscriberEnabled")
    val customerIsSubscriberEnabled: Int?,
    @Json(name = "CustomerRegisterFormCheckboxType")
    val customerRegisterFormCheckboxType: Int?,
    @Json(name = "FastDeliveryEnabled")
    val fastDeliveryEnabled: Boolean?,
    @Json(name = "GiftClubCheck")
    val giftClubCheck: Boolean?,
    @Json(name = "GiftClubMembershipAgreementVersion")
    val giftClubMembershipAgreementVersion: Int?,
    @Json(name = "GiftClubPointSpend")
    val giftClubPointSpend: Boolean?,
    @Json(name = "GiftWrappingEnabled")
    val giftWrappingEnabled: Boolean?,
    @Json(name = "GoogleLoginEnabled")
    val googleLoginEnabled: Boolean?,
    @Json(name = "IbanMask")
    val ibanMask: String?,
    @Json(name = "IbanRegexString")
    val ibanRegexString: String?,
    @Json(name = "IsCountyVisible")
    val isCountyVisible: Boolean?,
    @Json(name = "IsOnDeliverEnabledForGuest")
    val isOnDeliverEnabledForGuest: Boolean?,
    @Json(name = "IsSearchInStoreEnabled")
    val isSearchInStoreEnabled: Boolean?,
    @Json(name = "MinicartCountDisabled")
    val minicartCountDisabled: Boolean?,
    @Json(name = "MobileFreeCargoBarEnabled")
    val mobileFreeCargoBarEnabled: Boolean?,
    @Json(name = "MobilePhoneMask")
    val mobilePhoneMask: String?,
    @Json(name = "MobilePhoneMaskAppNewVersion")
    val mobilePhoneMaskAppNewVersion: String?,
    @Json(name = "MobilePhoneRegexPattern")
    val mobilePhoneRegexPattern: String?,
    @Json(name = "MobilePhoneRegexPatternAppNewVersion")
    val mobilePhoneRegexPatternAppNewVersion: String?,
    @Json(name = "NationalIdEnabled")
    val nationalIdEnabled: Boolean?,
    @Json(name = "PasswordRegex")
    val passwordRegex: String?,
    @Json(name = "PhoneNumberFixLength")
    val phoneNumberFixLength: Int?,
    @Json(name = "PickupPointEnabled")
    val pickupPointEnabled: Boolean?,
    @Json(name = "PostalCodeNotRequired")
    val postalCodeNotRequired: Boolean?,
    @Json(name = "AddressPostalCodeEnabled")
    val addressPostalCodeEnabled: Boolean?,
    @Json(name = "PricePennyEnabled")
    val pricePennyEnabled: Boolean?,
    @Json(name = "GiftClubPricePennyEnabled")
    val giftClubPricePennyEnabled: Boolean?,
    @Json(name = "ProductDetailProductRatingEnable")
    val productDetailProductRatingEnable: Boolean?,
    @Json(name = "ProductRatingEnable")
    val productRatingEnable: Boolean?,
    @Json(name = "RewardPointUsageEnabled")
    val rewardPointUsageEnabled: Boolean?,
    @Json(name = "ScanAndGoEnabled")
    val scanAndGoEnabled: Boolean?,
    @Json(name = "IsRegisteredEnable")
    val isRegisteredEnable: Boolean?,
    @Json(name = "ShowQrCodeOnReturnRequest")
    val showQrCodeOnReturnRequest: Boolean?,
    @Json(name = "AddressCountryRequired")
    val addressCountryRequired: Boolean?,
    @Json(name = "AddressRegionRequired")
    val addressRegionRequired: Boolean?,
    @Json(name = "AddressCityRequired")
    val addressCityRequired: Boolean?,
    @Json(name = "AddressCityFreeTextRegex")
    val addressCityFreeTextRegex: String?,
    @Json(name = "PaymentContractDisabled")
    val paymentContractDisabled: Boolean?,
    @Json(name = "EnableBigSizeBadgeDisplay")
    val enableBigSizeBadgeDisplay: Boolean?,
    @Json(name = "PaymentPayTabsCreditCardPayEnabled")
    val paymentPayTabsCreditCardPayEnabled: Boolean?,
    @Json(name = "PaymentPayTabsValUPayEnabled")
    val paymentPayTabsValUPayEnabled: Boolean?,
    @Json(name = "PaymentPayTabsFawryPayEnabled")
    val paymentPayTabsFawryPayEnabled: Boolean?,
    @Json(name = "PaymentPayTabsMezaaQRPayEnabled")
    val paymentPayTabsMezaaQRPayEnabled: Boolean?,
    @Json(name = "PaymentPayTabsNbePayEnabled")
    val paymentPayTabsNbePayEnabled: Boolean?,
    @Json(name = "PaymentPayTabsSouhoolaPayEnabled")
    val paymentPayTabsSouhoolaPayEnabled: Boolean?,
    @Json(name = "PaymentTeqpaySodexoEnabled")
    val paymentTeqpaySodexoEnabled: Boolean?,
    @Json(name = "PaymentTeqpaySetcardEnabled")
    val paymentTeqpaySetcardEnabled: Boolean?,
    @Json(name = "AddressMobilePhoneIsRequired")
    val addressMobilePhoneIsRequired: Boolean?,
    @Json(name = "FreeGiftWrappingEnabled")
    val freeGiftWrappingEnabled: Boolean?,
    @Json(name = "SpecialGiftWrappingEnabled")
    val specialGiftWrappingEnabled: Boolean?,
    @Json(name = "GiftCardCheck")
    val giftCardCheck: Boolean?,
    @Json(name = "IsTurkey")
    val isTurkey: Boolean?,
    @Json(name = "PostalCodeLength")
    val postalCodeLength: Int?,
    @Json(name = "NameAndSurnameRegexPatternApp")
    val nameAndSurnameRegexPatternApp: String?,
    @Json(name = "RecommendationIDList")
    val recommendationIDList: List<Int?>?,
    @Json(name = "CurrencyName")
    val currencyName: String?,
    @Json(name = "CurrencyFormat")
    val currencyFormat: String?,
    @Json(name = "CurrencyDisplayName")
    val currencyDisplayName: String?,
    @Json(name = "CurrencySymbol")
    val currencySymbol: String?,
    @Json(name = "HepsipaySavedCardEnabled")
    val hepsipaySavedCardEnabled: Boolean?,
    @Json(name = "CustomerAddressRegexPattern")
    val customerAddressRegexPattern: String?,
    @Json(name = "IsMobileExpressEnabled")
    val isMobileExpressEnabled: Boolean?,
    @Json(name = "CustomerCollectionEnable")
    val customerCollectionEnable: Boolean?,
    @Json(name = "CargoTrackingEnabled")
    val cargoTrackingEnabled: Boolean?,
    @Json(name = "WebChatWebUrl")
    val webChatWebUrl: String?,
    @Json(name = "PaymentOnDeliveryRegisteredCustomerEnabled")
    val paymentOnDeliveryRegisteredCustomerEnabled: Boolean?,
    @Json(name = "ClickAndCollectLowerLimit")
    val clickAndCollectLowerLimit: Int?,
    @Json(name = "EnableSavedCardsAtScanAndGo")
    val enableSavedCardsAtScanAndGo: Boolean?,
    @Json(name = "InfografikIsActive")
    val infografikIsActive: Boolean?,
    @Json(name = "PostalCodeVisibility")
    val postalCodeVisibility: Boolean?,
    @Json(name = "CustomerSupportEnabled")
    val customerSupportEnabled: Boolean?,
    @Json(name = "CrossBorderAppEnabled")
    val crossBorderAppEnabled: Boolean?,
    @Json(name = "PhoneAreaCodeMobile")
    val phoneAreaCodeMobile: String?,
    @Json(name = "EArchiveInvoiceDownload")
    val eArchiveInvoiceDownload: Boolean?,
    @Json(name = "EnableHepsijetRefund")
    val enableHepsijetRefund: Boolean?,
    @Json(name = "IbanPrefixString")
    val ibanPrefixString: String?,
    @Json(name = "IncludedInProductDetailsAndBasket")
    val includedInProductDetailsAndBasket: Boolean?,
    @Json(name = "HasoContractEnabled")
    val hasoContractEnabled: Boolean?,
    @Json(name = "PickupPointDescription2Enabled")
    val pickupPointDescription2Enabled: Boolean?,
    @Json(name = "FindMySizeEnable")
    val findMySizeEnable: Boolean?,
    @Json(name = "ShipmentRefundAddressEnabled")
    val shipmentRefundAddressEnabled: Boolean?,
    @Json(name = "AddUpdateAddressOtpDisabled")
    val addUpdateAddressOtpDisabled: Boolean?,
    @Json(name = "AddressFinCodeEnabled")
    val addressFinCodeEnabled: Boolean?,
    @Json(name = "AddressFinCodeRegex")
    val addressFinCodeRegex: String?,
    @Json(name = "CategorySizeTableEnabled")
    val categorySizeTableEnabled: Boolean?,
    @Json(name = "GiftClubPricePennyFraction")
    val giftClubPricePennyFraction: Int?,
    @Json(name = "GiftClubPricePennyRoundUp")
    val giftClubPricePennyRoundUp: Boolean?,
    @Json(name = "PhoneLoginEnabled")
    val phoneLoginEnabled: Boolean?,
    @Json(name = "AddressCityDisabled")
    val addressCityDisabled: Boolean?,
    @Json(name = "MobileAddressVisibleCountry")
    val mobileAddressVisibleCountry: Boolean?,
    @Json(name = "MobilePhoneFormFieldDisabled")
    val mobilePhoneFormFieldDisabled: Boolean?,
    @Json(name = "AddressCityFreeTextEnabled")
    val addressCityFreeTextEnabled: Boolean?,
    @Json(name = "AddressNameIsNotRequired")
    val addressNameIsNotRequired: Boolean?,
    @Json(name = "PostalCodeRegexPattern")
    val postalCodeRegexPattern: String?,
    @Json(name = "IbanModalIsHidden")
    val ibanModalIsHidden: Boolean?,
    @Json(name = "CustomerEmailActivationEnabled")
    val customerEmailActivationEnabled: Boolean?,
    @Json(name = "SearchBarNewDesingEnableForApp")
    val searchBarNewDesingEnableForApp: Boolean?,
    @Json(name = "WawlabsSearchEnabled")
    val wawlabsSearchEnabled: Boolean?,
    @Json(name = "PreCalculationEnabled")
    val preCalculationEnabled: Boolean?,
    @Json(name = "TechsunLoyaltyApiEnabled")
    val techsunLoyaltyApiEnabled: Boolean?,
    @Json(name = "TechsunLoyaltyApiPilotEnabled")
    val techsunLoyaltyApiPilotEnabled: Boolean?,
    @Json(name = "TechsunLoyaltyApiPilotAccounts")
    val techsunLoyaltyApiPilotAccounts: List<String?>?,
    @Json(name = "GuestFormDisabled")
    val guestFormDisabled: Boolean?,
    @Json(name = "GiftClubTierEnableApp")
    val giftClubTierEnableApp: Boolean?,
    @Json(name = "OfflineOrderListEnabled")
    val offlineOrderListEnabled: Boolean?,
    @Json(name = "QueryMemberCampaignsEnabledApp")
    val queryMemberCampaignsEnabledApp: Boolean?,
    @Json(name = "PdpRecommandationScenarioCount")
    val pdpRecommandationScenarioCount: Int?,
    @Json(name = "IsCampaignBadgeEnable")
    val isCampaignBadgeEnable: Boolean?,
    @Json(name = "CampaignBadgeBackgroundColor")
    val campaignBadgeBackgroundColor: String?,
    @Json(name = "CampaignBadgeTextColor")
    val campaignBadgeTextColor: String?,
    @Json(name = "CampaignFutureBadgeBackgroundColor")
    val campaignFutureBadgeBackgroundColor: String?,
    @Json(name = "CampaignFutureBadgeTextColor")
    val campaignFutureBadgeTextColor: String?,
    @Json(name = "CampaignFutureBadgeEnable")
    val campaignFutureBadgeEnable: Boolean?,
    @Json(name = "IsOfferForSavedCardEnabled")
    val isOfferForSavedCardEnabled: Boolean?,
    @Json(name = "IsOfferForSavedCardPointAmount")
    val isOfferForSavedCardPointAmount: Int?,
    @Json(name = "ShoppingCartRecommendationScenarioCount")
    val shoppingCartRecommendationScenarioCount: Int?,
    @Json(name = "ProductBenefitIconsDisabled")
    val productBenefitIconsDisabled: Boolean?,
    @Json(name = "CustomerIsRegisterButtonTextEnabled")
    val customerIsRegisterButtonTextEnabled: Boolean?
)

fun RegionSettingModelResponse.toDomainModel(cultureModel: CultureModel) = RegionSettingModel(
    url = url ?: cultureModel.staticCacheUrl,
    apiCacheUrl = apiCacheUrl ?: cultureModel.staticCacheUrl,
    apiUrl = apiUrl ?: cultureModel.staticUrl,
    wawlabsKey = wawlabsKey ?: "YOUR_WAWLABS_KEY",
    registerSmsVerificationEnabled = registerSmsVerificationEnabled.safeGetFalse(),
    addressCountryRegionEnabled = addressCountryRegionEnabled.safeGetFalse(),
    addressCountyDisabled = addressCountyDisabled.safeGetFalse(),
    addressDistrictEnable = addressDistrictEnable.safeGetFalse(),
    addressFatherNameRequired = addressFatherNameRequired.safeGetTrue(),
    addressFirmNameMaxLength = addressFirmNameMaxLength ?: 0,
    addressFlatEnabled = addressFlatEnabled.safeGetFalse(),
    addressHouseEnabled = addressHouseEnabled.safeGetFalse(),
    addressInvoiceTypeSelectionDisabled = addressInvoiceTypeSelectionDisabled.safeGetFalse(),
    addressPhoneNumberWithSelections = addressPhoneNumberWithSelections.safeGetFalse(),
    sendConfirmationSmsToCustomer = sendConfirmationSmsToCustomer.safeGetFalse(),
    addressStreetEnable = addressStreetEnable.safeGetTrue(),
    addressStreetTextEnabled = addressStreetTextEnabled.safeGetFalse(),
    addressTaxNumberMaxLength = addressTaxNumberMaxLength ?: 20,
    addressTaxNumberMinLength = addressTaxNumberMinLength ?: 0,
    addressTaxOfficeMaxLength = addressTaxOfficeMaxLength ?: 20,
    addressTextNotRequired = addressTextNotRequired.safeGetFalse(),
    billingAddressEnabled = billingAddressEnabled.safeGetTrue(),
    clickAndCollectEnabled = clickAndCollectEnabled.safeGetFalse(),
    codeCouponUsageEnabled = codeCouponUsageEnabled.safeGetFalse(),
    customerIsSubscriberEnabled = customerIsSubscriberEnabled ?: 0,
    customerRegisterFormCheckboxType = customerRegisterFormCheckboxType ?: 0,
    fastDeliveryEnabled = fastDeliveryEnabled.safeGetFalse(),
    giftClubCheck = giftClubCheck.safeGetFalse(),
    giftClubMembershipAgreementVersion = giftClubMembershipAgreementVersion ?: 1,
    giftClubPointSpend = giftClubPointSpend.safeGetFalse(),
    giftWrappingEnabled = giftWrappingEnabled.safeGetFalse(),
    googleLoginEnabled = googleLoginEnabled.safeGetFalse(),
    ibanMask = ibanMask ?: "",
    ibanRegexString = ibanRegexString ?: "",
    isCountyVisible = isCountyVisible.safeGetFalse(),
    isOnDeliverEnabledForGuest = isOnDeliverEnabledForGuest.safeGetFalse(),
    isSearchInStoreEnabled = isSearchInStoreEnabled.safeGetFalse(),
    minicartCountDisabled = minicartCountDisabled.safeGetFalse(),
    freeCargoBarEnabled = mobileFreeCargoBarEnabled.safeGetFalse(),
    mobilePhoneMask = mobilePhoneMask?.replace('$', '#'),
    mobileNotReplacedPhoneMask = mobilePhoneMask?.replace('$', '5'),
    mobilePhoneMaskAppNewVersion = mobilePhoneMaskAppNewVersion?.replace('$', '#'),
    // Collapse doubled backslashes in the received patterns
    mobilePhoneRegexPattern = mobilePhoneRegexPattern?.replace("\\\\", "\\") ?: "",
    mobilePhoneRegexPatternAppNewVersion = mobilePhoneRegexPatternAppNewVersion?.replace("\\\\", "\\") ?: "",
    nationalIdEnabled = nationalIdEnabled.safeGetFalse(),
    passwordRegex = passwordRegex ?: "",
    phoneNumberFixLength = phoneNumberFixLength ?: 0,
    pickupPointEnabled = pickupPointEnabled.safeGetFalse(),
    postalCodeNotRequired = postalCodeNotRequired.safeGetTrue(),
    addressPostalCodeEnabled = addressPostalCodeEnabled.safeGetFalse(),
    pricePennyEnabled = pricePennyEnabled.safeGetFalse(),
    productDetailProductRatingEnable = productDetailProductRatingEnable.safeGetFalse(),
    productRatingEnable = productRatingEnable.safeGetFalse(),
    rewardPointUsageEnabled = rewardPointUsageEnabled.safeGetFalse(),
    paymentPayTabsCreditCardPayEnabled = paymentPayTabsCreditCardPayEnabled.safeGetTrue(),
    enableBigSizeBadgeDisplay = enableBigSizeBadgeDisplay.safeGetFalse(),
    paymentPayTabsValUPayEnabled = paymentPayTabsValUPayEnabled.safeGetTrue(),
    paymentPayTabsFawryPayEnabled = paymentPayTabsFawryPayEnabled.safeGetTrue(),
    paymentPayTabsMezaaQRPayEnabled = paymentPayTabsMezaaQRPayEnabled.safeGetTrue(),
    paymentPayTabsNbePayEnabled = paymentPayTabsNbePayEnabled.safeGetTrue(),
    paymentTeqpaySetcardEnabled = paymentTeqpaySetcardEnabled.safeGetTrue(),
    hepsipaySavedCardEnabled = hepsipaySavedCardEnabled.safeGetTrue(),
    paymentPayTabsSouhoolaPayEnabled = paymentPayTabsSouhoolaPayEnabled.safeGetTrue(),
    paymentTeqpaySodexoEnabled = paymentTeqpaySodexoEnabled.safeGetTrue(),
    freeGiftWrappingEnabled = freeGiftWrappingEnabled.safeGetTrue(),
    specialGiftWrappingEnabled = specialGiftWrappingEnabled.safeGetTrue(),
    giftCardCheck = giftCardCheck.safeGetTrue(),
    addressMobilePhoneIsRequired = addressMobilePhoneIsRequired.safeGetFalse(),
    scanAndGoEnabled = scanAndGoEnabled.safeGetFalse(),
    isRegisteredEnable = isRegisteredEnable.safeGetTrue(),
    showQrCodeOnReturnRequest = showQrCodeOnReturnRequest.safeGetFalse(),
    addressCountryRequired = addressCountryRequired ?: cultureModel.isAddressCountryRequired,
    addressRegionRequired = addressRegionRequired ?: cultureModel.isAddressRegionRequired,
    addressCityRequired = addressCityRequired ?: cultureModel.isAddressCityRequired,
    addressCityFreeTextRegex = addressCityFreeTextRegex ?: "",
    paymentContractDisabled = paymentContractDisabled.safeGetFalse(),
    postalCodeLength = postalCodeLength ?: 5,
    nameAndSurnameRegexPatternApp = nameAndSurnameRegexPatternApp ?: "",
    recommendationIDList = recommendationIDList?.filterNotNull(),
    currencyName = currencyName.safeGet(),
    currencyFormat = currencyFormat.safeGet(),
    currencyDisplayName = currencyDisplayName.safeGet(),
    currencySymbol = currencySymbol.safeGet(),
    giftClubPricePennyEnabled = giftClubPricePennyEnabled.safeGetTrue(),
    customerAddressRegexPattern = customerAddressRegexPattern ?: "",
    isMobileExpressEnabled = isMobileExpressEnabled.safeGetFalse(),
    cargoTrackingEnabled = cargoTrackingEnabled.safeGetTrue(),
    customerCollectionEnable = customerCollectionEnable.safeGetFalse(),
    webChatWebUrl = webChatWebUrl ?: "",
    paymentOnDeliveryRegisteredCustomerEnabled = paymentOnDeliveryRegisteredCustomerEnabled.safeGetFalse(),
    clickAndCollectLowerLimit = clickAndCollectLowerLimit.safeGet(),
    enableSavedCardsAtScanAndGo = enableSavedCardsAtScanAndGo,
    infografikIsActive = infografikIsActive,
    postalCodeVisibility = postalCodeVisibility,
    customerSupportEnabled = customerSupportEnabled,
    crossBorderAppEnabled = crossBorderAppEnabled,
    phoneAreaCodeMobile = phoneAreaCodeMobile,
    eArchiveInvoiceDownload = eArchiveInvoiceDownload,
    enableHepsijetRefund = enableHepsijetRefund,
    ibanPrefixString = ibanPrefixString,
    includedInProductDetailsAndBasket = includedInProductDetailsAndBasket.safeGetFalse(),
    hasoContractEnabled = hasoContractEnabled.safeGetFalse(),
    pickupPointDescription2Enabled = pickupPointDescription2Enabled.safeGetFalse(),
    findMySizeEnable = findMySizeEnable.safeGetFalse(),
    shipmentRefundAddressEnabled = shipmentRefundAddressEnabled.safeGetFalse(),
    addUpdateAddressOtpDisabled = addUpdateAddressOtpDisabled.safeGetFalse(),
    addressFinCodeEnabled = addressFinCodeEnabled ?: cultureModel.isAzerbaijan,
    addressFinCodeRegex = addressFinCodeRegex,
    categorySizeTableEnabled = categorySizeTableEnabled.safeGetFalse(),
    giftClubPricePennyFraction = giftClubPricePennyFraction,
    giftClubPricePennyRoundUp = giftClubPricePennyRoundUp.safeGetFalse(),
    phoneLoginEnabled = phoneLoginEnabled.safeGetFalse(),
    addressCityDisabled = addressCityDisabled.safeGetFalse(),
    mobileAddressVisibleCountry = mobileAddressVisibleCountry.safeGetFalse(),
    mobilePhoneFormFieldDisabled = mobilePhoneFormFieldDisabled.safeGetFalse(),
    addressCityFreeTextEnabled = addressCityFreeTextEnabled.safeGetFalse(),
    addressNameIsNotRequired = addressNameIsNotRequired.safeGetFalse(),
    postalCodeRegexPattern = postalCodeRegexPattern ?: "",
    ibanModalIsHidden = ibanModalIsHidden.safeGetTrue(),
    customerEmailActivationEnabled = customerEmailActivationEnabled.safeGetFalse(),
    searchBarNewDesingEnableForApp = searchBarNewDesingEnableForApp,
    wawlabsSearchEnabled = wawlabsSearchEnabled.safeGetFalse(),
    preCalculationEnabled = preCalculationEnabled,
    techsunLoyaltyApiEnabled = techsunLoyaltyApiEnabled,
    techsunLoyaltyApiPilotEnabled = techsunLoyaltyApiPilotEnabled,
    techsunLoyaltyApiPilotAccounts = techsunLoyaltyApiPilotAccounts?.filterNotNull(),
    guestFormDisabled = guestFormDisabled,
    giftClubTierEnableApp = giftClubTierEnableApp.safeGetFalse(),
    offlineOrderListEnabled = offlineOrderListEnabled,
    queryMemberCampaignsEnabledApp = queryMemberCampaignsEnabledApp.safeGetFalse(),
    pdpRecommandationScenarioCount = pdpRecommandationScenarioCount,
    isCampaignBadgeEnable = isCampaignBadgeEnable.safeGetFalse(),
    campaignBadgeBackgroundColor = campaignBadgeBackgroundColor ?: "",
    campaignBadgeTextColor = campaignBadgeTextColor ?: "",
    campaignFutureBadgeBackgroundColor = campaignFutureBadgeBackgroundColor,
    campaignFutureBadgeTextColor = campaignFutureBadgeTextColor,
    campaignFutureBadgeEnable = campaignFutureBadgeEnable,
    isOfferForSavedCardEnabled = isOfferForSavedCardEnabled.safeGetFalse(),
    offerForSavedCardPointAmount = isOfferForSavedCardPointAmount.safeGet(),
    shoppingCartRecommendationScenarioCount = shoppingCartRecommendationScenarioCount,
    productBenefitIconsDisabled = productBenefitIconsDisabled,
    customerIsRegisterButtonTextEnabled = customerIsRegisterButtonTextEnabled.safeGetFalse()
)
