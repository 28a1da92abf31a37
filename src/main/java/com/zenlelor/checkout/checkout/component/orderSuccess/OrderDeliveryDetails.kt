/*
 * Shows the delivery details block on the order-success screen, built from state.deliveryInfo: a
 * bold heading, then a shipping section and a billing section. Each optional field is drawn only
 * when it is non-null, and its spacer sits inside the same let, so a missing field also removes
 * its gap. Label texts come from localRemote keys, and colors and font weights come from the
 * palette and typography composition locals. The shipping phone is the only value rewritten before
 * display.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessEvent
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessState
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun OrderDeliveryDetails(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {}
) {

    val orderDetail = state.deliveryInfo

    // When deliveryInfo is null nothing is emitted, not even the headings, so the screen simply
    // has no delivery block.
    orderDetail?.let {

        Column(
            modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = localRemote("delivery.info"),
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 14.sp,
                style = DefactoTypography.current.w700
            )

            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = localRemote("shipping.address"),
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 14.sp,
                style = DefactoTypography.current.w500
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The title's spacer comes after it and the detail's spacer comes before it, so with
            // both present they are 8 + 8 = 16dp apart. With only the detail present, it sits 16 +
            // 8 = 24dp below the heading.
            orderDetail.shippingAddressTitle?.let {
                Text(
                    text = it,
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w700
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            orderDetail.shippingAddressDetail?.let {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = it,
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w400
                )
            }
            // This 16dp gap is always drawn, even when both the title and the detail are null.
            Spacer(modifier = Modifier.height(16.dp))
            orderDetail.shippingUserName?.let {
                Text(
                    text = it,
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w700
                )
            }
            // Unlike the billing phone further down, this value is reordered for right-to-left
            // languages.
            orderDetail.shippingPhone?.let {
                Spacer(modifier = Modifier.height(8.dp))
                // Right-to-left languages show the space-separated phone parts in reverse order
                val postText = if (state.isRightToLeftLanguage) {
                    // Splitting on single spaces keeps empty tokens, so "A B C" becomes "C B A"
                    // and a double space stays a double space after joining.
                    it.split(" ").reversed().joinToString(separator = " ")
                } else {
                    it
                }
                Text(
                    text = postText,
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w400
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = localRemote("billing.address"),
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 14.sp,
                style = DefactoTypography.current.w500
            )
            // Billing fields carry their own leading spacers, unlike the fixed 16dp gap in the
            // shipping section. When every billing field is null, only the billing heading is
            // shown.
            orderDetail.billingAddressTitle?.let {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = it,
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w700
                )
            }
            orderDetail.billingAddressDetail?.let {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = it,
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w400
                )
            }
            // The gap before the billing user name is 16dp, which keeps it apart from the address
            // lines above.
            orderDetail.billingUserName?.let {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = it,
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w700
                )
            }
            // The billing phone is shown exactly as stored, with no right-to-left reordering.
            orderDetail.billingPhone?.let {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = it,
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 14.sp,
                    style = DefactoTypography.current.w400
                )
            }
        }
    }
}
