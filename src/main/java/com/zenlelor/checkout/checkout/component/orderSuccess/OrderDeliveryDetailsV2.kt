/*
 * Shows the delivery part of an order success screen from an OrderSuccessState, drawing nothing at
 * all when the state has no delivery info. Inside one padded column it shows an optional estimated
 * delivery date block, then a shipping address heading, then the address title and detail lines,
 * each only when present. Labels come from localRemote keys and styles from DefactoTypography and
 * LocalColorsPalette.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessEvent
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessState
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OrderDeliveryDetailsV2(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {},
) {
    // Returning here emits no UI, so the estimated date is hidden too whenever deliveryInfo is
    // null, even if a date exists.
    val deliveryInfoModel = state.deliveryInfo ?: return
    // Turning a null date into an empty string lets the one isNotEmpty check below hide both the
    // null and the empty case.
    val estimatedDeliveryDate = state.estimatedDeliveryDate ?: ""
    Column(
        modifier = Modifier.padding(
            start = 8.dp,
            top = 24.dp,
            end = 8.dp,
            bottom = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (estimatedDeliveryDate.isNotEmpty()) {
            // The 24dp bottom padding belongs to the date block, so the gap above the address
            // heading disappears when the date is hidden.
            Column(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 24.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = localRemote("estimateddeliverydate") + ": ",
                    fontSize = 10.sp,
                    style = DefactoTypography.current.w400,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = estimatedDeliveryDate,
                    fontSize = 10.sp,
                    style = DefactoTypography.current.w300,
                )
            }
        }

        // The heading shows whenever deliveryInfo exists, even if both address fields below are
        // null.
        Text(
            text = localRemote("shipping.address"),
            color = LocalColorsPalette.current.textDefaultBlack,
            fontSize = 10.sp,
            style = DefactoTypography.current.w400,
        )
        Spacer(Modifier.height(8.dp))

        // Each optional line brings its own 8dp spacer, so a missing title or detail leaves no
        // empty gap.
        deliveryInfoModel.shippingAddressTitle?.let {
            Text(
                text = it,
                color = LocalColorsPalette.current.textDefaultBlack,
                fontSize = 10.sp,
                style = DefactoTypography.current.w400,
            )
            Spacer(Modifier.height(8.dp))
        }

        deliveryInfoModel.shippingAddressDetail?.let {
            // The detail uses the lighter w300 style, while the title and heading use w400.
            Text(
                text = it,
                color = LocalColorsPalette.current.textDefaultBlack,
                fontSize = 10.sp,
                style = DefactoTypography.current.w300,
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
