/*
 * Renders the body-size fit picker with small, normal and large options as a lazy list item. It
 * reuses BodySizeRatingView in selectable mode. The selection lives only in
 * viewState.selectedSizeIndex: taps are sent up as OnSelectedSizeChanged events, and the bars
 * redraw when the state changes.
 */
package com.zenlelor.product.productaddreview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.productreview.components.BodySizeRatingView
import com.zenlelor.product.productdetail.productreview.components.MockBodySize

internal class BodySizeItem(
    private val viewState: ProductAddReviewState,
    private val onTriggerEvent : (ProductAddReviewEvent)->Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each option is given 100 when its index matches the selection and 0 otherwise, so only
        // the chosen size shows a full bar. For example, index 1 fills only "normal", and an index
        // outside 0 to 2 leaves all three empty.
        BodySizeRatingView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 22.dp),
            title = localRemote(key = "detail.ratings.patterntext"),
            items = listOf(
                MockBodySize(
                    title = localRemote(key = "ratings.pattern.small"),
                    percent = if (viewState.selectedSizeIndex == 0) 100f else 0f
                ),
                MockBodySize(
                    title = localRemote(key = "ratings.pattern.normal"),
                    percent = if (viewState.selectedSizeIndex == 1) 100f else 0f
                ),
                MockBodySize(
                    title = localRemote(key = "ratings.pattern.large"),
                    percent = if (viewState.selectedSizeIndex == 2) 100f else 0f
                )
            ),
            isSelectable = true,
            placeholder = localRemote(key = "choose"),
            selectedText = localRemote(key = "choosed"),
            selectedIndex = viewState.selectedSizeIndex
        ) {
            onTriggerEvent(ProductAddReviewEvent.OnSelectedSizeChanged(it))
        }

    }
}
