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
import androidx.compose.foundation.border
import com.zenlelor.components.selector.CustomRadioButton
import com.zenlelor.network.orders.responsemodel.AddressMobileModel
import com.zenlelor.theme.LocalColorsPalette
import androidx.compose.material3.Icon
import com.zenlelor.profile.orders.components.OrderRefundMethodSelectionDropdown
import com.zenlelor.profile.orders.model.RefundMethodTypesEnum
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import com.zenlelor.DefactoLoading
import com.zenlelor.baseScreen
import com.zenlelor.profile.orders.components.OrderDetailHeader
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentWidth
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.extensions.safePriceWithCurrency
import com.zenlelor.profile.orders.components.OrderDetailProductOptionText
import com.zenlelor.profile.orders.components.OrderQuantityDropdown
import com.zenlelor.profile.orders.components.OrderRefundReasonSelectionDropdown
import com.zenlelor.profile.orders.model.RefundReasonUiModel
import com.zenlelor.profile.orders.model.RefundableProductUiModel
import kotlin.collections.emptyList
import kotlin.collections.toList
import com.zenlelor.profile.orders.components.OrderDetailShipmentIconWithLabel
import android.text.TextUtils
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.FocusDirection
import com.zenlelor.components.input.InputTextField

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
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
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
                is OrderRefundEvent.OnBackPress -> {
                    // Leaves the screen through the caller's callback; the view model never
                    // navigates on its own.
                    navigateBack.invoke()
                }

                is OrderRefundEvent.NavigateNext -> {
                    // Forwards the destination carried by the event, for example the address form
                    // or web content screen chosen in the address dialog.
                    navigate(event.navSources)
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
        hostState = snackBarHostState,
        onCloseClicked = {
            viewModel.onTriggerEvent(OrderRefundEvent.DismissSnackBar)
        },
        snackBarModifier = Modifier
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
        OrderRefundDialogTypesEnum.REFUND_SUCCESS -> {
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
                            text = viewState.getRefundSuccessText(),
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
                        hostState = dialogSnackBarHostState,
                        onCloseClicked = {
                            viewModel.onTriggerEvent(OrderRefundEvent.DismissDialogSnackBar)
                        },
                        snackBarModifier = Modifier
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
        OrderRefundDialogTypesEnum.STORE_ORDER_NO -> {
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
        OrderRefundDialogTypesEnum.GIFT_CLUB -> {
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
        OrderRefundDialogTypesEnum.PAYMENT_REFUND_OPTIONS -> {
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
                                OrderRefundNotSelectedAddressItem(onTriggerEvent = viewModel::onTriggerEvent, address = address)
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
                                borderColor = if(viewState.isRefundConditionsErrorOnAddressPopup == true){
                                    // The error border is used only when isRefundConditionsErrorOnAddressPopup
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

/*
 * Renders one refund address card in its unselected state. Tapping anywhere on the outer row sends
 * a SelectRefundAddress event carrying this address to the caller's handler, which decides what
 * becomes selected. The card shows an unchecked radio button with the address name, then a
 * two-line address body.
 */
@Composable
fun OrderRefundNotSelectedAddressItem(
    onTriggerEvent: (OrderRefundEvent) -> Unit,
    address: AddressMobileModel
) {
    val colorPalette = LocalColorsPalette.current

    // The click modifier sits on the outer Row, so the trailing spacer's area is tappable too, not
    // just the card.
    Row(
        modifier = Modifier.safeClickable(onClick = { onTriggerEvent(OrderRefundEvent.SelectRefundAddress(address)) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The card has a fixed 300dp width, so long address text wraps inside it.
        Column(
            modifier = Modifier
                .width(300.dp)
                .background(Color.White)
                .border(1.dp, color = colorPalette.softGray)
                .padding(19.dp, 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio is hard-coded to unchecked because this item only ever shows an
                // unselected address.
                CustomRadioButton(selected = false)
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    style = DefactoTypography.current.w700.copy(
                        color = colorPalette.ordersListColorBlack,
                        fontSize = 14.sp
                    ),
                    text = address.addressName.orEmpty(),
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The first line shows district then address text, and the second shows county and
            // city split by a slash, for example "District Street 5" over "County / City".
            Text(
                style = DefactoTypography.current.w400.copy(
                    color = colorPalette.ordersListColorBlack,
                    fontSize = 12.sp
                ),
                text = "${address.districtName} ${address.addressText}\n${address.countyName} / ${address.cityName}",
                textAlign = TextAlign.Start
            )
        }
        // This 16dp gap follows the card inside the clickable row, spacing it from whatever comes
        // next.
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/*
 * Renders a bordered card for the refund address the user has chosen, reading flags and lists from
 * OrderRefundState and reporting choices through the onTriggerEvent callback. The border switches
 * to the error color when the state flags the address as unavailable. The card expands only after
 * address availability has loaded and no dates came back. It then shows a warning, a refund method
 * dropdown fed from the state's refund methods, and the bottom info section. Dropdown picks are
 * matched to RefundMethodTypesEnum and sent back as events.
 */
// Draws the selected refund address: its name and location and, when no dates are
// available for it, a notice with the refund method choice.
@Composable
fun OrderRefundSelectedAddressItem(
    viewState: OrderRefundState,
    onTriggerEvent: (OrderRefundEvent) -> Unit,
    address: AddressMobileModel
) {
    // The error color applies only when safeGetFalse on the availability-error flag returns true;
    // every other case keeps the soft gray border, so the card's outline is the only error signal
    // outside the expanded section.
    val borderColor =
        if (viewState.isSelectedAddressAvailableError.safeGetFalse()) localColorsPalette.current.errorDefault else localColorsPalette.current.softGray

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .border(1.dp, borderColor)
            .padding(horizontal = 19.dp, vertical = 22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the chosen address is drawn here, so the radio button is fixed as selected and
            // gets no click handler.
            CustomRadioButton(
                selected = true
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = address.addressName.orEmpty(),
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp,
                ),
                textAlign = TextAlign.Start
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // District and street text share the first line and county and city the second, e.g.
        // district "Merkez", text "Main St 5", county "Cankaya", city "Ankara" gives "Merkez Main
        // St 5" then "Cankaya / Ankara".
        Text(
            text = address.districtName + " " +
                    address.addressText + "\n" +
                    address.countyName + " / " +
                    address.cityName,
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 12.sp,
            ),
            textAlign = TextAlign.Start
        )

        // Both checks are needed: a null dates model alone is also the state before loading
        // finishes, and comparing with true treats a null loaded flag the same as false, keeping
        // the section hidden.
        if (viewState.availableDatesUiModel == null && viewState.isAvailableAddressLoaded == true) {
            Spacer(modifier = Modifier.height(16.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(com.zenlelor.features.common.R.drawable.ic_info_common),
                    contentDescription = "Icon",
                    modifier = Modifier.size(24.dp),
                    tint = localColorsPalette.current.errorDefault
                )

                Spacer(modifier = Modifier.width(8.dp))


                // The explicit color argument takes precedence over the color inside style, so
                // this notice is drawn in the error color.
                Text(
                    text = localRemote("return.inaddress.noavailabledates"),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.ordersListColorBlack,
                        fontSize = 10.sp,
                    ),
                    color = localColorsPalette.current.errorDefault,
                    textAlign = TextAlign.Start
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = localRemote("return.inaddress.selectalternatives"),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 12.sp,
                ),
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The title shows the selected method's text, or the localized empty label until one
            // is picked. The item list becomes empty when orderRefundUiModel is null. Each pick is
            // matched against the enum by comparing its type with the item's value, and the first
            // match is used.
            OrderRefundMethodSelectionDropdown(
                value = viewState.selectedRefundMethod?.text ?: localRemote("returnmethod.empty"),
                onValueChange = {
                    val selectedEnum = RefundMethodTypesEnum.entries.find { value -> value.type == it.value }

                    // An unknown method type only closes the dialog
                    when (selectedEnum) {
                        null -> onTriggerEvent(OrderRefundEvent.DismissDialog)
                        RefundMethodTypesEnum.STORE -> {
                            // DismissDialog is sent before SelectRefundMethod, so the handler
                            // closes the dialog first and then receives the new method; the
                            // other branch keeps the same order.
                            onTriggerEvent(OrderRefundEvent.DismissDialog)
                            onTriggerEvent(OrderRefundEvent.SelectRefundMethod(it))
                        }

                        RefundMethodTypesEnum.CARGO, RefundMethodTypesEnum.ADDRESS -> {
                            onTriggerEvent(OrderRefundEvent.DismissDialog)
                            onTriggerEvent(OrderRefundEvent.SelectRefundMethod(it))
                        }
                    }
                },
                iconRes = com.zenlelor.features.common.R.drawable.ic_chevron_down_common_24dp,
                list = viewState.orderRefundUiModel?.refundMethods.orEmpty()
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The bottom info section appears only inside this no-dates branch, below the
            // dropdown.
            OrderRefundAddressBottomInfoSection()
        }
    }
}

/*
 * Builds the order refund screen purely from an OrderRefundState and reports every user action
 * upward as an OrderRefundEvent through onTriggerEvent, keeping no state of its own. All content
 * sits in one LazyColumn in a fixed order: refundable product rows, the receiving-method heading,
 * the refund info section, method-specific notes, the optional IBAN section, the description input
 * and the footer. A loading indicator is stacked over that list inside a Box. Any change to the
 * state therefore redraws the whole screen.
 */
// Lays out the refund screen: the header, the refund list and the loading overlay.
@Composable
fun OrderRefundContent(
    viewState: OrderRefundState,
    onTriggerEvent: (OrderRefundEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .baseScreen(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        OrderDetailHeader(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = localRemote("return"),
            showBack = true,
            onBack = {
                onTriggerEvent(OrderRefundEvent.OnBackPress)
            })

        Box(contentAlignment = Alignment.TopStart) {
            val products = viewState.orderRefundUiModel?.shipmentRefundInfo?.refundableProducts.orEmpty()
            LazyColumn {
                // One row per refundable product, keyed by position.
                items(
                    count = products.size,
                    key = IndexedItemKey({ index, _ -> index }, products),
                    contentType = IndexedContentType(products)
                ) { index ->
                    IndexedProductItem(products, viewState, onTriggerEvent)(this, index)
                }
                item { with(OrderRefundProductsSpacer) { Content() } }
                item { with(OrderRefundReturnMethodTitle) { Content() } }
                item { with(OrderRefundReturnMethodTitleSpacer) { Content() } }
                item { OrderRefundMethodItem(viewState, onTriggerEvent)(this) }

                // The note under the method depends on the chosen way of returning.
                if (viewState.showBottomInfo == true) {
                    when (viewState.returnMethod) {
                        RefundMethodTypesEnum.STORE -> {
                            item { with(OrderRefundStoreInfoSpacer) { Content() } }
                            item { OrderRefundStoreInfoItem(viewState, onTriggerEvent)(this) }
                        }

                        RefundMethodTypesEnum.CARGO -> {
                            item { with(OrderRefundCargoInfoSpacer) { Content() } }
                            item { with(OrderRefundCargoInfoItem) { Content() } }
                        }

                        RefundMethodTypesEnum.ADDRESS -> {
                            item { with(OrderRefundAddressInfoSpacer) { Content() } }
                            item { with(OrderRefundAddressInfoItem) { Content() } }
                        }

                        null -> {}
                    }
                }

                if (viewState.isIBANSectionVisible) {
                    item { with(OrderRefundIbanSpacer) { Content() } }
                    item { OrderRefundIbanItem(viewState, onTriggerEvent)(this) }
                }

                item { OrderRefundConditionsItem(viewState, onTriggerEvent)(this) }
                item { RefundButtonItem(onTriggerEvent)(this) }
                item { with(OrderRefundBottomSpacer) { Content() } }
            }

            // The indicator shows only while isLoading is exactly true.
            DefactoLoading(isLoading = viewState.isLoading == true)
        }
    }
}

/*
 * Renders one product inside the refund form and turns every user action on it into an
 * OrderRefundEvent passed to onTriggerEvent. The row keeps no state of its own: selection,
 * quantity, refund reason and description are read from product, and the selection rule and
 * description limit come from viewState. Tapping the row or its checkbox sends SelectProduct, and
 * while product.isSelected is true an animated section shows the reason dropdown and description
 * input. When isProductListHasOneItem reports a single product, the checkbox is hidden and the row
 * stops reacting to taps.
 */
// Draws one refundable product row: its checkbox, image, name, price, options, quantity and the
// refund reason and description fields shown when the product is selected.
@Composable
fun OrderRefundProductRow(
    viewState: OrderRefundState,
    onTriggerEvent: (OrderRefundEvent) -> Unit,
    product: RefundableProductUiModel,
    refundTypes: List<RefundReasonUiModel>?,
    currency: String
) {
    // The background colour covers both the product row and the expandable section below it, so
    // they read as one block.
    Column(
        modifier = Modifier.background(LocalColorsPalette.current.ordersListTextInputBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The clickable is enabled only when isProductListHasOneItem is false, so a tap on a
        // single-product order sends nothing. A row tap sends SelectProduct with null as the
        // checked value, while the checkbox below sends its new boolean, so the event carries no
        // explicit state for a row tap.
        Row(
            modifier = Modifier
                .heightIn(min = 150.dp)
                .fillMaxWidth()
                .clickable(
                    !viewState.isProductListHasOneItem
                ) {
                    onTriggerEvent(OrderRefundEvent.SelectProduct(product, null))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This uses the same condition as the clickable above. With one product, the checkbox,
            // its 16 dp start padding and the 8 dp spacer all disappear, and the image moves to
            // the left edge.
            if (viewState.isProductListHasOneItem.not()) {
                DynamicCheckBox(
                    checked = product.isSelected,
                    onCheckedChange = { checked ->
                        onTriggerEvent(OrderRefundEvent.SelectProduct(product, checked))
                    },
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(16.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    borderWidth = 0,
                    borderColor = LocalColorsPalette.current.gray50
                )

                Spacer(
                    modifier = Modifier.width(8.dp)
                )
            }

            // The image has a fixed 100 by 150 dp size, which matches the 150 dp minimum height of
            // the row, so a short product text column does not shrink the row below the picture.
            DefactoAsyncImage(
                model = product.productPicture,
                contentDescription = "Product",
                modifier = Modifier.size(100.dp, 150.dp)
            )

            Spacer(
                modifier = Modifier.width(8.dp)
            )

            // weight(1f) gives this column all the width left over after the checkbox, image and
            // the optional chevron box, so the chevron stays pinned to the end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp)
                    .heightIn(min = 150.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The product name is limited to one line and ends with an ellipsis, so long names
                // never push the price and options down.
                Text(
                    text = product.productName,
                    textAlign = TextAlign.Start,
                    style = DefactoTypography.current.w400
                        .copy(
                            color = LocalColorsPalette.current.ordersListColorBlack,
                            fontSize = 12.sp
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The price shown is discountedPrice, formatted with the order's currency by
                    // safePriceWithCurrency.
                    Text(
                        text = product.discountedPrice.safePriceWithCurrency(currency),
                        textAlign = TextAlign.Start,
                        style = DefactoTypography.current.w700
                            .copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 12.sp,
                            )
                    )
                }

                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                // Option labels come from localRemote keys, so the text changes with the remote
                // translations, not with code.
                OrderDetailProductOptionText(
                    option = localRemote("color"),
                    value = product.colorName
                )

                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                OrderDetailProductOptionText(
                    option = localRemote("size"),
                    value = product.sizeName
                )

                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = "${localRemote("quantity")}:",
                        textAlign = TextAlign.Start,
                        style = DefactoTypography.current.w500
                            .copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 12.sp,
                            )
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // The items run from 1 to safeGetOne(product.quantity); for example, a
                    // quantity of 3 gives [1, 2, 3]. If that value is below 1, the range is empty
                    // and the dropdown offers nothing. A choice sends SelectQuantity for this
                    // product.
                    OrderQuantityDropdown(
                        selectedItem = safeGetOne(product.selectedQuantity),
                        onSelectItem = { quantity ->
                            onTriggerEvent(OrderRefundEvent.SelectQuantity(product, quantity))
                        },
                        icon = com.zenlelor.features.common.R.drawable.ic_chevron_down_common_24dp,
                        items = (1..safeGetOne(product.quantity)).toList()
                    )
                }
            }

            // The chevron appears only when more than one unit can be refunded. It points up while
            // the product is selected and down otherwise. It has no click handler of its own, so
            // taps on it reach the row's clickable.
            if (safeGetOne(product.quantity) > 1) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .padding(end = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            if (product.isSelected) com.zenlelor.features.common.R.drawable.ic_chevron_up_common_24dp
                            else com.zenlelor.features.common.R.drawable.ic_chevron_down_common_24dp
                        ),
                        contentDescription = "Icon",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
        // The reason and description section is composed only while the product is selected, and
        // it expands or collapses with an animation when isSelected changes.
        AnimatedVisibility(visible = product.isSelected) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                Text(
                    text = localRemote("refundreason.title"),
                    textAlign = TextAlign.Start,
                    style = DefactoTypography.current.w700
                        .copy(
                            color = LocalColorsPalette.current.ordersListColorBlack,
                            fontSize = 16.sp
                        )
                )

                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // The dropdown shows the chosen reason's name, or the localized hint when no
                // reason is chosen yet. A null refundTypes list becomes an empty one, so the
                // dropdown still draws with no options.
                OrderRefundReasonSelectionDropdown(
                    value = product.selectedRefundReason?.name
                        ?: localRemote("refundreason.hint"),
                    onValueChange = { refundReason ->
                        onTriggerEvent(
                            OrderRefundEvent.SelectRefundReason(
                                product,
                                refundReason
                            )
                        )
                    },
                    iconId = com.zenlelor.features.common.R.drawable.ic_chevron_down_common_24dp,
                    list = refundTypes ?: emptyList()
                )

                Spacer(
                    modifier = Modifier.height(32.dp)
                )
                // The localized description text may contain HTML markup, which fromHtmlToString
                // converts to plain text before display.
                Text(
                    text = localRemote("order.cancel.description").fromHtmlToString(),
                    textAlign = TextAlign.Start,
                    style = DefactoTypography.current.w400
                        .copy(
                            color = LocalColorsPalette.current.ordersListColorBlack,
                            fontSize = 16.sp
                        )
                )

                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // Every edit sends SetRefundDescription for this product. The input's limit and
                // the counter below both read refundDescriptionMaxLength, so they stay in step.
                OrderDetailTextInput(
                    value = product.refundDescription.orEmpty(),
                    onValueChange = { text ->
                        onTriggerEvent(OrderRefundEvent.SetRefundDescription(product, text))
                    },
                    maxLength = viewState.refundDescriptionMaxLength
                )
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    // The leading weighted spacer pushes the counter to the right edge. It shows
                    // the current length over the limit, for example 12/250 when
                    // refundDescriptionSize is 12 and the maximum is 250.
                    Text(
                        text = "${product.refundDescriptionSize}/${viewState.refundDescriptionMaxLength}",
                        style = DefactoTypography.current.w400
                            .copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 11.sp
                            )
                    )
                }
            }
        }
    }
}

/*
 * Draws the bottom information blocks for two refund routes, returning in a store and returning by
 * mail, with all text read through localRemote keys. The store block is the only one that reports
 * anything to its caller, by passing an OrderRefundEvent to the onTriggerEvent callback it
 * receives. The mail block has no parameters and draws a fixed layout.
 */
/**
 * Stacks three labelled icon rows with 16 dp gaps. The screen does not navigate by itself: it
 * sends NavigateNext with the nearby-stores target through onTriggerEvent, and the caller handles
 * it.
 */
@Composable
fun OrderRefundStoreBottomInfoSection(
    onTriggerEvent: (event: OrderRefundEvent) -> Unit,
    orderNo: String,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // Gets an empty click handler, so tapping this row sends no event.
        OrderDetailShipmentIconWithLabel(
            label = localRemote("return.instore.desc3"),
            onClick = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the nearby-stores row is clickable
        OrderDetailShipmentIconWithLabel(
            label = localRemote("return.instore.desc4"),
            underline = true,
            onClick = {
                onTriggerEvent(
                    OrderRefundEvent.NavigateNext(
                        navSources = NavSources.NavOrderNearbyStoresScreen
                    )
                )
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Like the first row, its handler is empty, so this change-in-store note is display only.
        OrderDetailShipmentIconWithLabel(
            label = localRemote("change.in.store.desc"),
            onClick = {}
        )

    }
}
/**
 * Shows the mail option as already chosen, with the refund-code note below it.
 */
@Composable
fun OrderRefundCargoBottomInfoSection() {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Always drawn selected, with no click handler passed, so it marks the mail route
            // rather than offering a choice.
            CustomRadioButton(
                selected = true,
                size = 16.dp
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = localRemote("return.inmail.optionTitle"),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp,
                ),
                textAlign = TextAlign.Start
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Same weight and colour as the option title, but 12 sp instead of 14 sp, so the note
        // reads as secondary text.
        val refundStyle = DefactoTypography.current.w400.copy(
            color = LocalColorsPalette.current.ordersListColorBlack,
            fontSize = 12.sp,
        )
        // The icon colour matches the text colour, and the icon size (14 dp) sits near the 12 sp
        // text.
        OrderInfoText(
            text = localRemote("return.by.refundcode"),
            style = refundStyle,
            iconColor = LocalColorsPalette.current.ordersListColorBlack,
            iconSize = 14.dp
        )
    }
}

/*
 * Shows a two-part info block: a row with a 24dp icon beside one remotely localized text, then,
 * 16dp below, a second remotely localized text drawn through OrderInfoText, both in the same 12sp
 * black weight-400 style.
 */
/**
 * Only the outer Column takes the caller's modifier; the inner parts build fresh Modifiers, so the
 * caller's padding or size does not pass down to them.
 */
@Composable
internal fun OrderRefundAddressBottomInfoSection(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The drawable comes from the common features module's R class, not this package's own
            // resources.
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(com.zenlelor.features.common.R.drawable.ic_cargo_tracking),
                contentDescription = "Icon"
            )
            Spacer(Modifier.width(8.dp))
            // The text is looked up from its key through localRemote() each time this composes.
            Text(
                textAlign = TextAlign.Start,
                text = "return.inaddress.desc1".localRemote(),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 12.sp
                )
            )
        }
        Spacer(Modifier.height(16.dp))
        // This text has no icon beside it, so it starts at the Column's left edge, not in line
        // with the first text.
        OrderInfoText(
            text = "return.inaddress.desc2".localRemote(),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 12.sp
            )
        )
    }
}

/*
 * Renders the refund IBAN form as a stateless composable: every value and validation list is read
 * from OrderRefundState, and every edit goes back to the caller as an OrderRefundEvent through
 * onTriggerEvent. A typed character appears only after the caller handles the event and recomposes
 * with a new state, so a dropped event leaves the field unchanged. All three fields share one
 * focus manager for their keyboard actions. Labels are looked up through localRemote keys, and the
 * IBAN mask comes from ContentManager's region settings.
 */
// IBAN section of the refund screen, with its name, surname and IBAN input fields.
@Composable
fun OrderRefundIbanSection(
    viewState: OrderRefundState,
    onTriggerEvent: (OrderRefundEvent) -> Unit
) {
    // Read once per composition and captured by the keyboard-action lambdas below, so Next and
    // Done act on the focus of this screen.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text =  localRemote("refundpaymentoptions"),
            style = DefactoTypography.current.w700.copy(color = LocalColorsPalette.current.ordersListColorBlack, fontSize = 16.sp),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "Lütfen bilgilerinizi doğru bir şekilde eksiksiz giriniz.",
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w400.copy(color = LocalColorsPalette.current.ordersListColorBlack,fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(16.dp))

        // remember keyed on onTriggerEvent hands InputTextField the same callback object across
        // recompositions and builds a new one only when the caller passes a different handler.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            value = viewState.name,
            placeholder = localRemote("name.hint") + "*",
            onValueChange = remember(onTriggerEvent) { { onTriggerEvent(OrderRefundEvent.OnNameChange(it)) } },
            validationList = viewState.nameValidationList,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) })
        )
        Spacer(modifier = Modifier.height(16.dp))



        // The asterisk appended to the hint marks the field as required. Errors shown under it
        // come only from surnameValidationList in the state.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            value = viewState.surname,
            placeholder = localRemote("surname.hint") + "*",
            onValueChange = remember(onTriggerEvent) { { onTriggerEvent(OrderRefundEvent.OnSurnameChange(it)) } },
            validationList = viewState.surnameValidationList,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) })
        )

        Spacer(modifier = Modifier.height(16.dp))

       // The callback forwards the value only when all of its text is digits, so a letter or space
       // is dropped and the field keeps its previous state value. isDigitsOnly returns true for an
       // empty string, which lets the user clear the field. For example, "12a" is ignored, while
       // "" and "123" are sent as OnIBANChange. The trailing text shows ibanPrefix, or nothing
       // when it is null. The mask uses the region's ibanMask, and falls back to the fixed
       // mask when that value is null or blank.
       InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            value = viewState.iban,
            placeholder = localRemote("iban") + "*",
            onValueChange = remember(onTriggerEvent) { { if (TextUtils.isDigitsOnly(it.text)){onTriggerEvent(OrderRefundEvent.OnIBANChange(it)) }} },
            trailingIcon = {
                Text(
                    text = viewState.ibanPrefix ?: "",
                    textAlign = TextAlign.End,
                    style = DefactoTypography.current.w500.copy(color = LocalColorsPalette.current.blackDefault,fontSize = 14.sp)
                )
            },
            validationList = viewState.ibanValidationList,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            mask = ContentManager.regionsSettingModel?.ibanMask?.takeIf { it.isNotBlank() } ?: "xx xxxx xxxx xxxx xxxx xxxx xx",

            )
    }
}


