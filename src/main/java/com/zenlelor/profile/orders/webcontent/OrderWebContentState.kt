/*
 * Holds the loading flag and the URL for the web screen.
 */
package com.zenlelor.profile.orders.webcontent

import com.zenlelor.base.IViewState

data class OrderWebContentState(
    val isLoading: Boolean = false,
    val url: String? = null
) : IViewState
