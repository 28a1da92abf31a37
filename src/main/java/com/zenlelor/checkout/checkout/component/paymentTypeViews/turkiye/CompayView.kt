/*
 * Draws one transfer payment option on the checkout screen: a header row with a radio button and,
 * below it, an instruction block and a three-column grid of payment types that appear only while
 * the header is selected. CompayView owns the layout and passes the state and callback down to
 * InstructionWithLeadingIconCompay, CompayPaymentListGrid and CompayPaymentItem. None of these
 * composables changes selection itself; every tap becomes a CheckoutEvent sent through
 * onTriggerEvent, and what is drawn follows checkoutState.isCompayPaymentHeaderSelected and each
 * PaymentType's own isSelected flag.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import kotlin.math.ceil

/**
 * Entry composable for this option; compayList is passed unchanged to the grid, and the caller
 * supplies the requester so it can scroll this whole block into view.
 */
@Composable
fun CompayView(
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    compayList: List<PaymentType>,
    bringIntoViewRequester: BringIntoViewRequester
) {
    // Regular-weight 10sp text in the palette's default black, used for the header title.
    val textStyle = DefactoTypography.current.w400
        .copy(color = LocalColorsPalette.current.blackDefault, fontSize = 10.sp)
    // The requester and focus target sit on the outer Column, so a bring-into-view request covers
    // both the header and the expanded content.
    Column(modifier = Modifier
        .bringIntoViewRequester(bringIntoViewRequester)
        .focusTarget()
    ) {


        // The whole 50dp row is clickable and sends the same header event as the radio button, so
        // a tap anywhere on the row works the same way.
        Row(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(50.dp)
                .safeClickable { onTriggerEvent(CheckoutEvent.OnCompayPaymentHeaderClick) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The radio button only shows the header flag from state; toggling happens wherever
            // that event is handled.
            CustomRadioButtonM3(
                selected = checkoutState.isCompayPaymentHeaderSelected,
                modifier = Modifier.size(16.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnCompayPaymentHeaderClick)
                },
                16.dp,
                1.dp,
                12.dp
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(text = localRemote("payment.compay.transfer.title"), maxLines = 1, style = textStyle)

            // The weighted spacer takes the leftover width, which pushes the bank transfer icon to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_bank_transfer_checkout),
                contentDescription = "ic_bank_transfer_checkout",
                modifier = Modifier.size(16.dp)
            )

        }

        // Expanded content fades in and out with the header flag.
        AnimatedVisibility(visible = checkoutState.isCompayPaymentHeaderSelected, enter = fadeIn(), exit = fadeOut()) {
            // The content stays in the tree while fadeOut runs after the flag turns false.
            run {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                ) {
                    // A plain Modifier is passed, so the instruction block takes only the Column's
                    // 16dp side padding.
                    InstructionWithLeadingIconCompay(modifier = Modifier)
                    Spacer(modifier = Modifier.height(24.dp))
                    CompayPaymentListGrid(checkoutState, onTriggerEvent, compayList)
                }
            }
        }
    }
}

/**
 * Two bullet rows, each with an icon, a dot and a remote HTML text, followed by a closing message;
 * the modifier applies only to the outer Column.
 */
@Composable
fun InstructionWithLeadingIconCompay(
    modifier: Modifier = Modifier
) {
    // Light-weight 10sp style shared by all three texts in this block.
    val textStyle = DefactoTypography.current.w300
        .copy(color = LocalColorsPalette.current.blackDefault, fontSize = 10.sp)
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_compay_transfer_info1_checkout),
                modifier = Modifier.size(24.dp),
                contentDescription = "ic_compay_transfer_info1_checkout", tint = Color.Black
            )
            Spacer(modifier = Modifier.width(16.dp))
            // A 6dp canvas with radius minDimension / 2 (3dp) draws a dot that fills the canvas,
            // used as a bullet.
            Canvas(modifier = Modifier.size(6.dp)) {
                drawCircle(Color.Black, radius = size.minDimension / 2)
            }
            Spacer(modifier = Modifier.width(10.dp))
            // Remote strings are parsed as HTML and then turned into an AnnotatedString, so their
            // markup is shown as styled text and not as raw tags.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = localRemote("payment.compay.transfer.info1")
                    .toSpannedFromHtml()
                    .toAnnotatedString(),
                color = Color.Black,
                style = textStyle
            )
        }
        Spacer(modifier = Modifier.height(34.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_compay_transfer_info2_checkout),
                modifier = Modifier.size(24.dp),
                contentDescription = "ic_compay_transfer_info2_checkout", tint = Color.Black
            )
            Spacer(modifier = Modifier.width(16.dp))
            Canvas(modifier = Modifier.size(6.dp)) {
                drawCircle(Color.Black, radius = size.minDimension / 2)
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = localRemote("payment.compay.transfer.info2")
                    .toSpannedFromHtml()
                    .toAnnotatedString(),
                color = Color.Black,
                style = textStyle
            )

        }
        Spacer(modifier = Modifier.height(34.dp))
        // No color argument here, so the text keeps the blackDefault from textStyle, while the two
        // rows above force Color.Black.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = localRemote("payment.compay.transfer.message")
                .toSpannedFromHtml()
                .toAnnotatedString(),
            style = textStyle
        )
    }


}

/**
 * Sizes the grid from the item count so that all rows fit at once.
 */
@Composable
fun CompayPaymentListGrid(
    state: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    payments: List<PaymentType>
) {

    // Serves as both the height of one row in dp and the size of each cell.
    val gridHeight = 50

    // Rows are rounded up over three columns: 7 payments give 7 / 3 = 2.33, so 3 rows and a total
    // height of 150.
    val rows = ceil(payments.size.toFloat() / 3).toInt()
    val totalHeight = rows * gridHeight

    // When the list is empty, totalHeight is 0 and maxOf keeps the grid 50dp tall.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxWidth()
            .height(maxOf(gridHeight, totalHeight).dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The index is ignored, and no keys are given, so items are identified by their position.
        itemsIndexed(payments) { _, item ->
            CompayPaymentItem(
                modifier = Modifier
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .size(gridHeight.dp)
                    .padding(8.dp),
                state = state,
                onTriggerEvent = onTriggerEvent,
                paymentType = item
            )
        }
    }
}

/**
 * One grid cell: a radio button followed by the payment's logo or, if the logo fails to load, its
 * name.
 */
@Composable
fun CompayPaymentItem(
    state: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    paymentType: PaymentType,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Kept per cell; once set, the logo is not requested again while this cell stays composed.
        var imageError by remember { mutableStateOf(false) }
        // Selection comes from the PaymentType itself, not from the checkout state, so the radio
        // button reflects whatever list the caller passes in.
        val isSelected = paymentType.isSelected



        CustomRadioButtonM3(
            selected = isSelected,
            modifier = Modifier.size(18.dp),
            onClick = {
                onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
            },
            18.dp,
            1.dp,
            14.dp
        )

        Spacer(modifier = Modifier.width(4.dp))
        // If logoUrl is null and no error has happened, nothing is drawn after the radio button;
        // after a load error, the name is shown with every "CompayTransfer" removed.
        if (!imageError) {
            paymentType.logoUrl?.let { logoUrl ->
                DefactoAsyncImage(

                    model = logoUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth(0.8f),
                    onError = {
                        imageError = true
                    },
                )
            }
        } else {
            // Fallback to the payment type name when the logo could not be loaded
            Text(text = safeGet(paymentType.paymentTypeName?.replace("CompayTransfer", "")))
        }
    }
}
