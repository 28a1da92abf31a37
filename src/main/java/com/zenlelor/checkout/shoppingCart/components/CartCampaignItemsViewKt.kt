/*
 * Renders the cart's horizontal row of recommended campaign products and reports analytics for
 * them. CartCampaignItemsView reads the list from ShoppingCartState and builds one
 * CartCampaignProductItemView per entry. Each card shows an image, a quick-add icon and a price
 * block from CartCampaignProductPriceContent. Every view, click and add action goes out through
 * the single onTriggerEvent callback as a ShoppingCartEvent. A card's first visibility sends a
 * view event. A click sends navigation first, then the select events.
 */
package com.zenlelor.checkout.shoppingCart.components

import android.text.TextUtils
import android.view.View.LAYOUT_DIRECTION_RTL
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
import androidx.compose.ui.text.style.TextDecoration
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
import com.zenlelor.checkout.shoppingCart.model.CartCampaignListItemModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.toSafeDouble
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.localColorsPalette
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * isNewBasketVariant switches spacing, image width, icon sizes and price styling throughout the
 * row. The row holds no state of its own beyond the set of indices already logged.
 */
@Composable
fun CartCampaignItemsView(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    tabName: String,
    isNewBasketVariant: Boolean = false,
) {
    // Tied to this composable's lifetime, so click work launched here is cancelled when the row
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Indices whose view event has already been sent. The list is remembered without a key, so it
    // survives recompositions and a view event fires only once per index while the row stays
    // composed.
    val loggedItems = remember { mutableStateListOf<Int>() }

    // Item spacing is 16dp in the new basket variant and 4dp otherwise.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(if (isNewBasketVariant) 16.dp else 4.dp),
    ) {
        // A null campaign list is treated as empty, so the row renders with no items instead of
        // failing.
        itemsIndexed(state.emptyCartRowUiModel.cartCampaignList ?: emptyList()) { index, item ->
            val isNotLogged = remember(index) { { index !in loggedItems } }

            // isVisibleAlsoDo receives a lambda, not a Boolean, so membership is re-checked
            // against loggedItems at the time it is evaluated. Adding the index inside onVisible
            // turns that check false, which stops repeat events for the same card.
            CartCampaignProductItemView(
                modifier = Modifier.isVisibleAlsoDo(isVisible = isNotLogged, onVisible = {
                    loggedItems.add(index)
                    sendRecommendedViewItemEvent(
                        (item),
                        index,
                        tabName,
                        state.currencyName.orEmpty(),
                        onTriggerEvent = onTriggerEvent
                    )
                    Timber.d("ItemVisibleLog:: Cart Recommendations - Sepet Fırsatları index: ${index} loggedItems: $loggedItems product: ${item.productName}")
                }),
                model = item,
                onBasketClick = {
                    onTriggerEvent(
                        ShoppingCartEvent.OnQuickAddToBasketClick(
                            item.productVariantIndex,
                            index
                        )
                    )
                },
                onClick = {
                    coroutineScope.launch(Dispatchers.IO) {
                        // Navigation to the product detail screen is requested before the select
                        // analytics, so both happen on the same background coroutine in this
                        // order.
                        onTriggerEvent(
                            ShoppingCartEvent.NavigateNext(
                                NavSources.NavDetailScreen(
                                    productVariantIndex = item.productVariantIndex,
                                    listingName = "Cart Screen"
                                )
                            )
                        )
                        // This call receives state.recommendationId, which the view event does
                        // not.
                        sendRecommendedSelectItemEvent(
                            item,
                            index,
                            tabName,
                            state.currencyName.orEmpty(),
                            state.recommendationId.safeGet(),
                            onTriggerEvent
                        )
                    }
                },
                isNewBasketVariant = isNewBasketVariant,
            )
        }
    }
}


/**
 * The whole card is clickable through safeClickable. The quick-add icon has its own handler,
 * onBasketClick, which sends the product variant index and the row position.
 */
@Composable
internal fun CartCampaignProductItemView(
    modifier: Modifier = Modifier,
    model: CartCampaignListItemModel,
    onBasketClick: () -> Unit,
    onClick: () -> Unit,
    isNewBasketVariant: Boolean = false,
) {
    Column(
        modifier = modifier.safeClickable {
            onClick.invoke()
        },
    ) {
        Box {
            // Only the first image in imageContent is shown. A null or empty list gives a null
            // path. The width is 102dp in the new variant and 114dp otherwise, and the height is
            // fixed at 152dp.
            DefactoAsyncImage(
                modifier = Modifier.width(if (isNewBasketVariant) 102.dp else 114.dp)
                    .height(152.dp),
                model = model.imageContent?.firstOrNull()?.imageName,
                contentDescription = "Product Image",
                contentScale = ContentScale.FillWidth
            )

            // Loading is always false here, so the icon never shows progress from this card. Icon
            // and background shrink to 11dp and 16dp in the new variant.
            CircularIconWithProgress(
                modifier = Modifier
                    .rtl()
                    .align(
                        // Compose mirrors BottomEnd to the reading end in RTL layouts.
                        Alignment.BottomEnd,
                    )
                    .padding(end = 8.dp, bottom = 8.dp),
                iconResId = R.drawable.ic_add_cart,
                contentDescription = "Quick Add Icon",
                isLoading = false,
                iconSize = if (isNewBasketVariant) 11.dp else 16.dp,
                backgroundSize = if (isNewBasketVariant) 16.dp else 24.dp,
                onClick = onBasketClick
            )
        }
        // This spacer separates the image box from the price block.
        Spacer(modifier = Modifier.height(8.dp))
        // Discount strings may be null on the model. orEmpty turns them into empty strings, which
        // later fail to parse and count as no discount.
        CartCampaignProductPriceContent(
            isNewBasketVariant,
            model.price,
            model.discountedPrice.orEmpty(),
            model.campaignDiscountedPrice.orEmpty(),
            Modifier
                .align(
                    if (TextUtils.getLayoutDirectionFromLocale(
                            Locale.getDefault()
                        ) != LAYOUT_DIRECTION_RTL
                    ) {
                        // The price is start-aligned for left-to-right locales and end-aligned for
                        // right-to-left ones.
                        Alignment.Start
                    } else {
                        Alignment.End
                    }
                )
                .padding(horizontal = 6.dp)
        )
    }
}

/**
 * Chooses between a discounted layout and a plain price layout. The choice depends on whether
 * either discount string parses to a value above zero and below price.
 */
@Composable
private fun CartCampaignProductPriceContent(
    isNewBasketVariant: Boolean = false,
    price: Double,
    discountedPrice: String?,
    campaignDiscountedPrice: String?,
    modifier: Modifier = Modifier
) {
    // A comma is swapped for a dot before parsing, so "79,90" becomes 79.9. Unparseable text
    // becomes null.
    val campaignDoublePrice = campaignDiscountedPrice?.replace(",", ".")?.toDoubleOrNull()
    val discountedDoublePrice = discountedPrice?.replace(",", ".")?.toDoubleOrNull()

    Column(
        modifier = modifier
    ) {
        // İndirimli fiyat ve üstü çizili orijinal fiyat
        if ((campaignDoublePrice != null && campaignDoublePrice > 0 && campaignDoublePrice < price) ||
            (discountedDoublePrice != null && discountedDoublePrice > 0 && discountedDoublePrice < price)
        ) {
            // The campaign price is preferred when it is above zero and below price. Otherwise the
            // raw discountedPrice string is shown as given. Example: price 100.0 with
            // discountedPrice "79,90" shows "79,90" with currency, then 100.0 struck through.
            Text(
                text = (if (campaignDoublePrice != null && campaignDoublePrice > 0 && campaignDoublePrice < price) campaignDoublePrice.toString() else discountedPrice.toString()).getPriceWithCurrency(),
                style = if (isNewBasketVariant) DefactoTypography.current.w500.copy(
                    fontSize = 12.sp,
                    color = localColorsPalette.current.blackDefault,
                ) else DefactoTypography.current.w500.copy(
                    fontSize = 14.sp,
                    color = localColorsPalette.current.discountedPriceRed,
                )
            )
            // This 4dp gap sits between the discounted price and the struck-through original.
            Spacer(modifier = Modifier.height(4.dp))
            // The new variant shows only the discounted price, with no struck-through original.
            if (isNewBasketVariant.not()) {
                Text(
                    text = price.toString().getPriceWithCurrency(),
                    style = DefactoTypography.current.w300.copy(
                        fontSize = 12.sp,
                        color = localColorsPalette.current.black800,
                        textDecoration = TextDecoration.LineThrough
                    )
                )
            }
        } else {
            // Without a valid lower discount only the base price appears, in the same style as the
            // discounted-price line.
            Text(
                text = price.toString().getPriceWithCurrency(),
                style = if (isNewBasketVariant) DefactoTypography.current.w500.copy(
                    fontSize = 12.sp,
                    color = localColorsPalette.current.blackDefault,
                ) else DefactoTypography.current.w500.copy(
                    fontSize = 14.sp,
                    color = localColorsPalette.current.discountedPriceRed,
                )
            )
            // The taller spacer stands where the discount branch has its second line.
            Spacer(modifier = Modifier.height(14.dp))
        }
    }
}

/**
 * Builds a single view-item analytics event for the card at index and hands it to onTriggerEvent.
 */
internal suspend fun sendRecommendedViewItemEvent(
    item: CartCampaignListItemModel,
    index: Int,
    tabName: String,
    currencyName: String,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    // Takes the file name of the first stack frame whose file ends in ".kt". That name is used as
    // the event's screenClass.
    val fileName = Thread.currentThread().stackTrace
        .firstOrNull { it.fileName?.endsWith(".kt") == true }
        ?.fileName
    // A frame without a file name yields "Unknown".
    val className = fileName?.removeSuffix(".kt") ?: "Unknown"
    Timber.d("ClassNameLog:: className: $className")

    // productIndex is one-based, so index 0 is sent as "1". A missing colour falls back to
    // "color", and the list name ends with tabName.
    onTriggerEvent.invoke(
        ShoppingCartEvent.SendRecommendationsViewItemListOneEvent(
            screenName = "Cart Screen",
            screenClass = className,
            itemId = item.productLongCode.orEmpty(),
            itemName = item.productName.orEmpty(),
            itemBrand = item.brandName.orEmpty(),
            itemIndex = (index + 1).toString(),
            itemCategory1 = item.categoryLv1Name.orEmpty(),
            itemCategory2 = item.categoryLv2Name.orEmpty(),
            itemCategory3 = item.categoryLv3Name.orEmpty(),
            itemVariant = item.colorName ?: "color",
            itemPrice = FinalPriceCalculator.finalPrice(
                item.price,
                item.discountedPrice.toSafeDouble().safeGet(),
                item.campaignDiscountedPrice
            ).safeGet(),
            itemListName = "Cart Screen-Recommendation-$tabName",
            itemListId = "list_id",
            currency = currencyName,
        )
    )
}

/**
 * Sends two events in a fixed order: SelectRecommendationItem first, then
 * SendRecommendationsSelectItemEvent. Both carry the same finalPrice.
 */
internal suspend fun sendRecommendedSelectItemEvent(
    item: CartCampaignListItemModel,
    index: Int,
    tabName: String,
    currencyName: String,
    recommendationId: Int,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    // The final price is computed once and reused for price, value and both events. The discount
    // string is parsed here with commas swapped for dots, as in the price display.
    val finalPrice = FinalPriceCalculator.finalPrice(
        item.price,
        item.discountedPrice.toSafeDouble().safeGet(),
        item.campaignDiscountedPrice
    ).safeGet()
    // item_category splits breadCrumb on "/", so "a/b/c" becomes [a, b, c]. A null or blank
    // breadcrumb gives an empty list. recommendationId is passed positionally as the last
    // argument.
    onTriggerEvent.invoke(
        ShoppingCartEvent.SelectRecommendationItem(
            productID = item.productLongCode.orEmpty(),
            productName = item.productName.orEmpty(),
            taxonomy = item.breadCrumb?.takeIf { it.isNotBlank() }?.split("/") ?: emptyList(),
            imageURL = item.imageContent?.firstOrNull()?.imageName.orEmpty(),
            price = finalPrice,
            currency = currencyName,
            finalPrice = finalPrice,
            productVariantColorName = item.colorName.orEmpty(),
            discountedPrice = item.discountedPrice.toSafeDouble().safeGet(),
            campaignPrice = item.campaignDiscountedPrice.toSafeDouble().safeGet(),
            recommendationId
        )
    )
    // The source description is derived the same way as in the view event.
    val fileName = Thread.currentThread().stackTrace
        .firstOrNull { it.fileName?.endsWith(".kt") == true }
        ?.fileName
    val className = fileName?.removeSuffix(".kt") ?: "Unknown"
    Timber.d("ClassNameLog:: className: $className")
    // This second event has the same fields as the view event, but with the precomputed finalPrice
    // as amount.
    onTriggerEvent.invoke(
        ShoppingCartEvent.SendRecommendationsSelectItemEvent(
            screenName = "Cart Screen",
            screenClass = className,
            itemId1 = item.productLongCode.orEmpty(),
            itemName1 = item.productName.orEmpty(),
            itemBrand1 = item.brandName.orEmpty(),
            itemIndex1 = (index + 1).toString(),
            itemCategory1 = item.categoryLv1Name.orEmpty(),
            itemCategory2 = item.categoryLv2Name.orEmpty(),
            itemCategory3 = item.categoryLv3Name.orEmpty(),
            itemVariant1 = item.colorName ?: "color",
            itemPrice1 = finalPrice,
            itemListName = "Cart Screen-Recommendation-$tabName",
            itemListId = "list_id",
            currency = currencyName,
        )
    )
}
