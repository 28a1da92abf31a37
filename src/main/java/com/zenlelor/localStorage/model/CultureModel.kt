/*
 * Holds a culture selection made of region, language index, currency and a language-culture tag,
 * and derives other values from them: region flags, language and country codes, address rules and
 * text direction. The region flags compare regionId with fixed ids, so other code can read a flag
 * instead of a raw number. The class is annotated for Moshi, which reads and writes it through
 * CultureModelJsonAdapter.
 */
package com.zenlelor.localStorage.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CultureModel(
    val countryId:String? = null,
    val regionId: Int,
    var languageIndex: Int?,
    val currencyId: Int,
    var languageCulture: String?,
) {
    val isTurkey: Boolean get() = regionId == 1
    val isMorocco: Boolean get() = regionId == 48
    val isKazakhstan: Boolean get() = regionId == 6
    val isEgypt: Boolean get() = regionId == 44
    val isIraq: Boolean get() = regionId == 49
    val isGermany: Boolean get() = regionId == 7
    val isAzerbaijan: Boolean get() = regionId == 9

    /**
     * True only when regionId is 6 and languageIndex is 7 or 96; a null languageIndex gives false.
     */
    val isAlternativeFont: Boolean get() = regionId == 6 && (languageIndex == 7 || languageIndex == 96)
    
    // Extract country code from languageCulture (e.g., "en-US" -> "US", "tr" -> "tr")
    val countryCode: String get() = languageCulture?.split("-")?.lastOrNull() ?: ""
    
    // Extract language code from languageCulture (e.g., "ar-OM" -> "ar", "en-US" -> "en")
    val languageCode: String get() = languageCulture?.split("-")?.firstOrNull() ?: ""

    /**
     * All three address requirements follow the Kazakhstan flag alone, so they are always equal to
     * each other.
     */
    val isAddressCountryRequired get() = isKazakhstan
    val isAddressRegionRequired get() = isKazakhstan
    val isAddressCityRequired get() = isKazakhstan
    
    // Check if language is right-to-left (Arabic, Hebrew, Persian, Urdu)
    val isRightToLeftLanguage: Boolean 
        get() = languageCode in arrayOf("ar", "he", "fa", "ur")
}
