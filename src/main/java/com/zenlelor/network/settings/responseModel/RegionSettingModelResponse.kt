package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenlelor.constants.CommonConstants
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
    val techsunLoyaltyApiEnabled: Boolean? = false,
    @Json(name = "TechsunLoyaltyApiPilotEnabled")
    val techsunLoyaltyApiPilotEnabled: Boolean? = false,
    @Json(name = "TechsunLoyaltyApiPilotAccounts")
    val techsunLoyaltyApiPilotAccounts: List<String?>? = null,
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
) {
    // Each step computes result = 31 * result + h, where h is the property's hash; a null property
    // gives 0 through Kotlin's Any?.hashCode() extension. Int arithmetic wraps silently on
    // overflow, so this long chain cycles through the Int range instead of throwing.
    override fun hashCode(): Int {
        // The chain is seeded with the first property rather than a constant, so an instance whose
        // folded properties are all null hashes to 0: every step then computes 31 * 0 + 0.
        var result = url.hashCode()
        // Worked example: url, apiCacheUrl, apiUrl and wawlabsKey are all null, so result stays 0
        // up to the next flag. A true registerSmsVerificationEnabled then gives 31 * 0 + 1231 =
        // 1231, because a JVM Boolean hashes to 1231 for true and 1237 for false.
        result = 31 * result + apiCacheUrl.hashCode()
        result = 31 * result + apiUrl.hashCode()
        result = 31 * result + wawlabsKey.hashCode()
        result = 31 * result + registerSmsVerificationEnabled.hashCode()

        // Continuing the example, a false value here gives 31 * 1231 + 1237 = 39398. The multiply
        // makes each property's position matter, so swapping a true and a false between two flags
        // usually changes the hash.
        result = 31 * result + addressCountryRegionEnabled.hashCode()
        result = 31 * result + addressCountyDisabled.hashCode()
        result = 31 * result + addressDistrictEnable.hashCode()
        result = 31 * result + addressFatherNameRequired.hashCode()
        // Int properties contribute their own value as their hash, so a max length of 50 adds
        // exactly 50 at this step. A null length adds 0, which makes null and an explicit 0 look
        // the same to the hash at this position.
        result = 31 * result + addressFirmNameMaxLength.hashCode()
        result = 31 * result + addressFlatEnabled.hashCode()
        result = 31 * result + addressHouseEnabled.hashCode()

        // The order of these lines defines the hash. Moving, adding or removing one line changes
        // every value computed after it, so hashes are comparable only between instances hashed by
        // the same sequence.
        result = 31 * result + addressInvoiceTypeSelectionDisabled.hashCode()
        result = 31 * result + addressPhoneNumberWithSelections.hashCode()
        result = 31 * result + sendConfirmationSmsToCustomer.hashCode()
        result = 31 * result + addressStreetEnable.hashCode()
        result = 31 * result + addressStreetTextEnabled.hashCode()
        // The max and min tax-number lengths are folded at separate steps, so a payload that swaps
        // the two numbers generally produces a different hash.
        result = 31 * result + addressTaxNumberMaxLength.hashCode()
        result = 31 * result + addressTaxNumberMinLength.hashCode()
        result = 31 * result + addressTaxOfficeMaxLength.hashCode()

        // A Boolean? has three states here: true, false and null, hashing to 1231, 1237 and 0. An
        // absent flag therefore hashes differently from an explicit false.
        result = 31 * result + addressTextNotRequired.hashCode()
        result = 31 * result + billingAddressEnabled.hashCode()
        result = 31 * result + clickAndCollectEnabled.hashCode()
        result = 31 * result + codeCouponUsageEnabled.hashCode()
        // These two settings are Int-typed, so they add their numeric value rather than one of the
        // two fixed Boolean hashes.
        result = 31 * result + customerIsSubscriberEnabled.hashCode()
        result = 31 * result + customerRegisterFormCheckboxType.hashCode()
        result = 31 * result + fastDeliveryEnabled.hashCode()

        result = 31 * result + giftClubCheck.hashCode()
        result = 31 * result + giftClubMembershipAgreementVersion.hashCode()
        result = 31 * result + giftClubPointSpend.hashCode()
        result = 31 * result + giftWrappingEnabled.hashCode()
        result = 31 * result + googleLoginEnabled.hashCode()
        // String properties such as the IBAN mask and regex hash by content, so two instances
        // holding equal text in different String objects agree at this step.
        result = 31 * result + ibanMask.hashCode()
        result = 31 * result + ibanRegexString.hashCode()

        result = 31 * result + isCountyVisible.hashCode()
        result = 31 * result + isOnDeliverEnabledForGuest.hashCode()
        result = 31 * result + isSearchInStoreEnabled.hashCode()
        result = 31 * result + minicartCountDisabled.hashCode()
        result = 31 * result + mobileFreeCargoBarEnabled.hashCode()
        // Both the plain and the AppNewVersion masks and regex patterns take part. A payload that
        // differs in only one of the four still changes the hash in most cases.
        result = 31 * result + mobilePhoneMask.hashCode()
        result = 31 * result + mobilePhoneMaskAppNewVersion.hashCode()
        result = 31 * result + mobilePhoneRegexPattern.hashCode()
        result = 31 * result + mobilePhoneRegexPatternAppNewVersion.hashCode()

        result = 31 * result + nationalIdEnabled.hashCode()
        result = 31 * result + passwordRegex.hashCode()
        // phoneNumberFixLength is an Int and is folded by value; a fixed length of 10 adds 10
        // here.
        result = 31 * result + phoneNumberFixLength.hashCode()
        result = 31 * result + pickupPointEnabled.hashCode()
        result = 31 * result + postalCodeNotRequired.hashCode()
        result = 31 * result + addressPostalCodeEnabled.hashCode()
        result = 31 * result + pricePennyEnabled.hashCode()
        result = 31 * result + giftClubPricePennyEnabled.hashCode()

        result = 31 * result + productDetailProductRatingEnable.hashCode()
        result = 31 * result + productRatingEnable.hashCode()
        result = 31 * result + rewardPointUsageEnabled.hashCode()
        result = 31 * result + scanAndGoEnabled.hashCode()
        result = 31 * result + isRegisteredEnable.hashCode()
        result = 31 * result + showQrCodeOnReturnRequest.hashCode()
        result = 31 * result + addressCountryRequired.hashCode()
        result = 31 * result + addressRegionRequired.hashCode()
        result = 31 * result + addressCityRequired.hashCode()
        // addressCityFreeTextRegex is folded as raw text and is never compiled here, so a
        // malformed pattern cannot make hashing fail.
        result = 31 * result + addressCityFreeTextRegex.hashCode()

        result = 31 * result + paymentContractDisabled.hashCode()
        result = 31 * result + enableBigSizeBadgeDisplay.hashCode()

        // The payment flags are folded one per line in declaration order. Each sits at a different
        // power of 31, so enabling a different single method normally yields a different hash.
        result = 31 * result + paymentPayTabsCreditCardPayEnabled.hashCode()
        result = 31 * result + paymentPayTabsValUPayEnabled.hashCode()
        result = 31 * result + paymentPayTabsFawryPayEnabled.hashCode()
        result = 31 * result + paymentPayTabsMezaaQRPayEnabled.hashCode()
        result = 31 * result + paymentPayTabsNbePayEnabled.hashCode()
        result = 31 * result + paymentPayTabsSouhoolaPayEnabled.hashCode()
        result = 31 * result + paymentTeqpaySodexoEnabled.hashCode()
        result = 31 * result + paymentTeqpaySetcardEnabled.hashCode()
        result = 31 * result + addressMobilePhoneIsRequired.hashCode()
        result = 31 * result + freeGiftWrappingEnabled.hashCode()

        // Gift wrapping and gift card flags continue the chain; null, false and true again hash to
        // 0, 1237 and 1231.
        result = 31 * result + specialGiftWrappingEnabled.hashCode()
        result = 31 * result + giftCardCheck.hashCode()
        result = 31 * result + isTurkey.hashCode()
        // postalCodeLength adds its value directly, so a length of 5 contributes 5, and a null
        // length contributes 0.
        result = 31 * result + postalCodeLength.hashCode()
        result = 31 * result + nameAndSurnameRegexPatternApp.hashCode()
        // recommendationIDList hashes by its elements in order under the List contract, so [1, 2]
        // and [2, 1] usually differ. An empty list hashes to 1 and a null list to 0.
        result = 31 * result + recommendationIDList.hashCode()
        // The four currency strings are each hashed by content, so a change to only the symbol or
        // only the format text still alters the result.
        result = 31 * result + currencyName.hashCode()
        result = 31 * result + currencyFormat.hashCode()
        result = 31 * result + currencyDisplayName.hashCode()
        result = 31 * result + currencySymbol.hashCode()
        result = 31 * result + hepsipaySavedCardEnabled.hashCode()
        result = 31 * result + customerAddressRegexPattern.hashCode()
        result = 31 * result + isMobileExpressEnabled.hashCode()
        result = 31 * result + customerCollectionEnable.hashCode()
        result = 31 * result + cargoTrackingEnabled.hashCode()
        result = 31 * result + webChatWebUrl.hashCode()
        result = 31 * result + paymentOnDeliveryRegisteredCustomerEnabled.hashCode()
        // clickAndCollectLowerLimit is an Int, so a limit of 100 adds 100 at this step before
        // later steps scale it.
        result = 31 * result + clickAndCollectLowerLimit.hashCode()
        result = 31 * result + enableSavedCardsAtScanAndGo.hashCode()
        result = 31 * result + infografikIsActive.hashCode()
        result = 31 * result + postalCodeVisibility.hashCode()
        result = 31 * result + customerSupportEnabled.hashCode()
        result = 31 * result + crossBorderAppEnabled.hashCode()
        result = 31 * result + phoneAreaCodeMobile.hashCode()
        result = 31 * result + eArchiveInvoiceDownload.hashCode()
        result = 31 * result + enableHepsijetRefund.hashCode()
        result = 31 * result + ibanPrefixString.hashCode()
        result = 31 * result + includedInProductDetailsAndBasket.hashCode()
        result = 31 * result + hasoContractEnabled.hashCode()

        // Every line from here on feeds the same chain. A property folded later is multiplied by
        // 31 fewer times, so its change moves the result by a smaller factor than an early one.
        result = 31 * result + pickupPointDescription2Enabled.hashCode()
        result = 31 * result + findMySizeEnable.hashCode()
        result = 31 * result + shipmentRefundAddressEnabled.hashCode()
        result = 31 * result + addUpdateAddressOtpDisabled.hashCode()
        result = 31 * result + addressFinCodeEnabled.hashCode()
        result = 31 * result + addressFinCodeRegex.hashCode()
        result = 31 * result + categorySizeTableEnabled.hashCode()
        // These two adjacent settings each contribute their own hashCode, or 0 when null, under
        // the same 31-step rule.
        result = 31 * result + giftClubPricePennyFraction.hashCode()
        result = 31 * result + giftClubPricePennyRoundUp.hashCode()

        result = 31 * result + phoneLoginEnabled.hashCode()
        result = 31 * result + addressCityDisabled.hashCode()
        result = 31 * result + mobileAddressVisibleCountry.hashCode()
        result = 31 * result + mobilePhoneFormFieldDisabled.hashCode()
        result = 31 * result + addressCityFreeTextEnabled.hashCode()
        result = 31 * result + addressNameIsNotRequired.hashCode()

        result = 31 * result + postalCodeRegexPattern.hashCode()
        result = 31 * result + ibanModalIsHidden.hashCode()
        result = 31 * result + customerEmailActivationEnabled.hashCode()
        result = 31 * result + searchBarNewDesingEnableForApp.hashCode()
        result = 31 * result + wawlabsSearchEnabled.hashCode()

        result = 31 * result + preCalculationEnabled.hashCode()
        result = 31 * result + techsunLoyaltyApiEnabled.hashCode()
        result = 31 * result + techsunLoyaltyApiPilotEnabled.hashCode()
        // techsunLoyaltyApiPilotAccounts contributes whatever its own hashCode returns, so two
        // instances match at this step only when those hashes agree.
        result = 31 * result + techsunLoyaltyApiPilotAccounts.hashCode()
        result = 31 * result + guestFormDisabled.hashCode()
        result = 31 * result + giftClubTierEnableApp.hashCode()
        result = 31 * result + offlineOrderListEnabled.hashCode()

        result = 31 * result + queryMemberCampaignsEnabledApp.hashCode()
        result = 31 * result + pdpRecommandationScenarioCount.hashCode()
        result = 31 * result + isCampaignBadgeEnable.hashCode()
        // The campaign badge colour values occupy consecutive steps, and changing any one of them
        // shifts the result.
        result = 31 * result + campaignBadgeBackgroundColor.hashCode()
        result = 31 * result + campaignBadgeTextColor.hashCode()
        result = 31 * result + campaignFutureBadgeBackgroundColor.hashCode()
        result = 31 * result + campaignFutureBadgeTextColor.hashCode()
        result = 31 * result + campaignFutureBadgeEnable.hashCode()
        result = 31 * result + isOfferForSavedCardEnabled.hashCode()
        result = 31 * result + isOfferForSavedCardPointAmount.hashCode()

        // customerIsRegisterButtonTextEnabled, folded last, enters unscaled: it adds its hash to
        // 31 times the running total.
        result = 31 * result + shoppingCartRecommendationScenarioCount.hashCode()
        result = 31 * result + productBenefitIconsDisabled.hashCode()
        result = 31 * result + customerIsRegisterButtonTextEnabled.hashCode()
        // Equal folded properties always give the same Int, but unequal instances can still
        // collide. Code comparing settings must therefore not treat equal hashes as proof of
        // equality.
        return result
    }

    // Lists every setting.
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
    addressTaxNumberMaxLength = addressTaxNumberMaxLength ?: CommonConstants.ADDRESS_TAX_NUMBER_MAX_LENGTH,
    addressTaxNumberMinLength = addressTaxNumberMinLength ?: CommonConstants.ADDRESS_TAX_NUMBER_MIN_LENGTH,
    addressTaxOfficeMaxLength = addressTaxOfficeMaxLength ?: CommonConstants.ADDRESS_TAX_OFFICE_MAX_LENGTH,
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
    postalCodeLength = postalCodeLength ?: CommonConstants.POST_CODE_LEN,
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
