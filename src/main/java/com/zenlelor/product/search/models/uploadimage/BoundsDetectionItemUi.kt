/*
 * Carries one bounds-detection result in UI form; every field is nullable, and offers has no
 * declared type, so readers must check its type themselves.
 */
package com.zenlelor.product.search.models.uploadimage

data class BoundsDetectionItemUi(
    val label: String?,
    val gender: String?,
    val center: List<Double?>?,
    val catalog: String?,
    val b1: List<Double?>?,
    val b0: List<Double?>?,
    val regionId: Int?,
    val languageIndex: Int?,
    val customerId: String?,
    val responseHashId: String?,
    val offers: Any?,
)
