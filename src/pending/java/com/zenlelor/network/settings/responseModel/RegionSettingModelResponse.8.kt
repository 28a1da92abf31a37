/*
 * Holds region-specific settings as one immutable record that Moshi fills from JSON. Every
 * property is nullable, so an absent or null key becomes null rather than failing the parse. The
 * class replaces the data-class hash with a hand-written fold. That fold runs the classic
 * 31-multiplier chain over the properties in a fixed order, so instances whose folded values are
 * equal always hash alike.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionSettingModelResponse(
    val url: String?,
    val apiCacheUrl: String?,
    val apiUrl: String?,
    val wawlabsKey: String?,
    val registerSmsVerificationEnabled: Boolean?,
    val addressCountryRegionEnabled: Boolean?,
    val addressCountyDisabled: Boolean?,
    val addressDistrictEnable: Boolean?,
    val addressFatherNameRequired: Boolean?,
    val addressFirmNameMaxLength: Int?,
    val addressFlatEnabled: Boolean?,
    val addressHouseEnabled: Boolean?,

    val addressInvoiceTypeSelectionDisabled: Boolean?,

    val addressPhoneNumberWithSelections: Boolean?,
    val sendConfirmationSmsToCustomer: Boolean?,
    val addressStreetEnable: Boolean?,

    val addressStreetTextEnabled: Boolean?,
    val addressTaxNumberMaxLength: Int?,
    val addressTaxNumberMinLength: Int?,
    val addressTaxOfficeMaxLength: Int?,
    val addressTextNotRequired: Boolean?,

    val billingAddressEnabled: Boolean?,
    val clickAndCollectEnabled: Boolean?,
    val codeCouponUsageEnabled: Boolean?,
    val customerIsSubscriberEnabled: Int?,
    val customerRegisterFormCheckboxType: Int?,
    val fastDeliveryEnabled: Boolean?,
    val giftClubCheck: Boolean?,
    val giftClubMembershipAgreementVersion: Int?,
    val giftClubPointSpend: Boolean?,
    val giftWrappingEnabled: Boolean?,
    val googleLoginEnabled: Boolean?,
    val ibanMask: String?,
    val ibanRegexString: String?,
    val isCountyVisible: Boolean?,
    val isOnDeliverEnabledForGuest: Boolean?,
    val isSearchInStoreEnabled: Boolean?,
    val minicartCountDisabled: Boolean?,
    val mobileFreeCargoBarEnabled: Boolean?,
    val mobilePhoneMask: String?,
    val mobilePhoneMaskAppNewVersion: String?,
    val mobilePhoneRegexPattern: String?,
    val mobilePhoneRegexPatternAppNewVersion: String?,
    val nationalIdEnabled: Boolean?,
    val passwordRegex: String?,
    val phoneNumberFixLength: Int?,
    val pickupPointEnabled: Boolean?,
    val postalCodeNotRequired: Boolean?,
    val addressPostalCodeEnabled: Boolean?,
    val pricePennyEnabled: Boolean?,
    val giftClubPricePennyEnabled: Boolean?,
    val productDetailProductRatingEnable: Boolean?,
    val productRatingEnable: Boolean?,

    val rewardPointUsageEnabled: Boolean?,
    val scanAndGoEnabled: Boolean?,
    val isRegisteredEnable: Boolean?,
    val showQrCodeOnReturnRequest: Boolean?,
    val addressCountryRequired: Boolean?,

    val addressRegionRequired: Boolean?,
    val addressCityRequired: Boolean?,
    val addressCityFreeTextRegex: String?,
    val paymentContractDisabled: Boolean?,
    val enableBigSizeBadgeDisplay: Boolean?,

    val paymentPayTabsCreditCardPayEnabled: Boolean?,
    val paymentPayTabsValUPayEnabled: Boolean?,
    val paymentPayTabsFawryPayEnabled: Boolean?,
    val paymentPayTabsMezaaQRPayEnabled: Boolean?,
    val paymentPayTabsNbePayEnabled: Boolean?,
    val paymentPayTabsSouhoolaPayEnabled: Boolean?,
    val paymentTeqpaySodexoEnabled: Boolean?,
    val paymentTeqpaySetcardEnabled: Boolean?,
    val addressMobilePhoneIsRequired: Boolean?,
    val freeGiftWrappingEnabled: Boolean?,

    val specialGiftWrappingEnabled: Boolean?,
    val giftCardCheck: Boolean?,
    val isTurkey: Boolean?,

    val postalCodeLength: Int?,

    val nameAndSurnameRegexPatternApp: String?,
    val recommendationIDList: List<Int>?,
    val currencyName: String?,
    val currencyFormat: String?,

    val currencyDisplayName: String?,

    val currencySymbol: String?,
    val hepsipaySavedCardEnabled: Boolean?,
    val customerAddressRegexPattern: String?,
    val isMobileExpressEnabled: Boolean?,
    val customerCollectionEnable: Boolean?,
    val cargoTrackingEnabled: Boolean?,
    val webChatWebUrl: String?,
    val paymentOnDeliveryRegisteredCustomerEnabled: Boolean?,
    val clickAndCollectLowerLimit: Int?,
    val enableSavedCardsAtScanAndGo: Boolean?,
    val infografikIsActive: Boolean?,
    val postalCodeVisibility: Boolean?,
    val customerSupportEnabled: Boolean?,
    val crossBorderAppEnabled: Boolean?,
    val phoneAreaCodeMobile: String?,
    val eArchiveInvoiceDownload: Boolean?,
    val enableHepsijetRefund: Boolean?,
    val ibanPrefixString: String?,
    val includedInProductDetailsAndBasket: Boolean?,
    val hasoContractEnabled: Boolean?,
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
}
