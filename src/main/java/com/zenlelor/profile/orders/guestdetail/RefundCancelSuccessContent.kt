/*
 * Draws the dialog body shown after a refund cancellation succeeds: a close icon, a success icon,
 * a title and a message, with the text taken from remote string keys. It is a composable function
 * object built with the screen's view model and state. It reads the selected product from that
 * state on each recomposition and reports the close tap back to the view model as an event.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

class RefundCancelSuccessContent(private val viewModel: GuestOrderDetailViewModel, private val viewState: State<GuestOrderDetailState>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                verticalAlignment = Alignment.Top
            ) {

                // The weighted spacer takes all free width in the row, which pushes the close icon
                // to the right edge.
                Spacer(Modifier.weight(1f))

                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(24.dp)
                        .safeClickable {
                            // Closing sends DismissDialog through the view model and hides nothing
                            // here, so dismissal depends on where that event is consumed.
                            viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                        }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_success_24_common),
                contentDescription = "Success",
                modifier = Modifier.size(40.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = localRemote("refund.cancel.success.title").lowercase().replaceFirstChar { it.uppercase() },
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp
                ),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))


            // The @refundCode placeholder is replaced case-insensitively (the true argument) with
            // the selected product's shipment refund tracking number, or with "" when there is
            // none. The HTML result is then reduced to plain text for Text.
            val content = localRemote("refund.cancel.success.message")
                .replace("@refundCode", viewState.value.selectedProductForRefundCancel?.refundTrackingData?.shipmentRefundTrackingNumber ?: "", true)
                .fromHtmlToString()
                .toString()

            Text(text = content,
                style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp
            ),
                textAlign = TextAlign.Center)
        }

    }
}
