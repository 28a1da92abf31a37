package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Region setting properties, covering the API URLs, address and phone rules,
 * payment flags, currency values and campaign badge settings.
 */
@JsonClass(generateAdapter = true)
data class RegionSettingModelResponse(
    @Json(name = "URL")
    private val url: String?,
    @Json(name = "ApiCacheUrl")
    private val apiCacheUrl: String?,
    @Json(name = "ApiUrl")
    private val apiUrl: String?,
    @Json(name = "WawlabsKey")
    private val wawlabsKey: String?,
    @Json(name = "RegisterSmsVerificationEnabled")
    private val registerSmsVerificationEnabled: Boolean?,
    @Json(name = "AddressCountryRegionEnabled")
    private val addressCountryRegionEnabled: Boolean?,
    @Json(name = "AddressCountyDisabled")
    private val addressCountyDisabled: Boolean?,
    @Json(name = "AddressDistrictEnable")
    private val addressDistrictEnable: Boolean?,
    @Json(name = "AddressFatherNameRequired")
    private val addressFatherNameRequired: Boolean?,
    @Json(name = "AddressFirmNameMaxLength")
    private val addressFirmNameMaxLength: Int?,
    @Json(name = "AddressFlatEnabled")
    private val addressFlatEnabled: Boolean?,
    @Json(name = "AddressHouseEnabled")
    private val addressHouseEnabled: Boolean?,
    @Json(name = "AddressInvoiceTypeSelectionDisabled")
    private val addressInvoiceTypeSelectionDisabled: Boolean?,
    @Json(name = "AddressPhoneNumberWithSelections")
    private val addressPhoneNumberWithSelections: Boolean?,
    @Json(name = "SendConfirmationSmsToCustomer")
    private val sendConfirmationSmsToCustomer: Boolean?,
    @Json(name = "AddressStreetEnable")
    private val addressStreetEnable: Boolean?,
    @Json(name = "AddressStreetTextEnabled")
    private val addressStreetTextEnabled: Boolean?,
    @Json(name = "AddressTaxNumberMaxLength")
    private val addressTaxNumberMaxLength: Int?,
    @Json(name = "AddressTaxNumberMinLength")
    private val addressTaxNumberMinLength: Int?,
    @Json(name = "AddressTaxOfficeMaxLength")
    private val addressTaxOfficeMaxLength: Int?,
    @Json(name = "AddressTextNotRequired")
    private val addressTextNotRequired: Boolean?,
    @Json(name = "BillingAddressEnabled")
    private val billingAddressEnabled: Boolean?,
    @Json(name = "ClickAndCollectEnabled")
    private val clickAndCollectEnabled: Boolean?,
    @Json(name = "CodeCouponUsageEnabled")
    private val codeCouponUsageEnabled: Boolean?,
    @Json(name = "CustomerIsSubscriberEnabled")
    private val customerIsSubscriberEnabled: Int?,
    @Json(name = "CustomerRegisterFormCheckboxType")
    private val customerRegisterFormCheckboxType: Int?,
    @Json(name = "FastDeliveryEnabled")
    private val fastDeliveryEnabled: Boolean?,
    @Json(name = "GiftClubCheck")
    private val giftClubCheck: Boolean?,
    @Json(name = "GiftClubMembershipAgreementVersion")
    private val giftClubMembershipAgreementVersion: Int?,
    @Json(name = "GiftClubPointSpend")
    private val giftClubPointSpend: Boolean?,
    @Json(name = "GiftWrappingEnabled")
    private val giftWrappingEnabled: Boolean?,
    @Json(name = "GoogleLoginEnabled")
    private val googleLoginEnabled: Boolean?,
    @Json(name = "IbanMask")
    private val ibanMask: String?,
    @Json(name = "IbanRegexString")
    private val ibanRegexString: String?,
    @Json(name = "IsCountyVisible")
    private val isCountyVisible: Boolean?,
    @Json(name = "IsOnDeliverEnabledForGuest")
    private val isOnDeliverEnabledForGuest: Boolean?,
    @Json(name = "IsSearchInStoreEnabled")
    private val isSearchInStoreEnabled: Boolean?,
    @Json(name = "MinicartCountDisabled")
    private val minicartCountDisabled: Boolean?,
    @Json(name = "MobileFreeCargoBarEnabled")
    private val mobileFreeCargoBarEnabled: Boolean?,
    @Json(name = "MobilePhoneMask")
    private val mobilePhoneMask: String?,
    @Json(name = "MobilePhoneMaskAppNewVersion")
    private val mobilePhoneMaskAppNewVersion: String?,
    @Json(name = "MobilePhoneRegexPattern")
    private val mobilePhoneRegexPattern: String?,
    @Json(name = "MobilePhoneRegexPatternAppNewVersion")
    private val mobilePhoneRegexPatternAppNewVersion: String?,
    @Json(name = "NationalIdEnabled")
    private val nationalIdEnabled: Boolean?,
    @Json(name = "PasswordRegex")
    private val passwordRegex: String?,
    @Json(name = "PhoneNumberFixLength")
    private val phoneNumberFixLength: Int?,
    @Json(name = "PickupPointEnabled")
    private val pickupPointEnabled: Boolean?,
    @Json(name = "PostalCodeNotRequired")
    private val postalCodeNotRequired: Boolean?,
    @Json(name = "AddressPostalCodeEnabled")
    private val addressPostalCodeEnabled: Boolean?,
    @Json(name = "PricePennyEnabled")
    private val pricePennyEnabled: Boolean?,
    @Json(name = "GiftClubPricePennyEnabled")
    private val giftClubPricePennyEnabled: Boolean?,
    @Json(name = "ProductDetailProductRatingEnable")
    private val productDetailProductRatingEnable: Boolean?,
    @Json(name = "ProductRatingEnable")
    private val productRatingEnable: Boolean?,
    @Json(name = "RewardPointUsageEnabled")
    private val rewardPointUsageEnabled: Boolean?,
    @Json(name = "ScanAndGoEnabled")
    private val scanAndGoEnabled: Boolean?,
    @Json(name = "IsRegisteredEnable")
    private val isRegisteredEnable: Boolean?,
    @Json(name = "ShowQrCodeOnReturnRequest")
    private val showQrCodeOnReturnRequest: Boolean?,
    @Json(name = "AddressCountryRequired")
    private val addressCountryRequired: Boolean?,
    @Json(name = "AddressRegionRequired")
    private val addressRegionRequired: Boolean?,
    @Json(name = "AddressCityRequired")
    private val addressCityRequired: Boolean?,
    @Json(name = "AddressCityFreeTextRegex")
    private val addressCityFreeTextRegex: String?,
    @Json(name = "PaymentContractDisabled")
    private val paymentContractDisabled: Boolean?,
    @Json(name = "EnableBigSizeBadgeDisplay")
    private val enableBigSizeBadgeDisplay: Boolean?,
    @Json(name = "PaymentPayTabsCreditCardPayEnabled")
    private val paymentPayTabsCreditCardPayEnabled: Boolean?,
    @Json(name = "PaymentPayTabsValUPayEnabled")
    private val paymentPayTabsValUPayEnabled: Boolean?,
    @Json(name = "PaymentPayTabsFawryPayEnabled")
    private val paymentPayTabsFawryPayEnabled: Boolean?,
    @Json(name = "PaymentPayTabsMezaaQRPayEnabled")
    private val paymentPayTabsMezaaQRPayEnabled: Boolean?,
    @Json(name = "PaymentPayTabsNbePayEnabled")
    private val paymentPayTabsNbePayEnabled: Boolean?,
    @Json(name = "PaymentPayTabsSouhoolaPayEnabled")
    private val paymentPayTabsSouhoolaPayEnabled: Boolean?,
    @Json(name = "PaymentTeqpaySodexoEnabled")
    private val paymentTeqpaySodexoEnabled: Boolean?,
    @Json(name = "PaymentTeqpaySetcardEnabled")
    private val paymentTeqpaySetcardEnabled: Boolean?,
    @Json(name = "AddressMobilePhoneIsRequired")
    private val addressMobilePhoneIsRequired: Boolean?,
    @Json(name = "FreeGiftWrappingEnabled")
    private val freeGiftWrappingEnabled: Boolean?,
    @Json(name = "SpecialGiftWrappingEnabled")
    private val specialGiftWrappingEnabled: Boolean?,
    @Json(name = "GiftCardCheck")
    private val giftCardCheck: Boolean?,
    @Json(name = "IsTurkey")
    private val isTurkey: Boolean?,
    @Json(name = "PostalCodeLength")
    private val postalCodeLength: Int?,
    @Json(name = "NameAndSurnameRegexPatternApp")
    private val nameAndSurnameRegexPatternApp: String?,
    @Json(name = "RecommendationIDList")
    private val recommendationIDList: List<Int?>?,
    @Json(name = "CurrencyName")
    private val currencyName: String?,
    @Json(name = "CurrencyFormat")
    private val currencyFormat: String?,
    @Json(name = "CurrencyDisplayName")
    private val currencyDisplayName: String?,
    @Json(name = "CurrencySymbol")
    private val currencySymbol: String?,
    @Json(name = "HepsipaySavedCardEnabled")
    private val hepsipaySavedCardEnabled: Boolean?,
    @Json(name = "CustomerAddressRegexPattern")
    private val customerAddressRegexPattern: String?,
    @Json(name = "IsMobileExpressEnabled")
    private val isMobileExpressEnabled: Boolean?,
    @Json(name = "CustomerCollectionEnable")
    private val customerCollectionEnable: Boolean?,
    @Json(name = "CargoTrackingEnabled")
    private val cargoTrackingEnabled: Boolean?,
    @Json(name = "WebChatWebUrl")
    private val webChatWebUrl: String?,
    @Json(name = "PaymentOnDeliveryRegisteredCustomerEnabled")
    private val paymentOnDeliveryRegisteredCustomerEnabled: Boolean?,
    @Json(name = "ClickAndCollectLowerLimit")
    private val clickAndCollectLowerLimit: Int?,
    @Json(name = "EnableSavedCardsAtScanAndGo")
    private val enableSavedCardsAtScanAndGo: Boolean?,
    @Json(name = "InfografikIsActive")
    private val infografikIsActive: Boolean?,
    @Json(name = "PostalCodeVisibility")
    private val postalCodeVisibility: Boolean?,
    @Json(name = "CustomerSupportEnabled")
    private val customerSupportEnabled: Boolean?,
    @Json(name = "CrossBorderAppEnabled")
    private val crossBorderAppEnabled: Boolean?,
    @Json(name = "PhoneAreaCodeMobile")
    private val phoneAreaCodeMobile: String?,
    @Json(name = "EArchiveInvoiceDownload")
    private val eArchiveInvoiceDownload: Boolean?,
    @Json(name = "EnableHepsijetRefund")
    private val enableHepsijetRefund: Boolean?,
    @Json(name = "IbanPrefixString")
    private val ibanPrefixString: String?,
    @Json(name = "IncludedInProductDetailsAndBasket")
    private val includedInProductDetailsAndBasket: Boolean?,
    @Json(name = "HasoContractEnabled")
    private val hasoContractEnabled: Boolean?,
    @Json(name = "PickupPointDescription2Enabled")
    private val pickupPointDescription2Enabled: Boolean?,
    @Json(name = "FindMySizeEnable")
    private val findMySizeEnable: Boolean?,
    @Json(name = "ShipmentRefundAddressEnabled")
    private val shipmentRefundAddressEnabled: Boolean?,
    @Json(name = "AddUpdateAddressOtpDisabled")
    private val addUpdateAddressOtpDisabled: Boolean?,
    @Json(name = "AddressFinCodeEnabled")
    private val addressFinCodeEnabled: Boolean?,
    @Json(name = "AddressFinCodeRegex")
    private val addressFinCodeRegex: String?,
    @Json(name = "CategorySizeTableEnabled")
    private val categorySizeTableEnabled: Boolean?,
    @Json(name = "GiftClubPricePennyFraction")
    private val giftClubPricePennyFraction: Int?,
    @Json(name = "GiftClubPricePennyRoundUp")
    private val giftClubPricePennyRoundUp: Boolean?,
    @Json(name = "PhoneLoginEnabled")
    private val phoneLoginEnabled: Boolean?,
    @Json(name = "AddressCityDisabled")
    private val addressCityDisabled: Boolean?,
    @Json(name = "MobileAddressVisibleCountry")
    private val mobileAddressVisibleCountry: Boolean?,
    @Json(name = "MobilePhoneFormFieldDisabled")
    private val mobilePhoneFormFieldDisabled: Boolean?,
    @Json(name = "AddressCityFreeTextEnabled")
    private val addressCityFreeTextEnabled: Boolean?,
    @Json(name = "AddressNameIsNotRequired")
    private val addressNameIsNotRequired: Boolean?,
    @Json(name = "PostalCodeRegexPattern")
    private val postalCodeRegexPattern: String?,
    @Json(name = "IbanModalIsHidden")
    private val ibanModalIsHidden: Boolean?,
    @Json(name = "CustomerEmailActivationEnabled")
    private val customerEmailActivationEnabled: Boolean?,
    @Json(name = "SearchBarNewDesingEnableForApp")
    private val searchBarNewDesingEnableForApp: Boolean?,
    @Json(name = "WawlabsSearchEnabled")
    private val wawlabsSearchEnabled: Boolean?,
    @Json(name = "PreCalculationEnabled")
    private val preCalculationEnabled: Boolean?,
    @Json(name = "TechsunLoyaltyApiEnabled")
    private val techsunLoyaltyApiEnabled: Boolean?,
    @Json(name = "TechsunLoyaltyApiPilotEnabled")
    private val techsunLoyaltyApiPilotEnabled: Boolean?,
    @Json(name = "TechsunLoyaltyApiPilotAccounts")
    private val techsunLoyaltyApiPilotAccounts: List<String?>?,
    @Json(name = "GuestFormDisabled")
    private val guestFormDisabled: Boolean?,
    @Json(name = "GiftClubTierEnableApp")
    private val giftClubTierEnableApp: Boolean?,
    @Json(name = "OfflineOrderListEnabled")
    private val offlineOrderListEnabled: Boolean?,
    @Json(name = "QueryMemberCampaignsEnabledApp")
    private val queryMemberCampaignsEnabledApp: Boolean?,
    @Json(name = "PdpRecommandationScenarioCount")
    private val pdpRecommandationScenarioCount: Int?,
    @Json(name = "IsCampaignBadgeEnable")
    private val isCampaignBadgeEnable: Boolean?,
    @Json(name = "CampaignBadgeBackgroundColor")
    private val campaignBadgeBackgroundColor: String?,
    @Json(name = "CampaignBadgeTextColor")
    private val campaignBadgeTextColor: String?,
    @Json(name = "CampaignFutureBadgeBackgroundColor")
    private val campaignFutureBadgeBackgroundColor: String?,
    @Json(name = "CampaignFutureBadgeTextColor")
    private val campaignFutureBadgeTextColor: String?,
    @Json(name = "CampaignFutureBadgeEnable")
    private val campaignFutureBadgeEnable: Boolean?,
    @Json(name = "IsOfferForSavedCardEnabled")
    private val isOfferForSavedCardEnabled: Boolean?,
    @Json(name = "IsOfferForSavedCardPointAmount")
    private val isOfferForSavedCardPointAmount: Int?,
    @Json(name = "ShoppingCartRecommendationScenarioCount")
    private val shoppingCartRecommendationScenarioCount: Int?,
    @Json(name = "ProductBenefitIconsDisabled")
    private val productBenefitIconsDisabled: Boolean?,
    @Json(name = "CustomerIsRegisterButtonTextEnabled")
    private val customerIsRegisterButtonTextEnabled: Boolean?
)
