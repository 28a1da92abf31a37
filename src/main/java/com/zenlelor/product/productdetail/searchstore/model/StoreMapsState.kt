/*
 * Holds a loading flag and the in-stock store list, which is null until set.
 */
package com.zenlelor.product.productdetail.searchstore.model

import com.zenlelor.base.IViewState

data class StoreMapsState(
    val isLoading: Boolean = false,
    val inStockStores: List<InStockStoreUiModel>? = null,
) : IViewState
