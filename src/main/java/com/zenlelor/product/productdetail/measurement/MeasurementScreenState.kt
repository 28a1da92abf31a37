/*
 * Holds the measurement screen's state, which the view model replaces through copy on each change.
 */
package com.zenlelor.product.productdetail.measurement

import com.zenlelor.base.IViewState
import com.zenlelor.product.productdetail.sizeguide.model.MeasurementRowUiModel
import com.zenlelor.product.productdetail.sizeguide.model.ProductMeasurementTableUiModel

/**
 * Both table fields stay at their empty defaults until loading sets them together.
 */
data class MeasurementScreenState(
    val measurementData: ProductMeasurementTableUiModel? = null,
    val filteredRows: List<MeasurementRowUiModel> = emptyList(),
    val isHowToMeasureVisible: Boolean = false
) : IViewState
