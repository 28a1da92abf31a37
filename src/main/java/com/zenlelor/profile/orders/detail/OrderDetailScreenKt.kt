/*
 * Shows one order's details and every overlay on top of it, driven by a single view model. State
 * flows one way: uiState is collected into viewState, which picks the main content, the dialog,
 * the loading indicators and the order detail request. Every user action goes back to the view
 * model as an OrderDetailEvent through onTriggerEvent, and most dialog buttons only send
 * DismissDialog. One-off results arrive on uiEvent and are handled by OrderDetailEventCollector.
 * That collector holds the navigation callbacks, context, coroutine scope, snackbar host and
 * success flag that this screen creates and shares.
 */
package com.zenlelor.profile.orders.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.components.OrderDetailGiftPackageBottomSheet
import com.zenlelor.profile.orders.components.OrderDialog
import com.zenlelor.profile.orders.model.OrderDetailDialogStateEnum
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import timber.log.Timber
import androidx.compose.foundation.clickable
import com.zenlelor.theme.localColorsPalette

/**
 * The three navigation callbacks are never called here directly. They only reach the event
 * collector, so every navigation starts from an event the view model emits.
 */
@Composable
fun OrderDetailScreen(
    navigate: ((NavSources) -> Unit),
    changeTab: ((NavSources) -> Unit),
    navigateBack: (() -> Unit)
) {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so the same view model
    // and its state survive recomposition and configuration changes.
    val viewModel = hiltViewModel<OrderDetailViewModel>()
    // The by delegate reads the latest emitted state, and each read of viewState below makes that
    // part recompose when uiState changes.
    val viewState by viewModel.uiState.collectAsState()
    // Kept apart from uiState because these are one-time actions handled by the collector, not
    // values to render.
    val eventFlow = viewModel.uiEvent
    // Captured during composition because the collector runs inside a coroutine, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // The scope is cancelled when the screen leaves composition, so any work the collector
    // launches with it stops then too.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same host outlives recompositions; the collector and SnackBarView both get
    // this instance and so work on the same snackbar queue.
    val snackBarHostState = remember { SnackbarHostState() }
    // A MutableState rather than a plain value, so the collector can change it and SnackBarView
    // recomposes with the new success styling.
    val isSuccessSnackBarShown = remember { mutableStateOf(false) }

    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // The screen event carries the name of the first Kotlin source file on the call stack
        val className = Thread.currentThread().stackTrace.firstOrNull {
            // The safe call compared with true skips frames that have no file name as well as
            // frames from non-Kotlin files.
            it.fileName?.endsWith(".kt") == true
        }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // Sends a fixed screen title together with the file name found above, so the analytics
        // event names both the screen and its source.
        viewModel.sendScreenEvent("Order Detail Screen", className)
    }

    // Always enabled, so system back never calls navigateBack directly; the view model gets
    // OnBackPress and decides what back does, for example closing a dialog first.
    BackHandler(
        enabled = true,
        onBack = {
            viewModel.onTriggerEvent(OrderDetailEvent.OnBackPress)
        }
    )

    // eventFlow is the same reference on every recomposition, so collection starts once and runs
    // until the screen leaves composition.
    LaunchedEffect(eventFlow) {
        // The collector is passed as the FlowCollector itself, so each emitted event goes straight
        // into its emit with all the handles listed here.
        eventFlow.collect(
            OrderDetailEventCollector(
                viewModel = viewModel,
                changeTab = changeTab,
                navigateBack = navigateBack,
                navigate = navigate,
                context = context,
                scope = coroutineScope,
                snackBarHostState = snackBarHostState,
                isSuccessSnackBarDelegate = isSuccessSnackBarShown
            )
        )
    }

    // Keyed on orderId, so the request runs for the first value, including null, and again
    // whenever the id changes.
    LaunchedEffect(viewState.orderId) {
        // Compared with true because the flag is nullable; both null and false skip the request.
        if (viewState.isOrderDetailRequestEnabled == true) {
            viewModel.getOrderDetail()
        }
    }

    // The method reference means the content raises the same OrderDetailEvent values as the
    // dialogs and back handler below.
    OrderDetailContent(
        viewState = viewState,
        onTriggerEvent = viewModel::onTriggerEvent
    )

    // At most one overlay is shown, chosen only by dialogState; any value without a branch shows
    // nothing.
    when (viewState.dialogState) {
        // Confirmation step before a refund is cancelled.
        OrderDetailDialogStateEnum.REFUND_CANCEL -> {
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The title takes weight 1f, so it fills the rest of the row and pushes
                        // the close icon to the end.
                        Row(verticalAlignment = Alignment.Top) {
                            Text(
                                text = "refund.cancel.label".localRemote(),
                                modifier = Modifier
                                    .padding(top = 6.dp)
                                    .weight(1f),
                                textAlign = TextAlign.Start,
                                style = DefactoTypography.current.w500.copy(
                                    color = LocalColorsPalette.current.ordersListColorBlack,
                                    fontSize = 16.sp
                                )
                            )
                            // Closing here only dismisses the dialog; no refund cancel request is
                            // sent.
                            Image(
                                imageVector = ImageVector.vectorResource(id = com.zenlelor.features.common.R.drawable.ic_close),
                                contentDescription = "Close",
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                                    }
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "refund.cancel.description".localRemote(),
                            textAlign = TextAlign.Start,
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp
                            )
                        )
                    }
                },
                bottomContent = {
                    Column {
                        // Modifier order sets the look: the outer 16dp horizontal padding comes
                        // before background, which leaves a margin outside the filled area, and
                        // the 8dp and 12dp padding comes after it, inside the fill.
                        Text(
                            text = "approve".localRemote(),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(LocalColorsPalette.current.productDetailSizeOptionColorBlack)
                                .padding(horizontal = 8.dp, vertical = 12.dp)
                                .safeClickable {
                                    // Dismiss is sent before CreateRefundCancel, so this click
                                    // cannot clear a dialog state that the create step sets
                                    // afterwards.
                                    viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                                    viewModel.onTriggerEvent(OrderDetailEvent.CreateRefundCancel)
                                },
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.white,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // The border is applied after background, so the 1dp outline is drawn over
                        // the white fill on the same bounds.
                        Text(
                            text = "cancel".localRemote(),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(LocalColorsPalette.current.white)
                                .border(
                                    BorderStroke(
                                        1.dp,
                                        LocalColorsPalette.current.productDetailSizeOptionColorBlack
                                    )
                                )
                                .padding(horizontal = 8.dp, vertical = 12.dp)
                                .safeClickable {
                                    // Cancel only closes the dialog and leaves the order
                                    // unchanged.
                                    viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                                },
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.productDetailSizeOptionColorBlack,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                },
                onDismiss = {
                    viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                }
            )
        }

        // Shown after a refund cancel succeeds; it reads the product chosen for the cancel from
        // state.
        OrderDetailDialogStateEnum.REFUND_CANCEL_SUCCESS -> {
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(verticalAlignment = Alignment.Top) {
                            // The weighted spacer takes all free width, which puts the close icon
                            // at the end of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                imageVector = ImageVector.vectorResource(id = com.zenlelor.features.common.R.drawable.ic_close),
                                contentDescription = "Close",
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                                    }
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        Image(
                            imageVector = ImageVector.vectorResource(id = com.zenlelor.features.common.R.drawable.ic_success_24_common),
                            contentDescription = "Success",
                            modifier = Modifier.size(40.dp)
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // The whole text is lowercased and then only its first character is
                        // raised, so "REFUND CANCELLED" is shown as "Refund cancelled".
                        Text(
                            text = "refund.cancel.success.title".localRemote().lowercase().replaceFirstChar { it.uppercase() },
                            textAlign = TextAlign.Center,
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp
                            )
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // The @refundCode placeholder is replaced without regard to case, using
                        // the selected product's shipment refund tracking number, or an empty
                        // string if any link in that chain is null. The result is then parsed from
                        // HTML and turned into plain text.
                        Text(
                            text = "refund.cancel.success.message".localRemote().replace(
                                "@refundCode",
                                viewState.selectedProductForRefundCancel?.refundTrackingData?.shipmentRefundTrackingNumber ?: "",
                                true
                            ).fromHtmlToString().toString(),
                            textAlign = TextAlign.Center,
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp
                            )
                        )
                    }
                },
                bottomContent = {
                    Text(
                        text = "done".localRemote(),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(LocalColorsPalette.current.productDetailSizeOptionColorBlack)
                            .padding(horizontal = 8.dp, vertical = 10.dp)
                            .safeClickable {
                                // Done only dismisses; whatever follows a successful cancel is
                                // left to the view model.
                                viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                            },
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.white,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                },
                onDismiss = {
                    viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                }
            )
        }

        // The bottom sheet gets its dismiss callback first and the media second; the media is null
        // while orderDetail has not loaded.
        OrderDetailDialogStateEnum.GIFT_PACKAGE -> {
            OrderDetailGiftPackageBottomSheet(
                {
                    viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                },
                viewState.orderDetail?.giftPackageMedia
            )
        }

        // A general error dialog whose title and message come from state; either one shows as
        // empty text if it is null.
        OrderDetailDialogStateEnum.ERROR -> {
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Same layout as the success dialog header: the spacer pushes the close
                        // icon to the end.
                        Row(verticalAlignment = Alignment.Top) {
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                imageVector = ImageVector.vectorResource(id = com.zenlelor.features.common.R.drawable.ic_close),
                                contentDescription = "Close",
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                                    }
                            )
                        }
                        // No spacer sits above this icon, so it follows the close row directly,
                        // unlike the success dialog's 16dp gap.
                        Image(
                            imageVector = ImageVector.vectorResource(id = com.zenlelor.features.user.R.drawable.ic_circle_outlined_remove_personal_information),
                            contentDescription = "Error",
                            modifier = Modifier.size(64.dp)
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = viewState.dialogErrorTitle ?: "",
                            textAlign = TextAlign.Center,
                            style = DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 16.sp
                            )
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = viewState.dialogErrorMessage ?: "",
                            textAlign = TextAlign.Center,
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp
                            )
                        )
                    }
                },
                bottomContent = {
                    Text(
                        text = "done".localRemote(),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                color = LocalColorsPalette.current.productDetailSizeOptionColorBlack,
                                shape = RoundedCornerShape(32.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 12.dp)
                            .safeClickable {
                                // This button differs from the others: its fill is clipped to a
                                // 32dp rounded shape, and the text colour is passed as the color
                                // parameter with a plain TextStyle instead of a copied typography
                                // style.
                                viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                            },
                        color = LocalColorsPalette.current.white,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center
                        )
                    )
                },
                onDismiss = {
                    viewModel.onTriggerEvent(OrderDetailEvent.DismissDialog)
                }
            )
        }

        else -> {}
    }

    // Compared with true because the flag is nullable. This flag and isDialogLoading are separate,
    // so both indicators can be shown at once.
    DefactoLoading(
        isLoading = viewState.isLoading == true
    )

    DefactoLoadingDialog(
        isLoading = viewState.isDialogLoading == true
    )

    // SnackBarView reads the shared host and success flag; when the snackbar is dismissed,
    // DismissSnackbar tells the view model so its state can reset.
    SnackBarView(
        isSuccess = isSuccessSnackBarShown.value,
        hostState = snackBarHostState,
        onCloseClicked = {
            viewModel.onTriggerEvent(OrderDetailEvent.DismissSnackbar)
        }
    )
}

/*
 * Two composables draw label and value rows for order payment details, both styled with the shared
 * typography and color palette from composition locals. The bold variant splits the width by fixed
 * weights and can make either text clickable. The plain variant lets the value keep its natural
 * width and gives the rest to the title, which turns bold when isTotal is set.
 */
// Bold label and value on one row; both texts become clickable only when enabled is true.
@Composable
fun OrderDetailPaymentInfoRowBold(
    title: String,
    value: String,
    enabled: Boolean? = false,
    titleClick: () -> Unit = {},
    valueClick: () -> Unit = {},
) {
    // Weights 4, 1 and 4 split the width nine ways, so on a 360dp row each text gets 160dp and the
    // gap gets 40dp.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Comparing with true means a null enabled acts like false, and no click is handled.
        Text(
            text = title,
            modifier = Modifier
                .weight(4F)
                .clickable(enabled = enabled == true, onClick = titleClick),
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.weight(1F))
        Text(
            text = value,
            modifier = Modifier
                .weight(4F)
                .clickable(enabled = enabled == true, onClick = valueClick),
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.End
        )
    }
}

/**
 * Label and value row whose label weight is bold only for a total line.
 */
@Composable
fun OrderDetailPaymentInfoRow(
    title: String,
    value: String,
    isTotal: Boolean = false
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = if (isTotal) {
                DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 13.sp
                )
            } else {
                DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 13.sp
                )
            },
            textAlign = TextAlign.Start
        )
        // Padding of 8dp on every side gives this spacer a 16dp gap.
        Spacer(modifier = Modifier.padding(8.dp))
        // This text has no weight, so it is measured first at its natural width, and the weighted
        // title fills what remains.
        Text(
            text = value,
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.End
        )
    }
}
