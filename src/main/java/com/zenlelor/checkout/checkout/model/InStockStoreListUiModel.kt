/*
 * Serializable wrapper for a nullable list of in-stock store UI models.
 */
package com.zenlelor.checkout.checkout.model

import kotlinx.serialization.Serializable

@Serializable
data class InStockStoreListUiModel(
    val stores: List<InStockStoreUiModel>?
)
