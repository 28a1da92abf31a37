/*
 * Lists the actions the review screen sends to its ViewModel: liking or unliking comments,
 * filtering by color, rating or order, paging, switching tabs and navigating.
 */
package com.zenlelor.product.productdetail.productreview

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface ProductReviewEvent : IViewEvent {
    /**
     * The like events carry a list, so one event can act on several comments.
     */
    data class RemoveRatingsLike(val commentIds: List<String>) : ProductReviewEvent
    data class AddRatingsLike(val commentIds: List<String>) : ProductReviewEvent
    data class FilterByColor(val filterColor: String?) : ProductReviewEvent
    data class FilterByRating(val filterRating: Int?) : ProductReviewEvent
    data class FilterByOrder(val filterOrder: Int?) : ProductReviewEvent
    data class NavigateNext(val navigation: NavSources) : ProductReviewEvent
    data object NavigateBack : ProductReviewEvent
    data class ChangeTab(val navigation: NavSources) : ProductReviewEvent
    data object NextCommentPage : ProductReviewEvent
    data class ChangeSelectedTab(val selectedTabIndex: Int) : ProductReviewEvent
    data object ClearPageCounts : ProductReviewEvent
}
