/*
 * Draws the searched image with a clickable dot over each bounding box as a lazy list item. It
 * reads the image, boxes and selected index from the view state it was built with, and turns dot
 * taps into events.
 */
package com.zenlelor.product.search.imagesearchlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ImageWithDotsItem(
    private val state: ImageSearchListViewState,
    private val onTriggerEvent: (ImageSearchListViewEvent) -> Unit
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        // A tap only emits OnSelectBoundingIndex with the tapped index. The highlighted dot
        // follows the selectedBoundsIndex of this item's state, not the tap itself.
        ImageWithDotsOverlay(
            imageUri = state.imageUri,
            boundsList = state.boundsList,
            selectedBoundsIndex = state.selectedBoundsIndex,
            onSelectBound = { index ->
                onTriggerEvent.invoke(ImageSearchListViewEvent.OnSelectBoundingIndex(index))
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 90.dp)
        )
    }
}
