/*
 * UI state for ProductCareViewModelV2: a loading flag and the icons to show, which are empty until
 * they are decoded.
 */
package com.zenlelor.product.productdetail.productcare

import com.zenlelor.base.IViewState
import com.zenlelor.model.PwIconUiModel

data class ProductCareStateV2(
    val isLoading: Boolean = false,
    val data: List<PwIconUiModel>? = emptyList()
) : IViewState
