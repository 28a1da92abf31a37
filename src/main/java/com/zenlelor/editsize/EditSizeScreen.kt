/*
 * Shows a sheet for changing the size, length or color of a basket item, driven by a Hilt view
 * model. The public composable resets the view model and starts loading sizes and colors from the
 * arguments. It then collects the view model's one-shot events and turns them into the caller's
 * basket, error, dialog and loading callbacks. It passes the current state to a private stateless
 * overload. That overload lays stock-notify dialogs over a LazyColumn, which shows either a
 * loading skeleton or the title, an optional color row, the size picker and a warning. The
 * description and the footer are always shown. The footer's enabled, passive and incoming flags
 * are worked out from the selected size and length.
 */
package com.zenlelor.editsize

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.R
import com.zenlelor.components.LoadingView
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.editsize.components.ColorsRow
import com.zenlelor.editsize.components.UpdateSizeFooter
import com.zenlelor.editsize.model.EditSizeArguments
import com.zenlelor.extensions.defactoDashedBorder
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.quickAddToBasket.QuickAddToBasketDialogStateEnum
import com.zenlelor.quickAddToBasket.components.ProductSizeView
import com.zenlelor.stockNotify.StockNotifyScreen
import com.zenlelor.stockNotify.success.StockNotifySuccessSnackBar
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.launch

/**
 * Stateful entry point that owns the view model and its side effects, so the private overload
 * below only renders state and forwards events. The first argument it passes to updateBasket is
 * the item's shoppingCartItemId.
 */
@Composable
fun EditSizeScreen(
    arguments: EditSizeArguments?,
    navToNext: (route: NavSources) -> Unit,
    updateBasket: (oldButikcCode: String, productMatrixID: String) -> Unit,
    onError: (errorMessage: String) -> Unit,
    closeDialog: () -> Unit,
    showLoading: () -> Unit,
    dismissLoading: () -> Unit
) {
    // resetState runs before getSizesAndColors in the same effect, so loading always starts from
    // the reset state of whichever view model instance hiltViewModel returns.
    val editSizeViewModel: EditSizeViewModel = hiltViewModel()
    // The event collector below reads viewState.value when each event arrives, so UpdateBasket
    // sees the latest selection rather than the state from when collection started.
    val viewState = editSizeViewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the effect runs once when the screen enters composition; recompositions
    // never reload or reset.
    LaunchedEffect(key1 = Unit) {
        editSizeViewModel.resetState()
        // Loading runs in its own coroutine of the remembered scope, so the effect body returns at
        // once; the scope is cancelled when this composable leaves composition.
        coroutineScope.launch {
            editSizeViewModel.getSizesAndColors(arguments)
        }
    }
    // Kept in a separate effect and coroutine because collect suspends for as long as the screen
    // is shown and would otherwise block anything after it.
    LaunchedEffect(key1 = Unit) {
        coroutineScope.launch {
            editSizeViewModel.uiEvent.collect {uiEvent ->
                when(uiEvent) {
                    is EditSizeEvent.UpdateBasket -> {
                        val args = viewState.value.editSizeArguments
                        // If the selected matrix id equals the one the item was opened with,
                        // nothing changed, so the dialog just closes with no basket call. For
                        // example, opened with "123" and "123" still selected, closeDialog runs.
                        // Two nulls also count as equal.
                        if(args?.productVariantMatrixId == viewState.value.productVariantMatrixId) {
                            closeDialog()
                        } else {
                            // Only a changed variant reaches the basket update; each null id is
                            // sent as an empty string.
                            updateBasket(
                                viewState.value.editSizeArguments?.shoppingCartItemId ?: "",
                                viewState.value.productVariantMatrixId ?: "",
                            )
                        }
                    }
                    is EditSizeEvent.OnError -> {
                        onError(uiEvent.errorMessage)
                    }

                    is EditSizeEvent.ShowRootLoading -> showLoading()

                    is EditSizeEvent.DismissRootLoading -> dismissLoading()

                    else -> {}
                }
            }
        }
    }
    // Hands down the current snapshot and the view model's onTriggerEvent, so every user action in
    // the UI goes through the view model.
    EditSizeScreen(
        viewState = viewState.value,
        onTriggerEvent = editSizeViewModel::onTriggerEvent,
        navToNext = navToNext
    )
}

@Composable
private fun EditSizeScreen(
    viewState: EditSizeState,
    onTriggerEvent: (EditSizeEvent) -> Unit,
    navToNext: (route: NavSources) -> Unit
) {
    // Null when no size is selected, true when the selected size is in stock, false when it is out
    // of stock; this feeds the footer's makePassive.
    val isSizeAvailable = viewState.sizes?.productDetailSize?.firstOrNull { it != null && it.isSelected }?.let {
        !it.outOfStock
    }
    // The dialogs are drawn in addition to the column below, not instead of it, so the sheet stays
    // composed underneath.
    when(viewState.dialogState) {
        QuickAddToBasketDialogStateEnum.SUCCESS_ON_NOTIFY -> {
            // Closes itself after 2000 ms; the timer and the snackbar's own dismiss both send the
            // same CloseDialog event.
            CustomTimedDismissDialog(
                onDismiss = { onTriggerEvent(EditSizeEvent.CloseDialog) },
                content = {
                    StockNotifySuccessSnackBar(
                        onAction = { onTriggerEvent(EditSizeEvent.CloseDialog) },
                        message = viewState.dialogMessage ?: "",
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    )
                },
                timeoutMillis = 2000L
            )
        }
        // Opens for the currently selected matrix id, not the one the item was opened with. On
        // error it sends CloseDialog first and then OnError, so the dialog is closed before the
        // error reaches the caller.
        QuickAddToBasketDialogStateEnum.ON_STOCK_NOTIFY -> {
            StockNotifyScreen(
                onDismiss = { onTriggerEvent(EditSizeEvent.CloseDialog) },
                onSuccessMessage = { onTriggerEvent(EditSizeEvent.SuccessOnNotify(it)) },
                onErrorMessage = {
                    onTriggerEvent(EditSizeEvent.CloseDialog)
                    onTriggerEvent(
                        EditSizeEvent.OnError(it)
                    )
                },
                productMatrixVariantIndex = viewState.productVariantMatrixId ?: "",
                productVariantIndex = viewState.editSizeArguments?.productVariantIndex ?: "",
                productLongCode = viewState.editSizeArguments?.productLongCode,
                navToNext = navToNext
            )
        }
        else -> Unit
    }
    Column(
        modifier = Modifier
            .background(color = localColorsPalette.current.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // A single list holds either the skeleton or the content, plus the description and footer
        // items that follow the if/else.
        LazyColumn(modifier = Modifier.background(color = localColorsPalette.current.white)) {
            // While loading, one item holds a short placeholder and a 160 dp product-shaped
            // placeholder, in place of the titles, colors and sizes.
            if (viewState.isLoading) {
                item {
                    LoadingView(
                        color = localColorsPalette.current.coolPlate,
                        createProductShape = false
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    LoadingView(
                        color = localColorsPalette.current.coolPlate,
                        createProductShape = true,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .padding(horizontal = 8.dp)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            } else  {
                // Section labels are inset by 8 dp, while the titles above use 16 dp.
                val paddingStart = 8.dp
                item {
                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 0.dp, bottom = 4.dp),
                        text = localRemote(key = "editproductsize.title"),
                        style = DefactoTypography.current.m500.copy(
                            fontSize = 16.sp,
                            color = localColorsPalette.current.pureBlack
                        ),
                        fontFamily = FontFamily.Default
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                        text = localRemote(key = "editproductsize.subtitle"),
                        style = DefactoTypography.current.w400.copy(
                            fontSize = 10.sp,
                            color = localColorsPalette.current.blackAlpha
                        ),
                        fontFamily = FontFamily.Default
                    )
                }
                // The color section is added only for more than one color; a null list or a single
                // color skips the label, the spacers and the row.
                if ((viewState.colors?.size ?: 0) > 1) {
                    item {
                        Text(
                            text = localRemote(key = "productcolor.options"),
                            modifier = Modifier.padding(start = paddingStart),
                            style = DefactoTypography.current.w400.copy(
                                color = localColorsPalette.current.blackDefault,
                                fontSize = 12.sp,
                            ),
                        )
                    }
                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    item {
                        viewState.colors?.let {
                            ColorsRow(
                                viewState = viewState,
                                onTriggerEvent = onTriggerEvent
                            )
                        }
                    }
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                item {
                    Text(
                        text = localRemote(key = "cart.product.size"),
                        modifier = Modifier.padding(start = paddingStart),
                        style = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.pureBlack,
                            fontSize = 12.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                item {
                    // The size picker appears only after sizes have loaded; until then this item
                    // is empty.
                    viewState.sizes?.let {
                        // Sub-lengths of the selected size, otherwise all lengths marked as selected
                        val lengths = it.productDetailSize?.firstOrNull { it != null && it.isSelected }?.subLengths?.sizes2
                            ?: viewState.length?.map { it?.copy(isSelected = true, outOfStock = false) }
                        // The quick-add callbacks are empty: on this screen the picker reports
                        // through onTriggerEventEdit only.
                        ProductSizeView(
                            sizes = it,
                            list = lengths?.filterNotNull(),
                            isSizeAvailable = { },
                            isProductSizeSelectionInvalid = viewState.isProductSizeSelectionInvalid,
                            onTriggerEventQuick = { },
                            onTriggerEventEdit = onTriggerEvent,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = paddingStart, end = 16.dp),
                            showSizeChart = false,
                            isEditSizeScreen = true
                        )
                    }
                }
                // Shown only when the state sets showWarning. The message is two remote strings
                // appended with no separator between them.
                if(viewState.showWarning) {
                    item {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .fillMaxWidth()
                                .background(
                                    color = localColorsPalette.current.cargoGoodPlate.copy(alpha = 0.2f),
                                    shape = RoundedCornerShape(0.dp)
                                )
                                .defactoDashedBorder(
                                    advancedClip = true,
                                    cornerRadiusDp = 24.dp,
                                    color = localColorsPalette.current.cargoGoodPlateDarker
                                )
                            ,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Icon(
                                modifier = Modifier
                                    .size(24.dp),
                                painter = painterResource(id = R.drawable.ic_info),
                                contentDescription = "info",
                                tint = localColorsPalette.current.cargoGoodPlate
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            val annotated = buildAnnotatedString {
                                append(localRemote(key = "storeapp.InShoppingBasketWarning"))
                                append(localRemote(key = "storeapp.BasketAvailability"))
                            }
                            Text(
                                text = annotated,
                                fontFamily = FontFamily.SansSerif,
                                style = DefactoTypography.current.w400.copy(
                                    color = localColorsPalette.current.cargoBadPlate,
                                    fontSize = 12.sp
                                )
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }
            }
            // This item sits outside the loading branch, so the description also shows under the
            // skeleton.
            item {
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 4.dp),
                    text = localRemote(key = "wish.update.description"),
                    style = DefactoTypography.current.m400.copy(
                        fontSize = 12.sp,
                        color = localColorsPalette.current.blackDefault
                    ),
                    fontFamily = FontFamily.Default
                )
            }
            item {
                // Both size and length chosen: both must be in stock; no lengths and a size chosen: that size must be in stock
                val buttonActive = if (viewState.selectedSizeModel != null && viewState.selectedLength != null) {
                    // For example, an in-stock size with an out-of-stock length gives false, which
                    // keeps the update button inactive.
                    !viewState.selectedSizeModel.outOfStock && !viewState.selectedLength.outOfStock
                } else if (viewState.length.isNullOrEmpty() &&
                    viewState.sizes?.productDetailSize?.any { it != null && it.isSelected } == true
                ) {
                    // This branch is reached only when a size is selected and there are no
                    // lengths, so it reduces to the selected size's stock flag.
                    viewState.sizes?.productDetailSize?.any { it != null && it.isSelected && !it.outOfStock }.safeGetTrue()
                } else {
                    // Every other case leaves the button active. This includes having no selection
                    // at all, or having lengths present with only a size chosen.
                    true
                }
                // Incoming flag of whichever size the list marks as selected; false when none is
                // selected.
                val isInComingProduct =
                    viewState.sizes?.productDetailSize?.firstOrNull { it != null && it.isSelected }?.isInComingProduct ?: false
                // Keyed on both selections and the list flag, so the state is rebuilt whenever any
                // of them changes and is never left stale.
                val isInComing = remember(
                    viewState.selectedSizeModel,
                    viewState.selectedLength,
                    isInComingProduct
                ) {
                    // The order of precedence is length, then the selected size model, then the
                    // list's selected size. For example, with a size and a length chosen, only the
                    // length's isInComingProduct counts.
                    mutableStateOf(
                        value = if(viewState.selectedSizeModel != null && viewState.selectedLength != null) {
                                viewState.selectedLength!!.isInComingProduct
                            } else if (viewState.selectedSizeModel != null) {
                                viewState.selectedSizeModel!!.isInComingProduct
                            } else {
                                isInComingProduct
                            }
                    )
                }
                // Footer clicks go straight to onTriggerEvent. noSizeAvailable comes from the selected
                // size's stock state, isSizeSelected from the rules above, and isSelectable from the
                // remembered incoming flag.
                UpdateSizeFooter(
                    onTriggerEvent = onTriggerEvent,
                    noSizeAvailable = isSizeAvailable.safeGetFalse(),
                    isSizeSelected = buttonActive,
                    isSelectable = isInComing.value
                )
            }
        }
    }
}
