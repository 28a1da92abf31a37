/*
 * UI state for the product-care screen: a loading flag and the icons to show, which are empty
 * until the view model decodes them.
 */
package com.zenlelor.product.productdetail.productcare

import com.zenlelor.base.IViewState
import com.zenlelor.model.PwIconUiModel

data class ProductCareState(
    val isLoading: Boolean = false,
    val data: List<PwIconUiModel>? = emptyList()
) : IViewState {

}
