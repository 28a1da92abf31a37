/*
 * Renders one row of the image search results grid as the body of a lazy-list item. For a given
 * row index, it takes that row's banners from items and lays them side by side. Each card gets
 * weight 1f, so the cards share the row width equally. Clicking a card sends a NavigateNext event
 * for the detail screen through onTriggerEvent. The same callback is also passed down to each
 * card, together with the shared-transition and animated-visibility scopes. The view state is read
 * only to decide whether the final row needs a filler.
 */
package com.zenlelor.product.search.imagesearchlist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.safeClickable

@OptIn(ExperimentalSharedTransitionApi::class)
internal class ImageSearchRowContent(
    private val items: List<List<ProductBanner>>,
    private val state: ImageSearchListViewState,
    private val onTriggerEvent: (ImageSearchListViewEvent) -> Unit,
    private val animatedVisibilityScope: AnimatedVisibilityScope?,
    private val sharedTransitionScope: SharedTransitionScope?,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // items[index] throws IndexOutOfBoundsException when the index is past the last row; an
        // empty row draws no cards, only the optional filler.
        val rowItems = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            for (banner in rowItems) {
                // Each card gets the row index, not its position within the row, and its click
                // navigates with the banner's productVariantIndex as the deep-link id.
                SearchImageProductListContent(
                    item = banner,
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 8.dp)
                        .safeClickable(
                            onClick = {
                                onTriggerEvent(
                                    ImageSearchListViewEvent.NavigateNext(
                                        navigation = NavSources.NavDetailScreen(
                                            productVariantIndex = banner.productVariantIndex.toString(),
                                            listingName = "Search Screen"
                                        )
                                    )
                                )
                            }
                        ),
                    onTriggerEvent = onTriggerEvent,
                    scope = animatedVisibilityScope,
                    sharedScope = sharedTransitionScope,
                    position = index,
                )
                // The 4 dp gap follows every card, including the last one in the row.
                Spacer(modifier = Modifier.width(4.dp))
            }
            // If we only have an odd number of items, add a spacer for the last row
            if (state.productList.size % 2 != 0 && state.productList.size - 1 == index * 2) {
                // The check treats productList as laid out two per row: with 5 products the last
                // row has index 2 and 5 - 1 == 2 * 2, so this weighted spacer takes the empty
                // second column and keeps the lone card at half width.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }

}
