/*
 * Serializable wrapper around a nullable list of in-stock store UI models.
 */
package com.zenlelor.product.productdetail.searchstore.model

import kotlinx.serialization.Serializable

@Serializable
data class InStockStoreListUiModel(
    val stores:List<InStockStoreUiModel>?
)
