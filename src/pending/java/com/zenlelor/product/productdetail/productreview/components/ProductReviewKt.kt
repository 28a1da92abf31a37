/*
 * Adds review content to a lazy row, passing the click callbacks and the badge, header and loading
 * flags to the header and review item builders.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Fills the review row: a header item followed by at most five reviews.
private fun productReviewRowItems(
    reviews: List<Any?>,
    showHeader: Boolean,
    title: String,
    onClick: (Any?) -> Unit,
    showBadge: Boolean,
    onItemClick: (Any?, Any?) -> Unit,
    isLoading: Boolean,
    lazyRow: LazyListScope
): Unit {
    // The header item is always added. The header item is always added; showHeader only reaches
    // its content builder.
    lazyRow.item(
        content = composableLambdaInstance(1862832520, true,
            productReviewItemHeaderContent(showHeader, title)) as @Composable LazyItemScope.() -> Unit
    )
    // take(5) returns the whole list when there are fewer reviews, so an empty list adds no review
    // items.
    val firstReviews = reviews.take(5)
    val contentTypeFn: (Any?) -> Any? = { null }
    // With null keys and a null content type for every review, items are tracked only by their
    // index in firstReviews.
    lazyRow.items(
        firstReviews.size,
        null,
        { index: Int -> contentTypeFn(firstReviews[index]) },
        composableLambdaInstance(802480018, true,
            productReviewItemsContent(firstReviews, onClick, showBadge, showHeader, onItemClick, isLoading))
            as @Composable LazyItemScope.(Int) -> Unit
    )
    return Unit
}
