/*
 * Measurement table whose sizeNames are column headers, aligned by index with each row's values.
 */
package com.zenlelor.product.productdetail.sizeguide.model

data class ProductMeasurementTableUiModel(
    val sizeNames: List<String>,
    val rows: List<MeasurementRowUiModel>,
)
