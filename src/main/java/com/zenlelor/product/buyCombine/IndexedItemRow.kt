/*
 * Draws one lazy-list row of product cards side by side with equal weight, with each row standing
 * for two entries of viewState.productList. Composing a row near the end of the list asks for more
 * data, and clicking a card opens its detail screen.
 */
package com.zenlelor.product.buyCombine

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productList.pages.ProductListContent
import com.zenlelor.safeClickable

class IndexedItemRow(
    private val items: List<List<ProductBanner>>,
    private val viewState: BuyCombineState,
    private val onTriggerEvent: (BuyCombineEvent) -> Unit,
    private val navToNext: (NavSources) -> Unit
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Flat position of this row's first product. For example, row 7 starts at 14, and with 20
        // products 14 >= 10 fires GetMoreData; it fires again on every composition until isLoading
        // turns true.
        val order = 2 * index
        // Request the next page when nearing the end of the list
        if (order >= viewState.productList.size - 10 && !viewState.isLoading) {
            onTriggerEvent(BuyCombineEvent.GetMoreData)
        }

        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The padding leaves no outer gap at the first card's start or the second card's end,
            // giving 4dp between the two cards, and each card's index is order plus its place in
            // the row.
            item.forEachIndexed { i, it ->
                ProductListContent(
                    item = it,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = if (i == 0) 0.dp else 2.dp,
                            end = if (i == 1) 0.dp else 2.dp,
                            bottom = 8.dp,
                        )
                        .safeClickable {
                            // Opens the detail screen for the clicked product; a banner with no
                            // image content passes no image.
                            navToNext(
                                NavSources.NavDetailScreen(
                                    productVariantIndex = it.productVariantIndex,
                                    listingName = "Product Screen",
                                    animatedImageUrl = it.imageContent.firstOrNull()?.imageName
                                )
                            )
                        },
                    onBuyCombineEvent = onTriggerEvent,
                    startAnimationKey = viewState.parentProductLongCode,
                    quantityKey = viewState.sceneName,
                    quantity = order + i
                )

                // Fill the empty half of a trailing single-item row
                if (viewState.productList.size % 2 != 0 && viewState.productList.size - 1 == order) {
                    // This runs inside the loop. It gives the lone card of an odd-sized list's
                    // last row a blank half; for example, with 5 products, row 2 has order 4.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
