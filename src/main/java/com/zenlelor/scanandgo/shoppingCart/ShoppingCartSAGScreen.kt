/*
 * Shows the scan-and-go shopping cart. The first overload gets a Hilt view model, loads the basket
 * once, and collects the model's one-off events to show snackbars and to navigate. It then shows a
 * loader, the cart list or the empty view, and the checkout bar. The second overload only draws a
 * ShoppingCartSAGState and sends user actions back through onTriggerEvent, so previews can use it.
 * While the screen is on, the window's soft-input mode is set to adjust-nothing and restored on
 * dispose.
 */
package com.zenlelor.scanandgo.shoppingCart

import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoading
import com.zenlelor.baseScreen
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.GiftPointModel
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.scanandgo.shoppingCart.components.BottomViewSAG
import com.zenlelor.scanandgo.shoppingCart.components.CartItemSAGCard
import com.zenlelor.scanandgo.shoppingCart.components.EmptyCartSAGView
import com.zenlelor.scanandgo.shoppingCart.components.GiftClubSAGView
import com.zenlelor.scanandgo.shoppingCart.components.PriceBox
import com.zenlelor.scanandgo.shoppingCart.components.TopInfoSAGView
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Composable
fun ShoppingCartSAGScreen(
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    navigateToAddProductPage: () -> Unit,
    navigateBack: () -> Unit,
) {
    val shoppingCartViewModel: ShoppingCartSAGViewModel = hiltViewModel()
    val uiState by shoppingCartViewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    val isSuccessSnackbar = remember { mutableStateOf(false) }
    val snackbarMutex = remember { Mutex() }
    val context = LocalContext.current
    // The cast gives null when the context is not an Activity, and then every window call below is
    // skipped. Keying remember on context redoes the cast if the context changes.
    val activity = remember(context) { context as? Activity }
    DisposableEffect(Unit) {
        // Keep the window from adjusting to the keyboard while this screen is shown
        val window = activity?.window
        // The previous mode is saved so onDispose can put it back. With no window there is nothing
        // to save, and nothing is restored.
        val oldSoftInputMode = window?.attributes?.softInputMode
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Restoring the mode on leave means screens shown later get their own keyboard behavior
        // back, not adjust-nothing.
        onDispose {
            oldSoftInputMode?.let {
                window?.setSoftInputMode(it)
            }
        }
    }

    // Keyed on Unit, this runs once each time the screen enters composition. The event collector
    // is launched in the remembered scope, so it is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        shoppingCartViewModel.getBasketSAG()
        coroutineScope.launch {
            shoppingCartViewModel.uiEvent.collect {
                when (it) {
                    is ShoppingCartSAGEvent.ShowSnackBar -> {
                        // showSnackbar suspends until the snackbar is dismissed or times out. Each
                        // message gets its own coroutine so the event collector keeps receiving
                        // while a snackbar is visible.
                        coroutineScope.launch { snackbarMutex.withLock {
                            // SnackBarView reads this flag to pick its success or failure styling.
                            isSuccessSnackbar.value = it.isSuccess
                            if (snackBarHostState.currentSnackbarData == null)
                                snackBarHostState.showSnackbar(
                                    it.message, duration = SnackbarDuration.Long
                                )
                            else {
                                // A snackbar is still showing; wait briefly before showing the next one
                                delay(500)
                                snackBarHostState.showSnackbar(
                                    it.message, duration = SnackbarDuration.Long
                                )
                            }
                        } }
                    }

                    is ShoppingCartSAGEvent.DismissSnackBar -> {
                        coroutineScope.launch {
                            // Only the snackbar now visible is dismissed. When none is showing,
                            // currentSnackbarData is null and nothing happens.
                            snackBarHostState.currentSnackbarData?.dismiss()
                        }
                    }

                    ShoppingCartSAGEvent.NavigateToAddProductPage -> {
                        navigateToAddProductPage()
                    }

                    is ShoppingCartSAGEvent.NavigateToCheckout -> {
                        // uiState is a delegated State, so items is read when the event arrives,
                        // not when the effect started.
                        navigate(
                            NavSources.NavCheckoutScreen(
                                isComeFromSAG = true,
                                totalPriceSAG = it.totalPrice,
                                productCount = uiState.items?.size.safeGetOne()
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    // zIndex(1f) draws the snackbar over the cart content composed after it in the same parent.
    // The padding keeps it off the screen edges.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 32.dp)
            .zIndex(1f)
    ) {
        SnackBarView(
            isSuccess = isSuccessSnackbar.value,
            hostState = snackBarHostState,
            onCloseClicked = { shoppingCartViewModel.onTriggerEvent(ShoppingCartSAGEvent.DismissSnackBar) },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .zIndex(1f)
        )
    }

    Box {
        // Two overlays are used: isLoading draws with the palette's translucent black2, and
        // isErrorLoading uses DefactoLoading's default look.
        DefactoLoading(isLoading = uiState.isLoading, color = localColorsPalette.current.black2)
        DefactoLoading(isLoading = uiState.isErrorLoading)
        Box(
            modifier = Modifier.baseScreen(
                isFullScreen = uiState.isFullScreen
            )
        ) {
            // While isErrorLoading is true, neither the cart nor the empty view is drawn, so only
            // the loader shows. A null or empty items list falls through to EmptyCartSAGView.
            if (uiState.items?.isNotEmpty() == true && !uiState.isErrorLoading) {
                ShoppingCartSAGScreen(state = uiState, onTriggerEvent = shoppingCartViewModel::onTriggerEvent)
            } else if (!uiState.isErrorLoading) {
                EmptyCartSAGView(
                    navigateBack = navigateToAddProductPage
                )
            }
        }
        // The checkout bar appears only when there is at least one item and sits at the bottom
        // center over the content. Its click only sends NavigateToCheckout to the view model.
        // Navigation happens in the uiEvent handler above when that event is collected.
        if (uiState.items?.size.safeGet() > 0) {
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                BottomViewSAG(
                    modifier = Modifier.wrapContentSize(), {
                        shoppingCartViewModel.onTriggerEvent(
                            ShoppingCartSAGEvent.NavigateToCheckout(uiState.totalPrice.safeGet())
                        )
                    }, totalPrice = uiState.totalPrice.safeGet()
                )
            }

        }
    }
}
/**
 * Draws the header, the cart list, the total price and, when enabled, the gift club section from
 * the given state. onTriggerEvent defaults to a no-op, so the preview can call it without a view
 * model.
 */
@Composable
fun ShoppingCartSAGScreen(
    state: ShoppingCartSAGState,
    onTriggerEvent: (ShoppingCartSAGEvent) -> Unit = {}
) {
    // The list state is created here and passed to GiftClubSAGView, so that section can control
    // the scroll of the whole list.
    val scrollState = rememberLazyListState()
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        Box {
            Column(
                modifier = Modifier.run {
                    // align comes from the enclosing Box scope, which is why it is called inside
                    // Modifier.run.
                    align(Alignment.TopCenter)
                },
            ) {
                NavHeaderBar(
                    title = localRemote("cart.header.count")
                )
                TopInfoSAGView(onTriggerEvent = onTriggerEvent)
            }
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 48.dp)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = scrollState,
            ) {
                // One lazy item is emitted per cart entry, without keys, so items are matched by
                // position. Only the first item gets the extra 4dp spacer above its card.
                state.items?.forEachIndexed { index: Int, item: CartItem ->
                    item {
                        if (index == 0) {
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                        CartItemSAGCard(
                            modifier = Modifier, cartItem = item, onEvent = onTriggerEvent
                        )
                    }
                }
                item {
                    EmptySpace()
                }
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                    // The total is passed as display text.
                    PriceBox(
                        priceText = state.totalPrice.safeGet()
                    )
                }
                // The gift club item is added only when giftPointModel is non-null and its
                // isVisible check passes. giftClubToggle decides whether the club part is shown.
                state.giftPointModel?.let {
                    if (it.isVisible.safeGetFalse()) {
                        item {
                            GiftClubSAGView(
                                giftModel = it,
                                onTriggerEvent = onTriggerEvent,
                                lazyListState = scrollState,
                                isOpenToggle = state.giftClubToggle
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewShoppingCartSAGScreen() {
    // Previews the stateless overload with two items and a visible gift point model with
    // giftClubToggle off. The trailing empty lambda is the no-op onTriggerEvent.
    ShoppingCartSAGScreen(
        ShoppingCartSAGState(
            totalPrice = "1616.00 TL",
            totalPriceWithoutCurrency = 1616.0,
            usedGiftClub = 15.0,
            items = listOf(
                CartItem(
                    id = "123",
                    imageUrl = "ImageUrl",
                    badgeUrl = "BadgeUrl",
                    name = "Name",
                    price = "199.99",
                    oldPrice = "299.99",
                    quantity = 1,
                    deliveryInfo = "DeliveryInfo",
                    isChecked = true,
                    "",
                    "",
                    "",
                    "",
                    productVariantIndex = 22,
                    priceDouble = 22.2
                ),
                CartItem(
                    id = "1234",
                    imageUrl = "ImageUrl",
                    badgeUrl = "BadgeUrl",
                    name = "Name",
                    price = "299.99",
                    oldPrice = "399.99",
                    quantity = 1,
                    deliveryInfo = "DeliveryInfo",
                    isChecked = true,
                    "",
                    "",
                    "",
                    "",
                    productVariantIndex = 22,
                    priceDouble = 22.2
                )
            ), giftPointModel = GiftPointModel(
                isVisible = true,
                giftTotalAmount = "15.00 TL",
                infoText = "",
                giftUsedPointAmount = 15.00,
                giftTotalPoint = 15.0,
                giftPointInputValue = InputValue("")
            ),
            giftClubToggle = false
        )
    ) {

    }
}
