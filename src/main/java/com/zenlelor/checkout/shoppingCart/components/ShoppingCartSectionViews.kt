/*
 * The sections of the basket list (both basket screens): product rows, gift package, gift club and
 * gift card/balance point blocks, the Kaspi banner, recommendations, favourites and campaigns, the
 * empty-selection warning, the cargo header and the fixed bottom summary. Each one hands its
 * state to the component that draws it and reports taps as ShoppingCartEvents.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.model.CargoHeader
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.GiftPackage
import com.zenlelor.checkout.shoppingCart.model.GiftPointModel
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources

/** One basket row of the second basket layout: the swipeable card in its V2 form. */
@Composable
fun ProductCartItemNewV2(
    cartItem: CartItem,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    modifier: Modifier = Modifier,
    isLastItem: Boolean = false,
) {
    Column(modifier = modifier) {
        SwipeableCartItemCard(
            isV2 = true,
            cartItem = cartItem,
            onEvent = onTriggerEvent,
            isEnabled = true,
        )
        if (!isLastItem) Spacer(modifier = Modifier.height(4.dp))
    }
}

/** Shown while a basket row still needs a size: asks the user to choose one. */
@Composable
fun TempEmptyValidationErrorView() {
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
        EmptyWarningText(text = localRemote("cart.product.selection"))
    }
}

/** The gift package offer as a list item. */
@Composable
fun ProductShoppingCartGiftPackageListItem(
    giftPackage: GiftPackage,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    Column(modifier = Modifier.padding(top = 12.dp)) {
        GiftPackageView(model = giftPackage, onTriggerEvent = onTriggerEvent)
    }
}

/** Gift club points of the second basket layout. */
@Composable
fun GiftPointView(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        GiftClubViewV2(
            giftPointModel = state.giftPointModel,
            showGCPurchaseCostMessage = state.showGCPurchaseCostMessage,
            spentPointsMultipleTimes = state.spentPointsMultipleTimes,
            onTriggerEvent = onTriggerEvent
        )
    }
}

/** Gift cards and balance points of the second basket layout. */
@Composable
fun GiftCardAndBalancePointsView(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    lazyListState: LazyListState,
) {
    GiftCardAndMoneyPointViewV2(
        model = state.giftCardAndPointsModel,
        onTriggerEvent = onTriggerEvent,
        lazyListState = lazyListState,
        state = state
    )
}

/** The two Kaspi offer modules side by side; drawn only when both are there. */
@Composable
fun KaspiBannerView(state: ShoppingCartState) {
    val first = state.kaspiModelList?.getOrNull(0) ?: return
    val second = state.kaspiModelList?.getOrNull(1) ?: return
    KaspiView(firstModule = first, secondModule = second)
}

/** Recommended products; a tap opens the product, the quick-add button opens quick add. */
@Composable
fun BasketRecommendationsView(
    products: List<ProductBanner>,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    BasketRecommendationProductsGrid(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 16.dp, end = 20.dp),
        products = products,
        onProductClick = { productVariantIndex ->
            onTriggerEvent(
                ShoppingCartEvent.NavigateNext(NavSources.NavDetailScreen(productVariantIndex = productVariantIndex))
            )
        },
        onAddToBasketClick = { productVariantIndex, offset ->
            onTriggerEvent(
                ShoppingCartEvent.OnQuickAddToBasketClick(
                    productVariantIndex,
                    offset,
                    "Cart Screen-Recommendation"
                )
            )
        }
    )
}

/** Campaign products and recently visited products below an empty or short basket. */
@Composable
fun FavoritesAndCampaignsViewV2(
    modifier: Modifier = Modifier,
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    Column(modifier = modifier) {
        if (state.emptyCartRowUiModel.cartCampaignList != null) {
            CartCampaignItemsView(
                state = state,
                onTriggerEvent = onTriggerEvent,
                tabName = "Cart Screen",
                isNewBasketVariant = true
            )
        }
        if (state.emptyCartRowUiModel.lastVisitedList != null) {
            LastVisitedItemsView(
                state = state,
                onTriggerEvent = onTriggerEvent,
                tabName = "Cart Screen",
                isNewBasketVariant = true
            )
        }
    }
}

/** The fixed bottom of the basket: the summary rows when expanded, then the total and checkout. */
@Composable
fun OrderSummaryBottomView(
    modifier: Modifier = Modifier,
    summaryList: List<SummaryListModel>,
    orderSummaryExpandState: Boolean,
    ordersSummaryDiscountExpandState: Boolean,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    totalPrice: String,
    state: ShoppingCartState,
) {
    Column(modifier = modifier) {
        AnimatedVisibility(visible = orderSummaryExpandState && !state.isBasketEmpty) {
            OrderSummaryView(
                summaryList = summaryList,
                isDrawerOpen = ordersSummaryDiscountExpandState,
                onClickOrderSummaryDiscountExpand = {
                    onTriggerEvent(ShoppingCartEvent.OnClickOrderSummaryDiscountExpand)
                },
                state = state,
                modifier = Modifier.padding(horizontal = 20.dp)
            )
        }
        OrderSummaryBottomViewV2(
            modifier = Modifier,
            onTriggerEvent = onTriggerEvent,
            totalPrice = totalPrice,
            onTotalPriceClick = { onTriggerEvent(ShoppingCartEvent.OnTotalPriceClick) }
        )
    }
}

/** One cargo message of the basket header, with its free-cargo progress when the bar is on. */
@Composable
fun CargoHeaderComponent(cargoHeader: CargoHeader) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = cargoHeader.message, fontSize = 12.sp)
        val rate = cargoHeader.rate
        if (cargoHeader.freeCargoBarEnabled && rate != null) {
            Spacer(modifier = Modifier.height(6.dp))
            LinearProgressIndicator(
                progress = { (rate / 100.0).coerceIn(0.0, 1.0).toFloat() },
                modifier = Modifier.fillMaxWidth(),
                color = if (cargoHeader.hasFreeCargo) Color(0xFF43A047) else Color.Black
            )
        }
    }
}

/** Gift club points of the first basket layout. */
@Composable
fun GiftClubView(
    giftPointModel: GiftPointModel?,
    spentPointsMultipleTimes: Int?,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    GiftClubViewV2(
        giftPointModel = giftPointModel,
        showGCPurchaseCostMessage = false,
        spentPointsMultipleTimes = spentPointsMultipleTimes,
        onTriggerEvent = onTriggerEvent
    )
}

/**
 * Gift club block: the point info, the points held, and a field to spend points with use/remove
 * buttons. Spent points show with a remove button; the purchase-cost note shows when asked for.
 */
@Composable
fun GiftClubViewV2(
    giftPointModel: GiftPointModel?,
    showGCPurchaseCostMessage: Boolean,
    spentPointsMultipleTimes: Int?,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    val model = giftPointModel ?: return
    if (!model.isVisible) return
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(text = localRemote("giftclub.point"), fontWeight = FontWeight.Bold, fontSize = 12.sp)
        model.infoText?.let { Text(text = it, fontSize = 10.sp) }
        model.tierInfoText?.let { Text(text = it, fontSize = 10.sp) }
        model.giftTotalAmount?.let { Text(text = it, fontSize = 12.sp, fontWeight = FontWeight.Bold) }
        Spacer(modifier = Modifier.height(8.dp))
        val used = model.giftUsedPointAmount ?: 0.0
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                modifier = Modifier.weight(1f),
                value = model.giftPointInputValue.text,
                onValueChange = { onTriggerEvent(ShoppingCartEvent.OnGiftClubPointChange(InputValue(it))) },
                enabled = used <= 0.0,
                singleLine = true,
                label = { Text(text = localRemote("giftclub.useamount"), fontSize = 10.sp) },
                suffix = { Text(text = model.amountSuffix) }
            )
            Spacer(modifier = Modifier.padding(start = 8.dp))
            Button(
                colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
                onClick = {
                    onTriggerEvent(
                        if (used > 0.0) ShoppingCartEvent.OnGiftClubRemoveClick else ShoppingCartEvent.OnGiftClubUseClick
                    )
                }
            ) {
                Text(text = localRemote(if (used > 0.0) "delete" else "giftclub.use"), color = Color.White)
            }
        }
        if (showGCPurchaseCostMessage && (spentPointsMultipleTimes ?: 0) > 0) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = localRemote("usedGiftClub"), fontSize = 10.sp)
        }
    }
}
