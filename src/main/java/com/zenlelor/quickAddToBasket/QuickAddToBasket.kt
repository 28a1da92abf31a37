/*
 * Shows the quick-add-to-basket sheet for one product and hands the user's actions to a Hilt view
 * model. The public composable gets the view model and seeds it whenever productId changes: it
 * resets it, stores the tracking infos, then sends SetProductDetail built from argument. It also
 * turns one-off UI events into navigation and favorite callbacks, and resets the view model on
 * disposal and on dismiss. The private composable draws everything from QuickAddToBasketState:
 * dialogDisplayState picks an overlay, a popup bubble is placed over the selected item, and a lazy column
 * holds the sheet sections. All user actions go back through onTriggerEvent.
 */
package com.zenlelor.quickAddToBasket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ReferrerModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.quickAddToBasket.components.bubblecard.BubbleCard
import com.zenlelor.stockNotify.StockNotifyScreen
import com.zenlelor.stockNotify.error.StockNotifyErrorSnackBar
import com.zenlelor.stockNotify.success.StockNotifySuccessSnackBar
import com.zenlelor.theme.LocalColorsPalette
import kotlin.math.roundToInt

@Composable
fun QuickAddToBasketScreen(
    productId: String,
    modifier: Modifier = Modifier,
    argument: ProductDetailDataUiModel?,
    onDetailClick: (String) -> Unit,
    onAddedToBasket: (String) -> Unit = {},
    navToNext: (NavSources) -> Unit,
    showDetails: Boolean = false,
    onBack: () -> Unit = {},
    onFavoriteChanged: (String, Boolean) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {},
    showBottomSheet: Boolean = true,
    onSheetStateChanged: (Boolean) -> Unit = {},
    isLoading: Boolean = false,
    parentProductId: String? = null,
    sceneName: String? = null,
    offset: Int? = null,
    carouselPosition: Int? = null,
    isRecommendation: Boolean? = null,
    searchQuery: String? = null,
    showCloseButton: Boolean = true,
    referrerModel: ReferrerModel? = null,
) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so screens
    // under the same owner share it.
    val viewModel : QuickAddToBasketViewModel = hiltViewModel()
    val quickAddToBasketState by viewModel.uiState.collectAsState()
    // images is null when argument is null, and any entry can be null when a media item or its
    // picture name is missing.
    val images =
        argument?.productDetailMedia?.map {
            it?.productPictureName
        }

    // Keyed on productId, so this reruns only when the product changes. The reset comes first so
    // that anything it clears is gone before the new infos and detail are set. Both variant fields
    // receive argument.productSize.
    LaunchedEffect(productId) {
        viewModel.resetState()
        viewModel.setInitialInfos(
            parentProductId = parentProductId,
            sceneName = sceneName,
            referrerModel = referrerModel,
            offset = offset,
            carouselPosition = carouselPosition,
            isRecommendation = isRecommendation,
            searchQuery = searchQuery
        )
        viewModel.onTriggerEvent(
            QuickAddToBasketEvent.SetProductDetail(
                productId = productId,
                description = argument?.productDescriptions,
                sizes = argument?.productSize,
                updatedSizes = argument?.productSize,
                imageUrl = images?.filterNotNull(),
                productBaseData = argument,
            )
        )
    }

    // The Unit key starts the collector once. collect suspends, so it keeps forwarding events
    // until this effect leaves composition.
    LaunchedEffect(Unit){
        viewModel.uiEvent.collect (
            QuickAddToBasketEventCollector<Unit>(onFavoriteChanged,navToNext)
        )
    }

    // Clears the view model when this screen leaves composition, so a later screen sharing the
    // same instance does not see this product's state.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.resetState()
        }
    }

    // onDismiss is wrapped so the view model is reset before the caller's dismiss handler runs.
    QuickAddToBasketScreen(
        viewState = quickAddToBasketState,
        modifier = modifier,
        onTriggerEvent = viewModel::onTriggerEvent,
        onDetailClick = onDetailClick,
        navToNext = navToNext,
        onAddedToBasket = onAddedToBasket,
        showDetails = showDetails,
        onBack = onBack,
        onDismiss = {
            viewModel.resetState()
            onDismiss()
        },
        showBottomSheet = showBottomSheet,
        onSheetStateChanged = onSheetStateChanged,
        isLoading = isLoading,
        showCloseButton = showCloseButton
    )
}

@Composable
private fun QuickAddToBasketScreen(
    viewState: QuickAddToBasketState,
    modifier: Modifier = Modifier,
    onTriggerEvent: (QuickAddToBasketEvent) -> Unit,
    onDetailClick: (String) -> Unit = {},
    navToNext: (NavSources) -> Unit,
    onAddedToBasket: (String) -> Unit = {},
    showDetails: Boolean,
    onBack: () -> Unit = {},
    onDismiss: () -> Unit = {},
    showBottomSheet: Boolean = true,
    onSheetStateChanged: (Boolean) -> Unit = {},
    isLoading: Boolean = false,
    showCloseButton: Boolean = true
) {

    // Exactly one overlay is chosen per composition from dialogDisplayState; any other value adds
    // nothing.
    when (viewState.dialogDisplayState) {
        // These calls run directly during composition, not inside an effect. They repeat on every
        // recomposition while the state stays SUCCESS_QUICK_ADD_TO_BASKET, and CloseDialog is sent
        // right after to leave that state.
        QuickAddToBasketDialogStateEnum.SUCCESS_QUICK_ADD_TO_BASKET -> {
            onAddedToBasket(viewState.dialogMessage.orEmpty())
            onTriggerEvent(QuickAddToBasketEvent.CloseDialog)
        }

        QuickAddToBasketDialogStateEnum.SUCCESS_ON_NOTIFY -> {
            // Keyed on all three captured values, so the lambda stays the same across
            // recompositions but is rebuilt when any of them changes. The timed close calls
            // onDismiss only when showCloseButton is true, while the snackbar's own close button
            // always calls it.
            val onclose = remember(onTriggerEvent, showCloseButton, onDismiss) {
                {
                    onTriggerEvent(QuickAddToBasketEvent.CloseDialog)
                    if (showCloseButton) {
                        onDismiss()
                    }
                    // An if without else cannot be the lambda's result, so the explicit Unit keeps
                    // the lambda typed as () -> Unit.
                    Unit
                }
            }
            CustomTimedDismissDialog(
                onDismiss = onclose,
                timeoutMillis = 2000L,
                content = {
                    StockNotifySuccessSnackBar(
                        onAction = {
                            onTriggerEvent(QuickAddToBasketEvent.CloseDialog)
                            onDismiss()
                        },
                        message = viewState.dialogMessage.orEmpty(),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                },
            )
        }

        // The error snackbar also reads its text from dialogMessage.
        QuickAddToBasketDialogStateEnum.ERROR_ON_NOTIFY -> {
            val onclose = remember(onTriggerEvent) {
                {
                    onTriggerEvent(QuickAddToBasketEvent.CloseDialog)
                }
            }
            CustomTimedDismissDialog(
                onDismiss = onclose,
                content = {
                    StockNotifyErrorSnackBar (
                        onAction = {
                            onTriggerEvent(QuickAddToBasketEvent.CloseDialog)
                        },
                        message = viewState.dialogMessage.orEmpty(),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                },
                timeoutMillis = 2000L,
                false,
            )
        }

        // orEmpty passes empty strings instead of null for the variant index and matrix id;
        // productLongCode can still be null.
        QuickAddToBasketDialogStateEnum.ON_STOCK_NOTIFY -> {
            val variantIndex =
                viewState.productVariantIndex.orEmpty()
            val productVariantMatrixId =
                viewState.productVariantMatrixId.orEmpty()
            val productLongCode =
                viewState.productBaseData?.productLongCode
            val onclose = remember(onTriggerEvent) {
                {
                    onTriggerEvent(QuickAddToBasketEvent.CloseDialog)
                }
            }
            // StockNotifyScreen's success and error messages come back to the view model as events
            // carrying that message.
            val onsuccess = remember(onTriggerEvent) {
                { message: String ->
                    onTriggerEvent(QuickAddToBasketEvent.SuccessOnNotify(message))
                }
            }
            val onerror = remember(onTriggerEvent) {
                { message: String ->
                    onTriggerEvent(QuickAddToBasketEvent.ErrorOnNotify(message))
                }
            }
            StockNotifyScreen(
                onDismiss = onclose,
                onSuccessMessage = onsuccess,
                onErrorMessage = onerror,
                productMatrixVariantIndex = productVariantMatrixId,
                productVariantIndex = variantIndex,
                productLongCode = productLongCode,
                navToNext = navToNext
            )
        }

        else -> {}
    }

    // The bubble's width starts at 1, not 0, and stays at that value until BubbleCard has been
    // measured once.
    var isSizeAvailable by remember { mutableStateOf(true) }
    var componentWidth by remember { mutableIntStateOf(1) }
    var componentHeight by remember { mutableIntStateOf(1) }
    var dialogSize by remember { mutableStateOf(IntSize.Zero) }
    var yPosition by remember { mutableStateOf(Offset.Zero) }

    val layoutDirection = LocalLayoutDirection.current
    val configuration = LocalConfiguration.current
    // The screen width in pixels is only needed to mirror x positions in right-to-left layouts.
    val screenWidthPx = with(LocalDensity.current) {configuration.screenWidthDp.dp.toPx()}

    val selectedItemOffset = viewState.selectedItemOffset
    val selectedItemSize = viewState.selectedItemSize

    // The bubble appears only when the state holds both the selected item's offset and its size.
    if (selectedItemOffset != null && selectedItemSize != null) {
        // Centers the bubble over the selected item, mirrored for right-to-left layouts.
        val xPlusHalf = if (layoutDirection == LayoutDirection.Rtl) {
            // Example LTR: item x 100, item width 200, bubble width 80 gives 100 - 40 + 100 = 160,
            // so the bubble's middle sits at 200, the item's middle. RTL on a 1080 px screen: 1080
            // - 100 - 40 - 100 = 840.
            screenWidthPx.toInt() - selectedItemOffset.x.toInt() - componentWidth / 2 - selectedItemSize.width / 2
        } else selectedItemOffset.x.toInt() - componentWidth / 2 + selectedItemSize.width / 2
        // Popup offsets are relative to the parent layout, so the column's root y (yPosition) is
        // subtracted from the item's root y to make it relative to the sheet.
        Popup(
            alignment = Alignment.TopStart,
            offset = IntOffset(
                xPlusHalf,
                (selectedItemOffset.y - yPosition.y).roundToInt()
            ),
            onDismissRequest = {
                onTriggerEvent(QuickAddToBasketEvent.ResetPopup)
            }
        ) {
            // Measuring the bubble writes its real size into state, which recomposes the popup
            // with a corrected x. The first frame uses the width of 1.
            BubbleCard(
                modifier = Modifier.onGloballyPositioned {
                    componentWidth = it.size.width
                    componentHeight = it.size.height
                },
                color = Color.White,
                offset = IntOffset(
                    if (layoutDirection == LayoutDirection.Rtl) {
                        // BubbleCard gets the item's left edge, mirrored against the screen width
                        // in right-to-left layouts.
                        screenWidthPx.toInt() - selectedItemOffset.x.toInt() - selectedItemSize.width
                    } else selectedItemOffset.x.toInt(),
                    selectedItemOffset.y.toInt()
                ),
            ) {
            }
        }
    }

    // Only the list depends on showBottomSheet; the dialogs and the bubble above are still drawn
    // when it is false.
    if (showBottomSheet) {
        LazyColumn(
            modifier = modifier
                .background(LocalColorsPalette.current.gray50New)
                .onGloballyPositioned {
                    // Records the column's size and its position in the root; yPosition feeds the
                    // popup's vertical offset.
                    dialogSize = it.size
                    yPosition = it.positionInRoot()
                }
        ) {
            addQuickAddItems(
                viewState = viewState,
                showDetails = showDetails,
                isLoading = isLoading,
                onSheetStateChanged = onSheetStateChanged,
                onDetailClick = onDetailClick,
                onTriggerEvent = onTriggerEvent,
                onBack = onBack,
                isSizeAvailable = isSizeAvailable,
                onSizeAvailableChanged = { isSizeAvailable = it },
            )
        }
    }
}

/**
 * Renders the screen with a sample productId and no argument. It still needs a Hilt-provided view
 * model to run.
 */
@Composable
fun QuickAddToBasketPreview() {
    QuickAddToBasketScreen(
        productId = "2",
        onDetailClick = {},
        navToNext = {},
        referrerModel = ReferrerModel(
            screenName = "",
            itemListName = "",
        ),
        argument = null
    )
}

/**
 * Adds six list items in a fixed order. isSizeAvailable is held by the caller rather than inside
 * an item, so it survives the item scrolling out of composition.
 */
private fun LazyListScope.addQuickAddItems(
    viewState: QuickAddToBasketState,
    showDetails: Boolean,
    isLoading: Boolean,
    onSheetStateChanged: (Boolean) -> Unit,
    onDetailClick: (String) -> Unit,
    onTriggerEvent: (QuickAddToBasketEvent) -> Unit,
    onBack: () -> Unit,
    isSizeAvailable: Boolean,
    onSizeAvailableChanged: (Boolean) -> Unit
) {
    item { QuickAddToBasketItem0(viewState = viewState) }
    item { QuickAddToBasketItem1() }
    item {
        QuickAddToBasketItem2(
            viewState = viewState,
            showDetails = showDetails,
            isLoading = isLoading,
            onSheetStateChanged = onSheetStateChanged,
            onDetailClick = onDetailClick
        )
    }
    // Item3 both reads and updates size availability through the setter passed in from the parent.
    item {
        QuickAddToBasketItem3(
            viewState = viewState,
            onTriggerEvent = onTriggerEvent,
            onBack = onBack,
            showDetails = showDetails,
            isSizeAvailable = isSizeAvailable,
            onSizeAvailableChanged = onSizeAvailableChanged
        )
    }
    item { QuickAddToBasketItem4() }
    item {
        QuickAddToBasketItem5(
            viewState = viewState,
            onTriggerEvent = onTriggerEvent
        )
    }
}
