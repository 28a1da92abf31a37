/*
 * Shows a product combination screen and the dialogs or sheets that open from it. BuyCombineScreen
 * starts the data load and forwards the view model's navigation and favourite events to the
 * caller. BuyCombineScreenView draws whatever BuyCombineState holds and sends every user action
 * back as a BuyCombineEvent. Which single overlay is visible depends only on
 * viewState.dialogState, and one shared sheet state is shown or hidden to match it. The two
 * suspend helpers at the end turn products into analytics events and send them through the same
 * onTriggerEvent callback.
 */
package com.zenlelor.product.buyCombine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.zenlelor.DefactoLoading
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ReferrerModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.buyCombine.model.CombineMobileUiModel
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
fun BuyCombineScreen(
    modifier: Modifier,
    pvi: String,
    initialImageUrl: String,
    initialProductLongCode: String,
    initialProductVariantId: String,
    onBack: () -> Unit = {},
    navToNext: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    currency: String,
    onFavoriteChanged: (String, Boolean) -> Unit = { _, _ -> },
    viewModel: BuyCombineViewModel,
    viewState: BuyCombineState,
) {
    // Keyed on pvi, so this reruns only when a different product is opened, not on every
    // recomposition. Both calls run in order in one coroutine, so setInitialSyteParams has
    // returned before getCombineProductList(pvi) starts.
    LaunchedEffect(pvi) {
        viewModel.setInitialSyteParams(initialImageUrl, initialProductLongCode, initialProductVariantId)
        viewModel.getCombineProductList(pvi)
    }

    // The Unit key starts a single collector for as long as this composable stays in composition.
    // Events other than NavigateNext and OnFavoriteChanged are ignored here.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is BuyCombineEvent.NavigateNext -> navToNext(event.navigation)
                is BuyCombineEvent.FavoriteOperationSuccess -> onFavoriteChanged(event.productVariantIndex, event.isFavorite)
                else -> Unit
            }
        }
    }

    // The back action first sends ResetCombineSelection and only then calls the caller's onBack,
    // so the selection is cleared before the screen is left.
    BuyCombineScreenView(
        modifier = modifier,
        viewState = viewState,
        onTriggerEvent = viewModel::onTriggerEvent,
        onBack = {
            viewModel.onTriggerEvent(BuyCombineEvent.ResetCombineSelection)
            onBack()
        },
        navToNext = navToNext,
        changeTab = changeTab,
        currency = currency
    )
}

@Composable
private fun BuyCombineScreenView(
    modifier: Modifier,
    viewState: BuyCombineState,
    onTriggerEvent: (BuyCombineEvent) -> Unit,
    onBack: () -> Unit = {},
    navToNext: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    currency: String
) {
    // skipPartiallyExpanded means the sheet opens straight to full height. This one state is
    // shared by both ModalBottomSheet branches below.
    val sheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val listState = rememberLazyListState()
    // This scope is tied to the composition. The quick-add close button uses it, and it is also
    // passed to BuyCombineHeader.
    val scope = rememberCoroutineScope()
    // Keeps the sheet in step with dialogState. None hides it and any other state calls show().
    // The effect restarts whenever dialogState changes, which cancels an animation that is still
    // running.
    LaunchedEffect(viewState.dialogState) {
        if (viewState.dialogState == BuyCombineDialogState.None) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
    // At most one overlay is drawn at a time, chosen by the current dialogState. Each branch reads
    // the message its state carries.
    when (viewState.dialogState) {
        is BuyCombineDialogState.SuccessAddToBasket -> {
            // Closes itself after 3000 ms by sending CloseDialog.
            CustomTimedDismissDialog(
                onDismiss = { onTriggerEvent(BuyCombineEvent.CloseDialog) },
                timeoutMillis = 3000,
                content = {
                // Going to the cart does three things in order: switch to the cart tab, send the
                // click analytics event, then close the dialog.
                CartConfirmationBar(
                    onGoToCart = { screenClass ->
                        changeTab(NavSources.NavShoppingCartScreen)
                        onTriggerEvent(BuyCombineEvent.SendGoToCartClick("sepete_git_pop_up", screenClass))
                        onTriggerEvent(BuyCombineEvent.CloseDialog)
                    },
                    message = viewState.dialogState.message,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            })
        }

        is BuyCombineDialogState.OnStockNotify -> {
            // The stock-notify result is not handled here. The success or error message is sent
            // back as SuccessOnNotify or ErrorOnNotify. A null productVariantIndex is passed as
            // "", while the matrix index and long code may stay null.
            StockNotifyScreen(
                onDismiss = {
                    onTriggerEvent(BuyCombineEvent.CloseDialog)
                },
                onSuccessMessage = { message -> onTriggerEvent(BuyCombineEvent.SuccessOnNotify(message)) },
                onErrorMessage = { message -> onTriggerEvent(BuyCombineEvent.ErrorOnNotify(message)) },
                productMatrixVariantIndex = viewState.selectedSize?.productVariantMatrixIndex,
                productVariantIndex = viewState.productVariantIndex ?: "",
                productLongCode = viewState.productDetail?.productLongCode,
                navToNext = navToNext
            )
        }

        is BuyCombineDialogState.SuccessNotify -> {
            // Same auto-dismiss pattern as the basket confirmation, but after 2000 ms.
            CustomTimedDismissDialog(
                onDismiss = { onTriggerEvent(BuyCombineEvent.CloseDialog) },
                timeoutMillis = 2000,
                content = {
                StockNotifySuccessSnackBar(
                    onAction = { onTriggerEvent(BuyCombineEvent.CloseDialog) },
                    message = viewState.dialogState.message,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            })
        }

        is BuyCombineDialogState.ErrorNotify -> {
            // Arguments are passed by position here: the dismiss callback, the content, a 2000 ms
            // duration, and two false flags.
            CustomTimedDismissDialog(
                { onTriggerEvent(BuyCombineEvent.CloseDialog) },
                {
                    StockNotifyErrorSnackBar(
                        onAction = { onTriggerEvent(BuyCombineEvent.CloseDialog) },
                        message = viewState.dialogState.message,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                },
                2000,
                false,
                false
            )
        }

        is BuyCombineDialogState.ColorVariant -> {
            // Closing this sheet sends OpenColorVariantSheet(false, null) rather than CloseDialog.
            ModalBottomSheet(
                onDismissRequest = {
                    onTriggerEvent(
                        BuyCombineEvent.OpenColorVariantSheet(
                            false,
                            null
                        )
                    )
                },
                sheetState = sheetState,
                shape = RectangleShape,
                dragHandle = {}
            ) {
                // A null variant list is shown as an empty sheet. Picking a variant closes the
                // sheet first, then sends NavigateNext as an event to the view model instead of
                // calling navToNext directly.
                ProductColorVariantSheet(
                    title = localRemote("product.variant.color.options"),
                    productColorVariants = viewState.selectedProductColorVariants ?: emptyList(),
                    onClose = {
                        onTriggerEvent(
                            BuyCombineEvent.OpenColorVariantSheet(
                                false,
                                null
                            )
                        )
                    },
                    onItemClick = { selectedVariantId ->
                        onTriggerEvent(
                            BuyCombineEvent.OpenColorVariantSheet(
                                false,
                                null
                            )
                        )
                        onTriggerEvent(
                            BuyCombineEvent.NavigateNext(
                                NavSources.NavDetailScreen(
                                    productVariantIndex = selectedVariantId,
                                    listingName = "Product Screen"
                                )
                            )
                        )
                    }
                )
            }
        }
        is BuyCombineDialogState.QuickAddToBasket -> {
            // Quick add-to-basket sheet. Its drag handle is replaced with a white, right-aligned
            // column that holds a close button.
            ModalBottomSheet(
                onDismissRequest = { onTriggerEvent(BuyCombineEvent.CloseDialog) },
                sheetState = sheetState,
                shape = RectangleShape,
                dragHandle = {
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        // The close button hides the sheet with its animation first. CloseDialog
                        // is sent from invokeOnCompletion, which also runs if the hide coroutine
                        // is cancelled, so the state is reset either way.
                        IconButton(
                            onClick = {
                                scope.launch {
                                    sheetState.hide()
                                }.invokeOnCompletion {
                                    onTriggerEvent(BuyCombineEvent.CloseDialog)
                                }
                            },
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null
                            )
                        }
                    }
                }
            ) {
                // A missing selectedQuickToBasketId is passed as "". Opening the product page
                // calls navToNext directly, while a success message comes back as
                // ShowSuccessOnQuickAddToBasket.
                QuickAddToBasketScreen(
                    productId = viewState.selectedQuickToBasketId ?: "",
                    argument = viewState.argumentForQuickAdd,
                    onDetailClick = {
                        navToNext(
                            NavSources.NavDetailScreen(
                                productVariantIndex = it,
                                listingName = "Product Screen"
                            )
                        )
                    },
                    onAddedToBasket = { onTriggerEvent(BuyCombineEvent.ShowSuccessOnQuickAddToBasket(it))},
                    navToNext = navToNext,
                    onDismiss = { onTriggerEvent(BuyCombineEvent.CloseDialog) },
                    parentProductId = viewState.parentProductLongCode,
                    sceneName = viewState.sceneName,
                    offset = viewState.offset,
                    referrerModel = ReferrerModel("Product Screen", "Product Screen-Kombini Satın Al Recommendation"),
                )
            }
        }

        else -> {}
    }
    // The panel is 80% of the available height only when the remote flag is exactly true. Both
    // false and null give 50%.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(
                if (viewState.syteCombineSimilarProductsEnabledRemoteConfig == true) 0.8f else 0.5f
            )
            .background(LocalColorsPalette.current.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's back button uses the wrapped onBack, so it also resets the combine
        // selection.
        BuySimilarHeaderView(
            header = localRemote("buy.combination"),
            description = viewState.headerCountText,
            showBackButton = true,
            onBackButtonTap = onBack
        )

        // While loading, a full-size loading indicator replaces the whole list. The header above
        // stays visible.
        if (viewState.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                DefactoLoading(
                    modifier = Modifier.fillMaxSize(),
                    isLoading = true,
                )
            }
        } else {
            // List order: a header, a spacer, the product detail if productDetail is not null,
            // then the flag-gated similar-products section.
            LazyColumn(state = listState) {
            item {
                // BuyCombineHeader gets the caller's modifier, the currency and the coroutine
                // scope. Its events are forwarded unchanged to onTriggerEvent.
                with(BuyCombineProductsItem(viewState = viewState, modifier = modifier, currency, onTriggerEvent = { onTriggerEvent.invoke(it) }, coroutineScope = scope)) { invoke() }
            }
            item {
                with(BuyCombineSectionDivider(modifier)) { invoke() }
            }
                viewState.productDetail?.let { productDetail ->
                    item {
                        with(BuyCombineSimilarProductItem(viewState = viewState, onTriggerEvent, productDetail, navToNext)) { invoke() }
                    }
                }
                // The separator, section header and product rows appear only when
                // syteCombineSimilarProductsEnabledRemoteConfig is true. This is the same check
                // that sets the panel height.
                if (viewState.syteCombineSimilarProductsEnabledRemoteConfig == true) {
                    item {
                        ComposableSingletonsBuyCombineScreen.lambda_3(this)
                    }
                    item {
                        SimilarHeaderItem(viewState = viewState)(this)
                    }
                    // Products are shown two per row. For example, 5 products make 3 rows of sizes
                    // 2, 2 and 1, and an empty list makes no rows.
                    val chunkedProducts = viewState.productList.chunked(2)
                    val itemsIndexedLength = chunkedProducts.size
                    // Each row key starts with the row index, so keys stay unique even if two rows
                    // hold the same variant indexes. A missing second item becomes a placeholder.
                    // Example: row 2 holding only "A" gets the key
                    // "buy_combine_row_2_A_empty_second_2_1".
                    items(
                        count = itemsIndexedLength,
                        key = { i ->
                            val pair = chunkedProducts[i]
                            val firstVariantIndex = pair.getOrNull(0)?.productVariantIndex ?: "empty_first_${i}_0"
                            val secondVariantIndex = pair.getOrNull(1)?.productVariantIndex ?: "empty_second_${i}_1"
                            "buy_combine_row_${i}_${firstVariantIndex}_${secondVariantIndex}"
                        }
                    ) { i ->
                        IndexedItemRow(chunkedProducts, viewState = viewState, onTriggerEvent, navToNext)(this, i)
                    }
                }
            }
        }
    }
}

/**
 * Builds one SendViewItemListEvent for a row of one or two products and hands it to
 * onTriggerEvent. item1 fills the main fields and item2, if present, fills the related-product
 * fields.
 */
suspend fun sendItemViewEvent(
    item1: CombineMobileUiModel,
    item2: CombineMobileUiModel? = null,
    index: Int,
    currencyName: String,
    page: Int,
    screenClass: String,
    parentProductId: String,
    onTriggerEvent: (BuyCombineEvent) -> Unit
) {
    // Breadcrumbs are split on "/". Parts 0, 1 and 2 become the variant, brand and second
    // category, and any missing part becomes "". Example: "a/b" gives "a", "b" and "".
    val breadCrumb = item1.breadCrumb?.split("/")
    val breadCrumb2 = item2?.breadCrumb?.split("/")
    val itemId = item1.productLongCode
    val itemName = item1.productName
    // The two positions are index + 1 and index + 2. For example, index 4 gives "5" for the first
    // item and "6" for the second.
    val itemCategory = (index + 1).toString()
    val itemVariant = breadCrumb?.getOrNull(0) ?: ""
    val itemBrand = breadCrumb?.getOrNull(1) ?: ""
    val itemCategory2 = breadCrumb?.getOrNull(2) ?: ""
    val color = item1.colorName
    // The reported price is worked out by FinalPriceCalculator from the base price, the discounted
    // price and the campaign price.
    val price = FinalPriceCalculator.finalPrice(item1.productPriceInclTax, item1.productVariantDiscountedPriceInclTax.safeGet(), item1.productVariantCampaignDiscountedPriceInclTax).safeGet()
    val itemListName = "Product Screen-" + localRemote("buy.combination")
    val itemRelatedProductViewed = item2?.productLongCode ?: ""
    val itemRelatedProductViewedName = item2?.productName ?: ""
    val itemRelatedProductViewedIndex = (index + 2).toString()
    val itemRelatedProductViewedVariant = breadCrumb2?.getOrNull(0) ?: ""
    val itemRelatedProductViewedBrand = breadCrumb2?.getOrNull(1) ?: ""
    val itemRelatedProductViewedCategory = breadCrumb2?.getOrNull(2) ?: ""
    // With no item2, every related field falls back to "", except colorName, which becomes
    // "color".
    val colorName = item2?.colorName ?: "color"
    // With no item2, the related price is still calculated, using the safeGet values of null
    // prices.
    val currentPrice = FinalPriceCalculator.finalPrice(item2?.productPriceInclTax.safeGet(), item2?.productVariantDiscountedPriceInclTax.safeGet(), item2?.productVariantCampaignDiscountedPriceInclTax).safeGet()

    // The argument order must match the parameter order of SendViewItemListEvent, because every
    // value is passed by position.
    onTriggerEvent(
        BuyCombineEvent.SendViewItemListEvent(
            "Product Screen",
            screenClass,
            itemId,
            itemName,
            "defacto",
            itemCategory,
            itemVariant,
            itemBrand,
            itemCategory2,
            color,
            price,
            itemListName,
            itemRelatedProductViewed,
            itemRelatedProductViewedName,
            "defacto",
            itemRelatedProductViewedIndex,
            itemRelatedProductViewedVariant,
            itemRelatedProductViewedBrand,
            itemRelatedProductViewedCategory,
            colorName,
            currentPrice,
            "list_id",
            currencyName
        )
    )
}
/**
 * Builds a SendSelectItemEvent for one product, using the same breadcrumb split and price
 * calculation as sendItemViewEvent. This event uses the "Listing Screen" screen name and list-name
 * prefix.
 */
internal suspend fun selectItemViewEvent(
    item: CombineMobileUiModel,
    index: Int,
    currencyName: String,
    page: Int,
    screenClass: String,
    parentProductId: String,
    onTriggerEvent: (BuyCombineEvent) -> Unit
) {
    // Select Item event
    val selectedBreadCrumb = item.breadCrumb?.split("/")
    // The position is one-based: index 0 is reported as "1".
    val itemCategory = (index + 1).toString()
    val itemName = item.productName
    val itemVariant = selectedBreadCrumb?.getOrNull(0) ?: ""
    val itemBrand = selectedBreadCrumb?.getOrNull(1) ?: ""
    val itemCategory2 = selectedBreadCrumb?.getOrNull(2) ?: ""
    val color = item.colorName
    // Uses the same three prices and FinalPriceCalculator call as the view event, so both events
    // report the same price for a product.
    val price = FinalPriceCalculator.finalPrice(item.productPriceInclTax, item.productVariantDiscountedPriceInclTax.safeGet(), item.productVariantCampaignDiscountedPriceInclTax).safeGet()
    val itemListName = "Listing Screen-" + localRemote("buy.combination")

    // Here "list_id" comes before the list name, which is the reverse of the view event. Both
    // events pass their values by position.
    onTriggerEvent(
        BuyCombineEvent.SendSelectItemEvent(
            "Listing Screen",
            screenClass,
            item.productLongCode,
            itemName,
            "defacto",
            itemCategory,
            itemVariant,
            itemBrand,
            itemCategory2,
            color,
            price,
            "list_id",
            itemListName,
            currencyName
        )
    )
}
