/*
 * Builds the order refund screen purely from an OrderRefundState and reports every user action
 * upward as an OrderRefundEvent through onTriggerEvent, keeping no state of its own. All content
 * sits in one LazyColumn in a fixed order: refundable product rows, the receiving-method heading,
 * the refund info section, method-specific notes, the optional IBAN section, the description input
 * and the footer. A loading indicator is stacked over that list inside a Box. Any change to the
 * state therefore redraws the whole screen.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoLoading
import com.zenlelor.baseScreen
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.components.OrderDetailHeader
import com.zenlelor.profile.orders.model.RefundMethodTypesEnum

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

       // Only the back button is shown, and pressing it sends OnBackPress rather than navigating
       // here, so the event handler decides what leaving the screen means.
       OrderDetailHeader(
           modifier = Modifier.padding(horizontal = 16.dp),
           title = localRemote("return"),
           isCloseButtonVisible = false,
           isBackButtonVisible = true,
           onBackPress = {
                onTriggerEvent(OrderRefundEvent.OnBackPress)
           })

        // The Box stacks its children, so the loading indicator added after the Column is drawn
        // over the list. Both children are anchored to the top-start corner.
        Box(contentAlignment = Alignment.TopStart){
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LazyColumn {
                    // There is one row per refundable product. If the UI model, the shipment info
                    // or the list is null, orEmpty gives an empty list and no product rows appear.
                    // Each row gets the full state and the event callback as well as its own item.
                    itemsIndexed(viewState.orderRefundUiModel?.shipmentRefundInfo?.refundableProducts.orEmpty()) { _, item->
                        ReturnableProduct(
                            state = item,
                            viewState = viewState,
                            event = onTriggerEvent
                        )
                    }

                    item {
                        DefactoText(
                            modifier = Modifier
                                .padding(horizontal = 16 .dp),
                            text = localRemote("select_the_receiving_method"),
                            textStyle = DefTypography.H4_DELETE_APPROVED
                        )
                    }

                    item {
                        DefactoSpacer(16 .dp)
                    }

                    // The info section is shown in edit mode and receives both the UI model and
                    // the whole state. The UI model may be null here.
                    item {
                        OrderRefundInfoSection(
                            uiModel =  viewState.orderRefundUiModel,
                            event = onTriggerEvent,
                            viewState = viewState,
                            isEdit = true
                        )
                    }

                    // Because showBottomInfo is nullable, comparing it with true treats null the
                    // same as false, and then none of the method notes below are added.
                    if (viewState.showBottomInfo == true) {
                        // The selected method is matched by comparing each enum entry's type with
                        // selectedRefundMethod's value. For example, if the value matches
                        // REFUND_TO_BANK_ACCOUNT's type, only the bank account note and a 16 dp
                        // spacer are added. If no method is selected or nothing matches, find
                        // returns null.
                        when (RefundMethodTypesEnum.entries.find { it.type == viewState.selectedRefundMethod?.value }) {
                            RefundMethodTypesEnum.DEFECTIVE_PRODUCT_REFUND -> {
                                item {
                                    DefactoText(
                                        modifier = Modifier.padding(horizontal = 16 .dp),
                                        text = localRemote("refund_process_info"),
                                        textStyle = DefTypography.B4_STOCK_WARN_SKELETON,
                                        color = DefTheme.colors.primaryBlack.copy(.5f),
                                        maxLines = 2,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                }

                                item {
                                    OrderRefundInfoSection(
                                        uiModel =  viewState.orderRefundUiModel,
                                        event = onTriggerEvent,
                                        viewState = viewState,
                                        isEdit = true
                                    )

                                }
                            }

                            RefundMethodTypesEnum.REFUND_TO_HEPSIPAY_WITHOUT_PRODUCT -> {
                                // isUserFromTurkey() returns a nullable result, so this note and
                                // its spacer appear only when it is exactly true. For other users
                                // this method adds nothing.
                                if (viewState.isUserFromTurkey() == true) {
                                    item {
                                        DefactoText(
                                            modifier = Modifier.padding(horizontal = 16 .dp),
                                            text = localRemote("refund_process_info_filed_missing"),
                                            textStyle = DefTypography.B4_STOCK_WARN_SKELETON,
                                            color = DefTheme.colors.primaryBlack.copy(.5f),
                                        )
                                    }

                                    item {
                                        DefactoSpacer(16 .dp)
                                    }
                                }
                            }

                            RefundMethodTypesEnum.REFUND_TO_BANK_ACCOUNT -> {
                                item {
                                    DefactoText(
                                        modifier = Modifier.padding(horizontal = 16 .dp),
                                        text = localRemote("bank_account_info"),
                                        textStyle = DefTypography.B4_STOCK_WARN_SKELETON,
                                        color = DefTheme.colors.primaryBlack.copy(.5f),
                                    )
                                }
                                item {
                                    DefactoSpacer(16 .dp)
                                }
                            }

                            // If the selected method is missing or unknown, no items are added.
                            null -> {}
                        }
                    }

                    // The visibility rule comes from the state, not from the when block above. As
                    // a result, the IBAN section can appear whatever note was chosen, and it
                    // always comes with a 16 dp spacer above it.
                    if(viewState.isIBANSectionVisible()) {
                        item{
                            DefactoSpacer(16.dp)
                        }

                        item {
                            IBANSection(
                                modifier = Modifier,
                                event = onTriggerEvent,
                                viewState = viewState
                            )
                        }
                    }

                    // This is a controlled field. Each keystroke sends InfoChanged with
                    // DESCRIPTION, and the text shown is read back from viewState.description, so
                    // typed text appears only once the state is updated. A null description shows
                    // as empty.
                    item {
                        EnabledInputField(
                            modifier = Modifier.padding(24.dp),
                            onValueChange ={event->
                                onTriggerEvent(
                                    OrderRefundEvent.InfoChanged(
                                        fields = InfoFields.DESCRIPTION,
                                        value = event
                                    )
                                )
                                           },
                            value = viewState.description?.value.orEmpty(),
                            error = !viewState.description?.errorResource.isNullOrEmpty(),
                            errorText = viewState.description?.errorResource?.localRemote.orEmpty(),
                            maxLength = 32000,
                            hint = DefactoString(localRemote("describe_the_reason_for_your_refund")),
                            maxLines = 5,
                            imeAction = ImeAction.Done,
                            keyboardActions = KeyboardActions(
                                onDone = {  })
                            )
                    }

                    item {
                        DefactoSpacer(16 .dp)
                    }

                    // The footer receives only the event callback. Whatever actions it offers are
                    // reported through onTriggerEvent like the rest of the screen.
                    item {
                        OrderRefundFooter(event = onTriggerEvent)
                    }
                    item {
                        DefactoSpacer(24 .dp)
                    }

                }
            }

            // isLoading() may return null, and comparing it with true shows the indicator only
            // when the result is exactly true.
            DefactoLoading(
                isLoading = viewState.isLoading() == true
            )
        }
    }
}
