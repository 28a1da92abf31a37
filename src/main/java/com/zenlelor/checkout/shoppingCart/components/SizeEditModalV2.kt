/*
 * Shows the basket size editor as Compose UI driven by EditSizeViewModel. SizeEditModalV2 resets
 * the view model and loads size details once, starts its event handling loop, and then hands each
 * new EditSizeState to the stateless SizeEditModalViewV2. That view draws one of two stock-notify
 * overlays based on dialogState, then either the size sheet or the length sheet, then the update
 * footer. Row taps send EditSizeEvents to the view model. Choosing a size either updates the
 * basket at once or opens the length sheet first, depending on whether the state lists lengths.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.editsize.EditSizeState
import com.zenlelor.editsize.EditSizeViewModel
import com.zenlelor.editsize.components.UpdateSizeFooter
import com.zenlelor.editsize.model.EditSizeArguments
import com.zenlelor.editsize.model.EditSizeColorUiModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.navigation.NavSources
import com.zenlelor.quickAddToBasket.QuickAddToBasketDialogStateEnum
import com.zenlelor.stockNotify.StockNotifyScreen
import com.zenlelor.stockNotify.success.StockNotifySuccessSnackBar
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.launch

@Composable
fun SizeEditModalV2(
    arguments: EditSizeArguments?,
    onClose: () -> Unit,
    onUpdateBasket: (latestItemId: String, latestItemName: String) -> Unit,
    onError: (error: String?) -> Unit,
    showLoading: () -> Unit,
    dismissLoading: () -> Unit,
    findMySizeCallback: (String, Int) -> Unit,
    navigate: (NavSources) -> Unit,
) {
    // hiltViewModel() returns the view model of the nearest ViewModelStoreOwner, so the state
    // survives recomposition and is shared by the effects below.
    val viewModel: EditSizeViewModel = hiltViewModel()
    // The State holder itself, not just its value, is later passed to SizeEditModalV2EventCollector, so the
    // event loop can read the latest state whenever an event arrives.
    val viewState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()

    // LaunchedEffect(Unit) runs only when this composable enters composition. resetState runs
    // first so the loaded details do not mix with what an earlier edit left in the view model.
    LaunchedEffect(Unit) {
        viewModel.resetState()
        // Loading runs in its own coroutine on the remembered scope, so the effect returns at
        // once. The work is cancelled only when this composable leaves composition.
        scope.launch {
            viewModel.getSizesAndColors(
                arguments,
            )
        }
    }

    // A separate effect and coroutine keep event handling running alongside loading rather than
    // after it.
    LaunchedEffect(Unit) {
        scope.launch {
            // The callbacks captured here are those from the first composition, because the Unit
            // key never restarts this effect.
            SizeEditModalV2EventCollector(
                viewModel = viewModel,
                onClose = onClose,
                onUpdateBasket = onUpdateBasket,
                onError = onError,
                showLoading = showLoading,
                dismissLoading = dismissLoading,
                viewState = viewState,
            )()
        }
    }

    // Only the current snapshot is passed down, so the view below stays stateless and recomposes
    // on every state emission.
    SizeEditModalViewV2(
        viewState = viewState.value,
        onTriggerEvent = viewModel::onTriggerEvent,
        navToNext = navigate,
        onCloseDialog = onClose,
        findMySizeCallback = findMySizeCallback,
    )
}

/**
 * Renders the editor from one EditSizeState: the notify overlays, at most one bottom sheet and
 * always the footer. Every user action leaves through onTriggerEvent, onCloseDialog, navToNext or
 * findMySizeCallback.
 */
@Composable
private fun SizeEditModalViewV2(
    viewState: EditSizeState,
    onTriggerEvent: (EditSizeEvent) -> Unit,
    navToNext: (NavSources) -> Unit,
    onCloseDialog: () -> Unit,
    findMySizeCallback: (String, Int) -> Unit,
) {
    // Each sheet keeps its own remembered state, and skipPartiallyExpanded makes both open fully
    // expanded.
    val modalSheetSize: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val modalSheetLength: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Only the two notify states draw an overlay here; every other dialog state draws nothing in
    // this block.
    when (viewState.dialogState) {
        QuickAddToBasketDialogStateEnum.SUCCESS_ON_NOTIFY -> {
            // The success message dismisses itself after 2000 ms. Both the timeout and the snack
            // bar's own close send CloseDialog.
            CustomTimedDismissDialog(
                onDismiss = remember(onTriggerEvent) { { onTriggerEvent(EditSizeEvent.CloseDialog) } },
                content = {
                    StockNotifySuccessSnackBar(
                        onAction = remember(onTriggerEvent) { { onTriggerEvent(EditSizeEvent.CloseDialog) } },
                        message = viewState.dialogMessage.orEmpty(),
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                },
                timeoutMillis = 2000L,
            )
        }

        QuickAddToBasketDialogStateEnum.ON_STOCK_NOTIFY -> {
            // The matrix id is the selected one, else the stored argument's; identifiers become
            // empty strings when missing. The long code is passed through as nullable.
            StockNotifyScreen(
                onDismiss = remember(onTriggerEvent) { { onTriggerEvent(EditSizeEvent.CloseDialog) } },
                onSuccessMessage = remember(onTriggerEvent) { { message: String -> onTriggerEvent(EditSizeEvent.SuccessOnNotify(message)) } },
                onErrorMessage = remember(onTriggerEvent) {
                    { error: String ->
                        onTriggerEvent(EditSizeEvent.CloseDialog)
                        // The notify screen is closed before the error is reported, so the error
                        // is not raised while the overlay is still open.
                        onTriggerEvent(EditSizeEvent.OnError(error))
                    }
                },
                productMatrixVariantIndex = (viewState.productVariantMatrixId ?: viewState.editSizeArguments?.productVariantMatrixId).orEmpty(),
                productVariantIndex = viewState.editSizeArguments?.productVariantIndex.orEmpty(),
                productLongCode = viewState.editSizeArguments?.productLongCode,
                navToNext = navToNext,
            )
        }

        else -> Unit
    }

    // The size sheet takes priority: the length sheet shows only while the size sheet is hidden,
    // even if both flags are set.
    if (viewState.isSizeModalVisible) {
        ModalBottomSheet(
            onDismissRequest = remember(onCloseDialog) { { onCloseDialog() } },
            sheetState = modalSheetSize,
            shape = RectangleShape,
        ) {
            SizeSelectionBottomSheetV2(
                viewState = viewState,
                model = viewState.sizes,
                list = viewState.colors,
                selected = viewState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.productVariantSubSize,
                onColorClick = {
                    // Products with lengths continue to the length sheet before the basket is updated
                    if (viewState.length.isNullOrEmpty()) {
                        // When the product has no lengths, picking a size goes straight to the
                        // basket update.
                        onTriggerEvent(EditSizeEvent.UpdateBasket)
                    } else {
                        // When lengths exist, the basket update is deferred until a length is
                        // picked in the second sheet.
                        onTriggerEvent(EditSizeEvent.LengthModalVisible)
                    }
                },
                sizeCloseCallback = remember(onTriggerEvent) { { onTriggerEvent(EditSizeEvent.CloseDialog) } },
                onTriggerEvent = onTriggerEvent,
                productLongCode = viewState.editSizeArguments?.productLongCode.orEmpty(),
                findMySizeCallback = findMySizeCallback,
            )
        }
    } else if (viewState.isLengthModalVisible) {
        ModalBottomSheet(
            onDismissRequest = remember(onCloseDialog) { { onCloseDialog() } },
            shape = RectangleShape,
            sheetState = modalSheetLength,
        ) {
            // onSelect drops the tapped value because the row has already sent SelectLength. This
            // callback only asks for the basket update.
            LengthSelectionBottomSheetV2(
                title = localRemote("select.lenght"),
                list = viewState.length,
                selected = viewState.length?.firstOrNull { it?.isSelected == true }?.productVariantSubLenght,
                lengthCloseCallback = remember(onTriggerEvent) { { onTriggerEvent(EditSizeEvent.CloseDialog) } },
                onSelect = remember(onTriggerEvent) { { _: String -> onTriggerEvent(EditSizeEvent.UpdateBasket) } },
                onTriggerEvent = onTriggerEvent,
                productLongCode = viewState.editSizeArguments?.productLongCode.orEmpty(),
                findMySizeCallback = findMySizeCallback,
            )
        }
    }

    // The result is null when no size is selected, true when the selected size is in stock, and
    // false when it is out of stock.
    val isSizeInStock = viewState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.outOfStock?.not()
    // Without a selected size and length pair, only a selected size that is out of stock disables the footer
    val isLengthInStock = if (viewState.selectedSizeModel != null && viewState.selectedLength != null) {
        // With both a size and a length chosen, the pair counts as in stock only when neither
        // model is flagged out of stock.
        viewState.selectedSizeModel?.outOfStock == false && viewState.selectedLength?.outOfStock == false
    } else if (viewState.length.isNullOrEmpty() &&
        viewState.sizes?.productDetailSize?.any { it?.isSelected == true } == true
    ) {
        // For a product without lengths, this is true when a selected, non-null size is in stock.
        // Example: one selected size with outOfStock = true gives false.
        viewState.sizes?.productDetailSize?.any { it != null && it.isSelected && !it.outOfStock }.safeGetTrue()
    } else {
        // Every other case counts as in stock, for example a product with lengths whose length has
        // not been chosen yet.
        true
    }
    // This is false when no size is selected or when the selected size leaves isInComingProduct
    // null.
    val isSelectedSizeInComing =
        viewState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.isInComingProduct ?: false
    // The remember keys rebuild the holder whenever the selection or the incoming flag changes.
    // Without a size model it falls back to the size list; with a size but no length it uses the
    // size model; with both it uses the length.
    val isNotifyMeVisible = remember(viewState.selectedSizeModel, viewState.selectedLength, isSelectedSizeInComing) {
        mutableStateOf(
            if (viewState.selectedSizeModel != null && viewState.selectedLength != null) {
                viewState.selectedLength?.isInComingProduct
            } else if (viewState.selectedSizeModel == null) {
                isSelectedSizeInComing
            } else {
                viewState.selectedSizeModel?.isInComingProduct
            },
        )
    }

    // safeGetFalse receives the nullable size stock result from above. isNotifyMe compares with
    // true, so a null incoming flag counts as false.
    UpdateSizeFooter(
        onTriggerEvent = onTriggerEvent,
        isSizeSelected = isSizeInStock.safeGetFalse() && isLengthInStock,
        isSelectable = isNotifyMeVisible.value == true,
    )
}

/**
 * Lists the colors (when there are several), one row per size, and a footer. Size taps go to
 * onColorClick, which in the modal decides between updating the basket and opening the length
 * sheet.
 */
@Composable
fun SizeSelectionBottomSheetV2(
    viewState: EditSizeState,
    model: ProductSizeUiModel? = null,
    list: List<EditSizeColorUiModel>? = null,
    selected: String? = null,
    onColorClick: (String) -> Unit = {},
    sizeCloseCallback: () -> Unit = {},
    onTriggerEvent: (EditSizeEvent) -> Unit = {},
    productLongCode: String = "",
    findMySizeCallback: (String, Int) -> Unit,
) {
    val colors = localColorsPalette.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.white),
    ) {
        LazyColumn {
            // The header, color picker and dividers appear only when there are at least two
            // colors.
            if ((list?.size ?: 0) > 1) {
                item { SizeSelectionHeader() }
                item { SizeSelectionSubHeader() }
                item { SizeSelectionDivider() }
                item { SizeSelectionColors(colors = list, viewState = viewState, onTriggerEvent = onTriggerEvent) }
                item { SizeSelectionDivider(colors) }
            }
            // With no colors only the sub-header is shown. With exactly one color neither branch
            // runs, so sizes start at the top with no header.
            if (list.isNullOrEmpty()) {
                item { SizeSelectionSubHeader() }
            }

            // A row is marked selected when its sub-size equals the selected value. A row whose
            // sub-size is null matches when selected is also null.
            model?.productDetailSize?.let { productSizes ->
                items(productSizes) { item ->
                    SizeBottomSheetRow(
                        model = item,
                        isSelected = item?.productVariantSubSize == selected,
                        onSizeSelected = { value -> onColorClick(value) },
                        onTriggerEvent = { value -> onTriggerEvent(value) },
                    )
                }
            }

            // The footer is always the last item, even when the size list is null.
            item {
                SizeSelectionFooter(
                    colors = colors,
                    productLongCode = productLongCode,
                    findMySizeCallback = findMySizeCallback,
                    sizeCloseCallback = sizeCloseCallback,
                )
            }
        }
    }
}

/**
 * Lists one row per length under a title, then a footer. Taps that select a length end in
 * onSelect.
 */
@Composable
fun LengthSelectionBottomSheetV2(
    title: String = localRemote("select.size"),
    list: List<ProductSubLengths?>? = null,
    selected: String? = null,
    onSelect: (String) -> Unit = {},
    lengthCloseCallback: () -> Unit = {},
    onTriggerEvent: (EditSizeEvent) -> Unit = {},
    productLongCode: String = "",
    findMySizeCallback: (String, Int) -> Unit,
) {
    val colors = localColorsPalette.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.white),
    ) {
        LazyColumn {
            item {
                LengthSelectionHeader(
                    title = title,
                    colors = colors,
                )
            }

            // A null list shows only the header and the footer.
            list?.let { productSizes ->
                items(productSizes) { item ->
                    LengthBottomSheetRow(
                        lengths = item,
                        isSelected = item?.productVariantSubLenght == selected,
                        onLengthSelected = { value -> onSelect(value) },
                        onTriggerEvent = { value -> onTriggerEvent(value) },
                        onCloseCallback = { lengthCloseCallback() },
                    )
                }
            }

            item {
                LengthSelectionFooter(
                    colors = colors,
                    productLongCode = productLongCode,
                    findMySizeCallback = findMySizeCallback,
                    lengthCloseCallback = lengthCloseCallback,
                )
            }
        }
    }
}

@Composable
internal fun SizeBottomSheetRow(
    model: ProductDetailSizeUiModel?,
    isSelected: Boolean = false,
    onSizeSelected: (String) -> Unit,
    onTriggerEvent: (EditSizeEvent) -> Unit,
) {
    val colors = localColorsPalette.current

    // A size counts as out of stock when all of its lengths are, otherwise its own flag decides
    val isOutOfStock = model?.subLengths?.sizes?.all {
        // A size whose sub-length list is empty also counts as out of stock, because all returns
        // true on an empty list. A null list leaves the decision to the size's own flag.
        it?.outOfStock == true
    } == true || model?.outOfStock == true

    // A null model counts as neither incoming nor a last item.
    val isInComingProduct = model?.isInComingProduct == true
    // Only a quantity of exactly 1 shows the last-item label.
    val isLastProduct = model?.productVariantSizeQuantity == 1

    // The notify label wins over the last-item label. For example, an out-of-stock, incoming size
    // with quantity 1 shows the notify text.
    val text = when {
        isOutOfStock && isInComingProduct -> localRemote("notify")
        isLastProduct -> localRemote("last.one.product")
        else -> null
    }

    // Out-of-stock and last-item rows draw their label in the lighter grey.
    val lastItemColor = when {
        isOutOfStock || isLastProduct -> colors.black500
        else -> colors.blackDefault
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .safeClickable {
                // Tapping an out-of-stock incoming size asks for an arrival notice and does not
                // select it. Any tap that matches neither branch below does nothing.
                val value = model?.productVariantSubSize ?: model?.productVariantSizeName.orEmpty()
                val available = model?.isAvailable == true
                when {
                    // This branch comes first, so the next branch only ever selects sizes that are
                    // not out of stock.
                    isOutOfStock && isInComingProduct -> onTriggerEvent(EditSizeEvent.NotifyWhenArrives)
                    available && (!isOutOfStock || isInComingProduct) -> {
                        // The selection is sent before onSizeSelected. The view model therefore
                        // holds the new size by the time the caller triggers the basket update or
                        // the length sheet.
                        onTriggerEvent(EditSizeEvent.SelectedSize(size = value))
                        onSizeSelected(value)
                    }

                    else -> Unit
                }
            }
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                style = DefactoTypography.current.w300.copy(
                    color = if (isOutOfStock) colors.black500 else colors.blackDefault,
                    fontSize = 14.sp,
                ),
                text = model?.productVariantSubSize ?: model?.productVariantSizeName.orEmpty(),
            )
            // The selected row gets a small check mark after its label, tinted with the default
            // text colour.
            if (isSelected) {
                Image(
                    painter = painterResource(com.zenlelor.features.common.R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(8.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(colors.blackDefault),
                )
            }
        }
        text?.let {
            Text(
                text = it,
                style = DefactoTypography.current.w300.copy(
                    color = lastItemColor,
                    fontSize = 12.sp,
                ),
            )
        }
    }
}

/**
 * Mirrors SizeBottomSheetRow for one length, but stock comes only from the length's own flag and a
 * selection sends SelectLength.
 */
@Composable
internal fun LengthBottomSheetRow(
    lengths: ProductSubLengths?,
    isSelected: Boolean = false,
    onLengthSelected: (String) -> Unit,
    onTriggerEvent: (EditSizeEvent) -> Unit,
    onCloseCallback: () -> Unit = {},
) {
    val colors = localColorsPalette.current

    val isOutOfStock = lengths?.outOfStock == true
    val isInComingProduct = lengths?.isInComingProduct == true
    // As for sizes, only a quantity of exactly 1 counts as the last item.
    val isLastProduct = lengths?.productVariantSizeQuantity == 1

    // The same label priority applies as for sizes: notify first, then last item, otherwise no
    // label.
    val text = when {
        isOutOfStock && isInComingProduct -> localRemote("notify")
        isLastProduct -> localRemote("last.one.product")
        else -> null
    }

    val lastItemColor = when {
        isOutOfStock || isLastProduct -> colors.black500
        else -> colors.blackDefault
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .safeClickable {
                // The length value becomes an empty string when the model or its sub-length is
                // null.
                val value = lengths?.productVariantSubLenght.orEmpty()
                val available = lengths?.isAvailable == true
                when {
                    // Out-of-stock incoming lengths request a notice instead of being chosen.
                    isOutOfStock && isInComingProduct -> onTriggerEvent(EditSizeEvent.NotifyWhenArrives)
                    available && (!isOutOfStock || isInComingProduct) -> {
                        // SelectLength is sent before onSelect, so the view model stores the
                        // length before the basket update is requested.
                        onTriggerEvent(EditSizeEvent.SelectLength(length = value))
                        onLengthSelected(value)
                    }

                    else -> Unit
                }
            }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            style = DefactoTypography.current.w300.copy(
                color = if (isOutOfStock) colors.black500 else colors.blackDefault,
                fontSize = 14.sp,
            ),
            text = lengths?.productVariantSubLenght.orEmpty(),
        )
        text?.let {
            Text(
                text = it,
                style = DefactoTypography.current.w300.copy(
                    color = lastItemColor,
                    fontSize = 12.sp,
                ),
            )
        }
    }
}

/**
 * Draws the state's colors as a horizontal scrolling row of ColorItem cells, spaced 8 dp apart
 * with 16 dp padding at the ends.
 */
@Composable
internal fun ColorsRowV2(
    modifier: Modifier = Modifier,
    viewState: EditSizeState,
    onTriggerEvent: (EditSizeEvent) -> Unit,
) {
    val lazyListState = rememberLazyListState()

    Box(modifier = modifier) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null color list leaves the row empty.
            viewState.colors?.let { list ->
                // Only colors with a parsable html code are shown
                val colors = list.filter {
                    // Android's parseColor throws IllegalArgumentException for a string it cannot
                    // read. The catch turns that into false, and the built Color is discarded
                    // because only the check matters.
                    it.productVariantColorHtmlCode.isNotEmpty() && try {
                        Color(android.graphics.Color.parseColor(it.productVariantColorHtmlCode))
                        true
                    } catch (e: Exception) {
                        false
                    }
                }

                // Only the filtered colors are drawn, so an entry with an empty or unreadable code
                // never appears.
                items(colors) { item ->
                    ColorItem(
                        model = item,
                        onTriggerEvent = onTriggerEvent,
                    )
                }
            }
        }
    }
}
