/*
 * Builds the order refund screen in Compose. A Hilt view model supplies two flows: a UI state that
 * drives OrderRefundContent and at most one of five dialogs, and a one-shot event flow that this
 * function turns into navigation callbacks and snackbars. Clicks never change state here; each one
 * is wrapped in an OrderRefundEvent and passed to the view model's onTriggerEvent, and the result
 * comes back through those flows. Keyed effects reload appointment dates when the selected address
 * changes and reload the address list when the address dialog opens. Two separate snackbar hosts
 * exist: one for the screen and one shown inside the success dialog.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.capitalizeWords
import com.zenlelor.DefactoTypography
import com.zenlelor.DynamicCheckBox
import com.zenlelor.safeClickable
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.orders.responsemodel.ShipmentCargoEnum
import com.zenlelor.profile.orders.components.DialogWithSnackbar
import com.zenlelor.profile.orders.components.OrderDetailTextInput
import com.zenlelor.profile.orders.components.OrderDialog
import com.zenlelor.profile.orders.components.OrderInfoText
import com.zenlelor.profile.orders.components.OrderUnderlineClickableText
import com.zenlelor.profile.orders.model.OrderRefundDialogTypesEnum
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.utility.KeyboardVisibilityObserver

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Screen entry point. navigate and navigateBack are only called from the event collector below, so
 * the view model decides when the screen leaves. The function draws, in order, the content, the
 * screen-level snackbar and the dialog chosen by viewState.dialogState.
 */
@Composable
fun OrderRefundScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
) {
    // hiltViewModel scopes the instance to the current ViewModelStoreOwner, so the same view
    // model, and its state, survives recomposition and configuration changes.
    val viewModel = hiltViewModel<OrderRefundViewModel>()
    // collectAsState re-reads uiState on every emission, and each new value recomposes every
    // branch below that reads viewState.
    val viewState by viewModel.uiState.collectAsState()
    // uiEvent is kept as a flow, not converted to state, because its events are one-shot actions
    // collected once in the LaunchedEffect below.
    val uiEvent = viewModel.uiEvent
    val focusManager = LocalFocusManager.current

    // Keeps focus in step with the keyboard: when the keyboard is hidden without leaving a field,
    // focus is cleared so no input keeps a cursor or reopens the keyboard.
    KeyboardVisibilityObserver { isKeyboardOpen ->
        if (!isKeyboardOpen) {
            focusManager.clearFocus()
        }
    }

    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recomposition. It sends the analytics screen event exactly once per visit.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // The screen class is the first Kotlin file found on the call stack
        val className = Thread.currentThread().stackTrace
            .first { it.fileName?.endsWith(".kt") == true }
            .fileName?.removeSuffix(".kt") ?: "Unknown"
        // The class name that was found goes to the debug log before the event is sent. Unknown is
        // used when the matching frame has no file name.
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Order Refund Screen", className)
    }

    // Runs on first composition and again whenever selectedAddress changes, including while it is
    // still null. This is how availableDatesUiModel, shown in the address dialog, is refreshed
    // after the user picks a different address.
    LaunchedEffect(viewState.selectedAddress) {
        viewModel.onTriggerEvent(OrderRefundEvent.GetAppointmentAvailableDates)
    }

    // Re-runs on every dialogState change but only acts on ADDRESS_SELECTION. The address list is
    // therefore fetched each time that dialog opens, not once per screen visit.
    LaunchedEffect(viewState.dialogState) {
        if (viewState.dialogState == OrderRefundDialogTypesEnum.ADDRESS_SELECTION) {
            viewModel.onTriggerEvent(OrderRefundEvent.GetAddressList)
        }
    }


    // Scope tied to this composition, used to show snackbars without blocking the event collector.
    val coroutineScope = rememberCoroutineScope()
    // Host for snackbars drawn over the screen itself, paired with the two style flags below.
    val snackBarHostState = remember { SnackbarHostState() }
    // Style flags are plain remembered state rather than view-model state, so they hold whatever
    // the last ShowSnackBar event set until the next one arrives.
    var isSuccessSnackBar by remember { mutableStateOf(false) }
    var isWarningSnackBar by remember { mutableStateOf(false) }

    // Second host used only by the success dialog's snackBarContent, so the copy confirmation
    // appears with the dialog and not in the screen host. Its flags work like the screen ones.
    val dialogSnackBarHostState = remember { SnackbarHostState() }
    var isDialogSuccessSnackBar by remember { mutableStateOf(false) }
    var isDialogWarningSnackbar by remember { mutableStateOf(false) }


    // Collects view-model events for as long as the screen is composed. The key is the flow
    // instance, so collection restarts only if a different flow is returned. Any event type not
    // matched here is ignored.
    LaunchedEffect(uiEvent) {
        uiEvent.collect { event ->
            when (event) {
                is OrderRefundEvent.NavigateBack -> {
                    // Leaves the screen through the caller's callback; the view model never
                    // navigates on its own.
                    navigateBack.invoke()
                }

                is OrderRefundEvent.NavigateNext -> {
                    // Forwards the destination carried by the event, for example the address form
                    // or web content screen chosen in the address dialog.
                    navigate(event.navSource)
                }

                is OrderRefundEvent.ShowSnackBar -> {
                    // The flags are set before the snackbar is shown so SnackBarView recomposes
                    // with the right style for this message.
                    isWarningSnackBar = event.isWarning
                    isSuccessSnackBar = event.isSuccess
                    // showSnackbar suspends until the snackbar is dismissed or times out, so it
                    // runs in its own coroutine. That lets collection go on; a second call while
                    // one is showing waits its turn in the host.
                    coroutineScope.launch {
                        snackBarHostState.showSnackbar(event.message)
                    }
                }

                is OrderRefundEvent.ShowDialogSnackBar -> {
                    // Same pattern as ShowSnackBar, but on the dialog host, so the message is
                    // shown through the success dialog's snackBarContent.
                    isDialogWarningSnackbar = event.isWarning
                    isDialogSuccessSnackBar = event.isSuccess
                    coroutineScope.launch {
                        dialogSnackBarHostState.showSnackbar(event.message)
                    }
                }

                else -> {}
            }

        }
    }

    // All screen content is stateless here: it gets the current state and a function reference to
    // onTriggerEvent for sending user actions back.
    OrderRefundContent(
        viewState = viewState,
        onTriggerEvent = viewModel::onTriggerEvent
    )


    // Screen-level snackbar. Its look follows the two flags set by the last ShowSnackBar event,
    // and dismissing it sends DismissSnackBar to the view model.
    SnackBarView(
        isSuccess = isSuccessSnackBar,
        snackbarHostState = snackBarHostState,
        onDismiss = {
            viewModel.onTriggerEvent(OrderRefundEvent.DismissSnackBar)
        },
        horizontalPadding = 24.dp,
        modifier = Modifier
            .padding(vertical = 16.dp),
        isWarning = isWarningSnackBar
    )

    // Exactly one dialog is drawn for the current dialogState; any other value, including a closed
    // state, draws no dialog. Closing a dialog is always done by sending an event and waiting for
    // the new state.
    when (viewState.dialogState) {
        // Success dialog after a refund request is created. Every way out of it (close icon, close
        // button, outside dismiss) sends OnBackPress rather than DismissDialog, so the view model
        // handles leaving it like a back press.
        OrderRefundDialogTypesEnum.SENT_SUCCESS -> {
            // Read during composition because a CompositionLocal cannot be read inside the click
            // lambda below.
            val clipboardManager = LocalClipboardManager.current
            DialogWithSnackbar(
                composableContent = {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The leading weighted spacer takes all free width, pushing the close icon
                        // to the right edge.
                        Row {
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        viewModel.onTriggerEvent(OrderRefundEvent.OnBackPress)
                                    },
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                                contentDescription = "Close",
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        Image(
                            modifier = Modifier.size(40.dp),
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_success_24_common),
                            contentDescription = "Refund Success",
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // Remote text is passed through capitalizeWords, so its casing on screen
                        // does not depend on how it is stored.
                        Text(
                            text = localRemote("refundrequestcreated")
                                .capitalizeWords(),
                            style = DefactoTypography.current.w700.copy(
                                color = localColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp,
                            ),
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // The return code row splits its width 1:2:1 between label, code and copy
                        // action after the two 16dp spacers. For a 328dp row: 328 - 32 = 296dp,
                        // giving 74dp, 148dp and 74dp.
                        Row(
                            modifier = Modifier
                                .background(localColorsPalette.current.black200)
                                .padding(vertical = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.width(16.dp))

                            Text(
                                text = localRemote("returncode"),
                                modifier = Modifier.weight(1f),
                                style = DefactoTypography.current.w400.copy(
                                    color = localColorsPalette.current.ordersListColorBlack,
                                    fontSize = 14.sp,
                                ),
                                textAlign = TextAlign.Start,
                            )

                            // A missing refund code shows as an empty cell rather than hiding the
                            // row.
                            Text(
                                text = viewState.successRefundCode ?: "",
                                modifier = Modifier.weight(2f),
                                style = DefactoTypography.current.w700.copy(
                                    color = localColorsPalette.current.ordersListColorBlack,
                                    fontSize = 14.sp,
                                ),
                                textAlign = TextAlign.Center,
                            )

                            Text(
                                text = localRemote("copy"),
                                modifier = Modifier
                                    .weight(1f)
                                    .safeClickable {
                                        // Copies the same value that is displayed, an empty string
                                        // when there is no code. It then sends ShowDialogSnackBar
                                        // to the view model; the collector above shows such events
                                        // on the dialog host.
                                        clipboardManager.setText(AnnotatedString(viewState.successRefundCode ?: ""))
                                        viewModel.onTriggerEvent(
                                            OrderRefundEvent.ShowDialogSnackBar(
                                                localRemote("copiedtoclipboard"),
                                                true
                                            )
                                        )
                                    },
                                style = DefactoTypography.current.w500.copy(
                                    color = localColorsPalette.current.ordersListColorBlack,
                                    fontSize = 12.sp,
                                ),
                                textDecoration = TextDecoration.Underline,
                                textAlign = TextAlign.End,
                            )

                            Spacer(modifier = Modifier.width(16.dp))
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // Body text comes straight from state, so the view model decides its
                        // wording.
                        Text(
                            text = viewState.refundSuccessText,
                            style = DefactoTypography.current.w400.copy(
                                color = localColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp,
                            ),
                            textAlign = TextAlign.Center,
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // The explicit color argument takes precedence over the color in the
                        // style, so the label is drawn in white on the dark background. Padding
                        // before background acts as outer margin and padding after it as inner
                        // fill.
                        Text(
                            text = localRemote("common.close"),
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(localColorsPalette.current.productDetailSizeOptionColorBlack)
                                .padding(horizontal = 8.dp, vertical = 10.dp)
                                .safeClickable {
                                    viewModel.onTriggerEvent(OrderRefundEvent.OnBackPress)
                                },
                            color = localColorsPalette.current.white,
                            style = DefactoTypography.current.w500.copy(
                                color = localColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                },
                snackBarContent = {
                    SnackBarView(
                        isSuccess = isDialogSuccessSnackBar,
                        snackbarHostState = dialogSnackBarHostState,
                        onDismiss = {
                            viewModel.onTriggerEvent(OrderRefundEvent.DismissDialogSnackBar)
                        },
                        horizontalPadding = 24.dp,
                        modifier = Modifier
                            .padding(vertical = 16.dp),
                        isWarning = isDialogWarningSnackbar
                    )
                },
                onDismiss = {
                    viewModel.onTriggerEvent(OrderRefundEvent.OnBackPress)
                }
            )
        }

        // In-store return info dialog: shows the chosen refund method, the order number with a
        // copy action, and a note. Closing it in any way sends DismissDialog.
        OrderRefundDialogTypesEnum.INSTORE_RETURN_INFO_DIALOG -> {
            // Remembered inside this branch, so the flag is discarded when the dialog leaves
            // composition. The label reads copy again each time the dialog is reopened, and stays
            // on the copied text after the first tap until then.
            var isCopiedToClipboard by remember { mutableStateOf(false) }
            // Read here for the same reason as in the success dialog: the click lambda cannot read
            // CompositionLocals.
            val clipboardManager = LocalClipboardManager.current
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Row(verticalAlignment = Alignment.Top) {
                            // Title is the text of the refund method selected in state, or empty
                            // when none is selected.
                            Text(
                                text = viewState.selectedRefundMethod?.text ?: "",
                                modifier = Modifier.weight(1f),
                                style = DefactoTypography.current.w500.copy(
                                    color = localColorsPalette.current.ordersListColorBlack,
                                    fontSize = 16.sp,
                                ),
                                textAlign = TextAlign.Start,
                            )

                            Image(
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                                    },
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                                contentDescription = "Close",
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))


                        Text(
                            text = localRemote("return.instore.desc1"),
                            style = DefactoTypography.current.w400.copy(
                                color = localColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp,
                            ),
                            textAlign = TextAlign.Start,
                        )
                        Spacer(modifier = Modifier.height(16.dp))

                        // Read once per composition; the same value feeds both the field and the
                        // copy action, so what is copied always matches what is shown.
                        val orderNo = viewState.orderRefundUiModel?.shipmentRefundInfo?.orderNo
                        // The value-change callback is empty, so any edit is dropped and the field
                        // always shows the order number from state. The trailing lambda supplies
                        // the copy action placed with the field.
                        OrderDetailTextInput(
                            orderNo.toString(),
                            {},
                            Int.MAX_VALUE,
                            localRemote("return.instore.dialog.orderNumber"),
                            false,
                            true,
                        ) {
                            // Unlike the success dialog, copying here only flips the local flag to
                            // change the label; no snackbar event is sent.
                            Text(
                                text = if (isCopiedToClipboard) localRemote("copiedtoclipboard") else localRemote("copy"),
                                modifier = Modifier.safeClickable {
                                    clipboardManager.setText(AnnotatedString(orderNo.toString()))
                                    isCopiedToClipboard = true
                                },
                                textDecoration = TextDecoration.Underline,
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // replaceFirstChar title-cases only a leading lowercase letter and leaves
                        // the rest unchanged, for example a leading a becomes A while an already
                        // capital first letter is kept as it is.
                        OrderInfoText(
                            text = localRemote("return.instore.desc2")
                                .replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() },
                            style = DefactoTypography.current.w300.copy(
                                color = localColorsPalette.current.ordersListColorBlack,
                                fontSize = 11.sp,
                            ),
                            iconSize = 14.dp,
                        )

                    }
                },
                bottomContent = {
                    Text(
                        text = localRemote("ok"),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(localColorsPalette.current.productDetailSizeOptionColorBlack)
                            .padding(horizontal = 8.dp, vertical = 10.dp)
                            .safeClickable {
                                viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                            },
                        color = localColorsPalette.current.white,
                        style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.ordersListColorBlack,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        ),
                    )

                },
                onDismiss = {
                    viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                }
            )
        }

        // Gift club points dialog. The close icon and outside dismiss only send DismissDialog; the
        // continue button also sends ClickGiftClubButton.
        OrderRefundDialogTypesEnum.GIFT_CLUP_POINT_DIALOG -> {
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Row {
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                                    },
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                                contentDescription = "Close",
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        Image(
                            modifier = Modifier.size(40.dp),
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_gift_club_logo),
                            contentDescription = "Gift Club",
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // @point is replaced ignoring case, so @Point also matches, with the text
                        // form of giftClubPoint; with 250 the placeholder becomes 250. The result
                        // is then parsed as HTML and turned into an AnnotatedString so its markup
                        // shows as styling.
                        Text(
                            text = localRemote("refund.request.gcpoint.description")
                                .replace("@point", "${viewState.giftClubPoint}", true)
                                .toSpannedFromHtml().toAnnotatedString(),
                            style = DefactoTypography.current.w400.copy(
                                color = localColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp,
                            ),
                            textAlign = TextAlign.Center,
                        )
                    }
                },
                bottomContent = {
                    Text(
                        text = localRemote("giftclub.point.continue"),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(localColorsPalette.current.productDetailSizeOptionColorBlack)
                            .padding(horizontal = 8.dp, vertical = 12.dp)
                            .safeClickable {
                                // DismissDialog is sent before ClickGiftClubButton, so the view
                                // model receives the dismiss first and the button action second.
                                viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                                viewModel.onTriggerEvent(OrderRefundEvent.ClickGiftClubButton)
                            },
                        color = localColorsPalette.current.white,
                        style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.ordersListColorBlack,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        ),
                    )

                },
                onDismiss = {
                    viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                }
            )
        }

        // Feedback dialog: title, description and one button. The button dismisses first and then
        // sends ClickPaymentMethodsButton, in that order.
        OrderRefundDialogTypesEnum.SEND_FEEDBACK_DIALOG -> {
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Spacer(modifier = Modifier.height(12.dp))

                        Row {
                            Text(
                                text = localRemote("return.inmail.dialog.title")
                                    .capitalizeWords(),
                                modifier = Modifier.weight(1f),
                                style = DefactoTypography.current.w600.copy(
                                    color = localColorsPalette.current.ordersListColorBlack,
                                    fontSize = 12.sp,
                                ),
                                textAlign = TextAlign.Start,
                            )

                            Image(
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                                    },
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                                contentDescription = "Close",
                            )
                        }

                        Spacer(modifier = Modifier.height(12.dp))

                        OrderInfoText(
                            text = localRemote("return.inmail.dialog.description"),
                            style = DefactoTypography.current.w300.copy(
                                color = localColorsPalette.current.ordersListColorBlack,
                                fontSize = 12.sp,
                            ),
                            iconSize = 14.dp,
                        )


                    }
                },
                bottomContent = {
                    Text(
                        text = localRemote("return.inmail.dialog.buttonText"),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(localColorsPalette.current.productDetailSizeOptionColorBlack)
                            .padding(horizontal = 8.dp, vertical = 10.dp)
                            .safeClickable {
                                viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                                viewModel.onTriggerEvent(OrderRefundEvent.ClickPaymentMethodsButton)
                            },
                        color = localColorsPalette.current.white,
                        style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.ordersListColorBlack,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        ),
                    )

                },
                onDismiss = {
                    viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                }
            )
        }

        // Address selection dialog for pick-up refunds. Its address list is loaded by the
        // dialogState effect above and its dates by the selectedAddress effect. It shows the
        // selected address, the carrier and dates, the other addresses, the conditions checkbox
        // and the create button.
        OrderRefundDialogTypesEnum.ADDRESS_SELECTION -> {
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Row(verticalAlignment = Alignment.Top) {
                            Text(
                                text = localRemote("returnmethod"),
                                modifier = Modifier.weight(1f),
                                style = DefactoTypography.current.w500.copy(
                                    color = localColorsPalette.current.ordersListColorBlack,
                                    fontSize = 16.sp,
                                ),
                                textAlign = TextAlign.Start,
                            )


                            Image(
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                                    },
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                                contentDescription = "Close",
                            )
                        }

                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            text = localRemote("return.inaddress.addressmessage"),
                            style = DefactoTypography.current.w400.copy(
                                color = localColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp,
                            ),
                            textAlign = TextAlign.Start,
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Row(verticalAlignment = Alignment.Top) {
                            Spacer(modifier = Modifier.weight(1f))
                            // Add address goes through the view model as a NavigateNext event
                            // instead of calling navigate directly, so the view model decides
                            // whether and when the collector navigates.
                            Row(
                                modifier = Modifier.safeClickable {
                                    viewModel.onTriggerEvent(
                                        OrderRefundEvent.NavigateNext(
                                            NavSources.NavAddressFormScreen()
                                        )
                                    )
                                }
                            ) {
                                Image(
                                    modifier = Modifier.size(16.dp),
                                    painter = painterResource(id = R.drawable.ic_address_plus),
                                    contentDescription = "Icon",
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = localRemote("addaddress"),
                                    style = DefactoTypography.current.w400.copy(
                                        color = localColorsPalette.current.ordersListColorBlack,
                                        fontSize = 12.sp,
                                    ),
                                )

                            }
                        }

                        Spacer(modifier = Modifier.height(12.dp))

                        // The selected address block is drawn only when state has one; with no
                        // selection the dialog goes straight to the dates or other addresses.
                        viewState.selectedAddress?.let {
                            OrderRefundSelectedAddressItem(
                                viewState = viewState,
                                onTriggerEvent = viewModel::onTriggerEvent,
                                address = it
                            )
                        }

                        // The dates row appears only after availableDatesUiModel has been loaded
                        // for the current address, so it can appear or change while the dialog is
                        // open.
                        viewState.availableDatesUiModel?.let {
                            Spacer(modifier = Modifier.height(24.dp))

                            Row(verticalAlignment = Alignment.CenterVertically) {

                                Image(
                                    modifier = Modifier.size(24.dp),
                                    painter = painterResource(id = R.drawable.ic_cargo_tracking),
                                    contentDescription = "Icon",
                                )

                                Spacer(modifier = Modifier.width(8.dp))

                                // Both placeholders are replaced ignoring case. @method becomes
                                // the carrier's displayName and @date becomes viewDates from the
                                // loaded dates model.
                                Text(
                                    text = localRemote("return.inaddress.method.datemessage")
                                        .replace(
                                            "@method",
                                            ContentManager.regionsSettingModel?.enableHepsijetRefund
                                                .let {
                                                    // let is called without a safe call, so it also runs
                                                    // when regionsSettingModel or its flag is null. Only
                                                    // true picks HEPSI_JET; false, null and a missing
                                                    // settings model all give KOLAY_GELSIN.
                                                    when (it) {
                                                        true -> ShipmentCargoEnum.HEPSI_JET
                                                        else -> ShipmentCargoEnum.KOLAY_GELSIN
                                                    }
                                                }.displayName,
                                            true
                                        )
                                        .replace("@date", it.viewDates, true),
                                    style = DefactoTypography.current.w400.copy(
                                        color = localColorsPalette.current.ordersListColorBlack,
                                        fontSize = 12.sp,
                                    ),
                                    textAlign = TextAlign.Start,
                                )
                            }
                        }
                        // Fixed gap kept whether or not the dates row above was drawn.
                        Spacer(modifier = Modifier.height(24.dp))


                        // The other-addresses heading is shown only when that list is non-null and
                        // non-empty, so it never sits above an empty row.
                        if (viewState.notSelectedAddresses.isNullOrEmpty().not()) {
                            Text(
                                text = localRemote("return.inaddress.otheraddresses"),
                                style = DefactoTypography.current.w400.copy(
                                    color = localColorsPalette.current.ordersListColorBlack,
                                    fontSize = 12.sp,
                                ),
                                textAlign = TextAlign.Start,
                            )

                            Spacer(modifier = Modifier.height(12.dp))

                        }


                        // Always composed; with a null or empty list orEmpty makes it emit no
                        // items and it takes no height beyond its wrap.
                        LazyRow(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                        ) {
                            // Each item receives the view model itself instead of an event
                            // callback.
                            items(viewState.notSelectedAddresses.orEmpty()) { address ->
                                NotSelectedAddressItem(address, viewModel)
                            }
                        }

                        Spacer(modifier = Modifier.height(24.dp))

                        Row (
                            verticalAlignment = Alignment.CenterVertically
                        ){

                            // The checked state comes only from state, so a tap has no visible
                            // effect until the view model applies
                            // ChangeAgreeRefundConditionOnAddressPopup and emits new state.
                            DynamicCheckBox(
                                checked = viewState.isRefundConditionsAgreedOnAddressPopup,
                                modifier = Modifier
                                    .size(16.dp)
                                    .wrapContentHeight(Alignment.CenterVertically),
                                onCheckedChange = {
                                    viewModel.onTriggerEvent(
                                        OrderRefundEvent.ChangeAgreeRefundConditionOnAddressPopup(
                                            it
                                        )
                                    )
                                },
                                cornerRadius = 0,
                                borderColor = if(viewState.isRefundConditionsError == true){
                                    // The error border is used only when isRefundConditionsError
                                    // is exactly true; false and null both give a gray border.
                                    localColorsPalette.current.errorDefault
                                } else Color.Gray
                            )

                            Spacer(modifier = Modifier.width(8.dp))


                            // Full text is the conditions phrase, a space, then the agree word;
                            // the second argument repeats the conditions phrase that starts it.
                            // The error flag comes from isRefundConditionsErrorOnAddressPopup.
                            OrderUnderlineClickableText(
                                "${localRemote("agree.return.feedback.conditions")} ${
                                    localRemote(
                                        "agree"
                                    )
                                }",
                                localRemote("agree.return.feedback.conditions"),
                                viewState.isRefundConditionsErrorOnAddressPopup.safeGetFalse(),
                                onClick = {

                                    viewModel.onTriggerEvent(
                                        OrderRefundEvent.NavigateNext(
                                            NavSources.NavWebContentScreen(
                                                WebContentTypeEnum.ORDER_REFUND.ordinal
                                            )
                                        )
                                    )
                                }


                            )
                        }
                    }
                },
                bottomContent = {
                    Text(
                        text = localRemote("createrefundrequest"),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(localColorsPalette.current.productDetailSizeOptionColorBlack)
                            .padding(horizontal = 8.dp, vertical = 12.dp)
                            .safeClickable {
                                // Unlike the other dialogs, the button action is sent before
                                // DismissDialog, so the view model handles the refund request
                                // while the dialog state is still ADDRESS_SELECTION.
                                viewModel.onTriggerEvent(OrderRefundEvent.ClickRefundButtonOnAddressPopup)
                                viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                            },
                        color = localColorsPalette.current.white,
                        style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.ordersListColorBlack,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        ),
                    )

                },
                onDismiss = {
                    viewModel.onTriggerEvent(OrderRefundEvent.DismissDialog)
                }
            )
        }

        else -> {}
    }

}
