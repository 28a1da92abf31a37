/*
 * Moshi decodes one named numeric measurement and its matrix index from abbreviated JSON keys.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class VariantMeasurement(
    @Json(name = "mm") val measurementName: String?,
    @Json(name = "mv") val measurementValue: Double?,
    @Json(name = "productVariantMatrixIndex") val matrixIndex: Int?
)
