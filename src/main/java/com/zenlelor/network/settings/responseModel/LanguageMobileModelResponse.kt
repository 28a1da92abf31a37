/*
 * Holds one language entry parsed by Moshi, mapping short JSON keys onto readable property names.
 * Every field is nullable, so absent keys parse as null.
 */
package com.zenlelor.network.settings.responseModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenlelor.localStorage.model.LanguageMobileModel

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

/*
 * Converts a language entry to the local storage model.
 */
/**
 * Absent values become "" or 0, so users of the domain model cannot tell a missing field from an
 * empty one; for example "or": null gives displayOrder 0.
 */
fun LanguageMobileModelResponse.toDomainModel(): LanguageMobileModel {
    return LanguageMobileModel(
        id = id ?: "",
        currency = currency ?: "",
        currencySymbol = currencySymbol ?: "",
        languageName = languageName ?: "",
        languageCode = languageCode ?: "",
        displayOrder = displayOrder ?: 0,
        languageId = languageId ?: 0,
    )
}
