/*
 * The sections of the review list, top to bottom: rating summary, body-size ratings, filter by
 * rating, the tab row, colour and sort filters, the tab pages with the comments, and the footer
 * that loads the next page. Each composes, inside the list item the screen opens, the item body the
 * tree keeps for it.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.zenlelor.theme.BasePalette

@Composable
internal fun LazyItemScope.ReviewSummary(viewState: ProductReviewState, colorPalette: BasePalette) {
    with(RatingSummaryItem(viewState, colorPalette)) { Content() }
}

@Composable
internal fun LazyItemScope.ReviewFilter(viewState: ProductReviewState) {
    with(BodySizeItem(viewState)) { Content() }
}

@Composable
internal fun LazyItemScope.ReviewHeader(
    viewState: ProductReviewState,
    colorPalette: BasePalette,
    onTriggerEvent: (ProductReviewEvent) -> Unit,
) {
    with(FilterByRatingItem(viewState, colorPalette, onTriggerEvent)) { Content() }
}

@Composable
internal fun LazyItemScope.ReviewTabs(
    colorPalette: BasePalette,
    onTriggerEvent: (ProductReviewEvent) -> Unit,
    viewState: ProductReviewState,
    pagerState: PagerState,
) {
    with(ProductReviewTabRowItem(colorPalette, pagerState, onTriggerEvent, viewState)) { invoke() }
}

@Composable
internal fun LazyItemScope.ReviewSort(
    colorPalette: BasePalette,
    onTriggerEvent: (ProductReviewEvent) -> Unit,
    viewState: ProductReviewState,
) {
    ProductReviewColorAndSortItem(viewState, colorPalette, onTriggerEvent)
}

@Composable
internal fun LazyItemScope.ReviewTabPages(
    viewState: ProductReviewState,
    onTriggerEvent: (ProductReviewEvent) -> Unit,
    pagerState: PagerState,
) {
    ProductReviewPagerItem(pagerState, onTriggerEvent, viewState)
}

@Composable
internal fun LazyItemScope.ReviewFooter(
    colorPalette: BasePalette,
    viewState: ProductReviewState,
    onTriggerEvent: (ProductReviewEvent) -> Unit,
) {
    ProductReviewSummaryItem(viewState, colorPalette, onTriggerEvent)(this)
}
