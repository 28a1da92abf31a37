/*
 * Shows a "similar products" panel for one product and bridges it to a Hilt view model.
 * BuySimilarScreen collects the view model's uiState, fetches data for pvi, and forwards one-shot
 * events (navigation, favourite toggles) to the caller's callbacks. The private
 * BuySimilarScreenView is stateless: it picks at most one overlay from dialogState and sends every
 * user action back as a BuySimilarEvent through onTriggerEvent. The two ModalBottomSheet overlays
 * share one sheet state. sendItemViewEvent builds one analytics event that pairs a listed item
 * with the item after it.
 */
package com.zenlelor.product.buySimilar

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoading
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ReferrerModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.buySimilar.components.BuySimilarHeaderView
import com.zenlelor.product.productList.ProductColorVariantSheet
import com.zenlelor.quickAddToBasket.QuickAddToBasketScreen
import com.zenlelor.quickAddToBasket.success.CartConfirmationBar
import com.zenlelor.stockNotify.StockNotifyScreen
import com.zenlelor.stockNotify.error.StockNotifyErrorSnackBar
import com.zenlelor.stockNotify.success.StockNotifySuccessSnackBar
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.launch

@Composable
fun BuySimilarScreen(
    modifier: Modifier,
    pvi: String,
    parentProductLongCode : String,
    onBack: () -> Unit = {},
    navToNext : (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    currency : String,
    onFavoriteChanged: (String, Boolean) -> Unit = { _, _ -> }
) {

    // ViewModel burada oluşturulur
    val viewModel: BuySimilarViewModel = hiltViewModel()
    // collectAsState turns the StateFlow into Compose state, so each new BuySimilarState
    // recomposes the whole screen below.
    val viewState by viewModel.uiState.collectAsState()

    // Composable yaşam döngüsü olaylarını tetikle fetch verisi
    LaunchedEffect(pvi) {
        // Keyed on pvi, so a recomposition with the same pvi does not fetch again, while a new pvi
        // cancels this effect and fetches for the new value.
        viewModel.fetchProductDetail(pvi)
    }

    // Dinlenecek events event
    LaunchedEffect(Unit) {
        // Keyed on Unit, so a single collector starts on first composition and runs until the
        // screen leaves composition. Event types not matched here fall into the else branch and
        // are dropped at this level.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is BuySimilarEvent.NavigateNext -> {
                    navToNext(event.navigation)
                }

                is BuySimilarEvent.FavoriteOperationSuccess -> {
                    onFavoriteChanged(event.productVariantIndex, event.isFavorite)
                }
                else -> {}
            }
        }
    }

    // A method reference is passed rather than the view model, so the view never touches the view
    // model directly and every action goes through onTriggerEvent.
    BuySimilarScreenView(
        modifier = modifier,
        viewState = viewState,
        onTriggerEvent = viewModel::onTriggerEvent,
        onBack = onBack,
        navToNext = navToNext,
        changeTab = changeTab,
        currency = currency,
        parentProductLongCode = parentProductLongCode
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BuySimilarScreenView(
    modifier: Modifier,
    viewState: BuySimilarState,
    onTriggerEvent: (BuySimilarEvent) -> Unit,
    onBack: () -> Unit = {},
    navToNext: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    currency: String,
    parentProductLongCode: String
) {

    // skipPartiallyExpanded = true makes show() go straight to fully expanded. This one state
    // object drives both the ColorVariant and the QuickAddToBasket sheets.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    val listState = rememberLazyListState()
    // Remembered across recompositions only, so the list starts empty again each time this view
    // enters composition.
    val loggedItems = remember { mutableStateListOf<Int>() }

    // Handle BottomSheet display based on dialogState
    LaunchedEffect(viewState.dialogState) {
        // Runs again on every dialogState change: None animates the sheet away, and any other
        // state calls show(), including states drawn as timed dialogs rather than sheets.
        if (viewState.dialogState == BuySimilarDialogState.None) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }

    // The when binds dialogState to dialog, which smart-casts it in each branch so that
    // dialog.message can be read. Only one overlay is shown at a time.
    when (val dialog = viewState.dialogState) {
        is BuySimilarDialogState.SuccessAddToBasket -> {
            // Closes itself after 3000 ms by sending CloseDialog. Tapping "go to cart" switches to
            // the cart tab, logs the click under the fixed list id with the screen class the bar
            // reports, and then closes.
            CustomTimedDismissDialog(
                onDismiss = { onTriggerEvent(BuySimilarEvent.CloseDialog) },
                timeoutMillis = 3000L,
                content = {
                    CartConfirmationBar(
                        onGoToCart = { screenClass ->
                            changeTab(NavSources.NavShoppingCartScreen)
                            onTriggerEvent(
                                BuySimilarEvent.SendGoToCartClick(
                                    screenName = "sepete_git_pop_up",
                                    screenClass = screenClass
                                )
                            )
                            onTriggerEvent(BuySimilarEvent.CloseDialog)
                        },
                        message = dialog.message,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            )
        }
        is BuySimilarDialogState.OnStockNotify -> {
            // Stock-notify result callbacks are turned into SuccessOnNotify or ErrorOnNotify
            // events. A missing variant index is passed as an empty string, while the matrix index
            // and long code may be passed as null.
            StockNotifyScreen(
                onDismiss = { onTriggerEvent(BuySimilarEvent.CloseDialog) },
                onSuccessMessage = { message ->onTriggerEvent(BuySimilarEvent.SuccessOnNotify(message)) },
                onErrorMessage = { errorMessage -> onTriggerEvent(BuySimilarEvent.ErrorOnNotify(errorMessage))},
                productMatrixVariantIndex = viewState.selectedSize?.productVariantMatrixIndex,
                productVariantIndex = viewState.productVariantIndex ?: "",
                productLongCode = viewState.productDetail?.productLongCode,
                navToNext = navToNext
            )
        }
        is BuySimilarDialogState.SuccessNotify -> {
            // Same pattern as the basket confirmation but with a 2000 ms timeout. Both the timer
            // and the snackbar's own dismiss send CloseDialog.
            CustomTimedDismissDialog(
                onDismiss = { onTriggerEvent(BuySimilarEvent.CloseDialog) },
                timeoutMillis = 2000L,
                content = {
                    StockNotifySuccessSnackBar(
                        onAction = { onTriggerEvent(BuySimilarEvent.CloseDialog) },
                        message = dialog.message,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            )
        }
        is BuySimilarDialogState.ErrorNotify -> {
            CustomTimedDismissDialog(
                onDismiss = { onTriggerEvent(BuySimilarEvent.CloseDialog) },
                timeoutMillis = 2000L,
                content = {
                    StockNotifyErrorSnackBar(
                        onAction = { onTriggerEvent(BuySimilarEvent.CloseDialog) },
                        message = dialog.message,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            )
        }

        is BuySimilarDialogState.ColorVariant -> {
            // This sheet closes by sending OpenColorVariantSheet(false, null) instead of
            // CloseDialog, both on a swipe-down and from the sheet's own dismiss.
            ModalBottomSheet(
                sheetState = sheetState,
                onDismissRequest = { onTriggerEvent(BuySimilarEvent.OpenColorVariantSheet(false, null)) },
                shape = RectangleShape,
                dragHandle = {},
            ) {
                // A null variant list is shown as an empty sheet instead of failing.
                val colorVariants = viewState.selectedProductColorVariants ?: emptyList()

                val sheetTitle = localRemote("product.variant.color.options")

                // Choosing a variant first closes the sheet, then sends NavigateNext to the view
                // model. If the view model emits that as a uiEvent, the collector in
                // BuySimilarScreen calls navToNext with the detail-screen source.
                ProductColorVariantSheet(
                    title = sheetTitle,
                    productColorVariants = colorVariants,
                    onClose = { onTriggerEvent(BuySimilarEvent.OpenColorVariantSheet(false, null)) },
                    onItemClick = { productVariantIndex ->
                        onTriggerEvent(BuySimilarEvent.OpenColorVariantSheet(false,null))

                        onTriggerEvent(
                            BuySimilarEvent.NavigateNext(
                                NavSources.NavDetailScreen(
                                    productVariantIndex = productVariantIndex,
                                    listingName = "Product Screen",
                                )
                            )
                        )
                    }
                )
            }

        }

        is BuySimilarDialogState.QuickAddToBasket -> {
            // The custom drag handle replaces the default one with a white, full-width row whose
            // content sits at the end.
            ModalBottomSheet(
                onDismissRequest = { onTriggerEvent(BuySimilarEvent.CloseDialog) },
                sheetState = sheetState,
                shape = RectangleShape, // remove all rounded corners
                dragHandle = {
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.End
                    ) {
                        // The hide animation runs first, and CloseDialog is sent only when that
                        // coroutine completes. invokeOnCompletion also fires if the coroutine is
                        // cancelled, so the close event is still sent in that case.
                        IconButton(
                            onClick = {
                                coroutineScope.launch {
                                    sheetState.hide()
                                }.invokeOnCompletion {
                                    onTriggerEvent(BuySimilarEvent.CloseDialog)
                                }
                            }
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null
                            )
                        }
                    }
                },
            ) {
                // A missing selected id is passed as an empty string. Unlike the colour sheet,
                // onNavigateToProduct calls navToNext directly, without a round trip through the
                // view model. A successful add is reported as ShowSuccessAddToBasket with the
                // returned message.
                QuickAddToBasketScreen(
                    productId = viewState.selectedQuickToBasketId ?: "",
                    argument = viewState.argumentForQuickAdd,
                    onDismiss = { onTriggerEvent(BuySimilarEvent.CloseDialog) },
                    offset = viewState.offset,
                    navToNext = navToNext,
                    onDetailClick = { productVariantIndex ->
                        navToNext(NavSources.NavDetailScreen(productVariantIndex = productVariantIndex, listingName = "Product Screen"))
                    },
                    onAddedToBasket = { message ->
                        onTriggerEvent(BuySimilarEvent.ShowSuccessAddToBasket(message))
                    },
                    parentProductId = parentProductLongCode,
                    referrerModel = ReferrerModel(
                        screenName = "Product Screen",
                        itemListName = "Product Screen-${localRemote("see.similar.ones")}"
                    )
                )
            }
        }

        else -> Unit
    }

    // The panel takes the full width and 75% of the available height, on the palette's white
    // background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(0.75f)
            .background(LocalColorsPalette.current.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BuySimilarHeaderView(
            header = localRemote("see.similar.ones"),
            description = viewState.countText,
            showBackButton = true,
            onBackButtonTap = { onBack() }
        )

        // While loading, the spinner replaces the whole list, so no product rows are composed.
        if (viewState.isLoading) {
            DefactoLoading(isLoading = true)
        } else {
            LazyColumn(modifier, listState) {
                viewState.productDetail?.let {
                    item {
                        with(BuySimilarScreenItem(viewState, onTriggerEvent, it, navToNext)) { invoke() }
                    }
                }

                item {
                    ComposableSingletonsBuySimilarScreenKt.lambda_3(this)
                }

                // Grid görünüm için item'ları yeniden düzenle
                val chunkedProducts = viewState.productList.chunked(2)

                // rowIndex is the row position, not the product position. The first product of a
                // row has list index rowIndex * 2.
                itemsIndexed(chunkedProducts) { rowIndex, rowItems ->
                    BuySimilarItemContent(chunkedProducts, viewState, onTriggerEvent, loggedItems, currency, parentProductLongCode, navToNext, coroutineScope).invoke(this, rowIndex)
                }
            }
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun BuySimilarScreenView() {
    // A public overload with no parameters. Kotlin tells it apart from the private
    // BuySimilarScreenView by its signature.
    SharedTransitionLayout {

    }
}

/**
 * index is zero-based, and the event reports it as index + 1 for this item and index + 2 for the
 * next one. For example, index 4 gives "5" and "6". When nextItem is null, the next-item text
 * fields become empty strings and its colour falls back to the literal "color".
 */
internal suspend fun sendItemViewEvent(
    item: ProductBanner,
    nextItem: ProductBanner? = null,
    index: Int,
    currencyName: String,
    page: Int,
    parentProductLongCode: String,
    screenClass: String,
    onTriggerEvent: (BuySimilarEvent) -> Unit
) {
    // The screenClass argument is sent as screenExtra, while the event's own screenClass is always
    // the fixed "Product Screen".
    onTriggerEvent(
        BuySimilarEvent.SendViewItemListEvent(
            screenName = "Product Screen",
            screenClass = screenClass,
            itemId1 = item.productLongCode ?: "",
            itemName1 = item.header,
            itemBrand1 = item.brand ?: "",
            itemIndex1 = (index + 1).toString(),
            itemCategory1_1 = item.catlv1name ?: "", // Use catlv1name for category
            itemCategory2_1 = item.catlv2name ?: "", // Use catlv2name for subcategory
            itemCategory3_1 = item.catlv3name ?: "", // Use catlv3name for sub-subcategory
            itemVariant1 = item.color ?: "color",
            itemPrice1 = FinalPriceCalculator.finalPrice(
                item.price,
                item.discountedPrice?.toDoubleOrNull().safeGet(),
                item.campaignDiscountedPrice
            ).safeGet(),
            itemListName = "Product Screen-${localRemote("see.similar.ones")}",
            itemId2 = nextItem?.productLongCode ?: "",
            itemName2 = nextItem?.header ?: "",
            itemBrand2 = nextItem?.brand ?: "",
            itemIndex2 = (index + 2).toString(),
            itemCategory1_2 = nextItem?.catlv1name ?: "",
            itemCategory2_2 = nextItem?.catlv2name ?: "",
            itemCategory3_2 = nextItem?.catlv3name ?: "",
            itemVariant2 = nextItem?.color ?: "color",
            itemPrice2 = FinalPriceCalculator.finalPrice(
                nextItem?.price.safeGet(),
                nextItem?.discountedPrice?.toDoubleOrNull().safeGet(),
                nextItem?.campaignDiscountedPrice
            ).safeGet(),
            itemListId = "list_id",
            currency = currencyName,
        )
    )
}
