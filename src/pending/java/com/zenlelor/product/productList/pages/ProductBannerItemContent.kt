/*
 * Renders one banner entry of the product list, with one ProductBanner per position, through
 * ProductListContent. A single modifier chain gives it a position test tag, a page log event on
 * visibility tracked in loggedItems, an 8dp bottom gap, and a tap handler that sends a banner log
 * event and then a navigation event.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.safeClickable
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductBannerItemContent(
    private val items: List<ProductBanner>,
    private val viewState: ProductListState,
    private val onTriggerEvent: ((ProductListEvent) -> Unit),
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val sharedTransitionScope: SharedTransitionScope,
    private val loggedItems: SnapshotStateList<Any?>,
    private val searchQuery: String,
    private val coroutineScope: CoroutineScope,
    private val pdpListingName: String,
) {
    /**
     * position indexes items directly, one banner per position, and an index past its end throws.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        position: Int
    ) {
        val pageItem = items[position]
        // Modifier order matters here: padding comes before safeClickable, so the 8dp bottom gap
        // lies outside the tap area.
        val rowItemModifier = Modifier
            .semantics {
                testTag = "${InTech.ProductList.PAGER_IMAGE_POSITION} $position"
            }
            .isVisibleAlsoDo(onVisible = {
                loggedItems.add(position)
            }, isVisible = {
                if (!loggedItems.contains(position)) {
                    // Banners send the page log event with productList null and the banner itself
                    // as the second argument, so the event carries a single item instead of a row.
                    onTriggerEvent.invoke(
                        ProductListEvent.TriggerDefaultPageLogEvent(
                            productList = null,
                            pageItem,
                            plpListingName = viewState.catId.toString(),
                            brandFilterValue = viewState.brandName,
                            sizeFilterValue = viewState.size,
                            priceFilterValue = viewState.priceRange,
                            sortValue = 0,
                            isFirstPosition = position == 0,
                            searchQuery = searchQuery
                        )
                    )
                }
            })
            .padding(bottom = 8.dp)
            .safeClickable(onClick = {
                viewState.run {
                    // Both events run in order in one coroutine, and screenName falls back to PLP
                    // when empty; the listing name is detailName as text unless categoryName is
                    // empty, in which case pdpListingName is used.
                    coroutineScope.launch {
                        onTriggerEvent.invoke(
                            ProductListEvent.TriggerLEvelBannerLogEvent(
                                item = pageItem,
                                usedDetailName = if (screenName.isNullOrEmpty()) "PLP" else screenName,
                                plpListingName = if (categoryName.isNullOrEmpty()) pdpListingName else detailName.toString()
                            )
                        )
                        // Navigation uses the banner's detailId as text together with catId, not a
                        // product code.
                        onTriggerEvent.invoke(
                            ProductListEvent.TriggerProductDetailNewNavigation(
                                pageItem.detailId.toString(), "$catId"
                            )
                        )
                    }
                }
            })
        // Only position 0 gets the placeholder colour, and the animation index is the raw
        // position.
        ProductListContent(
            pagerItem = pageItem,
            rowItemModifier = rowItemModifier,
            onTriggerEvent = onTriggerEvent,
            animatedVisibilityScope = animatedVisibilityScope,
            sharedTransitionScope = sharedTransitionScope,
            setPlaceholderColor = position == 0,
            isFirstTimeAnimation = viewState.isFirstTimeAnimation,
            index = position
        )
    }
}
