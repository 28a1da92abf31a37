/*
 * Renders a checkout order summary card in Jetpack Compose from a flat list of SummaryListModel
 * rows, where each row's flags decide which section shows it. OrderSummaryViewV2 splits the list
 * into subtotal, cargo, gift package and discount groups. It draws the first three through
 * OrderItemV2, passes the whole list to ExpandableEarningsViewV2 when discounts exist, and then
 * draws the total row and an optional gift point banner. Expansion state is not held here: the
 * caller supplies expanded and receives header taps through onClickOrderSummaryDiscountExpand, so
 * the caller must flip the flag for the discount rows to open or close. A row with several flags
 * set appears in every matching section.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

import unnamed.GiftPointBannerV2

/**
 * Sections always appear in a fixed order (subtotal, cargo, gift package, discounts, total,
 * banner), whatever order the rows have in summaryList. The state is read only for the subtotal
 * item count and the gift point banner.
 */
@Composable
fun OrderSummaryViewV2(
    summaryList: List<SummaryListModel>,
    expanded: Boolean?,
    onClickOrderSummaryDiscountExpand: () -> Unit = {},
    state: ShoppingCartState? = null,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Spacer(modifier = Modifier.height(8.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, shape = RectangleShape)
                .border(
                    width = 1.dp,
                    color = Color(0xFFE9E8EA),
                )
                .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 20.dp)
        ) {
            // Each filter runs on the full list independently, so one row can land in more than
            // one group.
            val subTotalList = summaryList.filter { it.subTotal == true }
            val cargoIconList = summaryList.filter { it.isCargoIcon == true }
            val giftPackageList = summaryList.filter { it.showGiftPackage == true }
            // A null isTotalDiscount counts as false, so only rows explicitly marked as the total
            // discount are left out. For example, isDiscount true with isTotalDiscount null is
            // kept.
            val discountList =
                summaryList.filter { it.isDiscount == true && !(it.isTotalDiscount ?: false) }

            // Subtotal rows ignore their own key and build the label from the cart item count plus
            // the localized "product" text. A count of 3 gives "3 " followed by that text. Only
            // the value comes from the row.
            subTotalList.forEach {
                OrderItemV2(
                    label = (state?.getShoppingCartItemCount?.let { "$it " } ?: "") + localRemote("product"),
                    value = it.value.orEmpty(),
                    labelStyle = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    ),
                    valueStyle = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Cargo rows show their own key and value, with the same 10sp styles as the subtotal
            // rows.
            cargoIconList.forEach {
                OrderItemV2(
                    label = it.key.orEmpty(),
                    value = it.value.orEmpty(),
                    labelStyle = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    ),
                    valueStyle = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            giftPackageList.forEach {
                OrderItemV2(
                    label = it.key.orEmpty(),
                    value = it.value.orEmpty(),
                    labelStyle = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    ),
                    valueStyle = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // This list only decides whether the discount block appears. ExpandableEarningsViewV2
            // refilters summaryList with the same predicate, so the two conditions must be changed
            // together or the gate and the shown rows will disagree.
            if (!discountList.isNullOrEmpty()) {
                ExpandableEarningsViewV2(
                    summaryList,
                    expanded.safeGetFalse(),
                    onClickOrderSummaryDiscountExpand
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Only the first row with isTotalAmount is drawn and any later ones are ignored. With
            // no such row, neither the divider nor the total line appears.
            summaryList.firstOrNull { it.isTotalAmount }?.let {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = Color(0xFFE9E8EA)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp, horizontal = 0.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The total uses w500 and the header black colour to stand apart from the
                    // lighter 10sp lines above it.
                    Text(
                        text = it.key.orEmpty(), style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 10.sp
                        )
                    )

                    Text(
                        text = it.value.orEmpty(), style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 10.sp
                        )
                    )
                }
            }

            // The banner needs all three conditions: a non-null state, earned points above zero,
            // and a user who is not a guest.
            state?.let {
                if (it.earnedGiftPoint > 0.0 && !it.isUserGuest) {
                    Spacer(modifier = Modifier.height(8.dp))
                    GiftPointBannerV2(state, Modifier)
                }
            }
        }
    }
}

/**
 * Draws one label and value pair on a single line. The label takes all the width left after the
 * value, so a long label wraps to two lines and then ends in an ellipsis, while the value keeps
 * its full width at the right edge. A null style falls back to a 10sp label or a 12sp value.
 */
@Composable
fun OrderItemV2(
    label: String,
    value: String,
    labelStyle: TextStyle? = null,
    valueStyle: TextStyle? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = labelStyle
                ?: DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 10.sp
                )
        )
        // Keeps a fixed 8dp gap, so a label that fills its weighted space never touches the value.
        Spacer(Modifier.width(8.dp))
        Text(
            value,
            modifier = Modifier.wrapContentWidth(),
            style = valueStyle
                ?: DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 12.sp
                )
        )
    }
}

/**
 * The header row toggles the discount breakdown through the caller's callback. Its contents are
 * drawn only when some row has totalDiscountNewBasket set; otherwise the row has no children and
 * nothing can be tapped. When expanded is true, the individual discount rows are listed below the
 * header.
 */
@Composable
fun ExpandableEarningsViewV2(
    summaryList: List<SummaryListModel>,
    expanded: Boolean = false,
    onClickOrderSummaryDiscountExpand: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // remember keeps the same interaction source across recompositions. The clickable has no
        // indication, so a tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClickOrderSummaryDiscountExpand
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the first total discount row supplies the header amount.
            summaryList.firstOrNull { it.totalDiscountNewBasket }?.let { myAccountDiscountModel ->
                Text(
                    text = localRemote("total.discount.w.cargo"),
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    )
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null or blank value becomes an empty string, and any other value gets a
                    // leading minus sign. For example, "12.50" becomes "-12.50", while "  " shows
                    // nothing instead of a lone "-".
                    Text(
                        text = (myAccountDiscountModel.value
                            ?: "").ifBlank { "" }.let { if (it.isNotBlank()) "-$it" else it },
                        style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    ))
                    Spacer(Modifier.width(4.dp))
                    // The chevron points up while expanded and down while collapsed. The content
                    // description changes to match.
                    Icon(
                        painter = painterResource(
                            if (expanded) com.zenlelor.features.common.R.drawable.ic_chevron_up_common_16dp
                            else com.zenlelor.features.common.R.drawable.ic_chevron_down_common_16dp
                        ),
                        contentDescription = if (expanded) "Collapse" else "Expand"
                    )
                }
            }
        }

        // Visibility follows only the expanded parameter, so the breakdown shows or hides on the
        // recomposition after the caller updates that flag.
        if (expanded) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(Modifier.height(8.dp))
                // This must match the discountList predicate in OrderSummaryViewV2, which decides
                // whether this view is shown at all.
                val discountList =
                    summaryList.filter { it.isDiscount && !(it.isTotalDiscount ?: false) }
                // An empty list gives -1 here, and the loop below then does not run.
                val lastIndex = discountList.size - 1
                discountList.forEachIndexed { index, discountItem ->
                    OrderItemV2(
                        label = discountItem.key.orEmpty(),
                        value = discountItem.value.orEmpty(),
                        labelStyle = DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.blackDefault,
                            fontSize = 10.sp
                        ),
                        valueStyle = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.blackDefault,
                            fontSize = 10.sp
                        )
                    )
                    // The last item gets no trailing space, so only the caller's 16dp spacer
                    // separates the block from the total. For three items the gaps are 8, 8 and
                    // 0dp.
                    Spacer(modifier = Modifier.height(if (index == lastIndex) 0.dp else 8.dp))
                }
            }
        }
    }
}
