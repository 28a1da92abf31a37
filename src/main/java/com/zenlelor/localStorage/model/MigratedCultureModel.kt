/*
 * Holds country, language, currency and culture identifiers.
 */
package com.zenlelor.localStorage.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter; every field defaults to null, so keys absent from the
 * input stay null.
 */
@JsonClass(generateAdapter = true)
data class MigratedCultureModel(val countryId: Int? = null,
                                var languageId: Int? = null,
                                val currencyId: Int? = null,
                                var culture: String? = null,
                                val id: String? = null,)
