/*
 * Screen state with a loading flag and optional decoded content; defaults make the empty
 * constructor the initial state.
 */
package com.zenlelor.product.productdetail.productreturnchange

import com.zenlelor.base.IViewState
import com.zenlelor.model.ProductDetailStaticContentUiModel

data class ProductReturnChangeState(
    val isLoading: Boolean = false,
    val data: ProductDetailStaticContentUiModel? = null
) : IViewState
