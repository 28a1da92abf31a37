/*
 * Holds one region's settings as the server sends them: endpoint addresses, feature switches,
 * address-form rules, input masks and regex patterns, payment options and currency display values.
 * Moshi builds an instance straight from the response body, matching each JSON key to a property
 * by its @Json name. The object has no behaviour of its own beyond a hand-written toString, so
 * every decision about what a flag or pattern means is made by whoever reads these properties.
 * Every property is nullable and defaults to null, so callers must handle a missing value for any
 * setting.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionSettingModelResponse(

    @Json(name = "url") val url: String? = null,
    @Json(name = "apiCacheUrl") val apiCacheUrl: String? = null,
    @Json(name = "apiUrl") val apiUrl: String? = null,
    @Json(name = "wawlabsKey") val wawlabsKey: String? = null,
    @Json(name = "registerSmsVerificationEnabled") val registerSmsVerificationEnabled: Boolean? = null,
    @Json(name="addressCountryRegionEnabled") val addressCountryRegionEnabled : Boolean? = null,
    @Json(name="addressCountyDisabled") val addressCountyDisabled : Boolean? = null,
    @Json(name="addressDistrictEnable") val addressDistrictEnable: Boolean? = null,
    @Json(name="addressFatherNameRequired") val addressFatherNameRequired: Boolean? = null,
    @Json(name="addressFirmNameMaxLength") val addressFirmNameMaxLength : Int? = null,
    @Json(name="addressFlatEnabled") val addressFlatEnabled : Boolean? = null,
    @Json(name="addressHouseEnabled") val addressHouseEnabled : Boolean? = null,
    @Json(name="addressInvoiceTypeSelectionDisabled") val addressInvoiceTypeSelectionDisabled : Boolean? = null,
    @Json(name="addressPhoneNumberWithSelections") val addressPhoneNumberWithSelections : Boolean? = null,
    @Json(name="sendConfirmationSmsToCustomer") val sendConfirmationSmsToCustomer : Boolean? = null,
    @Json(name="addressStreetEnable") val addressStreetEnable: Boolean? = null,
    @Json(name="addressStreetTextEnabled") val addressStreetTextEnabled : Boolean? = null,
    @Json(name="addressTaxNumberMaxLength") val addressTaxNumberMaxLength: Int? = null,
    @Json(name="addressTaxNumberMinLength") val addressTaxNumberMinLength: Int? = null,
    @Json(name="addressTaxOfficeMaxLength") val addressTaxOfficeMaxLength : Int? = null,
    @Json(name="addressTextNotRequired") val addressTextNotRequired : Boolean? = null,
    @Json(name="billingAddressEnabled") val billingAddressEnabled: Boolean? = null,
    @Json(name="clickAndCollectEnabled") val clickAndCollectEnabled: Boolean? = null,
    @Json(name="codeCouponUsageEnabled") val codeCouponUsageEnabled : Boolean? = null,
    @Json(name="customerIsSubscriberEnabled") val customerIsSubscriberEnabled: Int? = null,
    @Json(name="customerRegisterFormCheckboxType") val customerRegisterFormCheckboxType: Int? = null,
    @Json(name="fastDeliveryEnabled") val fastDeliveryEnabled: Boolean? = null,
    @Json(name="giftClubCheckEnabled") val giftClubCheck: Boolean? = null,
    @Json(name="giftClubMembershipAgreementVersion") val giftClubMembershipAgreementVersion: Int? = null,
    @Json(name="giftClubPointSpendEnabled") val giftClubPointSpend: Boolean? = null,
    @Json(name="giftWrappingEnabled") val giftWrappingEnabled: Boolean? = null,
    @Json(name="googleLoginEnabled") val googleLoginEnabled : Boolean? = null,
    @Json(name="ibanMask") val ibanMask : String? = null,
    @Json(name="ibanRegexString") val ibanRegexString : String? = null,
    @Json(name="isCountyVisible") val isCountyVisible: Boolean? = null,
    @Json(name="isOnDeliverEnabledForGuest") val isOnDeliverEnabledForGuest: Boolean? = null,
    @Json(name="isSearchInStoreEnabled") val isSearchInStoreEnabled : Boolean? = null,
    @Json(name="minicartCountDisabled") val minicartCountDisabled : Boolean? = null,
    @Json(name="mobileFreeCargoBarEnabled") val mobileFreeCargoBarEnabled : Boolean? = null,
    @Json(name="mobilePhoneMask") val mobilePhoneMask : String? = null,
    @Json(name="mobilePhoneMaskAppNewVersion") val mobilePhoneMaskAppNewVersion : String? = null,
    @Json(name="mobilePhoneRegexPattern") val mobilePhoneRegexPattern : String? = null,
    @Json(name="mobilePhoneRegexPatternAppNewVersion") val mobilePhoneRegexPatternAppNewVersion : String? = null,
    @Json(name="nationalIdEnabled") val nationalIdEnabled : Boolean? = null,
    @Json(name="passwordRegex") val passwordRegex : String? = null,
    @Json(name="phoneNumberFixLength") val phoneNumberFixLength : Int? = null,
    @Json(name="pickupPointEnabled") val pickupPointEnabled : Boolean? = null,
    @Json(name="postalCodeNotRequired") val postalCodeNotRequired : Boolean? = null,
    @Json(name="addressPostalCodeEnabled") val addressPostalCodeEnabled : Boolean? = null,
    @Json(name="pricePennyEnabled") val pricePennyEnabled : Boolean? = null,
    @Json(name="giftClubPricePennyEnabled") val giftClubPricePennyEnabled : Boolean? = null,
    @Json(name="productDetailProductRatingEnable") val productDetailProductRatingEnable : Boolean? = null,
    @Json(name="productRatingEnable") val productRatingEnable : Boolean? = null,
    @Json(name="rewardPointUsageEnabled") val rewardPointUsageEnabled : Boolean? = null,
    @Json(name="scanAndGoEnabled") val scanAndGoEnabled: Boolean? = null,
    @Json(name="isRegisteredEnable") val isRegisteredEnable : Boolean? = null,
    @Json(name="showQrCodeOnReturnRequest") val showQrCodeOnReturnRequest: Boolean? = null,
    @Json(name="addressCountryRequired") val addressCountryRequired: Boolean? = null,
    @Json(name="addressRegionRequired") val addressRegionRequired: Boolean? = null,
    @Json(name="addressCityRequired") val addressCityRequired: Boolean? = null,
    @Json(name="addressCityFreeTextRegex") val addressCityFreeTextRegex: String? = null,
    @Json(name="paymentContractDisabled") val paymentContractDisabled: Boolean? = null,
    @Json(name="enableBigSizeBadgeDisplay") val enableBigSizeBadgeDisplay: Boolean? = null,
    @Json(name="paymentPayTabsCreditCardPayEnabled") val paymentPayTabsCreditCardPayEnabled: Boolean? = null,
    @Json(name="paymentPayTabsValUPayEnabled") val paymentPayTabsValUPayEnabled: Boolean? = null,
    @Json(name="paymentPayTabsFawryPayEnabled") val paymentPayTabsFawryPayEnabled: Boolean? = null,
    @Json(name="paymentPayTabsMezaaQRPayEnabled") val paymentPayTabsMezaaQRPayEnabled: Boolean? = null,
    @Json(name="paymentPayTabsNbePayEnabled") val paymentPayTabsNbePayEnabled: Boolean? = null,
    @Json(name="paymentPayTabsSouhoolaPayEnabled") val paymentPayTabsSouhoolaPayEnabled: Boolean? = null,
    @Json(name="paymentTeqpaySodexoEnabled") val paymentTeqpaySodexoEnabled: Boolean? = null,
    @Json(name="paymentTeqpaySetcardEnabled") val paymentTeqpaySetcardEnabled: Boolean? = null,
    @Json(name="addressMobilePhoneIsRequired") val addressMobilePhoneIsRequired: Boolean? = null,
    @Json(name="freeGiftWrappingEnabled") val freeGiftWrappingEnabled: Boolean? = null,
    @Json(name="specialGiftWrappingEnabled") val specialGiftWrappingEnabled: Boolean? = null,
    @Json(name="giftCardCheckEnabled") val giftCardCheck: Boolean? = null,
    @Json(name="isTurkey") val isTurkey: Boolean? = null,
    @Json(name="postalCodeLength") val postalCodeLength : Int? = null,
    @Json(name="nameAndSurnameRegexPatternApp") val nameAndSurnameRegexPatternApp : String? = null,
    @Json(name="recommendationIDList") val recommendationIDList : List<Int>? = null,
    @Json(name="currencyName") val currencyName : String? = null,
    @Json(name="currencyFormat") val currencyFormat : String? = null,
    @Json(name="currencyDisplayName") val currencyDisplayName : String? = null,
    @Json(name="currencySymbol") val currencySymbol : String? = null,
    @Json(name="hepsipaySavedCardEnabled") val hepsipaySavedCardEnabled: Boolean? = null,
    @Json(name="customerAddressRegexPattern") val customerAddressRegexPattern: String? = null,
    @Json(name="isMobileExpressEnabled") val isMobileExpressEnabled: Boolean? = null,
    @Json(name="customerCollectionEnable") val customerCollectionEnable: Boolean? = null,
    @Json(name="cargoTrackingEnabled") val cargoTrackingEnabled: Boolean? = null,
    @Json(name="webChatWebUrl") val webChatWebUrl: String? = null,
    @Json(name="paymentOnDeliveryRegisteredCustomerEnabled") val paymentOnDeliveryRegisteredCustomerEnabled: Boolean? = null,
    @Json(name="clickAndCollectLowerLimit") val clickAndCollectLowerLimit: Int? = null,
    @Json(name="enableSavedCardsAtScanAndGo") val enableSavedCardsAtScanAndGo: Boolean? = null,
    @Json(name="infografikIsActive") val infografikIsActive: Boolean? = null,
    @Json(name="postalCodeVisibility") val postalCodeVisibility: Boolean? = null,
    @Json(name="customerSupportEnabled") val customerSupportEnabled: Boolean? = null,
    @Json(name="crossBorderAppEnabled") val crossBorderAppEnabled: Boolean? = null,
    @Json(name="phoneAreaCodeMobile") val phoneAreaCodeMobile: String? = null,
    @Json(name="eArchiveInvoiceDownload") val eArchiveInvoiceDownload: Boolean? = null,
    @Json(name="enableHepsijetRefund") val enableHepsijetRefund: Boolean? = null,
    @Json(name="ibanPrefixString") val ibanPrefixString : String? = null,
    @Json(name="includedInProductDetailsAndBasket") val includedInProductDetailsAndBasket : Boolean? = null,
    @Json(name="hasoContractEnabled") val hasoContractEnabled : Boolean? = null,
) {

    // Lists every setting, including those declared outside the constructor.
    override fun toString(): String =
        "RegionSettingModelResponse(url=$url, apiCacheUrl=$apiCacheUrl, apiUrl=$apiUrl, wawlabsKey=$wawlabsKey" +
            ", registerSmsVerificationEnabled=$registerSmsVerificationEnabled" +
            ", addressCountryRegionEnabled=$addressCountryRegionEnabled" +
            ", addressCountyDisabled=$addressCountyDisabled" +
            ", addressDistrictEnable=$addressDistrictEnable" +
            ", addressFatherNameRequired=$addressFatherNameRequired" +
            ", addressFirmNameMaxLength=$addressFirmNameMaxLength" +
            ", addressFlatEnabled=$addressFlatEnabled" +
            ", addressHouseEnabled=$addressHouseEnabled" +
            ", addressInvoiceTypeSelectionDisabled=$addressInvoiceTypeSelectionDisabled" +
            ", addressPhoneNumberWithSelections=$addressPhoneNumberWithSelections" +
            ", sendConfirmationSmsToCustomer=$sendConfirmationSmsToCustomer" +
            ", addressStreetEnable=$addressStreetEnable" +
            ", addressStreetTextEnabled=$addressStreetTextEnabled" +
            ", addressTaxNumberMaxLength=$addressTaxNumberMaxLength" +
            ", addressTaxNumberMinLength=$addressTaxNumberMinLength" +
            ", addressTaxOfficeMaxLength=$addressTaxOfficeMaxLength" +
            ", addressTextNotRequired=$addressTextNotRequired" +
            ", billingAddressEnabled=$billingAddressEnabled" +
            ", clickAndCollectEnabled=$clickAndCollectEnabled" +
            ", codeCouponUsageEnabled=$codeCouponUsageEnabled" +
            ", customerIsSubscriberEnabled=$customerIsSubscriberEnabled" +
            ", customerRegisterFormCheckboxType=$customerRegisterFormCheckboxType" +
            ", fastDeliveryEnabled=$fastDeliveryEnabled" +
            ", giftClubCheck=$giftClubCheck" +
            ", giftClubMembershipAgreementVersion=$giftClubMembershipAgreementVersion" +
            ", giftClubPointSpend=$giftClubPointSpend" +
            ", giftWrappingEnabled=$giftWrappingEnabled" +
            ", googleLoginEnabled=$googleLoginEnabled" +
            ", ibanMask=$ibanMask" +
            ", ibanRegexString=$ibanRegexString" +
            ", isCountyVisible=$isCountyVisible" +
            ", isOnDeliverEnabledForGuest=$isOnDeliverEnabledForGuest" +
            ", isSearchInStoreEnabled=$isSearchInStoreEnabled" +
            ", minicartCountDisabled=$minicartCountDisabled" +
            ", mobileFreeCargoBarEnabled=$mobileFreeCargoBarEnabled" +
            ", mobilePhoneMask=$mobilePhoneMask" +
            ", mobilePhoneMaskAppNewVersion=$mobilePhoneMaskAppNewVersion" +
            ", mobilePhoneRegexPattern=$mobilePhoneRegexPattern" +
            ", mobilePhoneRegexPatternAppNewVersion=$mobilePhoneRegexPatternAppNewVersion" +
            ", nationalIdEnabled=$nationalIdEnabled" +
            ", passwordRegex=$passwordRegex" +
            ", phoneNumberFixLength=$phoneNumberFixLength" +
            ", pickupPointEnabled=$pickupPointEnabled" +
            ", postalCodeNotRequired=$postalCodeNotRequired" +
            ", addressPostalCodeEnabled=$addressPostalCodeEnabled" +
            ", pricePennyEnabled=$pricePennyEnabled" +
            ", giftClubPricePennyEnabled=$giftClubPricePennyEnabled" +
            ", productDetailProductRatingEnable=$productDetailProductRatingEnable" +
            ", productRatingEnable=$productRatingEnable" +
            ", rewardPointUsageEnabled=$rewardPointUsageEnabled" +
            ", scanAndGoEnabled=$scanAndGoEnabled" +
            ", isRegisteredEnable=$isRegisteredEnable" +
            ", showQrCodeOnReturnRequest=$showQrCodeOnReturnRequest" +
            ", addressCountryRequired=$addressCountryRequired" +
            ", addressRegionRequired=$addressRegionRequired" +
            ", addressCityRequired=$addressCityRequired" +
            ", addressCityFreeTextRegex=$addressCityFreeTextRegex" +
            ", paymentContractDisabled=$paymentContractDisabled" +
            ", enableBigSizeBadgeDisplay=$enableBigSizeBadgeDisplay" +
            ", paymentPayTabsCreditCardPayEnabled=$paymentPayTabsCreditCardPayEnabled" +
            ", paymentPayTabsValUPayEnabled=$paymentPayTabsValUPayEnabled" +
            ", paymentPayTabsFawryPayEnabled=$paymentPayTabsFawryPayEnabled" +
            ", paymentPayTabsMezaaQRPayEnabled=$paymentPayTabsMezaaQRPayEnabled" +
            ", paymentPayTabsNbePayEnabled=$paymentPayTabsNbePayEnabled" +
            ", paymentPayTabsSouhoolaPayEnabled=$paymentPayTabsSouhoolaPayEnabled" +
            ", paymentTeqpaySodexoEnabled=$paymentTeqpaySodexoEnabled" +
            ", paymentTeqpaySetcardEnabled=$paymentTeqpaySetcardEnabled" +
            ", addressMobilePhoneIsRequired=$addressMobilePhoneIsRequired" +
            ", freeGiftWrappingEnabled=$freeGiftWrappingEnabled" +
            ", specialGiftWrappingEnabled=$specialGiftWrappingEnabled" +
            ", giftCardCheck=$giftCardCheck" +
            ", isTurkey=$isTurkey" +
            ", postalCodeLength=$postalCodeLength" +
            ", nameAndSurnameRegexPatternApp=$nameAndSurnameRegexPatternApp" +
            ", recommendationIDList=$recommendationIDList" +
            ", currencyName=$currencyName" +
            ", currencyFormat=$currencyFormat" +
            ", currencyDisplayName=$currencyDisplayName" +
            ", currencySymbol=$currencySymbol" +
            ", hepsipaySavedCardEnabled=$hepsipaySavedCardEnabled" +
            ", customerAddressRegexPattern=$customerAddressRegexPattern" +
            ", isMobileExpressEnabled=$isMobileExpressEnabled" +
            ", customerCollectionEnable=$customerCollectionEnable" +
            ", cargoTrackingEnabled=$cargoTrackingEnabled" +
            ", webChatWebUrl=$webChatWebUrl" +
            ", paymentOnDeliveryRegisteredCustomerEnabled=$paymentOnDeliveryRegisteredCustomerEnabled" +
            ", clickAndCollectLowerLimit=$clickAndCollectLowerLimit" +
            ", enableSavedCardsAtScanAndGo=$enableSavedCardsAtScanAndGo" +
            ", infografikIsActive=$infografikIsActive" +
            ", postalCodeVisibility=$postalCodeVisibility" +
            ", customerSupportEnabled=$customerSupportEnabled" +
            ", crossBorderAppEnabled=$crossBorderAppEnabled" +
            ", phoneAreaCodeMobile=$phoneAreaCodeMobile" +
            ", eArchiveInvoiceDownload=$eArchiveInvoiceDownload" +
            ", enableHepsijetRefund=$enableHepsijetRefund" +
            ", ibanPrefixString=$ibanPrefixString" +
            ", includedInProductDetailsAndBasket=$includedInProductDetailsAndBasket" +
            ", hasoContractEnabled=$hasoContractEnabled" +
            ", pickupPointDescription2Enabled=$pickupPointDescription2Enabled" +
            ", findMySizeEnable=$findMySizeEnable" +
            ", shipmentRefundAddressEnabled=$shipmentRefundAddressEnabled" +
            ", addUpdateAddressOtpDisabled=$addUpdateAddressOtpDisabled" +
            ", addressFinCodeEnabled=$addressFinCodeEnabled" +
            ", addressFinCodeRegex=$addressFinCodeRegex" +
            ", categorySizeTableEnabled=$categorySizeTableEnabled" +
            ", giftClubPricePennyFraction=$giftClubPricePennyFraction" +
            ", giftClubPricePennyRoundUp=$giftClubPricePennyRoundUp" +
            ", phoneLoginEnabled=$phoneLoginEnabled" +
            ", addressCityDisabled=$addressCityDisabled" +
            ", mobileAddressVisibleCountry=$mobileAddressVisibleCountry" +
            ", mobilePhoneFormFieldDisabled=$mobilePhoneFormFieldDisabled" +
            ", addressCityFreeTextEnabled=$addressCityFreeTextEnabled" +
            ", addressNameIsNotRequired=$addressNameIsNotRequired" +
            ", postalCodeRegexPattern=$postalCodeRegexPattern" +
            ", ibanModalIsHidden=$ibanModalIsHidden" +
            ", customerEmailActivationEnabled=$customerEmailActivationEnabled" +
            ", searchBarNewDesingEnableForApp=$searchBarNewDesingEnableForApp" +
            ", wawlabsSearchEnabled=$wawlabsSearchEnabled" +
            ", preCalculationEnabled=$preCalculationEnabled" +
            ", techsunLoyaltyApiEnabled=$techsunLoyaltyApiEnabled" +
            ", techsunLoyaltyApiPilotEnabled=$techsunLoyaltyApiPilotEnabled" +
            ", techsunLoyaltyApiPilotAccounts=$techsunLoyaltyApiPilotAccounts" +
            ", guestFormDisabled=$guestFormDisabled" +
            ", giftClubTierEnableApp=$giftClubTierEnableApp" +
            ", offlineOrderListEnabled=$offlineOrderListEnabled" +
            ", queryMemberCampaignsEnabledApp=$queryMemberCampaignsEnabledApp" +
            ", pdpRecommandationScenarioCount=$pdpRecommandationScenarioCount" +
            ", isCampaignBadgeEnable=$isCampaignBadgeEnable" +
            ", campaignBadgeBackgroundColor=$campaignBadgeBackgroundColor" +
            ", campaignBadgeTextColor=$campaignBadgeTextColor" +
            ", campaignFutureBadgeBackgroundColor=$campaignFutureBadgeBackgroundColor" +
            ", campaignFutureBadgeTextColor=$campaignFutureBadgeTextColor" +
            ", campaignFutureBadgeEnable=$campaignFutureBadgeEnable" +
            ", isOfferForSavedCardEnabled=$isOfferForSavedCardEnabled" +
            ", isOfferForSavedCardPointAmount=$isOfferForSavedCardPointAmount" +
            ", shoppingCartRecommendationScenarioCount=$shoppingCartRecommendationScenarioCount" +
            ", productBenefitIconsDisabled=$productBenefitIconsDisabled" +
            ", customerIsRegisterButtonTextEnabled=$customerIsRegisterButtonTextEnabled" +
            ")"
}
