/*
 * Fills a lazy grid with favorite product cells and handles the continue-shopping action.
 * favoriteScreenItems emits one FavoriteGridItem per entry of state.favoritesList, handing each
 * cell the event callback, the shared loggedItems list and the coroutine scope.
 * favoriteScreenContinueShopping clears input before sending the ContinueShopping event.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import androidx.compose.foundation.lazy.grid.GridItemSpan
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.CircularIconWithProgress
import com.zenlelor.components.listPrice.ProductListPriceContent
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.delay
import androidx.compose.runtime.State
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.extensions.safeGet

// Builds the favorites grid items.
internal fun favoriteScreenItems(
    state: FavoriteViewState,
    onTriggerEvent: (FavoriteViewEvent) -> Unit,
    loggedItems: SnapshotStateList<Int>,
    shouldShowSubmitButton: Boolean,
    scope: CoroutineScope,
    itemsScope: LazyGridScope
) {
    val items = state.favoritesList
    // The key joins the item's string form with its index, so duplicate items still get distinct
    // keys and a cell keeps its key (and its remembered state) across recompositions.
    val key: (index: Int, item: FavoriteItemUi) -> Any = { index, item -> "${item}_$index" }
    // Each cell gets the whole list and its own index as well as the item.
    itemsScope.itemsIndexed(
        items = items,
        key = key,
    ) { index, item ->
        FavoriteGridItem(
            items = items,
            viewState = state,
            onTriggerEvent = onTriggerEvent,
            loggedItems = loggedItems,
            tabScreenVariant = shouldShowSubmitButton,
            coroutineScope = scope,
        ).invoke(this, index)
    }
    // An odd number of favorites gets a filler cell to complete the last row.
    if (state.favoritesList.size % 2 != 0) {
        // With 5 favorites, 5 % 2 is 1, so one empty Spacer is added as a sixth cell; with 4, none
        // is added.
        itemsScope.item { Spacer(Modifier) }
    }
    // The last row is bottom space across both columns, so the chat button does not cover the
    // last favourites: 132 dp with the header and 96 dp without it.
    itemsScope.item(span = { GridItemSpan(maxLineSpan) }) {
        Spacer(Modifier.height(if (shouldShowSubmitButton) (96 + 36).dp else 96.dp))
    }
}

// Hides the software keyboard, clears the focus and continues shopping.
private fun favoriteScreenContinueShopping(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onTriggerEvent: (FavoriteViewEvent) -> Unit,
) {
    // The controller may be null, in which case no hide call is made.
    keyboardController?.hide()
    focusManager.clearFocus()
    // The event is sent only after the keyboard is hidden and focus is cleared.
    onTriggerEvent(FavoriteViewEvent.ContinueShopping)
}

// ---- from FavoriteScreenKt.2.kt ----
/*
 * Renders one favorite product as a card and turns its button taps into FavoriteViewEvent values
 * passed to the caller's handleViewEvent. FavoriteProductListContent builds the picture area, the
 * name row and the price row from a FavoriteItemUi, and keeps one remembered loading flag per
 * variant index. The add-to-basket tap goes through quickAddToBasket, which sets that flag before
 * sending the event. A LaunchedEffect clears the flag shortly afterwards, so the flag blocks
 * repeat taps only for that short time. The heart tap removes the item through removeFavorite.
 */

// Draws one favorite product: its picture, out-of-stock overlay, name,
// favorite and add-to-basket buttons, and prices.
@Composable
fun FavoriteProductListContent(
    item: FavoriteItemUi,
    modifier: Modifier = Modifier,
    handleViewEvent: (FavoriteViewEvent) -> Unit = {},
    amountOfGroup: Int,
    isPriceWithTaxEnabled: Boolean,
    isSimpleSupportEnabled: Boolean,
    isMiniColumnEnabled: Boolean = false,
) {
    // Remembered state inside this key block belongs to the variant index. When the same slot
    // shows an item with a different productVariantIndex, the loading flag starts fresh as false.
    key(item.productVariantIndex) {
        // Starts false. quickAddToBasket sets it to true, the basket button shows it as isLoading,
        // and the effect below clears it again.
        val addBasketPendingProductId = remember { mutableStateOf(false) }

        // Reset the loading state 300 ms after it turns true
        LaunchedEffect(addBasketPendingProductId.value) {
            if (addBasketPendingProductId.value) {
                delay(300)
                addBasketPendingProductId.value = false
            }
        }

        Column(
            modifier = modifier,
        ) {
            // The 2:3 ratio makes the height one and a half times the width, so a 160dp-wide card
            // gets a 240dp-tall picture area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f / 3f)
            ) {
                // Image
                DefactoAsyncImage(
                    Modifier.fillMaxSize(),
                    item.productPictureUrl,
                    contentScale = ContentScale.FillBounds,
                    contentDescription = "Product Picture Url"
                )

                // When isSimpleSupportEnabled is false, a scrim at 35% black covers the whole
                // picture. Children of a Box drawn later sit on top, so the scrim lies above the
                // image.
                if (!isSimpleSupportEnabled) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(localColorsPalette.current.blackDefault.copy(alpha = 0.35f))
                    )
                }

                // Drawn after the scrim: a full-width, fully opaque band across the vertical
                // centre that holds the localized out-of-stock label.
                if (!isSimpleSupportEnabled) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .background(localColorsPalette.current.blackDefault)
                        ,
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                            text = "outofstock".localRemote(),
                            style = DefactoTypography.current.w500.copy(
                                color = localColorsPalette.current.white,
                                fontSize = 11.sp
                            )
                        )
                    }
                }

                // Add to basket button
                if (isSimpleSupportEnabled){
                    // Pinned to the bottom corner on the end side of the reading direction, with
                    // 10dp of padding from the side edge and from the bottom. In RTL layouts
                    // Compose mirrors the end alignment and end padding by itself.
                    CircularIconWithProgress(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                start = 0.dp,
                                end = 10.dp,
                                bottom = 10.dp,
                            ),
                        iconResId = com.zenlelor.features.common.R.drawable.ic_quick_add_to_cart_v2,
                        contentDescription = "Add to basket",
                        isLoading = addBasketPendingProductId.value,
                        onClick = {
                            quickAddToBasket(addBasketPendingProductId, handleViewEvent, item, amountOfGroup)
                        },
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))

            }
            Spacer(modifier = Modifier.height(8.dp))

            // <--- Product Title and Price Row ---
            Column(
                modifier = Modifier.padding(
                    horizontal = 4.dp,
                    vertical = 0.dp
                )
            ) {
                // The name gets weight(1f), so it takes all the width the 10dp heart does not use.
                // Long names are cut to one line with an ellipsis.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // --- Product Title ---
                    val productName = item.productName ?: ""
                    // Both styles use 10sp text with a 10sp line height. Mini columns only switch
                    // to the lighter w300 weight.
                    val nameStyle = if (isMiniColumnEnabled) {
                        DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.black800,
                            fontSize = 10.sp,
                            lineHeight = 10.sp
                        )
                    } else {
                        DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.black800,
                            fontSize = 10.sp,
                            lineHeight = 10.sp
                        )
                    }
                    Text(
                        text = productName,
                        style = nameStyle,
                        maxLines = 1,
                        minLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )

                    // <--- Favorite Icon ---
                    CircularIconWithProgress(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .height(10.dp)
                            .width(10.dp),
                        isLoading = false,
                        iconResId = com.zenlelor.features.common.R.drawable.ic_heart_black_common,
                        contentDescription = "Favorite",
                        onClick = {
                            removeFavorite(handleViewEvent, item)
                        }
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    // --- Prices ---
                    val productPrice = item.productPrice ?: 0.0
                    // The displayed discount prefers the variant discount and falls back to the
                    // campaign discount. For example, a null variant price with a 49.99 campaign
                    // price passes "49.99" as both the discount and the campaign price. With both
                    // null, an empty string is passed. productDiscountedPrice is not read here.
                    val productDiscountPrice =
                        item.productVariantDiscountedPrice?.toString()
                            ?: item.productVariantCampaignDiscountedPrice?.toString() ?: ""
                    val productCampaignDiscountPrice =
                        item.productVariantCampaignDiscountedPrice?.toString() ?: ""
                    // Equality with true maps a null hasFutureCampaign to false.
                    val hasFutureCampaign = item.hasFutureCampaign == true

                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.weight(1f),
                    ) {
                        // Gets the list price, which defaults to 0.0 when missing, the two price
                        // strings, and the tax and mini-column flags.
                        ProductListPriceContent(
                            price = productPrice,
                            wishlistCampaignPrice = productDiscountPrice,
                            campaignPrice = productCampaignDiscountPrice,
                            modifier = Modifier,
                            isDiscountEnabled = hasFutureCampaign,
                        )
                    }
                }
            }
        }
    }
}

// ---- from FavoriteScreenKt.3.kt ----
/*
 * Turns actions on favorite product rows into FavoriteViewEvent values and hands them to a
 * caller-supplied onTriggerEvent callback, so these helpers change no data themselves. The
 * quick-add helper also sets a shared loading flag before it dispatches. The removal helper
 * forwards the row's identifiers. The two suspend tracking helpers flatten a FavoriteItemUi into
 * analytics fields and get a display price from FinalPriceCalculator, using the list price, the
 * parsed discounted text and the campaign price. The view-list helper pairs a product with the one
 * after it, so callers pass neighbouring items and the index of the first one.
 */

/** Adds the product to the basket via quick-add, marking the row loading. */
private fun quickAddToBasket(
    addBasketLoading: MutableState<Boolean>,
    onTriggerEvent: (FavoriteViewEvent) -> Unit,
    item: FavoriteItemUi,
    index: Int,
) {
    // The flag is set before the event goes out, so the row shows loading at once; this function
    // never sets it back to false.
    addBasketLoading.value = true
    // A null productVariantIndex becomes an empty string, so the event is still sent; index
    // identifies the row within the list.
    onTriggerEvent(
        FavoriteViewEvent.OnQuickAddToBasketClick(
            item.productVariantIndex ?: "", index
        )
    )
}

/** Removes the product from the user's favorites list. */
private fun removeFavorite(
    onTriggerEvent: (FavoriteViewEvent) -> Unit,
    item: FavoriteItemUi,
) {
    // Both ids fall back to empty strings when null, so the event is always sent, even for an
    // incomplete item.
    onTriggerEvent(
        FavoriteViewEvent.RemoveFavoriteClicked(
            item.favoriteId ?: "", item.productVariantId ?: ""
        )
    )
}

/** The current [FavoriteViewState] held by the given state. */
private fun viewStateOf(state: State<FavoriteViewState>): FavoriteViewState =
    state.value

/** Sends "view_item_list" tracking events for a favorite product and the one after it. */
internal suspend fun sendItemViewEvent(
    product: FavoriteItemUi,
    nextProduct: FavoriteItemUi? = null,
    currentIndex: Int,
    currencyCode: String,
    currentPage: String,
    searchKeyword: String,
    onTriggerEvent: (FavoriteViewEvent) -> Unit
) {
    val categoryType = "Favorite Screen"
    val item_id = product.productLongCode ?: ""
    val item_name = product.productName ?: ""
    val item_brand = "defacto"
    // Positions are one-based: currentIndex 0 gives "1" here and "2" for the following product.
    val item_category_index = (currentIndex + 1).toString()
    val categoryLabel1 = product.categoryLevel1 ?: ""
    val categoryLabel2 = product.categoryLevel2 ?: ""
    val categoryLabel3 = product.categoryLevel3 ?: ""
    // A missing color name is reported as the literal "color", while other missing text fields
    // become empty strings.
    val item_color_name = product.colorName ?: "color"
    val productPrice = product.productPrice
    val discountedPriceText = product.discountedPriceText

    // discountedPriceText is text, so it is parsed first: "49.99" gives 49.99, while "abc" or null
    // gives null before safeGet is applied.
    val price =
        FinalPriceCalculator.finalPrice(
            productPriceInclTax = productPrice,
            productVariantDiscountedPriceInclTax = discountedPriceText?.toDoubleOrNull().safeGet(),
            productVariantCampaignDiscountedPriceInclTax = product.productVariantCampaignDiscountedPrice
        ).safeGet()

    // With no nextProduct, every second-slot text field is empty except the color, which becomes
    // "color"; its index is still currentIndex + 2.
    val item_id2 = nextProduct?.productLongCode ?: ""
    val item_name2 = nextProduct?.productName ?: ""
    val item_brand2 = "defacto"
    val item_category_index2 = (currentIndex + 2).toString()
    val categoryLabel21 = nextProduct?.categoryLevel1 ?: ""
    val categoryLabel22 = nextProduct?.categoryLevel2 ?: ""
    val categoryLabel23 = nextProduct?.categoryLevel3 ?: ""
    val item_colorName2 = nextProduct?.colorName ?: "color"
    val productPrice2 = nextProduct?.productPrice
    // For this product the text is parsed here, and safeGet is applied when the value is passed
    // below.
    val discountedPriceText2 = nextProduct?.discountedPriceText?.toDoubleOrNull()

    val price2 =
        FinalPriceCalculator.finalPrice(
            productPriceInclTax = productPrice2,
            productVariantDiscountedPriceInclTax = discountedPriceText2.safeGet(),
            productVariantCampaignDiscountedPriceInclTax = nextProduct?.productVariantCampaignDiscountedPrice
        ).safeGet()
    // The first slot carries product and the second carries nextProduct; category gets the fixed
    // screen label and categoryType gets the currentPage argument.
    onTriggerEvent.invoke(
        FavoriteViewEvent.SendViewItemListEvent(
            screenName = categoryType,
            screenClass = currentPage,
            itemId1 = item_id,
            itemName1 = item_name,
            itemBrand1 = item_brand,
            itemIndex1 = item_category_index,
            itemCategory1_1 = categoryLabel1,
            itemCategory2_1 = categoryLabel2,
            itemCategory3_1 = categoryLabel3,
            itemVariant1 = item_color_name,
            itemPrice1 = price,
            itemListName = categoryType,
            itemId2 = item_id2,
            itemName2 = item_name2,
            itemBrand2 = item_brand2,
            itemIndex2 = item_category_index2,
            itemCategory1_2 = categoryLabel21,
            itemCategory2_2 = categoryLabel22,
            itemCategory3_2 = categoryLabel23,
            itemVariant2 = item_colorName2,
            itemPrice2 = price2,
            itemListId = "list_id",
            currency = currencyCode
        )
    )
}

/** Sends a "select_item" tracking event for a favorite product. */
internal suspend fun selectItemViewEvent(
    product: FavoriteItemUi,
    currentIndex: Int,
    currencyCode: String,
    currentPage: String,
    onTriggerEvent: (FavoriteViewEvent) -> Unit
) {
    val category = "Favorite Screen"

    val item_id = product.productLongCode ?: ""
    val item_name = product.productName ?: ""
    // Unlike the view-list helper, the brand comes from the product, and it is empty when
    // brandName is null.
    val item_brand = product.brandName ?: ""
    val item_category_index = (currentIndex + 1).toString()
    val category1 = product.categoryLevel1 ?: ""
    val category2 = product.categoryLevel2 ?: ""
    val category3 = product.categoryLevel3 ?: ""
    val item_colorName = product.colorName ?: "color"
    val productPrice = product.productPrice
    val discountedPriceText = product.discountedPriceText

    // Uses the same price derivation as the view-list helper, so a change to how favorites are
    // priced for analytics must be made in both places.
    val price =
        FinalPriceCalculator.finalPrice(
            productPriceInclTax = productPrice,
            productVariantDiscountedPriceInclTax = discountedPriceText?.toDoubleOrNull().safeGet(),
            productVariantCampaignDiscountedPriceInclTax = product.productVariantCampaignDiscountedPrice
        ).safeGet()
    // Sends one event for the single selected product, with the same one-based position and fixed
    // list id as the view-list event.
    onTriggerEvent.invoke(
        FavoriteViewEvent.SendSelectItemEvent(
            itemListName = category,
            screenClass = currentPage,
            itemId1 = item_id,
            itemName1 = item_name,
            itemBrand1 = item_brand,
            itemIndex1 = item_category_index,
            itemCategory1 = category1,
            itemCategory2 = category2,
            itemCategory3 = category3,
            itemVariant1 = item_colorName,
            itemPrice1 = price,
            itemListId = "list_id",
            screenName = "Favorite Screen",
            currency = currencyCode
        )
    )
}
