/*
 * Holds the store map screen state: a loading flag and the stores, null when none were decoded.
 */
package com.zenlelor.customerservices.stores.viewmodel

import com.zenlelor.base.IViewState
import com.zenlelor.customerservices.stores.model.StoreUiModel

data class SearchStoreMapState(
    val isLoading: Boolean = false,
    val stores: List<StoreUiModel>? = null
) : IViewState
