/*
 * Renders the shopping cart: a stateful entry composable gets ShoppingCartViewModel from Hilt,
 * collects its uiState and starts one-time effects that send analytics, load the basket and hand
 * one-off screen events to handleScreenEvents. It then picks between a full-screen loader, the
 * populated cart and EmptyCartView, and adds a snackbar and a quick-add bottom sheet on top. The
 * populated cart is a second, stateless overload that reads only ShoppingCartState and reports
 * every user action as a ShoppingCartEvent through onTriggerEvent, so state changes go through the
 * ViewModel. Back presses, overlays and sheets all close through those same events, and the
 * preview feeds the stateless overload fixed sample data.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.components.CartShipmentInfoBar
import com.zenlelor.checkout.shoppingCart.components.CouponCodePopupView
import com.zenlelor.checkout.shoppingCart.components.DeleteAndAddFavoriteDialog
import com.zenlelor.checkout.shoppingCart.components.DeleteFromBasketDialog
import com.zenlelor.checkout.shoppingCart.components.EmptyCartView
import com.zenlelor.checkout.shoppingCart.components.OrderSummaryBottomView
import com.zenlelor.checkout.shoppingCart.components.SizeEditModal
import com.zenlelor.checkout.shoppingCart.components.SpecialGiftPackageSheet
import com.zenlelor.checkout.shoppingCart.components.StickerZoomSheet
import com.zenlelor.checkout.shoppingCart.model.CargoHeader
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.CouponModel
import com.zenlelor.checkout.shoppingCart.model.GiftCard
import com.zenlelor.checkout.shoppingCart.model.GiftCardAndPointsModel
import com.zenlelor.checkout.shoppingCart.model.GiftPointModel
import com.zenlelor.checkout.shoppingCart.model.MoneyPoint
import com.zenlelor.checkout.shoppingCart.viewmodel.ShoppingCartViewModel
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.conditional
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ReferrerModel
import com.zenlelor.navigation.NavSources as NS
import com.zenlelor.quickAddToBasket.QuickAddToBasketScreen
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stateful entry point. It owns the ViewModel, sheet states, list state and snackbar host, and
 * passes them down. Navigation callbacks are not called directly here; they are handed to
 * handleScreenEvents, so the ViewModel decides when a navigation happens.
 */
@Composable
fun ShoppingCartScreen(
    applyInsets: Boolean = true,
    navigate: (NS) -> Unit,
    changeTab: (NS) -> Unit,
    navigateBack: () -> Unit,
    goPreviousTab: () -> Unit,
    navToCouponProducts: (NS) -> Unit
) {
    val viewModel = hiltViewModel<ShoppingCartViewModel>()
    // Every emission of uiState recomposes this function. Reads of state inside the effects below
    // go through the same delegate, so they see the value current at the moment of the read.
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded step.
    val quickAddToBasketSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // This sheet state is handed only to handleScreenEvents; SizeEditModal gets its open flag from
    // state instead.
    val editSizeModalSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Shared with handleScreenEvents and read by SnackBarView below, so both sides see the same
    // success or failure styling for the current snackbar.
    val isSuccessSnackbar = remember { mutableStateOf(false) }
    val lazyListState = rememberLazyListState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current


    // The handler is always enabled, so this screen intercepts every back press. Layers close from
    // the top down: the size edit modal first, then the sticker zoom sheet (drawn above the gift
    // package sheet in the same Box), then the special gift package sheet. Only when none is open
    // does back leave the screen through goPreviousTab.
    BackHandler(true) {
        when {
            state.isEditSizeModalOpen.safeGetFalse() -> viewModel.onTriggerEvent(ShoppingCartEvent.CloseSizeEditModal)
            state.giftPackage?.isOpenStickerZoomSheet.safeGetFalse() -> viewModel.onTriggerEvent(
                ShoppingCartEvent.CloseStickerZoomSheet
            )

            state.giftPackage?.isOpenSpecialGiftPackageSheet.safeGetFalse() -> viewModel.onTriggerEvent(
                ShoppingCartEvent.OnCloseSpecialGiftPackageSheet
            )

            else -> {
                goPreviousTab()
            }
        }
    }

    // Keyed on Unit, so it runs once per entry into composition.
    LaunchedEffect(Unit) {
        // Screen name is the first Kotlin source file found on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // The screen event goes first and the cart products view event follows after a fixed
        // two-second delay in the same coroutine. If the screen leaves composition within those
        // two seconds, the effect is cancelled and the products view event is never sent.
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Basket Screen", className)
        delay(2000L)
        viewModel.sendCartProductsViewEvent()
    }

    // The job is launched in the remembered scope rather than the effect's own scope, so it is
    // tied to this composable's lifetime, not to the effect. collectUiEvents reads the state
    // through a holder that follows later updates.
    val stateHolder = rememberUpdatedState(state)
    LaunchedEffect(Unit) {
        scope.launch {
            collectUiEvents(
                viewModel,
                navigate,
                navigateBack,
                goPreviousTab,
                changeTab,
                navToCouponProducts,
                keyboardController,
                focusManager,
                scope,
                editSizeModalSheetState,
                stateHolder,
                snackBarHostState,
                isSuccessSnackbar,
            )
        }
    }

    LaunchedEffect(Unit) {
        // Loads the basket once on entry. The three positional flags are passed as they stand;
        // their meaning lives in the ViewModel.
        viewModel.getBasket(true, false, true)
        // shouldScrollToTop is checked only after getBasket returns. A null value counts as false
        // because of the explicit == true.
        if (state.shouldScrollToTop == true) lazyListState.scrollToItem(0)
    }

    // Keyed on state.items, so it reruns every time the items list changes.
    // stopPerformanceMonitoring is called on each non-null value, not only the first.
    LaunchedEffect(state.items) {
        state.items?.let {
            viewModel.stopPerformanceMonitoring()
        }
    }

    // The loading dialog and the white full-screen loader are driven by separate flags (isLoading
    // and isForceLoading), so either can show without the other.
    DefactoLoadingDialog(isLoading = state.isLoading)
    DefactoLoading(
        modifier = Modifier.baseScreen(!applyInsets),
        isLoading = state.isForceLoading,
        Color.White
    )
    // While isForceLoading is true, neither the cart nor the empty view is composed, and only the
    // white loader shows. Otherwise a non-empty items list shows the stateless cart. In any other
    // case EmptyCartView shows, but only when emptyCartModel is set, so the screen can be blank
    // between loads.
    if (state.items?.isNotEmpty().safeGetFalse() && !state.isForceLoading) {
        ShoppingCartScreen(
            applyInsets = applyInsets,
            state = state,
            onTriggerEvent = viewModel::onTriggerEvent,
            lazyListState = lazyListState,
            navigate = navigate
        )
    } else if (!state.isForceLoading) {
        if (state.emptyCartModel != null) {
            EmptyCartView(
                state = state,
                onTriggerEvent = viewModel::onTriggerEvent,
                modifier = Modifier.baseScreen()
            )
        }
    }
    // The 32 dp top and bottom padding and the zIndex keep the snackbar off the screen edges and
    // drawn above the cart content composed before it.
    Box(
        Modifier
            .padding(
                start = 16.dp,
                top = 32.dp,
                end = 16.dp,
                bottom = 32.dp
            )
            .zIndex(1f)
    ) {
        SnackBarView(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .zIndex(1f),
            isSuccess = isSuccessSnackbar.value,
            hostState = snackBarHostState,
        )
    }


    // The sheet exists only while quickAddToBasket is non-null. Swipe dismissal, the drag handle
    // and the close button all send CloseDetailDialog, so the ViewModel decides when it goes away.
    state.quickAddToBasket?.let { quickAddToBasket ->
        ModalBottomSheet(
            shape = RectangleShape,
            onDismissRequest = { viewModel.onTriggerEvent(ShoppingCartEvent.CloseDetailDialog) },
            sheetState = quickAddToBasketSheetState,
            dragHandle = {
                ModalCloseButton(
                    scope = scope,
                    modalSheetState = quickAddToBasketSheetState,
                    viewModel = viewModel
                )
            }
        ) {
            // id and argument of quickAddToBasket are passed through as the content id and variant
            // id of the product being added.
            QuickAddToBasketScreen(
                productId = quickAddToBasket.id,
                argument = quickAddToBasket.argument,
                onDetailClick = {
                    viewModel.onTriggerEvent(
                        ShoppingCartEvent.NavigateNext(
                            NS.NavDetailScreen(
                                productVariantIndex = it,
                                listingName = "Cart Screen"
                            )
                        )
                    )
                },
                onAddedToBasket = {
                    viewModel.onTriggerEvent(ShoppingCartEvent.CloseDetailDialog)
                    viewModel.onTriggerEvent(ShoppingCartEvent.ReloadBasket)
                    scope.launch {
                        // The order matters: the sheet closes first, then the basket reloads, then
                        // the list jumps to the top. The scroll runs in the remembered scope
                        // because this callback is not a coroutine.
                        scrollToTop(lazyListState)
                    }
                },
                navToNext = navigate,
                onDismiss = { viewModel.onTriggerEvent(ShoppingCartEvent.CloseDetailDialog) },
                sceneName = state.sceneName,
                offset = state.offset,
                referrerModel = ReferrerModel(
                    screenName = "Cart Screen",
                    itemListName = "Cart Screen"
                )
            )
        }
    }
}

/**
 * Stateless cart layout. All input comes from state, and all output goes out as ShoppingCartEvent
 * through onTriggerEvent (plus navigate for SizeEditModal), which makes it usable from the preview
 * with fixed data.
 */
@Composable
fun ShoppingCartScreen(
    applyInsets: Boolean,
    state: ShoppingCartState,
    onTriggerEvent: (event: ShoppingCartEvent) -> Unit = {},
    lazyListState: LazyListState,
    navigate: (NS) -> Unit
) {
    // Measured height of OrderSummaryBottomView, updated from its layout callback below. It stays
    // 0 dp until that view is laid out, or when there is no order summary.
    val bottomViewHeightDp = remember {
        mutableStateOf(0.dp)
    }

    val density = LocalDensity.current

    // Each dialog or popup is composed only while its flag in state is true. Closing them is left
    // to the events those components send.
    if (state.isDeleteAndAddFavoriteDialogOpen) {
        DeleteAndAddFavoriteDialog(state, onTriggerEvent)
    }

    if (state.isDeleteDialogOpen) {
        DeleteFromBasketDialog(state, onTriggerEvent)
    }

    if (state.couponModel.isOpenCouponCodePopup) {
        CouponCodePopupView(
            state = state,
            onTriggerEvent = onTriggerEvent
        )
    }

    val focusManager = LocalFocusManager.current

    // Always composed. Visibility comes from isEditSizeModalOpen, and every action inside it is
    // turned into a ShoppingCartEvent, including loading and snackbar requests.
    SizeEditModal(
        isVisible = state.isEditSizeModalOpen.safeGetFalse(),
        arguments = state.editSizeArguments,
        onClose = { onTriggerEvent(ShoppingCartEvent.CloseSizeEditModal) },
        onUpdateBasket = { shoppingCartItemId: String, productVariantMatrixId: String ->
            onTriggerEvent(
                ShoppingCartEvent.UpdateBasket(
                    shoppingCartItemId,
                    productVariantMatrixId
                )
            )
        },
        onError = {
            onTriggerEvent(
                ShoppingCartEvent.ShowSnackBar(it, false)
            )
        },
        showLoading = { onTriggerEvent(ShoppingCartEvent.ShowLoading) },
        dismissLoading = { onTriggerEvent(ShoppingCartEvent.DismissLoading) },
        navigate = navigate
    )
    // Full-screen overlay layer above the cart column. When the special gift package sheet is
    // open, it gets a black1 scrim and a tap on the scrim closes the sheet. When the sheet is
    // closed, the Box has no background or click handler, so it draws nothing and does not block
    // touches.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(1f)
            .conditional(state.giftPackage?.isOpenSpecialGiftPackageSheet.safeGetFalse()) {
                background(
                    LocalColorsPalette.current.black1
                ).safeClickable(onClick = { onTriggerEvent(ShoppingCartEvent.OnCloseSpecialGiftPackageSheet) })
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        // initialOffsetY and targetOffsetY return the full content height, so the sheet (90% of
        // screen height) slides in from below the bottom edge and slides back out the same way.
        AnimatedVisibility(
            visible = state.giftPackage?.isOpenSpecialGiftPackageSheet.safeGetFalse(),
            modifier = Modifier
                .fillMaxHeight(0.9f)
                .zIndex(1f),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            SpecialGiftPackageSheet(
                specialGiftPackageState = state.giftPackage!!.specialGiftPackageState,
                onTriggerEvent = onTriggerEvent,
                isNoteSelected = state.giftNoteChecked,
                modifier = Modifier
                    .background(
                        LocalColorsPalette.current.white
                    )
                    .align(Alignment.BottomEnd)
            )
        }


        AnimatedVisibility(
            visible = state.giftPackage?.isOpenStickerZoomSheet.safeGetFalse(),
            modifier = Modifier
                .fillMaxSize()
                .zIndex(1f),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            // The sticker zoom layer is a black1 backdrop with a full-size tap target underneath
            // the sheet. Taps outside the sheet land on that target and send
            // CloseStickerZoomSheet.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(1f)
                    .background(
                        color = LocalColorsPalette.current.black1
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .safeClickable(onClick = { onTriggerEvent(ShoppingCartEvent.CloseStickerZoomSheet) })
                )
                // The empty safeClickable consumes taps on the sheet itself. Without it, those
                // taps would fall through to the full-size close target drawn beneath it and close
                // the sheet.
                StickerZoomSheet(
                    state = state.giftPackage?.stickerZoomState,
                    onTriggerEvent = onTriggerEvent,
                    modifier = Modifier
                        .fillMaxHeight(0.85f)
                        .background(LocalColorsPalette.current.white)
                        .safeClickable(onClick = {})
                        .align(Alignment.BottomEnd)
                )
            }
        }
    }

    // A fixed 58 dp is added on top of the system bar bottom inset.
    val insets = WindowInsets(bottom = 58.dp)

    // exclude subtracts the IME inset side by side and clamps at zero. For example, a 24 dp
    // navigation bar gives 82 dp of bottom padding with the keyboard closed. With a 300 dp
    // keyboard open, the result is max(82 − 300, 0) = 0, and the inner column below takes over the
    // keyboard spacing.
    val insetsWithoutIme = WindowInsets.systemBars
        .add(insets)
        .exclude(WindowInsets.ime)

    Column(
        modifier = Modifier
            .conditional(applyInsets) {
                windowInsetsPadding(insetsWithoutIme)
            }
            .fillMaxSize()
            .background(
                LocalColorsPalette.current.white
            )
            .pointerInput(Unit) {
                // A tap anywhere on the cart background clears focus, which closes the keyboard
                // for text fields such as coupon or gift point inputs.
                detectTapGestures(
                    onTap = { focusManager.clearFocus() }
                )
            }
    ) {
        Box {
            Column(
                modifier = Modifier.align(Alignment.TopCenter)
            ) {
                // The right-side action sends OnPreviousTab, so leaving through the header goes
                // through the ViewModel, unlike the back press, which calls goPreviousTab
                // directly.
                NavHeaderBar(
                    trailingContent = {
                        Text(
                            text = localRemote("cart.header.count"),
                            style = DefactoTypography.current.w400.copy(fontSize = 14.sp),
                            modifier = Modifier.safeClickable { onTriggerEvent(ShoppingCartEvent.OnPreviousTab) }
                        )
                    },
                    onActionClick = { onTriggerEvent(ShoppingCartEvent.OnPreviousTab) },
                )

                // The shipment bar shows when the free cargo bar is enabled or the rate is
                // positive. The !! runs only after one of those checks has read cargoHeader as
                // non-null in the same state.
                if (state.cargoHeader?.freeCargoBarEnabled.safeGetFalse()) {
                    CartShipmentInfoBar(
                        cargoHeader = state.cargoHeader!!,
                    )
                } else if (state.cargoHeader?.rate.safeGet() > 0.0) {
                    CartShipmentInfoBar(
                        cargoHeader = state.cargoHeader!!,
                    )
                }
            }
        }

        // Only the part of the keyboard taller than the bottom summary view becomes padding. For
        // example, a 300 dp keyboard with a 120 dp summary view pads the list by 180 dp, and the
        // view itself fills the other 120 dp.
        val bottomBarInsetSub = WindowInsets(bottom = bottomViewHeightDp.value)
        // weight(1f) gives the list all the height left after the header and the bottom summary
        // view.
        Column(
            modifier = Modifier
                .conditional(applyInsets) {
                    windowInsetsPadding(WindowInsets.ime.exclude(bottomBarInsetSub))
                }
                .weight(1f)
        ) {
            LazyColumn(Modifier.fillMaxSize(), state = lazyListState) {
                // Each cart line is its own lazy item, without a key, and receives its index and
                // the whole state.
                state.items?.forEachIndexed { index, it ->
                    item {
                        CartItemWithDividerItem(index, state, it, onTriggerEvent)
                    }
                }
                // Row order in the list is fixed: cart lines, validation error, gift package
                // (first variant), order summary, gift points, coupon, gift card and points, gift
                // package (last variant), the two-entry row, then the empty cart row.
                if (state.showEmptyValidationError) {
                    item {
                        ValidationErrorItem()
                    }
                }
                // Only one of the two gift package rows can show, chosen by showGiftPackageFirst:
                // true puts it before the order summary, false puts it after the gift card row.
                // When the flag is null, neither row shows.
                if (state.giftPackage != null
                    && state.isGiftPackageVisible
                    && !state.isBasketEmpty
                    && state.showGiftPackageFirst == true
                ) {
                    item {
                        GiftPackageLeadingSpacerItem(state.giftPackage!!, onTriggerEvent)
                    }
                }
                state.orderSummary?.let { orderSummaries ->
                    item {
                        OrderSummaryItem(orderSummaries, state, onTriggerEvent)
                    }
                }
                // Gift points, coupon and gift card rows all require a non-empty basket as well as
                // their own visibility flag.
                if (state.giftPointModel != null) {
                    if (state.giftPointModel?.isVisible.safeGetFalse() && !state.isBasketEmpty) {
                        item {
                            GiftClubItem(state, onTriggerEvent)
                        }
                    }
                }
                if (state.isCouponViewVisible && !state.isBasketEmpty) {
                    item {
                        CouponItem(state, onTriggerEvent, lazyListState)
                    }
                }
                if (state.isGiftCardAndPointsVisible && !state.isBasketEmpty) {
                    item {
                        GiftCardAndPointsItem(
                            state = state,
                            onTriggerEvent = onTriggerEvent,
                            lazyListState = lazyListState
                        )
                    }
                }

                if (state.giftPackage != null
                    && state.isGiftPackageVisible
                    && !state.isBasketEmpty
                    && state.showGiftPackageFirst == false
                ) {
                    item {
                        GiftPackageTrailingSpacerItem(state.giftPackage!!, onTriggerEvent)
                    }
                }


                // Requires both of the first two entries of kaspiModelList to be non-null. A list
                // with a single entry shows nothing.
                if (state.kaspiModelList?.getOrNull(0) != null && state.kaspiModelList?.getOrNull(1) != null) {
                    if (!state.isBasketEmpty) {
                        item {
                            KaspiItem(state)
                        }
                    }
                }
                // Unlike the rows above, this one does not check isBasketEmpty. It shows whenever
                // either the campaign list or the last visited list is non-null.
                if (state.emptyCartRowUiModel.cartCampaignList != null || state.emptyCartRowUiModel.lastVisitedList != null) {
                    item {
                        EmptyCardListItem(state, onTriggerEvent)
                    }
                }
            }
        }
        // The bottom summary view sits outside the LazyColumn, so it stays fixed below the
        // scrolling list. It is composed only when orderSummary is non-null.
        state.orderSummary?.let {
            Box() {
                OrderSummaryBottomView(
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        bottomViewHeightDp.value =
                            with(density) {
                                // The layout size is in pixels and is converted to dp with the
                                // current density. For example, 360 px at density 3 gives 120 dp,
                                // which is then fed into the IME exclusion above.
                                coordinates.size.height.toDp()
                            }
                    },
                    summaryList = it,
                    orderSummaryExpandState = state.bottomOrderSummaryExpandToggle,
                    ordersSummaryDiscountExpandState = state.bottomOrderSummaryDiscountExpandToggle,
                    onTriggerEvent = onTriggerEvent,
                    totalPrice = state.totalPrice.safeGet(),
                    state = state
                )
            }

        }
    }
}

/**
 * Preview of the stateless overload with hand-built sample models. isLoading and
 * isBasketDataLoading are set, but the loading composables live only in the stateful overload, so
 * they have no effect here.
 */
@Preview
@Composable
fun CartScreenPreview(
    navigate: (NS) -> Unit = {}
) {
    val cartList = listOf(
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
            quantityString = "",
            selectionText = "",
            shoppingCartItemId = "",
            productVariantMatrixId = "",
            productVariantIndex = 22,
            priceDouble = 22.2
        )
    )
    // Sample order summary rows. The header row keeps its markup and its @count placeholder
    // exactly as the real summary view receives them.
    val sampleSummaryList = listOf(
        SummaryListModel(
            "",
            "<strong>Sipariş Özeti</strong> (@count Ürün)",
            isTitle = true
        ),
        SummaryListModel(
            "Ürün Toplamı",
            "1500.00 TL"
        ),
        SummaryListModel(
            "Kargo",
            "-39.00 TL",
            isTotalAmount = false
        ),
        SummaryListModel(
            "Toplam İndirim",
            "-65.00 TL",
            isTotalAmount = false
        ),
        SummaryListModel(
            "Toplam Kazanç",
            "+339 TL",
            isDiscount = true,
            isBold = true
        ),
        SummaryListModel(
            "Kargo",
            "-39.99 TL",
            isDiscount = true
        ),
        SummaryListModel(
            "Sepette %50 İndirim",
            "-280.00 TL",
            isDiscount = true
        ),
        SummaryListModel(
            "Gift Puan İndirimi",
            "-20.00 TL",
            isDiscount = true
        ),
        SummaryListModel(
            "Toplam",
            "1190.00 TL",
            isTotalAmount = true,
            isBold = true
        )
    )
    val cargoHeaterPreview = CargoHeader(
        "ÜCRETSİZ KARGO",
        75.0,
        false, 1
    )

    val couponModelPreview = CouponModel()
    // An empty InputValue gives the gift point input a blank starting text.
    val giftPointEditText = InputValue(text = "")
    val giftPointModel = GiftPointModel(
        isVisible = true,
        giftTotalAmount = "15.00 TL",
        infoText = "",
        giftTotalPoint = 15.0,
        giftUsedPointAmount = 15.0,
        giftPointInputValue = giftPointEditText
    )

    // inputValueCartCard is a single instance reused for the card number, month and CVV inputs of
    // the sample gift card.
    val inputValueCartCard = InputValue(text = "")
    val inputValueMoneyPoint = InputValue(text = "")

    val giftCard = GiftCard(
        cardNumber = inputValueCartCard,
        cvv = inputValueCartCard,
        cvvPlaceholder = "CVV",
        rewardPointInput = inputValueCartCard,
        amountPlaceHolder = "Miktar"
    )
    val moneyPoint = MoneyPoint(
        availablePoints = 600,
        usedPoints = inputValueMoneyPoint,
        yourPointAmountWithCurrency = "150 TL",
    )

    val giftCardAndPointsModel = GiftCardAndPointsModel(
        isLoggedIn = true,
        giftCard = giftCard,
        moneyPoint = moneyPoint,
        giftCardLoginMessage = "Kartınızı ve şifrenizi giriniz."
    )

    // SharedTransitionLayout provides a shared-transition scope around the preview content.
    SharedTransitionLayout {
        ShoppingCartScreen(
            applyInsets = true,
            state = ShoppingCartState(
                isForceLoading = false,
                isApiLoading = true,
                isLoading = true,
                isUserGuest = false,
                items = cartList,
                orderSummary = sampleSummaryList,
                cargoHeader = cargoHeaterPreview,
                clickAndCollectCargoHeader = cargoHeaterPreview,
                couponModel = couponModelPreview,
                giftCardAndPointsModel = giftCardAndPointsModel,
                giftPointModel = giftPointModel
            ),
            navigate = {},
            onTriggerEvent = {},
            lazyListState = rememberLazyListState()
        )
    }
}
