/*
 * Immutable state for the my-styles screen, replaced as a whole via copy instead of mutated.
 */
package com.zenlelor.profile.mystyles

import com.zenlelor.base.IViewState
import com.zenlelor.network.virtualtryon.responsemodel.CustomerVirtualTryOnData

/**
 * The defaults give the starting state: not loading, no data, no error and the sheet hidden.
 */
data class MyStylesViewState(
    val isLoading: Boolean = false,
    val customerTryOnData: CustomerVirtualTryOnData? = null,
    val bodyImageUrl: String? = null,
    val hasCustomerBodyImage: Boolean = false,
    val errorMessage: String? = null,
    val showDeleteBottomSheet: Boolean = false
) : IViewState
