/*
 * Renders the card for the store already chosen for pickup, reading everything from the passed
 * CheckoutState and keeping no state of its own. A header row pairs the store name with a change
 * link, and below it come the store address, the customer's full name and the phone number. The
 * only interaction is the change link, which sends CheckoutEvent.ChangeStore back through
 * onTriggerEvent so the caller decides what happens next. Missing values are turned into empty
 * text with orEmpty rather than hiding any line.
 */
package com.zenlelor.checkout.checkout.component.delivery.components.store

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.extensions.toPhoneNumber
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun SelectedStoreItem(
    state: CheckoutState,
    onTriggerEvent: (event: CheckoutEvent) -> Unit,
) {
    // The full-width surface with a 1dp greenLive border and white background marks this store as
    // the active selection.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, localColorsPalette.current.greenLive)
            .background(color = localColorsPalette.current.white),
        content = {
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceBetween with the 0.8/0.2 weights gives the name four fifths of the row
                // width and the change link the last fifth.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // If the address or selected store is missing, the name line shows empty text
                    // instead of failing, and long names stop at two lines.
                    Text(
                        text = state.checkoutAddress?.selectedStore?.storeName.orEmpty(),
                        modifier = Modifier.weight(0.8f),
                        maxLines = 2,
                        style = DefactoTypography.current.w700.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack
                        )
                    )

                    // The label text comes from localRemote under the key "change". Tapping it
                    // only emits ChangeStore, and this composable does not change the selection
                    // itself.
                    Text(
                        text = localRemote("change"),
                        modifier = Modifier
                            .weight(0.2f)
                            .safeClickable(onClick = {
                                onTriggerEvent(CheckoutEvent.ChangeStore)
                            }),
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        style = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 12.sp,
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }

                // The spacer heights of 12, 16 and 2dp set the address apart and keep the name and
                // phone lines close together as one contact block.
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = state.checkoutAddress.selectedStore?.storeAddress.orEmpty(),
                    maxLines = 3,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))
                // First and last name are always joined by one space, so a null first name with
                // last name "X" shows " X", and two nulls show a single space.
                Text(
                    text = "${state.checkoutAddress.userName.orEmpty()} ${state.checkoutAddress.userLastName.orEmpty()}",
                    maxLines = 1,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack
                    )
                )

                Spacer(modifier = Modifier.height(2.dp))
                // The area code is placed as is, and only the stored number, with null read as
                // empty, is formatted through toPhoneNumber.
                Text(
                    text = "${state.areaCode} ${state.checkoutAddress.userPhoneNumber.orEmpty().toPhoneNumber()}",
                    maxLines = 1,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack
                    )
                )
            }
        })
}
