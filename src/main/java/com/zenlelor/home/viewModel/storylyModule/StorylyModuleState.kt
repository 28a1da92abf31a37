/*
 * Immutable storyly module state whose flags all start false; errorMessage starts as an empty
 * string, not null.
 */
package com.zenlelor.home.viewModel.storylyModule

import com.zenlelor.base.IViewState

data class StorylyModuleState(
    val isLoading: Boolean = false,
    val errorMessage: String? = "",
    val addToCartSuccess: Boolean = false,
    val isProductFavorite: Boolean = false,
    val guestFavoriteDisabled: Boolean = false,
) : IViewState
