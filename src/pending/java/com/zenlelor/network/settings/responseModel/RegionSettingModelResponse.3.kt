/*
 * Holds the per-region settings that Moshi reads from a JSON response: endpoint URLs, a key,
 * on/off switches for address, payment, login, gift-club and recommendation features, length
 * limits, input masks, regex patterns and currency text. Each constructor parameter is bound to
 * one JSON key by its @Json name. Every value is nullable, so a key the response leaves out reads
 * as null instead of failing the parse. The class only carries values and does no checking,
 * defaulting or conversion, so each reader decides what null means. The getter methods below the
 * constructor hand single settings out unchanged, with their nullable types.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionSettingModelResponse(
    @Json(name = "url") val url: String?,
    @Json(name = "apicacheurl") val apiCacheUrl: String?,
    @Json(name = "apiurl") val apiUrl: String?,
    @Json(name = "wawlabskey") val wawlabsKey: String?,
    @Json(name = "registersmsverificationenabled") val registerSmsVerificationEnabled: Boolean?,
    @Json(name = "addresscountryregionenabled") val addressCountryRegionEnabled: Boolean?,
    @Json(name = "addresscountydisabled") val addressCountyDisabled: Boolean?,
    @Json(name = "addressdistrictenable") val addressDistrictEnable: Boolean?,
    @Json(name = "addressfathernamerequired") val addressFatherNameRequired: Boolean?,
    @Json(name = "addressfirmnamemaxlength") val addressFirmNameMaxLength: Int?,
    @Json(name = "addressflatenabled") val addressFlatEnabled: Boolean?,
    @Json(name = "addresshouseenabled") val addressHouseEnabled: Boolean?,
    @Json(name = "addressinvoicetypeselectiondisabled") val addressInvoiceTypeSelectionDisabled: Boolean?,
    @Json(name = "addressphonenumberwithselections") val addressPhoneNumberWithSelections: Boolean?,
    @Json(name = "sendConfirmationSmsToCustomer") val sendConfirmationSmsToCustomer: Boolean?,
    @Json(name = "addressstreetenable") val addressStreetEnable: Boolean?,
    @Json(name = "addressstreettextenabled") val addressStreetTextEnabled: Boolean?,
    @Json(name = "addresstaxnumbermaxlength") val addressTaxNumberMaxLength: Int?,
    @Json(name = "addresstaxnumberminlength") val addressTaxNumberMinLength: Int?,
    @Json(name = "addresstaxofficemaxlength") val addressTaxOfficeMaxLength: Int?,
    @Json(name = "addresstextnotrequired") val addressTextNotRequired: Boolean?,
    @Json(name = "billingAddressEnabled") val billingAddressEnabled: Boolean?,
    @Json(name = "clickandcollectenabled") val clickAndCollectEnabled: Boolean?,
    @Json(name = "codeCouponUsageEnabled") val codeCouponUsageEnabled: Boolean?,
    @Json(name = "customerissubscriberenabled") val customerIsSubscriberEnabled: Int?,
    @Json(name = "customerregisterformcheckboxtype") val customerRegisterFormCheckboxType: Int?,
    @Json(name = "fastdeliveryenabled") val fastDeliveryEnabled: Boolean?,
    @Json(name = "giftclubcheck") val giftClubCheck: Boolean?,
    @Json(name = "giftclubmembershipagreementversion") val giftClubMembershipAgreementVersion: Int?,
    @Json(name = "giftclubpointspend") val giftClubPointSpend: Boolean?,
    @Json(name = "giftwrappingenabled") val giftWrappingEnabled: Boolean?,
    @Json(name = "googleloginenabled") val googleLoginEnabled: Boolean?,
    @Json(name = "ibanmask") val ibanMask: String?,
    @Json(name = "ibanregexstring") val ibanRegexString: String?,
    @Json(name = "iscountyvisible") val isCountyVisible: Boolean?,
    @Json(name = "isOnDeliverEnabledForGuest") val isOnDeliverEnabledForGuest: Boolean?,
    @Json(name = "issearchinstoreenabled") val isSearchInStoreEnabled: Boolean?,
    @Json(name = "minicartCountDisabled") val minicartCountDisabled: Boolean?,
    @Json(name = "mobileFreeCargoBarEnabled") val mobileFreeCargoBarEnabled: Boolean?,
    @Json(name = "mobilephonemask") val mobilePhoneMask: String?,
    @Json(name = "mobilephonemaskappnewversion") val mobilePhoneMaskAppNewVersion: String?,
    @Json(name = "mobilephoneregexpattern") val mobilePhoneRegexPattern: String?,
    @Json(name = "mobilephoneregexpatternappnewversion") val mobilePhoneRegexPatternAppNewVersion: String?,
    @Json(name = "nationalidenabled") val nationalIdEnabled: Boolean?,
    @Json(name = "passwordregex") val passwordRegex: String?,
    @Json(name = "phonenumberfixlength") val phoneNumberFixLength: Int?,
    @Json(name = "pickuppointenabled") val pickupPointEnabled: Boolean?,
    @Json(name = "postalcodenotrequired") val postalCodeNotRequired: Boolean?,
    @Json(name = "addresspostalcodeenabled") val addressPostalCodeEnabled: Boolean?,
    @Json(name = "pricePennyEnabled") val pricePennyEnabled: Boolean?,
    @Json(name = "giftclubPricePennyEnabled") val giftClubPricePennyEnabled: Boolean?,
    @Json(name = "productdetailproductratingenable") val productDetailProductRatingEnable: Boolean?,
    @Json(name = "productratingenable") val productRatingEnable: Boolean?,
    @Json(name = "rewardpointusageenabled") val rewardPointUsageEnabled: Boolean?,
    @Json(name = "scanandgoenabled") val scanAndGoEnabled: Boolean?,
    @Json(name = "isRegisteredEnable") val isRegisteredEnable: Boolean?,
    @Json(name = "showQrCodeOnReturnRequest") val showQrCodeOnReturnRequest: Boolean?,


    @Json(name = "addresscountryrequired") val addressCountryRequired: Boolean?,
    @Json(name = "addressregionrequired") val addressRegionRequired: Boolean?,
    @Json(name = "addresscityrequired") val addressCityRequired: Boolean?,
    @Json(name = "addressCityFreeTextRegex") val addressCityFreeTextRegex: String?,
    @Json(name = "paymentcontractdisabled") val paymentContractDisabled: Boolean?,

    @Json(name = "enableBigSizeBadgeDisplay") val enableBigSizeBadgeDisplay: Boolean?,
    @Json(name = "paypaytabscreditcardpayenabled") val paymentPayTabsCreditCardPayEnabled: Boolean?,
    @Json(name = "paypaytabsvalupayenabled") val paymentPayTabsValUPayEnabled: Boolean?,
    @Json(name = "paypaytabsfawrypayenabled") val paymentPayTabsFawryPayEnabled: Boolean?,
    @Json(name = "paypaytabsmezaaqrpayenabled") val paymentPayTabsMezaaQRPayEnabled: Boolean?,
    @Json(name = "paypaytabsnbepayenabled") val paymentPayTabsNbePayEnabled: Boolean?,
    @Json(name = "paypaytabssouhoolapayenabled") val paymentPayTabsSouhoolaPayEnabled: Boolean?,
    @Json(name = "teqpaysodexoenabled") val paymentTeqpaySodexoEnabled: Boolean?,
    @Json(name = "teqpaysetcardenabled") val paymentTeqpaySetcardEnabled: Boolean?,
    @Json(name = "addressmobilephoneisrequired") val addressMobilePhoneIsRequired: Boolean?,
    @Json(name = "freeGiftWrappingEnabled") val freeGiftWrappingEnabled: Boolean?,
    @Json(name = "specialGiftWrappingEnabled") val specialGiftWrappingEnabled: Boolean?,
    @Json(name = "giftCardCheck") val giftCardCheck: Boolean?,
    @Json(name = "IsTurkey") val isTurkey: Boolean?,
    @Json(name = "postalCodeLength") val postalCodeLength: Int?,
    @Json(name = "nameandsurnameregexpatternapp") val nameAndSurnameRegexPatternApp: String?,
    @Json(name = "recommendationidlist") val recommendationIDList: List<Int>?,
    @Json(name = "currencyName") val currencyName: String?,
    @Json(name = "currencyFormat ") val currencyFormat: String?,
    @Json(name = "currencyDisplayName") val currencyDisplayName: String?,
    @Json(name = "currencySymbol") val currencySymbol: String?,
    @Json(name ="hepsipaySavedCardEnabled") val hepsipaySavedCardEnabled: Boolean?,
    @Json(name = "customeraddressregexpattern") val customerAddressRegexPattern: String?,
    @Json(name = "isMobileExpressEnabled") val isMobileExpressEnabled: Boolean?,
    @Json(name = "customerCollectionEnable") val customerCollectionEnable: Boolean?,
    @Json(name = "cargotrackingenabled") val cargoTrackingEnabled: Boolean?,
    @Json(name = "webChatWebUrl") val webChatWebUrl: String?,
    @Json(name = "paymentOnDeliveryRegisteredCustomerEnabled") val paymentOnDeliveryRegisteredCustomerEnabled: Boolean?,
    @Json(name = "clickAndCollectLowerLimit") val clickAndCollectLowerLimit: Int?,
    @Json(name = "enableSavedCardsAtScanAndGo") val enableSavedCardsAtScanAndGo: Boolean?,
    @Json(name = "infografikIsActive") val infografikIsActive: Boolean?,
    @Json(name = "postalcodevisibility") val postalCodeVisibility: Boolean?,
    @Json(name = "customersupportenabled") val customerSupportEnabled: Boolean?,
    @Json(name = "crossBorderAppEnabled") val crossBorderAppEnabled: Boolean?,
    @Json(name = "phoneareacodemobile") val phoneAreaCodeMobile: String?,
    @Json(name = "earchiveinvoicedownload") val eArchiveInvoiceDownload: Boolean?,
    @Json(name = "enablehepsijetrefund") val enableHepsijetRefund: Boolean?,
    @Json(name = "ibanprefixstring") val ibanPrefixString: String?,
    @Json(name = "includedinproductdetailsandbasket") val includedInProductDetailsAndBasket: Boolean?,
    @Json(name = "hasoContractEnabled") val hasoContractEnabled: Boolean?,

) {

    // Returns the stored value unchanged. Null means the setting was not supplied, so each caller
    // picks its own default, for example with ?: false.
    fun getPickupPointDescription2Enabled(): Boolean? {
        return pickupPointDescription2Enabled
    }

    // The Boolean? result cannot serve directly as an if-condition, so callers need == true or an
    // elvis default to turn null into a decision.
    fun getFindMySizeEnable(): Boolean? {
        return findMySizeEnable
    }

    fun getShipmentRefundAddressEnabled(): Boolean? {
        return shipmentRefundAddressEnabled
    }

    fun getAddUpdateAddressOtpDisabled(): Boolean? {
        return addUpdateAddressOtpDisabled
    }

    // Returns only the on/off flag. The pattern for the same field comes from the separate getter
    // below, and nothing here links the two.
    fun getAddressFinCodeEnabled(): Boolean? {
        return addressFinCodeEnabled
    }

    // Returns the pattern as plain text. Nothing in this class compiles it, so an invalid pattern
    // only fails where a caller builds a Regex from it.
    fun getAddressFinCodeRegex(): String? {
        return addressFinCodeRegex
    }

    fun getCategorySizeTableEnabled(): Boolean? {
        return categorySizeTableEnabled
    }

    // This Int? has no range check here, so zero, negative and null values all reach the caller as
    // they are.
    fun getGiftClubPricePennyFraction(): Int? {
        return giftClubPricePennyFraction
    }

    // Returns only the flag. No rounding or price arithmetic happens anywhere in this class.
    fun getGiftClubPricePennyRoundUp(): Boolean? {
        return giftClubPricePennyRoundUp
    }

    fun getPhoneLoginEnabled(): Boolean? {
        return phoneLoginEnabled
    }

    // A true result means the field is disabled, which is the opposite sense from the Enabled
    // getters. Callers must not treat the two kinds alike.
    fun getAddressCityDisabled(): Boolean? {
        return addressCityDisabled
    }

    fun getMobileAddressVisibleCountry(): Boolean? {
        return mobileAddressVisibleCountry
    }

    // Also a Disabled flag: true turns the form field off, while null leaves the choice to the
    // caller's default.
    fun getMobilePhoneFormFieldDisabled(): Boolean? {
        return mobilePhoneFormFieldDisabled
    }

    fun getAddressCityFreeTextEnabled(): Boolean? {
        return addressCityFreeTextEnabled
    }

    fun getAddressNameIsNotRequired(): Boolean? {
        return addressNameIsNotRequired
    }

    // Gives back uncompiled pattern text, like the other regex settings. A null must be handled
    // before any Regex is built from it.
    fun getPostalCodeRegexPattern(): String? {
        return postalCodeRegexPattern
    }

    fun getIbanModalIsHidden(): Boolean? {
        return ibanModalIsHidden
    }

    fun getCustomerEmailActivationEnabled(): Boolean? {
        return customerEmailActivationEnabled
    }

    fun getSearchBarNewDesingEnableForApp(): Boolean? {
        return searchBarNewDesingEnableForApp
    }

    // Independent of the wawlabsKey constructor value. The class never ties this flag to that key,
    // so either one can be null while the other is set.
    fun getWawlabsSearchEnabled(): Boolean? {
        return wawlabsSearchEnabled
    }

    fun getPreCalculationEnabled(): Boolean? {
        return preCalculationEnabled
    }

    fun getTechsunLoyaltyApiEnabled(): Boolean? {
        return techsunLoyaltyApiEnabled
    }

    // Separate from the non-pilot flag above. This class does not combine the two, so a caller
    // that needs both must read each one.
    fun getTechsunLoyaltyApiPilotEnabled(): Boolean? {
        return techsunLoyaltyApiPilotEnabled
    }

    // Null and an empty list are different results. Null means no list was supplied, while an
    // empty list means one was sent with no entries. A membership check has to handle both.
    fun getTechsunLoyaltyApiPilotAccounts(): List<String>? {
        return techsunLoyaltyApiPilotAccounts
    }

    fun getGuestFormDisabled(): Boolean? {
        return guestFormDisabled
    }

    fun getGiftClubTierEnableApp(): Boolean? {
        return giftClubTierEnableApp
    }

    fun getOfflineOrderListEnabled(): Boolean? {
        return offlineOrderListEnabled
    }

    fun getQueryMemberCampaignsEnabledApp(): Boolean? {
        return queryMemberCampaignsEnabledApp
    }

    // Returns the count as supplied, with no lower or upper bound enforced. A caller using it as a
    // list size or loop limit should guard against null and negative values.
    fun getPdpRecommandationScenarioCount(): Int? {
        return pdpRecommandationScenarioCount
    }

    // Although the name starts with is, the result is Boolean?, so a null still has to be resolved
    // before the value is used in a condition.
    fun isCampaignBadgeEnable(): Boolean? {
        return isCampaignBadgeEnable
    }

    // Returns the colour as raw text. Parsing it into a colour value, and coping with a malformed
    // or null string, is left to the caller.
    fun getCampaignBadgeBackgroundColor(): String? {
        return campaignBadgeBackgroundColor
    }

    fun getCampaignBadgeTextColor(): String? {
        return campaignBadgeTextColor
    }

    // Handled the same way as the campaign badge colours above: an unparsed string that may be
    // null.
    fun getCampaignFutureBadgeBackgroundColor(): String? {
        return campaignFutureBadgeBackgroundColor
    }

    fun getCampaignFutureBadgeTextColor(): String? {
        return campaignFutureBadgeTextColor
    }

    // Returns only the future-badge switch. Its colours come from the two getters above, and this
    // class does not check that they are present when the flag is true.
    fun getCampaignFutureBadgeEnable(): Boolean? {
        return campaignFutureBadgeEnable
    }

    fun isOfferForSavedCardEnabled(): Boolean? {
        return isOfferForSavedCardEnabled
    }

    // Returns an Int? amount, not a Boolean, so callers compare or add it instead of testing it as
    // a condition.
    fun isOfferForSavedCardPointAmount(): Int? {
        return isOfferForSavedCardPointAmount
    }

    // This Int? count has no bounds check, like the product-detail scenario count, so null and
    // negative values pass through.
    fun getShoppingCartRecommendationScenarioCount(): Int? {
        return shoppingCartRecommendationScenarioCount
    }

    // A true result hides the icons. As with the other Disabled flags, the sense is inverted
    // compared with the Enabled getters.
    fun getProductBenefitIconsDisabled(): Boolean? {
        return productBenefitIconsDisabled
    }

    // Like every getter in this class, it never substitutes a default for null, so the caller's
    // fallback is the only default that applies.
    fun getCustomerIsRegisterButtonTextEnabled(): Boolean? {
        return customerIsRegisterButtonTextEnabled
    }

}
