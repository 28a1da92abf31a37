/*
 * Immutable landing page state whose items default to an empty list, while title and error default
 * to null.
 */
package com.zenlelor.home.viewModel.landingpage

import com.zenlelor.base.IViewState

data class LandingPageState(
    val title: String? = null,
    val items: List<List<Any>>? = emptyList(),
    val error: String? = null,
) : IViewState
