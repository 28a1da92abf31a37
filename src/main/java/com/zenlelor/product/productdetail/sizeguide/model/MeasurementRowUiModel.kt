/*
 * Table row for one measurement, holding one display cell per size column.
 */
package com.zenlelor.product.productdetail.sizeguide.model

data class MeasurementRowUiModel(
    val measurementName: String,
    val measurementDescription: String?,
    val values: List<String>, // her size için 1 hücre
)
