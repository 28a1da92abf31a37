package com.zenlelor.android.data.model.splash

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Gson maps each field by its short JSON key, so Kotlin properties can be renamed freely, but
 * changing a key string silently leaves that field at its default. Every parameter has a default,
 * so Kotlin adds a no-argument constructor and a missing key yields false or null rather than a
 * failure. Only the country selection and MasterPass flags are var and can change after parsing.
 * Deep link patterns stay a raw JsonObject to be read later.
 */
data class SettingsModel(
    @SerializedName("ecs")
    // Enable country selection
    var countrySelectionEnabled: Boolean = false,
    @SerializedName("ecl")
    // Enable language selection
    val languageSelectionEnabled: Boolean = false,
    @SerializedName("cnd")
    // Cdn path
    val cdnPath: String? = null,
    @SerializedName("dc")
    // Default country
    val defaultCountryId: String? = null,
    @SerializedName("dr")
    // Default region
    val defaultRegionValue: String? = null,
    @SerializedName("dcl")
    // Default culture
    val defaultCultereValue: String? = null,
    @SerializedName("su")
    // Site url
    val siteUrl: String? = null,
    @SerializedName("ps")
    // Product size
    val productSize: String? = null,
    @SerializedName("sci")
    // Save guest info
    val saveGuestInfoEnabled: Boolean = false,
    @SerializedName("sou")
    // Shopping url
    val shoppingUrl: String? = null,
    @SerializedName("rc")
    // Agreement Url
    val agreementUrl: String? = null,
    @SerializedName("dcid")
    // Default currency ID
    val defaultCurrencyID: String? = null,
    @SerializedName("hpa")
    // Is hybrid payment active
    val isHybridPaymentActive: Boolean = false,
    @SerializedName("mpa")
    // Is masterpass payment active
    var isMasterPassPaymentActive: Boolean = false,
    @SerializedName("mpmn")
    // Master pass merchant name
    val masterPassMerchantName: String? = null,
    @SerializedName("mpmmi")
    // Master pass macro merchant id
    val masterPassMacroMerchantId: String? = null,
    @SerializedName("mpmmsi")
    // Master pass macro merchant 3d id
    val masterPassMacroMerchant3DId: String? = null,
    @SerializedName("mpmi")
    // Master pass merchant id
    val masterPassMerchantId: String? = null,
    @SerializedName("mpsfu")
    // Master pass secure fail url
    val masterPassSecureFailUrl: String? = null,
    @SerializedName("mpssu")
    // Master pass secure success url
    val masterPassSecureSuccessUrl: String? = null,
    @SerializedName("mpecu")
    // Master pass url
    val masterPassUrl: String? = null,
    @SerializedName("dl")
    // Deep link patterns
    val deepLinkPatterns: JsonObject? = null,
    @SerializedName("ss")
    // Splash screen
    val splashScreen: String? = null,
    @SerializedName("grkltci")
    // Kvkk for guest users
    val kvkkGuest: String? = null,
    @SerializedName("rkltci")
    // Kvkk for registered users
    val kvkkRegister: String? = null,
    @SerializedName("ccsfu")
    val securePaymentFailCallbackUrl: String? = null,
    @SerializedName("ccssu")
    val securePaymentSuccessCallbackUrl: String? = null
)
