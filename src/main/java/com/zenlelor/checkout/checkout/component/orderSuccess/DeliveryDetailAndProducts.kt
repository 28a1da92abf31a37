/*
 * Renders the order-success card with the delivery summary and the ordered products.
 * DeliveryDetailAndProducts draws a bordered white column: DeliveryTopInfo first, then one
 * OrderProductItem per entry of state.orderProduct, with a spacer, divider and spacer between
 * neighbouring items. DeliveryTopInfo shows either a one-line cross-border shipping notice or a
 * two-column panel holding the estimated delivery date and the total amount, with labels taken
 * from localRemote. The onEvent callback is only handed down to children and is never invoked in
 * this file. Two previews render the composables with sample state.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.orderSuccess.OrderProduct
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessEvent
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessState
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * The outer Column keeps its white background and 1dp black300 rectangular border even when there
 * are no products, so the card always shows at least the top info and a 14dp gap.
 */
@Composable
fun DeliveryDetailAndProducts(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {}
) {

    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .background(Color.White)
            .border(1.dp, localColorsPalette.current.black300, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DeliveryTopInfo(state, onEvent)

        Spacer(Modifier.height(14.dp))

        // A null orderProduct skips the product section entirely, and an empty list adds nothing
        // after the 14dp spacer.
        state.orderProduct?.let { productList ->
            productList.forEachIndexed { index, orderProduct ->
                OrderProductItem(orderProduct, onEvent, Modifier, state.isIraq)
                // The three identical checks put separators only between items, never after the
                // last one. For a list of three, indices 0 and 1 pass index < 2, so two groups of
                // 16dp spacer, 1dp divider and 16dp spacer are drawn, each making a 33dp gap.
                if (index < productList.size - 1)
                    Spacer(Modifier.height(16.dp))
                if (index < productList.size - 1)
                    HorizontalDivider(
                        Modifier.padding(start = 12.dp, end = 12.dp),
                        color = localColorsPalette.current.softGray,
                        thickness = 1.dp
                    )
                if (index < productList.size - 1)
                    Spacer(Modifier.height(16.dp))
            }
        }

    }
}

@Composable
fun DeliveryTopInfo(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {}
) {
    // The cross-border notice is shown only when safeGetFalse on showCrossBorderView returns true.
    // That row has no fillMaxWidth or background, so it takes only the size of its icon and text.
    if (state.showCrossBorderView.safeGetFalse()) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The SrcIn tint replaces the drawable's own colours with black while keeping its
            // alpha shape, and the 15dp width fixes the icon size next to the 8sp text.
            Image(
                painter = painterResource(id = R.drawable.ic_cargo_truck_checked_checkout),
                contentDescription = "ic_cargo_truck_checked_checkout",
                modifier = Modifier.width(15.dp),
                colorFilter = ColorFilter.tint(Color.Black, blendMode = BlendMode.SrcIn)
            )
            Text(
                localRemote("cart.differentShipmentsMessage"),
                fontSize = 8.sp,
                style = DefactoTypography.current.w700
            )
        }
    } else {
        // IntrinsicSize.Min gives the row the height of its tallest column, which is what lets the
        // VerticalDivider's fillMaxHeight stretch exactly across both text blocks.
        Row(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(localColorsPalette.current.black200)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both boxes use weight(1f), so they split the width left after the 1dp divider
            // equally. Only this left box adds 16dp horizontal padding, which narrows its text
            // area.
            Box(
                Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The label is followed by a colon and a space, and the value is drawn as a
                    // separate bolder 14sp line below it.
                    Text(
                        text = "${localRemote("estimateddeliverydate")}: ",
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w400
                    )
                    Spacer(Modifier.height(1.dp))
                    // A null estimatedDeliveryDate shows as an empty string, so the column keeps
                    // its label and its two-line layout.
                    Text(
                        text = state.estimatedDeliveryDate ?: "",
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w700
                    )
                }
            }
            // The divider's height comes from the parent row's intrinsic height. Without that,
            // fillMaxHeight has no bounded height to fill.
            VerticalDivider(Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(Color.Red), thickness = 1.dp, color = localColorsPalette.current.black300)
            Box(
                Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "${localRemote("total.amount")}: ",
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w400
                    )
                    Spacer(Modifier.height(1.dp))
                    // totalAmountWithCurrency passes through safeGet before it is shown. The
                    // preview supplies "1515.151TL" as sample text.
                    Text(
                        text = state.totalAmountWithCurrency.safeGet(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w700
                    )
                }

            }
        }
    }
}

/**
 * Only totalAmountWithCurrency is set here, so the branch drawn depends on the default value of
 * showCrossBorderView in OrderSuccessState.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDeliveryTopInfo() {
    DeliveryTopInfo(
        state = OrderSuccessState(
            totalAmountWithCurrency = "1515.151TL"
        ),
        onEvent = {}
    )
}

/**
 * With a single product, index 0 fails the index < 0 check, so this preview shows one item and no
 * separators.
 */
@Preview(showBackground = true)
@Composable
fun DeliveryDetailAndProductsPreview() {
    DeliveryDetailAndProducts(
        state = OrderSuccessState(
            totalAmountWithCurrency = "1515.151TL",
            orderProduct = listOf(
                OrderProduct(
                    "1",
                    "",
                    "name",
                    "price",
                    "oldPrice",
                    1,
                    "colorText",
                    "sizeText",
                    1,
                    1,
                    1,
                    ""
                )
            )
        ),
        onEvent = {}
    )
}
