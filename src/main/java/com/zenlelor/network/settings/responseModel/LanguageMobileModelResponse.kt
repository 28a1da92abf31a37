/*
 * Holds one language entry parsed by Moshi, mapping short JSON keys onto readable property names.
 * Every field is nullable, so absent keys parse as null.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds this adapter at compile time.
 */
@JsonClass(generateAdapter = true)
data class LanguageMobileModelResponse(
    @Json(name = "id")
    val id: String?,

    @Json(name = "cry")
    val currency: String?,

    @Json(name = "crys")
    val currencySymbol: String?,

    @Json(name = "ln")
    val languageName: String?,

    @Json(name = "cl")
    val languageCode: String?,

    @Json(name = "or")
    val displayOrder: Int?,

    @Json(name = "ix")
    val languageId: Int?,
)
