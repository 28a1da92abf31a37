/*
 * Renders the guest order detail screen by wiring a Hilt view model's state flow and its one-off
 * event flow into Compose. The collected state goes to OrderDetailContent, and user actions from
 * it go back through onTriggerEvent. The view model answers with events that this composable turns
 * into navigation, tab changes, back navigation or launching a link. The dialogState field picks
 * which dialog or bottom sheet appears over the content, and every way of closing one sends
 * DismissDialog, so only the view model changes that field. Two loading overlays driven by
 * separate nullable flags come last.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.components.OrderDetailGiftPackageBottomSheet
import com.zenlelor.profile.orders.components.OrderDialog
import com.zenlelor.profile.orders.model.OrderDetailDialogStateEnum
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import timber.log.Timber

// The guest order detail screen: ties the view model to its side effects, the back handler,
// the detail content, and the dialogs and loading overlays.
@Composable
fun GuestOrderDetailScreen(
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    navigateBack: () -> Unit,
) {
    // hiltViewModel ties the instance to the nearest ViewModelStoreOwner, so the same view model
    // and its state outlive recomposition.
    val viewModel: GuestOrderDetailViewModel = hiltViewModel()
    // Each emission of uiState recomposes whatever reads state, including the dialog switch below.
    val state by viewModel.uiState.collectAsState()
    val uiEvent = viewModel.uiEvent
    val context = LocalContext.current

    // Keyed on Unit, this runs once each time the screen enters composition, so the screen event
    // is sent again on every fresh entry, not on recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file on the current stack
        val className = Thread.currentThread().stackTrace
            .first { element ->
                element.fileName?.endsWith(".kt") == true
            }
            .let { it.fileName?.removeSuffix(".kt") ?: "Unknown" }
        // The name is taken from the first stack frame whose file name ends in .kt. That depends
        // on the frames present when the coroutine runs, not on the name of this composable.
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Order Detail Screen", className)
    }

    // Back presses never pop the screen directly. They become OnBackPress for the view model, and
    // leaving happens only when a NavigateBack event arrives in the collector below.
    BackHandler(enabled = true) {
        viewModel.onTriggerEvent(GuestOrderDetailEvent.OnBackPress)
    }


    // uiEvent is the same flow object for the view model's lifetime, so collection starts once per
    // composition entry and is cancelled when the screen leaves composition.
    LaunchedEffect(uiEvent) {
        uiEvent.collect {
            when(it) {
                is GuestOrderDetailEvent.NavigateToProductDetail -> {
                    // The product id from the event is the only argument handed to the product
                    // detail destination.
                    navigate(ProductDetailDestination(productId = it.productId))
                }
                is GuestOrderDetailEvent.ChangeTab -> {
                    changeTab(it.tab)
                }
                is GuestOrderDetailEvent.NavigateBack -> {
                    navigateBack()
                }
                is GuestOrderDetailEvent.NavigateToReviewOrder -> {
                    // The event's orderId is passed as the destination's encryptedId argument.
                    navigate(WriteReviewDestination(encryptedId = it.orderId))
                }
                is GuestOrderDetailEvent.OpenLink -> {
                    // The URL is opened through IntentHandler with the Context captured from
                    // LocalContext when the screen was composed.
                    IntentHandler.launchTarget(
                        ActionTarget.Link(it.url),
                        context
                    )
                }
                else -> Unit
            }
        }
    }

    // Runs on first composition and again whenever state.orderId changes, so a new id fetches its
    // detail while recompositions with the same id do not refetch.
    LaunchedEffect(state.orderId) {
        viewModel.getOrderDetail()
    }

    // Ekranın UI'i
    OrderDetailContent(
        viewState = state,
        onTriggerEvent = { event -> viewModel.onTriggerEvent(event) }
    )

    // Only the three listed dialog states draw anything, and any other value leaves just the
    // content and loaders on screen.
    when(state.dialogState) {
        OrderDetailDialogStateEnum.REFUND_CANCEL -> {
            // Refund-cancel confirmation: a title row with a close icon, a description, then
            // approve and cancel buttons.
            OrderDialog(
                contentContent =  {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1f) gives the label the row width left after the 24dp icon,
                            // so long text wraps instead of pushing the close icon off the row.
                            Text(
                                modifier = Modifier.padding(top = 6.dp).weight(1f),
                                text = localRemote("refund.cancel.label"),
                                style = DefactoTypography.current.w500.copy(
                                    color = LocalColorsPalette.current.ordersListColorBlack,
                                    fontSize = 16.sp
                                ),
                                textAlign = TextAlign.Start,
                            )
                            Image(
                                modifier = Modifier.size(24.dp)
                                    .safeClickable {
                                        // The close icon does exactly what a tap outside the
                                        // dialog does, through onDismissRequest.
                                        viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                                    },
                                imageVector = ImageVector.vectorResource(com.zenlelor.features.common.R.drawable.ic_close),
                                contentDescription = "Close",
                            )

                        }
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = localRemote("refund.cancel.description"),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp
                            ),
                            textAlign = TextAlign.Start,
                        )
                        Spacer(Modifier.height(16.dp))
                    }
                },
                actionContent = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Modifier order matters here. The outer 16dp padding is a margin outside
                        // the dark background, and the inner 8dp by 12dp padding sits inside it,
                        // so the click area covers the coloured box but not the margin.
                        Text(
                            text = localRemote("approve"),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(LocalColorsPalette.current.productDetailSizeOptionColorBlack)
                                .padding(horizontal = 8.dp, vertical = 12.dp)
                                .safeClickable {
                                    // DismissDialog is sent before CreateRefundCancel, so the
                                    // confirmation is cleared first. Any later dialogState, such
                                    // as REFUND_CANCEL_SUCCESS, comes from how the view model
                                    // handles the request.
                                    viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                                    viewModel.onTriggerEvent(GuestOrderDetailEvent.CreateRefundCancel)
                                },
                            color = LocalColorsPalette.current.white,
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                            )
                        )
                        Spacer(Modifier.height(16.dp))
                        // Same layout as approve, but white with a 1dp dark border. It only
                        // dismisses and sends no refund request.
                        Text(
                            text = localRemote("cancel"),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(LocalColorsPalette.current.white)
                                .border(BorderStroke(1.dp, LocalColorsPalette.current.productDetailSizeOptionColorBlack))
                                .padding(horizontal = 8.dp, vertical = 12.dp)
                                .safeClickable {
                                    viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                                },
                            // Metin rengini belirleyin
                            color = LocalColorsPalette.current.productDetailSizeOptionColorBlack,
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                },
                onDismissRequest = {
                    viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                }
            )
        }
        // Shown after a refund cancellation. The body is delegated to RefundCancelSuccessContent,
        // which receives the whole view model and state.
        OrderDetailDialogStateEnum.REFUND_CANCEL_SUCCESS -> {
            OrderDialog(
                contentContent =  {
                    RefundCancelSuccessContent(
                        viewModel = viewModel,
                        state = state
                    )
                },
                actionContent = {
                    Text(
                        text = localRemote("done"),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom =  16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(LocalColorsPalette.current.productDetailSizeOptionColorBlack)
                            .padding( horizontal = 8.dp,vertical = 12.dp)
                            .safeClickable {
                                // The done button only dismisses the dialog, like tapping outside
                                // it.
                                viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                            },
                        // Metin rengini belirleyin
                        color = LocalColorsPalette.current.white,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                        )
                    )
                },
                onDismissRequest = {
                    viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                }
            )
        }
        // The gift package sheet reads its media from the loaded order detail.
        OrderDetailDialogStateEnum.GIFT_PACKAGE -> {
            // If orderDetail is still null, the safe call passes null for giftPackageMedia instead
            // of throwing.
            OrderDetailGiftPackageBottomSheet(
                onDismissRequest = {
                    viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                },
                giftPackageMedia = state.orderDetail?.giftPackageMedia,
            )
        }
        else -> {}
    }

    // isLoading is nullable, and comparing with == true maps null to false, so no loader shows
    // before the flag is set.
    DefactoLoading(
        isLoading = state.isLoading == true
    )

    // isDialogLoading is checked the same way and separately from isLoading, so both overlays can
    // appear at the same time.
    DefactoLoadingDialog(
        isLoading = state.isDialogLoading == true
    )
}
