/*
 * Renders the screen for changing an order's address: a list of the customer's saved addresses
 * with add, edit, delete and select actions, an option to choose another address, and a save
 * button. OrderUpdateAddressScreen gets OrderUpdateAddressViewModel from Hilt, draws
 * OrderUpdateAddressContent from the collected state, and sends every user action back as an
 * OrderUpdateAddressEvent through onTriggerEvent, so the content composables keep no state of
 * their own. One-off events travel the other way on uiEvent and become navigation calls or
 * snackbars. The value of viewState.modalState alone decides which dialog, if any, is drawn, and
 * the loading overlay is stacked above everything else.
 */
package com.zenlelor.profile.orders.updateaddress

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.OnResumeEffect
import com.zenlelor.baseScreen
import com.zenlelor.safeClickable
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.button.DefactoButton
import com.zenlelor.components.button.DefactoButtonSizeEnums
import com.zenlelor.components.button.DefactoButtonTypeEnums
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.components.selector.CustomRadioButton
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.popup.DialogButtons
import com.zenlelor.popup.DialogContent
import com.zenlelor.profile.orders.model.OrderUpdateAddressUiModel
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.launch

/**
 * Hosts the whole screen. navigate and navigateBack are called only from the event collector, so
 * the view model drives navigation by emitting events rather than calling these lambdas itself.
 */
@Composable
internal fun OrderUpdateAddressScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit
) {
    val viewModel: OrderUpdateAddressViewModel = hiltViewModel()
    // collectAsState turns the view model's state stream into Compose state, so every new state
    // value recomposes the content, the dialogs and the loading overlay below.
    val viewState by viewModel.uiState.collectAsState()

    val uiEvent = viewModel.uiEvent
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    // Kept outside the view model state because only the snackbar styling needs it; it is written
    // just before a snackbar is shown so SnackBarView picks the matching style.
    var isSuccessSnackBar by remember { mutableStateOf(false) }

    // Keyed on the uiEvent instance, so the collector starts once when the screen enters
    // composition and restarts only if the flow object itself changes. collect suspends for as
    // long as the effect lives.
    LaunchedEffect(uiEvent) {
        uiEvent.collect { event ->
            when (event) {
                is OrderUpdateAddressEvent.Navigate -> navigate(event.navSources)
                // Event types not listed here fall into the else branch and are ignored on the UI
                // side.
                OrderUpdateAddressEvent.OnBackPress -> navigateBack()
                is OrderUpdateAddressEvent.ShowSnackBar -> {
                    // The flag has to be set before showSnackbar runs so the snackbar that appears
                    // is drawn with the success or failure style of this event.
                    isSuccessSnackBar = event.isSuccess
                    // showSnackbar suspends until the snackbar is dismissed or times out, so it
                    // runs in its own coroutine; awaiting it inline would stop the collector from
                    // handling any later navigation or snackbar events meanwhile.
                    coroutineScope.launch {
                        snackBarHostState.showSnackbar(event.message)
                    }
                }

                else -> Unit
            }
        }
    }

    // The condition reads viewState.isRequestEnabled each time the block runs, so the list is
    // reloaded only while the state allows requests.
    OnResumeEffect {
        if (viewState.isRequestEnabled) {
            viewModel.fetchAddressList()
        }
    }

    // Box draws its children in order, so the dialogs come after the content and DefactoLoading is
    // drawn last, on top of all of them.
    Box(modifier = Modifier.baseScreen()) {
        OrderUpdateAddressContent(
            viewState = viewState,
            onTriggerEvent = viewModel::onTriggerEvent
        )

        // The res callback reports a dismissal back to the view model as DismissSnackBar, so state
        // tied to the snackbar can be cleared there.
        SnackBarView(
            isSuccess = isSuccessSnackBar,
            hostState = snackBarHostState,
            onCloseClicked = {
                viewModel.onTriggerEvent(
                    OrderUpdateAddressEvent.DismissSnackBar
                )
            },
            snackBarModifier = Modifier.padding(vertical = 16.dp)
        )

        // One branch per modal state; Unknown draws nothing, so leaving modalState at Unknown is
        // how every dialog is hidden.
        when (viewState.modalState) {
            // Confirmation step before deleting. The close icon and the dialog's onClose both call
            // onDismissDialog, and only the primary button sends DeleteAddress, so nothing is
            // deleted unless that button is pressed.
            OrderUpdateAddressModalStateEnum.DeleteAddressDialog -> {
                com.zenlelor.popup.SuccessDialog(
                    modifier = Modifier.padding(horizontal = 39.dp),
                    dialogContent = {
                        Column(
                            modifier = Modifier.padding(
                                horizontal = 11.dp
                            )
                        ) {
                            Spacer(modifier = Modifier.height(22.dp))
                            Row {
                                // weight(1f) lets the title take all width left after the close
                                // icon and its spacers, so a long title wraps instead of pushing
                                // the icon off the row.
                                Text(
                                    modifier = Modifier.weight(1f),
                                    text = localRemote("Delete.Address"),
                                    style = DefactoTypography.current.w600.copy(
                                        color = LocalColorsPalette.current.blackDefault,
                                        fontSize = 18.sp
                                    ),
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Image(
                                    painter = painterResource(R.drawable.ic_close_common),
                                    contentDescription = "Dialog Image",
                                    modifier = Modifier
                                        .clip(CircleShape)
                                        .safeClickable {
                                            viewModel.onDismissDialog()
                                        }
                                )
                                Spacer(modifier = Modifier.width(12.dp))
                            }
                            Spacer(modifier = Modifier.height(28.dp))
                            // When deletedAddress or its addressName is null, the text begins with
                            // a space followed by the localized message, e.g. " " plus the
                            // Address.Remove.Message value.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = "${viewState.deletedAddress?.addressName ?: ""} ${
                                    localRemote(
                                        "Address.Remove.Message"
                                    )
                                }",
                                style = DefactoTypography.current.w500.copy(
                                    color = LocalColorsPalette.current.blackDefault,
                                    fontSize = 14.sp
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    },
                    onDismiss = viewModel::onDismissDialog,
                    buttonsContent = {
                        Column(Modifier.padding(start = 11.dp, end = 5.dp)) {
                            Spacer(modifier = Modifier.height(16.dp))
                            // Only a primary button is configured here; the dismiss paths are the
                            // close icon and onClose above.
                            DialogButtons(
                                primaryText = localRemote(
                                    "delete"
                                ),
                                onPrimaryClick = {
                                    viewModel.onTriggerEvent(
                                        OrderUpdateAddressEvent.DeleteAddress
                                    )
                                }
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                )
            }

            // Shown after a deletion. It reads deletedAddress again for the name, so the name
            // appears only while the state still holds that address; with null it falls back to a
            // leading space as in the delete dialog.
            OrderUpdateAddressModalStateEnum.SuccessDialog -> {
                com.zenlelor.popup.SuccessDialog(
                    modifier = Modifier
                        .padding(horizontal = 40.dp),
                    dialogContent = {
                        DialogContent(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            imageRes = R.drawable.ic_success_24_common,
                            body = "${viewState.deletedAddress?.addressName ?: ""} ${
                                localRemote(
                                    "address.deleted"
                                )
                            }"
                        )
                    },
                    buttonsContent = {
                        DialogButtons(
                            primaryText = localRemote("common.close"),
                            onPrimaryClick = viewModel::onDismissDialog
                        )
                    },
                    onDismiss = viewModel::onDismissDialog,
                )
            }

            // Code verification step. Every value passed to SmsVerificationDialog comes from the
            // state, with null phone number and error message shown as empty strings.
            OrderUpdateAddressModalStateEnum.SmsOtp -> {

                val phoneNumber = viewState.phoneNumber.orEmpty()

                val errorMessage = viewState.otpErrorMessage.orEmpty()

                // timeLeft and maxSmsSize are passed through unchanged; this screen does not count
                // down or check input length itself.
                val timeLeft = viewState.timeLeft

                val maxSmsSize = viewState.maxSmsSize

                val description = localRemote("guest.order.sms.dialog.subtitle")

                // A code entered in the dialog is wrapped in VerifyOtp and sent to the view model;
                // this screen does not check the code.
                SmsVerificationDialog(
                    phoneNumber = phoneNumber,
                    errorMessage = errorMessage,
                    timeLeft = timeLeft,
                    onDismiss = viewModel::onDismissDialog,
                    onVerify = {
                        viewModel.onTriggerEvent(
                            OrderUpdateAddressEvent.VerifyOtp(it)
                        )
                    },
                    onRepeat = { viewModel.onTriggerEvent(OrderUpdateAddressEvent.RepeatOtp) },
                    otpLength = maxSmsSize,
                    dismissOnBackPress = true,
                    onTimeEnd = {
                        viewModel.onDismissDialog()
                        viewModel.onTriggerEvent(
                            OrderUpdateAddressEvent.ShowSnackBar(
                                message = localRemote("order.update.address.sms.code.not.verified"),
                                isSuccess = false
                            )
                        )
                    },
                    smsDescription = description,
                )
            }

            OrderUpdateAddressModalStateEnum.Unknown -> Unit
        }

        // Drawn in every state; isAnimated decides whether the loading overlay is active.
        DefactoLoading(isLoading = viewState.isLoading)
    }
}

/**
 * Stateless body of the screen. It reads only viewState and reports every click as an
 * OrderUpdateAddressEvent, which keeps it previewable without the view model.
 */
@Composable
internal fun OrderUpdateAddressContent(
    viewState: OrderUpdateAddressState,
    onTriggerEvent: (OrderUpdateAddressEvent) -> Unit
) {
    Column {
        // The title key comes from the state's getHeaderResourceKey, so the header text can change
        // with the state while the back arrow always sends OnBackPress.
        NavHeaderBar(
            title = localRemote(viewState.getHeaderResourceKey),
            onBackClick = {
                onTriggerEvent(OrderUpdateAddressEvent.OnBackPress)
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Order number followed by the localized title text, separated by a space.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = "${viewState.orderNo} ${localRemote("order.update.address.title")}",
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Opens the address form with NavAddressFormScreen's default arguments, unlike the edit
        // action below, which passes addressId and isEditAddress = true.
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = 16.dp),
            onClick = { onTriggerEvent(OrderUpdateAddressEvent.Navigate(NavSources.NavAddressFormScreen())) },
            iconRes = R.drawable.ic_address_white_plus,
            text = localRemote("addaddress"),
            textStyle = DefactoTypography.current.w700,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = LocalColorsPalette.current.blackDefault,
                contentColor = Color.White
            ),
            border = null,
            iconSize = 24.dp
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Item order is fixed: saved address cards, a separator strip, the choose-another block, a
        // second strip, the save button, then 92dp of trailing space.
        LazyColumn {
            // A null addressList is shown as an empty list, leaving only the fixed items below.
            // The index marks the selected row and is what select and delete send; no key is
            // given, so rows are tracked by position.
            itemsIndexed(viewState.addressList.orEmpty()) { index, currentItem ->
                OrderUpdateAddressItem(
                    model = currentItem,
                    isSelected = viewState.selectedAddressIndex == index,
                    onEdit = NavigateToAddressFormAction(onTriggerEvent, currentItem),
                    onDelete = {
                        onTriggerEvent(OrderUpdateAddressEvent.ShowDeleteAddressDialog(index))
                    },
                    onAddressSelected = {
                        onTriggerEvent(OrderUpdateAddressEvent.SelectAddress(index))
                    }
                )
            }

            item {
                Spacer(
                    Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .background(color = Color(0xFFF5F5F5))
                )
            }

            item {
                Column {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = localRemote("guest.order.another.address.alert"),
                        style = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 14.sp
                        )
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // Enabled only once an address is selected; pressing it opens the address form
                    // for another address.
                    DefactoButton(
                        text = localRemote("guest.order.choose.another"),
                        onClick = {
                            onTriggerEvent(OrderUpdateAddressEvent.Navigate(NavSources.NavAddressFormScreen()))
                        },
                        type = DefactoButtonTypeEnums.Secondary,
                        isEnabled = viewState.isButtonEnabled,
                        size = DefactoButtonSizeEnums.Large,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }

            item { BillingAddressCheckboxItem(viewState, onTriggerEvent)(this) }

            item {
                Spacer(
                    Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .background(color = Color(0xFFF5F5F5))
                )
            }

            item {
                // Uses the same isButtonEnabled check as the button above, so saving is
                // impossible until a card has been selected.
                DefactoButton(
                    text = localRemote("order.update.address.save"),
                    onClick = {
                        onTriggerEvent(OrderUpdateAddressEvent.ContinueButtonClicked)
                    },
                    type = DefactoButtonTypeEnums.Primary,
                    isEnabled = viewState.isButtonEnabled,
                    size = DefactoButtonSizeEnums.Large,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }

            item {
                Spacer(modifier = Modifier.height(92.dp))
            }
        }
    }
}

/**
 * One saved-address card. Selection comes in as isSelected instead of being read from the model
 * here, so the caller decides what counts as selected.
 */
@Composable
fun OrderUpdateAddressItem(
    model: OrderUpdateAddressUiModel,
    isSelected: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onAddressSelected: () -> Unit
) {
    // The 6dp spacers before and after the card are emitted by this composable itself, so callers
    // add no extra gap between cards.
    Spacer(modifier = Modifier.height(6.dp))

    // Modifier order matters here: the white background is applied before the 16dp horizontal
    // padding, so it spans the full width, while the border and the click area sit inside that
    // margin, and the 22dp and 19dp padding then insets the contents from the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .border(1.dp, LocalColorsPalette.current.softGray)
            .safeClickable { onAddressSelected() }
            .padding(
                vertical = 22.dp,
                horizontal = 19.dp
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button receives only checked; selecting happens through the click on the
            // whole card.
            CustomRadioButton(selected = isSelected)
            Spacer(modifier = Modifier.width(4.dp))
            // A null addressName is shown as empty text, while fullAddress, countyAndCityName and
            // fullCustomerName below are passed to Text directly.
            Text(
                modifier = Modifier.weight(1f),
                text = model.addressName.orEmpty(),
                style = DefactoTypography.current.w700.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                )
            )
        }

        Spacer(modifier = Modifier.height(5.dp))

        Text(
            text = model.getFullAddress(),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )

        Spacer(modifier = Modifier.height(5.dp))

        Text(
            text = model.getCountyAndCityName(),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = model.getFullCustomerName(),
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )

        Spacer(modifier = Modifier.height(7.dp))

        // A null mobile phone is shown as empty text rather than hiding the line, so the card
        // keeps the same height.
        Text(
            text = model.addressMobilePhone.orEmpty(),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )

        Spacer(modifier = Modifier.height(20.dp))

        Row {
            Spacer(modifier = Modifier.width(18.dp))

            // clip comes before safeClickable, so the touch feedback is circular, and size after
            // it fixes the icon at 26dp. The edit and delete icons have their own click handlers,
            // so tapping them calls onEdit or onDelete, while tapping elsewhere on the card calls
            // onAddressSelected.
            Image(
                modifier = Modifier
                    .clip(CircleShape)
                    .safeClickable { onEdit() }
                    .size(26.dp),
                painter = painterResource(R.drawable.ic_edit),
                contentDescription = null
            )

            Spacer(modifier = Modifier.width(20.dp))

            Image(
                modifier = Modifier
                    .clip(CircleShape)
                    .safeClickable { onDelete() }
                    .size(26.dp),
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = null
            )
        }

        Spacer(modifier = Modifier.height(12.dp))
    }

    Spacer(modifier = Modifier.height(6.dp))
}
