/*
 * Draws a titled, horizontally scrolling row of recently visited products from the view state, as
 * the content of one lazy-list item. The class holds the state, focus manager, keyboard controller
 * and event sink. invoke receives a LazyItemScope but uses it for nothing. Tapping a card's add
 * button clears focus, hides the keyboard and then sends a quick-add event. Tapping the card
 * itself sends a navigation event to the product detail screen.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.product.search.LastVisitedProductItemView
import com.zenlelor.theme.localColorsPalette

internal class ProductListRecentlyVisitedContent(
    private val viewState: ProductListState,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onTriggerEvent: (ProductListEvent) -> Unit,
) {
    /**
     * When the row is hidden nothing is emitted, so the surrounding lazy item takes up no space.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Recently visited products are shown only with the old search bar design and when no product list is shown
        val isVisible = viewState.lastVisitedList != null &&
                viewState.lastVisitedList.isNotEmpty() &&
                !viewState.searchBarNewDesingEnableForApp.safeGetFalse() &&
                viewState.hasShowProduct == false
        // hasShowProduct is compared with false rather than negated, so a null value hides the row
        // just as true does.
        if (isVisible) {
            Column {
                // The 16 dp spacer separates the row from the content above it, and the later 8 dp
                // spacer separates the title from the cards.
                Spacer(modifier = Modifier.height(16.dp))
                // The title is looked up through localRemote with the key recentlyvisitedproducts
                // and drawn in the w700 style with the palette's default black, inset 8 dp from
                // the start.
                Text(
                    text = localRemote("recentlyvisitedproducts"),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(start = 8.dp),
                    style = DefactoTypography.current.w700.copy(localColorsPalette.current.blackDefault),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Cards fill the full width and scroll sideways with 4 dp between neighbours.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // No key function is given, so items are keyed by position. Both callbacks
                    // pass productVariantIndex converted to a string as the product id, and the
                    // quick-add event always carries 0 as its second argument.
                    items(
                        items = viewState.lastVisitedList
                    ) { product ->
                        LastVisitedProductItemView(
                            item = product,
                            onBasketClick = {
                                focusManager.clearFocus()
                                keyboardController?.hide()
                                onTriggerEvent(
                                    ProductListEvent.OnQuickAddToBasketClick(
                                        product.productVariantIndex.toString(),
                                        0
                                    )
                                )
                            },
                            onClick = {
                                onTriggerEvent(
                                    ProductListEvent.NavigateNext(
                                        navigation = NavSources.NavDetailScreen(
                                            productVariantIndex = product.productVariantIndex.toString(),
                                            listingName = "Cart Screen",
                                            referrerItemListName = viewState.referrerItemListName
                                        )
                                    )
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
