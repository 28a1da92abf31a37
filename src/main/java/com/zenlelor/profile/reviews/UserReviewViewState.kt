/*
 * Holds one immutable snapshot of a reviews screen: a loading counter, the selected tab, search
 * and date filters, and separate page size and index values for the rated and unrated lists.
 */
package com.zenlelor.profile.reviews

import com.zenlelor.base.IViewState
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem

/**
 * Being a data class, updated states come from copy(); paging values are kept as strings.
 */
data class UserReviewViewState(
    val loadingCount: Int = 0,
    val selectedTab: Int = 0,
    val searchQuery: String? = null,
    val startDate: String = "",
    val startDateLabel: String = "",
    val ratingsPageSize: String = "100",
    val ratingsPageIndex: String = "0",
    val unRatingsPageSize: String = "100",
    val unRatingsPageIndex: String = "0",
    val ratedList: List<CustomerRatingsResponseItem> = emptyList(),
    val unRatedList: List<CustomerRatingsResponseItem> = emptyList()
): IViewState
