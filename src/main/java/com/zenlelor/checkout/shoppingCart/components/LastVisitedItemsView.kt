/*
 * Shows the cart's recently viewed products as a horizontal row and turns their visibility and
 * taps into ShoppingCartEvent values sent through onTriggerEvent. LastVisitedItemsView reads the
 * product list and currency from ShoppingCartState and builds one LastVisitedProductItemView per
 * product. It wires three paths: first visibility sends a view-item analytics event, the cart icon
 * sends a quick-add event, and a tap on the card sends navigation followed by select-item events.
 * The two private senders build their payloads from the same LastVisitedProduct fields, report the
 * list position one-based, and take the price from FinalPriceCalculator.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * isNewBasketVariant widens the gaps between cards to 16.dp and is passed on as isNotListScreen,
 * which shrinks the image and the icon; tabName only feeds the analytics list name.
 */
@Composable
fun LastVisitedItemsView(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    tabName: String,
    isNewBasketVariant: Boolean = false
) {
    // The scope is tied to this composition, and the tap handler launches on it so that the
    // suspend select-item sender can run.
    val coroutineScope = rememberCoroutineScope()
    // Holds the positions already reported as viewed and is remembered across recompositions, so
    // each index sends its view event at most once while this composable stays in the composition.
    // The keys are list positions, not product identities.
    val loggedItems = remember { mutableStateListOf<Int>() }
    LazyRow(
        modifier = Modifier.fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(if(isNewBasketVariant) 16.dp else 4.dp)
    ) {
        // A null list gives an empty row with no items and no events.
        val items = state.emptyCartRowUiModel.lastVisitedList ?: emptyList()
        // The visibility condition is checked before doAction runs, and doAction records the index
        // before sending, so a repeated visibility callback for the same index finds it already in
        // loggedItems.
        itemsIndexed(items) { index, item ->
            LastVisitedProductItemView(
                modifier = Modifier.isVisibleAlsoDo(isVisible = {
                    !loggedItems.contains(index)
                }, onVisible = {
                    loggedItems.add(index)
                    sendRecommendedViewItemEvent(
                        item = item,
                        index = index,
                        tabName = tabName,
                        currencyName = state.currencyName ?: "",
                        onTriggerEvent = onTriggerEvent
                    )
                    Timber.d("ItemVisibleLog:: Cart Recommendations - Son Gezdikleriniz index: $index loggedItems: $loggedItems product: ${item.productName}")
                }),
                product = item,
                onBasketClick = {
                    onTriggerEvent(
                        ShoppingCartEvent.OnQuickAddToBasketClick(
                            item.productVariantIndex.toString(),
                            index
                        )
                    )
                },
                onClick = {
                    coroutineScope.launch(context = Dispatchers.IO) {
                        // Navigation to the detail screen is triggered first, with
                        // productVariantIndex as text, and the select-item analytics follow; both
                        // run inside the coroutine launched on Dispatchers.IO.
                        onTriggerEvent(
                            ShoppingCartEvent.NavigateNext(
                                NavSources.NavDetailScreen(
                                    item.productVariantIndex.toString(),
                                    "Cart Screen"
                                )
                            )
                        )
                        // state.recommendationId goes through safeGet to become the Int this
                        // sender takes.
                        sendRecommendedSelectItemEvent(
                            item = item,
                            index = index,
                            tabName = tabName,
                            currencyName = state.currencyName ?: "",
                            recommendationId = state.recommendationId.safeGet(),
                            onTriggerEvent = onTriggerEvent
                        )
                    }
                },
                isNotListScreen = isNewBasketVariant
            )
        }
    }
}

/**
 * Draws a card with an image, a quick-add icon and a one-line name; the whole column is clickable
 * through safeClickable, while the icon has its own onClick.
 */
@Composable
private fun LastVisitedProductItemView(
    modifier: Modifier = Modifier,
    product: LastVisitedProduct,
    onBasketClick: () -> Unit,
    onClick: () -> Unit,
    isNotListScreen: Boolean = false
) {
    Column(modifier = modifier.safeClickable(onClick = onClick)) {
        Box {
            // The image is 114.dp wide, or 102.dp in the new basket variant, always 152.dp tall,
            // and is scaled to fill its width.
            DefactoAsyncImage(
                modifier = Modifier.width(if (isNotListScreen) 102.dp else 114.dp)
                    .height(152.dp),
                model = product.productPictureName,
                contentDescription = "Product Image",
                contentScale = ContentScale.FillWidth
            )
            // The icon sits at BottomEnd; Compose mirrors it to the reading end in RTL layouts.
            CircularIconWithProgress(
                modifier = Modifier.rtl()
                    .align(
                        Alignment.BottomEnd
                    ).padding(end = 8.dp, bottom = 8.dp),
                iconResId = R.drawable.ic_add_cart,
                contentDescription = "Quick Add Icon",
                isLoading = false,
                onClick = onBasketClick,
                size = if (isNotListScreen) 16.dp else 24.dp,
                iconSize = if (isNotListScreen) 11.dp else 16.dp
            )
        }
        // The gap under the image is 8.dp in the new basket variant and 2.dp otherwise.
        Spacer(modifier = Modifier.height(if (isNotListScreen) 8.dp else 2.dp))
        // A null name shows as empty text, and a long name is cut to one line with an ellipsis
        // within 138.dp.
        Text(
            product.productName ?: "",
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.pureBlack,
                fontSize = 12.sp
            ),
            modifier = Modifier.width(138.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Builds and sends the view-item event. Missing product values become empty strings, except
 * colorName, which falls back to "color"; index 0 is reported as position "1".
 */
private suspend fun sendRecommendedViewItemEvent(
    item: LastVisitedProduct,
    index: Int,
    tabName: String,
    currencyName: String,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    // Name of the first Kotlin source file on the current call stack
    val className = (Thread.currentThread().stackTrace.firstOrNull {
        // Takes the first stack frame whose source file ends in .kt and strips the suffix, so a
        // frame from ShoppingCartScreen.kt yields "ShoppingCartScreen"; "Unknown" when no frame
        // comes from a .kt file.
        it.fileName?.endsWith(".kt") ?: false
    }?.fileName?.removeSuffix(".kt") ?: "Unknown").also {
        // The derived name is logged and then returned unchanged by also.
        Timber.d("ClassNameLog:: className: $it")
    }
    // The price is FinalPriceCalculator.finalPrice of the list, discounted and campaign prices.
    // The list name appends tabName, so a tab "Recent" gives "Cart Screen-Recommendation-Recent".
    onTriggerEvent(
        ShoppingCartEvent.SendRecommendationsViewItemListOneEvent(
            "Cart Screen",
            className,
            item.productLongCode ?: "",
            item.productName ?: "",
            item.brandName ?: "",
            (index + 1).toString(),
            item.categoryLv1Name ?: "",
            item.categoryLv2Name ?: "",
            item.categoryLv3Name ?: "",
            item.colorName ?: "color",
            FinalPriceCalculator.finalPrice(
                item.price,
                item.discountedPrice?.safeGet(),
                item.campaignDiscountedPrice
            ).safeGet(),
            "Cart Screen-Recommendation-$tabName",
            "list_id", currencyName
        )
    )
}

/**
 * A tap sends two events in order: SelectRecommendationItem, then the analytics select-item event,
 * both carrying the same final price.
 */
private suspend fun sendRecommendedSelectItemEvent(
    item: LastVisitedProduct,
    index: Int,
    tabName: String,
    currencyName: String,
    recommendationId: Int,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    // The final price is computed once and reused as the product final price, the total and the
    // analytics price.
    val finalPrice = FinalPriceCalculator.finalPrice(
        item.price,
        item.discountedPrice?.safeGet(),
        item.campaignDiscountedPrice
    ).safeGet()
    // A breadCrumb of "Women/Dresses/Midi" splits into three entries, and a null or blank one
    // gives an empty list. price carries the final price, discountedPrice the discounted price and
    // campaignPrice campaignDiscountedPrice.
    onTriggerEvent(
        ShoppingCartEvent.SelectRecommendationItem(
            productID = item.productLongCode ?: "",
            productName = item.productName ?: "",
            taxonomy = item.breadCrumb.let { if (it.isNullOrBlank()) emptyList() else it.split("/") },
            imageURL = item.productPictureName ?: "",
            price = finalPrice,
            currency = currencyName,
            finalPrice = finalPrice,
            productVariantColorName = item.colorName ?: "",
            discountedPrice = item.discountedPrice.safeGet(),
            campaignPrice = item.campaignDiscountedPrice.safeGet(),
            recommendationId = recommendationId
        )
    )
    // Name of the first Kotlin source file on the current call stack
    val className = (Thread.currentThread().stackTrace.firstOrNull {
        // Uses the same frame lookup as the view-item sender, run here after the first event has
        // already been sent.
        it.fileName?.endsWith(".kt") ?: false
    }?.fileName?.removeSuffix(".kt") ?: "Unknown").also {
        Timber.d("ClassNameLog:: className: $it")
    }
    // Unlike the view-item event, the brand here is a fixed literal rather than item.brandName;
    // the position, category, color and list name rules are the same.
    onTriggerEvent(
        ShoppingCartEvent.SendRecommendationsSelectItemEvent(
            "Cart Screen",
            className,
            item.productLongCode ?: "",
            item.productName ?: "",
            "acmewear",
            (index + 1).toString(),
            item.categoryLv1Name ?: "",
            item.categoryLv2Name ?: "",
            item.categoryLv3Name ?: "",
            item.colorName ?: "color",
            finalPrice,
            "Cart Screen-Recommendation-$tabName",
            "list_id", currencyName
        )
    )
}
