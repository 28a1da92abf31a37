/*
 * Shows the shopping cart and connects it to its view model. The first overload gets the Hilt view
 * model and collects its uiState. It also handles back presses, one-off side effects, screen
 * analytics, the first basket load and basket-count reporting. It then shows the loaders, then
 * either the cart content or the empty-cart view, and a quick-add sheet on top. The second
 * overload draws only from a ShoppingCartState snapshot: dialogs and sheets raised by state flags,
 * a cargo progress header, a lazy list of cart sections and a fixed bottom summary bar. Every user
 * action goes back up as a ShoppingCartEvent through onTriggerEvent into viewModel.onTriggerEvent,
 * and the view model answers with a new uiState or a side effect.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoLoading
import com.zenlelor.baseScreen
import com.zenlelor.conditional
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.checkout.shoppingCart.components.BasketRecommendationsView
import com.zenlelor.checkout.shoppingCart.components.CartProgressBarWithAnimation
import com.zenlelor.checkout.shoppingCart.components.CartShipmentInfoBarV2
import com.zenlelor.checkout.shoppingCart.components.CouponCodePopupView
import com.zenlelor.checkout.shoppingCart.components.CouponView
import com.zenlelor.checkout.shoppingCart.components.DeleteAndAddFavoriteDialog
import com.zenlelor.checkout.shoppingCart.components.DeleteFromBasketDialog
import com.zenlelor.checkout.shoppingCart.components.EmptyCartViewV2
import com.zenlelor.checkout.shoppingCart.components.FavoritesAndCampaignsViewV2
import com.zenlelor.checkout.shoppingCart.components.GiftCardAndBalancePointsView
import com.zenlelor.checkout.shoppingCart.components.GiftPointView
import com.zenlelor.checkout.shoppingCart.components.KaspiBannerView
import com.zenlelor.checkout.shoppingCart.components.OrderSummaryBottomViewV2
import com.zenlelor.checkout.shoppingCart.components.OrderSummaryView
import com.zenlelor.checkout.shoppingCart.components.ProductCartItemNewV2
import com.zenlelor.checkout.shoppingCart.components.ProductShoppingCartGiftPackageListItem
import com.zenlelor.checkout.shoppingCart.components.SizeEditModalV2
import com.zenlelor.checkout.shoppingCart.components.SpecialGiftPackageSheet
import com.zenlelor.checkout.shoppingCart.components.StickerZoomSheet
import com.zenlelor.checkout.shoppingCart.components.TempEmptyValidationErrorView
import com.zenlelor.checkout.shoppingCart.viewmodel.ShoppingCartViewModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGet
import com.zenlelor.model.ReferrerModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.quickAddToBasket.QuickAddToBasketScreen
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stateful entry point; navigation and snackbar work goes to the callbacks passed in here, and
 * applyInsets is passed on to the content and inverted for the force-loading overlay.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun ShoppingCartScreenV2(
    applyInsets: Boolean = true,
    navigate: (NavSources) -> Unit,
    changeTab: (navSources: NavSources) -> Unit,
    navigateBack: () -> Unit,
    goPreviousTab: () -> Unit,
    navToCouponProducts: (NavSources) -> Unit,
    onBasketCountChanged: (itemCount: Int) -> Unit,
    onShowSnackBar: (String?, Boolean) -> Unit,
    onDismissSnackBar: () -> Unit,

    ) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions and configuration changes reuse the same view model and its state.
    val viewModel: ShoppingCartViewModel = hiltViewModel()
    // Because state is a delegated property, each read returns the latest collected value,
    // including reads made later inside callbacks such as BackHandler.
    val state by viewModel.uiState.collectAsState()
    val scope: CoroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val lazyListState = rememberLazyListState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Back closes the topmost overlay first, in a fixed priority: size edit modal, then sticker
    // zoom sheet, then special gift package sheet. Only when none is open does it go to the
    // previous tab. For example, with both the size modal and the gift sheet open, the first back
    // press closes only the size modal.
    BackHandler {
        when {
            state.isEditSizeModalOpen.safeGetFalse() -> {
                viewModel.onTriggerEvent(ShoppingCartEvent.CloseSizeEditModal)
            }
            state.giftPackage?.isOpenStickerZoomSheet.safeGetFalse() -> {
                viewModel.onTriggerEvent(ShoppingCartEvent.CloseStickerZoomSheet)
            }
            state.giftPackage?.isOpenSpecialGiftPackageSheet.safeGetFalse() -> {
                viewModel.onTriggerEvent(ShoppingCartEvent.OnCloseSpecialGiftPackageSheet)
            }
            else -> {
                goPreviousTab()
            }
        }
    }

    LaunchedEffect(key1 = Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file on the current call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName
            ?.removeSuffix(".kt") ?: "Unknown"
        // When no stack frame comes from a .kt file, the name falls back to "Unknown", and the
        // screen event is still sent with it.
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Basket Screen",className)
        // The products view event waits two seconds after the screen event. If the screen leaves
        // composition before then, the effect is cancelled and that event is not sent from here.
        delay(2000)
        viewModel.sendCartProductsViewEvent()
    }

    // Handles the one-off events the view model sends through uiEvent
    val stateHolder = rememberUpdatedState(state)
    LaunchedEffect(key1 = Unit) {
        // The collector runs in the remembered scope, which is cancelled when this composable
        // leaves composition, so collection stops together with the screen.
        scope.launch {
            collectShoppingCartEvents(
                viewModel, navigate, navigateBack, goPreviousTab, changeTab, navToCouponProducts,
                keyboardController, focusManager, onShowSnackBar, onDismissSnackBar, sheetState,
                scope, stateHolder, lazyListState
            )
        }
    }

    // Runs once per entry into composition. After the basket request returns, the list jumps to
    // the first item with zero offset, without animation, only when shouldScrollToTop is exactly
    // true; null counts as no scroll.
    LaunchedEffect(key1 = Unit) {
        viewModel.getBasket(true, false, true)
        if (state.shouldScrollToTop == true) {
            lazyListState.scrollToItem(0,0)
        }
    }

    // Restarts whenever the items reference changes. Any non-null list, including an empty one,
    // stops performance monitoring, and every later non-null change calls it again.
    LaunchedEffect(key1 = state.items) {
        if(state.items!=null){
            viewModel.stopPerformanceMonitoring()
        }
    }

    // Also runs on first composition, so the parent gets a count right away; a null count is
    // reported as 0.
    LaunchedEffect(state.getShoppingCartItemCount) {
        onBasketCountChanged(state.getShoppingCartItemCount ?: 0)
    }

    // There are two separate loaders: a dialog over the content for isLoading, and a full-screen
    // white overlay for isForceLoading.
    DefactoLoadingDialog(isLoading = state.isLoading)
    DefactoLoading(
        Modifier.baseScreen(!applyInsets),
        isLoading = state.isForceLoading,
        color = Color.White
    )


    // The cart list appears only for a non-empty item list while no forced load runs. Outside a
    // forced load, the empty view appears only when emptyCartModel is set. With neither, only the
    // loaders and any open sheets are visible.
    if (state.items?.isNotEmpty().safeGetFalse() && !state.isForceLoading) {
        // Passes the same lazyListState that the side-effect collector scrolls, so ScrollToTopList
        // moves the list the user sees.
        ShoppingCartScreenV2(applyInsets, state,
            onTriggerEvent = { viewModel.onTriggerEvent(it) },
            lazyListState = lazyListState,
            navigate = navigate,)
    } else if (!state.isForceLoading) {
        state.emptyCartModel?.let {
            EmptyCartViewV2(
                state = state,
                onTriggerEvent = { viewModel.onTriggerEvent(it) }
            )
        }
    }

    // The quick-add sheet stays in composition for as long as quickAddToBasket is non-null. Every
    // close path sends CloseDetailDialog and relies on the view model clearing it.
    state.quickAddToBasket?.let {
        // Keying on the product id gives each product a fresh sheet state; switching to another id
        // drops the remembered state below.
        key(it.id) {
            val shape = RectangleShape
            // This sheet state shadows the outer one from the top of the function, and it is the
            // one the close button hides.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ModalBottomSheet(
                onDismissRequest = {
                    viewModel.onTriggerEvent(ShoppingCartEvent.CloseDetailDialog)
                },
                sheetState = sheetState,
                shape = shape,
                dragHandle = {
                    // Close button hides the sheet before closing the dialog
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The hide animation runs first. invokeOnCompletion fires once it ends or
                        // is cancelled, and only then does CloseDetailDialog remove the sheet, so
                        // the sheet slides out instead of vanishing.
                        IconButton(
                            onClick = {
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    viewModel.onTriggerEvent(ShoppingCartEvent.CloseDetailDialog)
                                }
                            }
                        ) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                }
            ) {
                // Inside onDetailClick, it is the lambda's own argument passed as productId, not
                // the outer quick-add model. The referrer uses itemListName when it is neither
                // null nor blank, otherwise "Cart Screen".
                QuickAddToBasketScreen(
                    productId = it.id,
                    argument = it.argument,
                    onDetailClick = {
                        viewModel.onTriggerEvent(
                            ShoppingCartEvent.NavigateNext(
                                navigation = NavSources.NavDetailScreen(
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
                            // Reached after a successful add; the sheet has already been closed
                            // and a reload requested, and this jump to the first item is not
                            // ordered after the reload finishes.
                            lazyListState.scrollToItem(0)
                        }
                    },
                    navToNext=navigate,
                    onDismiss = {
                        viewModel.onTriggerEvent(ShoppingCartEvent.CloseDetailDialog)
                    },
                    sceneName = state.sceneName,
                    offset = state.offset,
                    referrerModel = ReferrerModel(
                        screenName = "Cart Screen",
                        itemListName =  it.itemListName.takeIf { item -> item.isNullOrBlank().not() }
                            ?: "Cart Screen",
                    ),
                )
            }
        }
    }

}

/**
 * Stateless content: everything drawn comes from state and every action leaves through
 * onTriggerEvent. Its default is a no-op, so a call without it drops all actions.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun ShoppingCartScreenV2(
    applyInsets: Boolean,
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit = {},
    lazyListState: LazyListState,
    navigate: (NavSources) -> Unit,
) {
    // Each dialog depends only on its own flag, so both delete dialogs can show at once if both
    // flags are true.
    if (state.isDeleteAndAddFavoriteDialogOpen) {
        DeleteAndAddFavoriteDialog(state, onTriggerEvent)
    }
    if (state.isDeleteDialogOpen) {
        DeleteFromBasketDialog(state, onTriggerEvent)
    }

    // The coupon popup is driven by couponModel, which is read without a null check here.
    if (state.couponModel.isOpenCouponCodePopup) {
        CouponCodePopupView(state, onTriggerEvent)
    }

    val focusManager = LocalFocusManager.current

    // Choosing a size sends UpdateBasket first and then CloseSizeEditModal, so the update event
    // always goes out before the modal closes.
    if (state.isEditSizeModalOpen.safeGetFalse()) {
        SizeEditModalV2(
            arguments = state.editSizeArguments,
            onClose = { onTriggerEvent(ShoppingCartEvent.CloseSizeEditModal) },
            onUpdateBasket = { shoppingCartItemId, productVariantMatrixId ->
                onTriggerEvent(
                    ShoppingCartEvent.UpdateBasket(
                        shoppingCartItemId = shoppingCartItemId,
                        productVariantMatrixId = productVariantMatrixId
                    )
                )
                onTriggerEvent(ShoppingCartEvent.CloseSizeEditModal)

            },
            onError = { message ->
                onTriggerEvent(
                    ShoppingCartEvent.ShowSnackBar(
                        message = message.orEmpty(),
                        isSuccess = false
                    )
                )
            },
            showLoading = { onTriggerEvent(ShoppingCartEvent.ShowLoading) },
            dismissLoading = { onTriggerEvent(ShoppingCartEvent.DismissLoading) },
            findMySizeCallback = { sizeGuideId, productVariantMatrixId ->
                if (state.isFindMySizeVisible) {
                    // When isFindMySizeVisible, the size guide opens with the guide id, or an
                    // empty string when it is null. Otherwise the size chart opens with 0. In both
                    // cases the modal is closed after the navigation event.
                    onTriggerEvent(
                        ShoppingCartEvent.NavigateNext(
                            NavSources.NavProductSizeGuide(
                                sizeGuideId ?: "",
                                productVariantMatrixId
                            )
                        )
                    )
                } else {
                    onTriggerEvent(
                        ShoppingCartEvent.NavigateNext(
                            NavSources.NavSizeChart(0)
                        )
                    )
                }
                onTriggerEvent(ShoppingCartEvent.CloseSizeEditModal)
            },
            navigate = navigate
        )
    }

    // The sheet state is remembered inside this branch, so each opening starts with a fresh, fully
    // expanded state. The sheet takes 0.88 of the available height when the gift note is checked
    // and its text area shows, and 0.8 otherwise.
    if (state.giftPackage?.isOpenSpecialGiftPackageSheet.safeGetFalse()) {
        ModalBottomSheet(
            onDismissRequest = {
                onTriggerEvent(ShoppingCartEvent.OnCloseSpecialGiftPackageSheet)
            },
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            ),
            shape = RectangleShape
        ) {
            SpecialGiftPackageSheet(
                isSelected = state.newBasketVariant,
                modifier = Modifier
                    .fillMaxHeight(if (state.giftNoteChecked) 0.88f else 0.8f)
                    .background(LocalColorsPalette.current.white),
                specialGiftPackageState = state.giftPackage!!.specialGiftPackageState,
                onTriggerEvent = onTriggerEvent,
                isNoteSelected = state.giftNoteChecked
            )
        }
    }

    // Shows the sticker zoom at three quarters of the available height, with a sheet state created
    // fresh on each opening.
    if (state.giftPackage?.isOpenStickerZoomSheet.safeGetFalse()) {
        ModalBottomSheet(
            onDismissRequest = {
                onTriggerEvent(ShoppingCartEvent.CloseStickerZoomSheet)
            },
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            ),
            shape = RectangleShape
        ) {
            StickerZoomSheet(
                modifier = Modifier
                    .fillMaxHeight(0.75f)
                    .background(LocalColorsPalette.current.white),
                state = state.giftPackage?.stickerZoomState,
                onTriggerEvent = onTriggerEvent
            )
        }
    }

    // Starts at 0.dp and is updated from the bottom bar's layout. The list column subtracts it
    // from the keyboard inset. For example, with a 300dp keyboard and an 80dp bar, the list gets
    // 220dp of bottom padding, because the bar already sits under the keyboard.
    var orderSummaryViewHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    val localColorsPalette = LocalColorsPalette.current


    // With insets applied, the bottom padding is the system bar inset plus 58dp, minus the
    // keyboard inset, and never below zero. For example, a 24dp navigation bar gives 82dp with no
    // keyboard and 0dp under a 300dp keyboard, so the keyboard space is handled only by the list
    // column.
    Column(
        modifier = Modifier
            .conditional(applyInsets) {
                windowInsetsPadding(
                    WindowInsets.systemBars
                        .add(WindowInsets(bottom = 58.dp))
                        .exclude(WindowInsets.ime)
                )
            }
            .fillMaxSize()
            .background(localColorsPalette.white)
            .pointerInput(Unit) {
                // A tap anywhere on the screen clears focus from whichever field holds it.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {


            // The header shows when the free-cargo bar is enabled or either cargo header has a
            // positive rate. For example, a null address header with a click-and-collect rate of
            // 0.4 still counts.
            val hasCargoProgressBar = state.cargoHeader?.freeCargoBarEnabled.safeGetFalse() ||
                    state.cargoHeader?.rate.safeGet() > 0.0 ||
                    state.clickAndCollectCargoHeader?.rate.safeGet() > 0.0

            if (hasCargoProgressBar) {

                // With both flags set, the animated double bar shows when a click-and-collect
                // header exists; otherwise only the address bar shows. A single flag shows its own
                // bar, and no flag shows nothing. The !! reads expect each flag to be set only
                // while its header is non-null.
                if (state.showCCProgressBar && state.showAddressProgressBar) {
                    if (state.clickAndCollectCargoHeader != null) {
                        CartProgressBarWithAnimation(
                            clickAndCollectCargoHeader = state.clickAndCollectCargoHeader!!, addressCargoHeader = state.cargoHeader!!
                        )
                    } else {
                        CartShipmentInfoBarV2(cargoHeader = state.cargoHeader!!)
                    }
                } else if (state.showCCProgressBar) {
                    CartShipmentInfoBarV2(
                        cargoHeader = state.clickAndCollectCargoHeader!!
                    )
                } else if (state.showAddressProgressBar) {
                    CartShipmentInfoBarV2(cargoHeader = state.cargoHeader!!)
                }

            }
        }

        // Weight 1f gives the list all the height left between the cargo header and the bottom
        // bar.
        Column(
            modifier = Modifier
                .conditional(applyInsets) {
                    windowInsetsPadding(
                        WindowInsets.ime.exclude(
                            WindowInsets(
                                bottom = orderSummaryViewHeight
                            )
                        )
                    )
                }
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Section order in the list: cart items, validation error, gift package in its early
            // slot, order summary, gift points, coupon, gift card and points, gift package in its
            // late slot, banner, then recommendations or favorites and campaigns.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
            ) {
                state.items?.let { items ->
                    if (items.isNotEmpty()) {
                        // Each cart item is added as its own lazy item with no key, so the list
                        // identifies it by position.
                        items.forEachIndexed { index, cartItem ->
                            item {
                                ProductCartItemNewV2(
                                    cartItem = cartItem,
                                    onTriggerEvent = onTriggerEvent,
                                    modifier = Modifier
                                        .background(
                                            color = if (cartItem.payWithAnotherCard.safeGetFalse()) {
                                                // Items with payWithAnotherCard get the grey
                                                // background so they stand apart from the white
                                                // rows.
                                                LocalColorsPalette.current.grayTwentyFive
                                            } else {
                                                LocalColorsPalette.current.white
                                            },
                                        )
                                        .padding(
                                            top = if (cartItem.showFrontCargoHeader().safeGetFalse()) {
                                                // Rows that show a cargo header above them get 24dp
                                                // of top padding instead of 20dp.
                                                24.dp
                                            } else {
                                                20.dp
                                            },
                                            bottom = 20.dp
                                        )
                                        .padding(horizontal = 20.dp),
                                    isLastItem = index == state.items?.lastIndex
                                )
                            }
                        }
                    }
                }

                if (state.showEmptyValidationError) {
                    item {
                        TempEmptyValidationErrorView()
                    }
                }

                state.giftPackage?.let {
                    // showGiftPackageFirst picks the slot: true puts the gift package above the
                    // order summary, false puts it after the gift card section, and null shows it
                    // in neither.
                    if (state.isGiftPackageVisible && !state.isBasketEmpty && state.showGiftPackageFirst == true) {
                        item {
                            ProductShoppingCartGiftPackageListItem(
                                giftPackage = it,
                                onTriggerEvent = onTriggerEvent,
                            )
                        }
                    }
                }

                // The summary row appears whenever orderSummary is non-null, even for an empty
                // basket, unlike the sections below it that check isBasketEmpty.
                state.orderSummary?.let {
                    item {
                        OrderSummaryView(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .background(
                                    LocalColorsPalette.current.white
                                )
                                .padding(horizontal = 20.dp),
                            summaryList = it,
                            isDrawerOpen = state.orderSummaryDiscountExpandToggle,
                            onClickOrderSummaryDiscountExpand = { onTriggerEvent(ShoppingCartEvent.OnClickOrderSummaryDiscountExpand) },
                            state = state,
                        )
                    }
                }

                state.giftPointModel?.let {
                    // The gift point row needs both the model's visible flag and a non-empty
                    // basket.
                    if (it.isVisible.safeGetFalse() && !state.isBasketEmpty) {
                        item {
                            GiftPointView(
                                state = state,
                                onTriggerEvent = onTriggerEvent,
                                modifier = Modifier
                                    .background(LocalColorsPalette.current.white)
                                    .padding(top = 12.dp, bottom = 8.dp)
                                    .padding(horizontal = 20.dp)
                            )
                        }
                    }
                }

                // The coupon view gets the list state so it can control the list scroll itself.
                if (state.isCouponViewVisible && !state.isBasketEmpty) {
                    item {
                        CouponView(
                            state = state,
                            onTriggerEvent = onTriggerEvent,
                            lazyListState = lazyListState,
                            modifier = Modifier
                                .background(LocalColorsPalette.current.white)
                                .padding(top = 8.dp)
                                .padding(horizontal = 20.dp)
                        )
                    }
                }


                // The gift card and points view also receives the list state for the same reason.
                if (state.isGiftCardAndPointsVisible && !state.isBasketEmpty) {
                    item {
                        GiftCardAndBalancePointsView(
                            state = state, onTriggerEvent = onTriggerEvent, lazyListState = lazyListState
                        )
                    }
                }

                state.giftPackage?.let {
                    if (state.isGiftPackageVisible && !state.isBasketEmpty && state.showGiftPackageFirst == false) {
                        item {
                            ProductShoppingCartGiftPackageListItem(
                                giftPackage = it,
                                onTriggerEvent = onTriggerEvent
                            )
                        }
                    }
                }

                // The banner needs non-null entries at both index 0 and index 1, so a list with
                // only one entry hides it.
                if (state.kaspiModelList?.getOrNull(0) != null &&
                    state.kaspiModelList?.getOrNull(1) != null &&
                    !state.isBasketEmpty
                ) {
                    item {
                        KaspiBannerView(state = state)
                    }
                }


                // Recommendations show whenever the list is non-null, even if it is empty.
                state.basketRecommendationProducts?.let {
                    item {
                        BasketRecommendationsView(products = it, onTriggerEvent = onTriggerEvent)
                    }
                }

                // Favorites and campaigns show only when recommendations are null or empty and at
                // least one of the two row lists is non-null, so an empty recommendations list can
                // put both rows on screen.
                if (state.basketRecommendationProducts.isNullOrEmpty()) {
                    if (state.emptyCartRowUiModel.cartCampaignList != null || state.emptyCartRowUiModel.lastVisitedList != null) {
                        item {
                            FavoritesAndCampaignsViewV2(
                                modifier = Modifier
                                    .background(color = LocalColorsPalette.current.white)
                                    .padding(top = 16.dp),
                                state = state,
                                onTriggerEvent = onTriggerEvent
                            )
                        }
                    }
                }

            }
        }

        // The summary bar sits outside the lazy list, so it stays fixed at the bottom while the
        // list scrolls.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            OrderSummaryBottomViewV2(
                modifier = Modifier.onGloballyPositioned {
                    // The bar's pixel height is converted with the current density, for example
                    // 240px at density 3 becomes 80dp. Each change recomposes the list column's
                    // keyboard padding.
                    orderSummaryViewHeight = with(density) { it.size.height.toDp() }
                },
                onTriggerEvent = onTriggerEvent,
                totalPrice = state.totalPrice.safeGet(),
                onTotalPriceClick = {
                    onTriggerEvent(
                        ShoppingCartEvent.OnTotalPriceClick
                    )
                }
            )
        }
    }
}
