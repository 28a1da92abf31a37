/*
 * Renders the filter-by-rating row of the review list and turns taps into events. It reads the
 * per-rating count list, the selected filterRating and the rating description from the state. It
 * reports a tap by wrapping the clicked value in ProductReviewEvent.FilterByRating and passing it
 * to the onTriggerEvent callback.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.productreview.components.FilterByRateView
import com.zenlelor.theme.BasePalette

internal class FilterByRatingItem(
    private val viewState: ProductReviewState,
    private val colorPalette: BasePalette,
    private val onTriggerEvent: (ProductReviewEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(){
        // Nothing is drawn when ratingCountList is null or empty, so in those cases the item adds
        // no content.
        viewState.ratingCountList?.let {
            if (it.isNotEmpty())
                // The highlighted rating comes from viewState.filterRating, not from the tap
                // itself. The highlight therefore follows whatever the state holds.
                FilterByRateView(
                    title = localRemote("detail.ratings.filterByRating"),
                    ratingCounts = it,
                    selectedRating = viewState.filterRating,
                    description = viewState.productVariantRating?.description,
                    onSelected = {
                        onTriggerEvent(
                            ProductReviewEvent.FilterByRating(
                                it
                            )
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorPalette.lightGray)
                        .padding(horizontal = 0.dp, vertical = 12.dp)
                )
        }
    }
}
