/*
 * Draws the delivery section header: a label on the left and, only when showEdit is true, a
 * pencil-and-text edit control on the right. Tapping the edit control builds an
 * address-information navigation source from the current checkout address and sends it to the
 * caller as a NavigateNext event. A fixed gap is drawn below the header.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun DeliveryTypeTitle(
    onTriggerEvent: (event: CheckoutEvent) -> Unit,
    viewState: CheckoutState,
    showEdit: Boolean) {

    // SpaceBetween pushes the edit control to the far right edge, and Top alignment lines up the
    // tops of the two parts.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = localRemote("delivery.info"),
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.pdpVideoButton,
                fontSize = 12.sp
            )
        )
        // When showEdit is false, only the label is drawn and nothing is tappable.
        if (showEdit) {
            Row(
                modifier = Modifier
                    .safeClickable {
                        // The selected address id is passed as null when no address is selected;
                        // the first cargo id goes through safeGet.
                        NavSources.NavAddressInformationScreenCheckout(
                            viewState.checkoutAddress.selectedAddress?.id,
                            safeGet(viewState.checkoutAddress.firstCargoId)
                        ).apply {
                            // Inside apply, this is the navigation source, so the full-screen flag
                            // is set before the event carrying it is dispatched.
                            isFullScreen(true)
                            onTriggerEvent(CheckoutEvent.NavigateNext(nav = this))
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_pencil_add),
                    contentDescription = "info"
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = localRemote("create.edit"),
                    style = DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.pdpVideoButton,
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
    // The Spacer has no size of its own, so 6.dp padding on each side gives a 12.dp gap below the
    // header row.
    Spacer(modifier = Modifier.padding(6.dp))
}
