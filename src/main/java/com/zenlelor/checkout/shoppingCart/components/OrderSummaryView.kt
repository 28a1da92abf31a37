/*
 * Renders a checkout order summary from a flat list of SummaryListModel rows, sorting each row
 * into a section by its flags: the title, plain line items, a collapsible discount block, and the
 * grand total. OrderSummaryView lays out these sections and hands the discount rows to
 * ExpandableEarningsView, which draws a clickable header and, when expanded, the individual
 * discounts. Both views use OrderItem for a label/value row. Expansion state is not stored here:
 * the caller passes the open flag in and receives a callback on each header tap.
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.common.parseHtmlToAnnotatedStringWithAlignment
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.checkout.R
import com.zenlelor.theme.LocalColorsPalette

import unnamed.GiftPointBanner

/**
 * Draws the summary card: an optional title above a white bordered box holding items, discounts,
 * the total and an optional gift point banner, in that fixed vertical order.
 */
@Composable
fun OrderSummaryView(
    summaryList: List<SummaryListModel>,
    isDrawerOpen: Boolean?,
    onClickOrderSummaryDiscountExpand: () -> Unit = {},
    state: ShoppingCartState? = null,

    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Only the first row flagged isTitle is used. Its value is parsed as HTML, so a null value
        // or no title row shows no title text.
        summaryList.find { it.isTitle }?.value?.parseHtmlToAnnotatedStringWithAlignment()?.let {
            Text(
                text = it,
                fontSize = 12.sp,
                style = DefactoTypography.current.w400
            )
        }


        Spacer(modifier = Modifier.height(8.dp))

        // Content Column
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RectangleShape)
                .border(1.dp, Color(0xFFE9E8EA))
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            // Order items
            summaryList.filter { !it.isTotalAmount && !it.isDiscount && !it.isTitle }.forEach { item ->
                OrderItem(
                    item.key ?: "",
                    item.value ?: ""
                )
                // Evaluated per item, so when a total row exists every line item, including the
                // last, is followed by an 8dp gap. With no total row, the items sit flush.
                if (summaryList.any { it.isTotalAmount }) {
                    Spacer(modifier = Modifier.height(8.dp))
                }

            }

              // The discount block appears only when at least one row has isDiscount. The nullable
              // drawer flag is reduced to a plain Boolean because ExpandableEarningsView takes a
              // non-null isExpanded.
              if (summaryList.filter { it.isDiscount }.isNotEmpty()) {
                  ExpandableEarningsView(
                      summaryList,
                      isDrawerOpen.safeGetFalse(),
                      onClickOrderSummaryDiscountExpand,
                  )
                  Spacer(modifier = Modifier.height(16.dp))
            }

            // Only the first isTotalAmount row is shown, preceded by a divider, with a larger 14sp
            // value than the 12sp label. No total row means no divider either.
            summaryList.find { it.isTotalAmount }?.let {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = Color(0xFFE9E8EA)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Total row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = it.key ?: "",
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 12.sp

                        )
                    )
                    Text(
                        text = it.value ?: "",
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 14.sp
                        )
                    )
                }
            }
            // The banner needs a state with earnedGiftPoint strictly above 0.0 and a non-guest
            // user. A null state, for example the default, hides it.
            if (state != null && state.earnedGiftPoint > 0.0 && !state.isUserGuest) {
                Spacer(modifier = Modifier.height(8.dp))
                GiftPointBanner(state, Modifier)
            }
        }
    }
}

/**
 * One label/value line shared by the item and discount lists.
 */
@Composable
fun OrderItem(
    label: String,
    value: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the label take all width left after the spacer and value, wrapping to
        // two lines and then ellipsizing, so a long label cannot push the value off the row.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = DefactoTypography.current.w300.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize =10.sp
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        // wrapContentWidth keeps the value at its natural width, while the label absorbs any
        // shortage.
        Text(
            text = value,
            modifier = Modifier.wrapContentWidth(),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize =12.sp
            )
        )
    }
}


/**
 * Renders OrderSummaryView with a fixed sample list, the drawer open and a ShoppingCartState, so
 * the expanded discount block is visible.
 */
@Composable
fun OrderSummaryPreview() {
    val sampleData = listOf(
        SummaryListModel("Ürün Toplamı", "1500.00 TL"),
        SummaryListModel("Kargo", "-39.00 TL", false),
        SummaryListModel("Toplam İndirim", "-65.00 TL", false),
        SummaryListModel("Toplam Kazanç", "+339 TL", isDiscount = true, isTotalDiscount = true),
        SummaryListModel("Kargo", "-39.99 TL", isDiscount = true),
        SummaryListModel("Sepette %50 İndirim", "-280.00 TL", isDiscount = true),
        SummaryListModel("Gift Puan İndirimi", "-20.00 TL", isDiscount = true),
        SummaryListModel("Toplam", "1190.00 TL", true, false, false, false, false, false, false, true)
    )

    OrderSummaryView(
        summaryList = sampleData,
        isDrawerOpen = true,
        state = ShoppingCartState(false),
        modifier = Modifier
    )
}



/**
 * Shows the total-earnings header and, when isExpanded is true, the individual discount rows
 * beneath it.
 */
@Composable
fun ExpandableEarningsView(
    summaryList: List<SummaryListModel>,
    isExpanded: Boolean = false,
    onClickOrderSummaryDiscountExpand: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF4F4F5))
            .padding(horizontal = 8.dp, vertical = 16.dp)
    ) {
        // Remembered so the same interaction source survives recomposition. It is passed with
        // indication = null, so taps give no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Taps only notify the caller. The view redraws as expanded or collapsed only
                    // when the caller passes a new isExpanded value.
                    onClickOrderSummaryDiscountExpand()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header uses the first isTotalDiscount row. Without one, the header row is empty
            // but still clickable.
            summaryList.find { it.isTotalDiscount }?.let {
                Text(
                    text = it.key ?: "",
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize =10.sp
                    )
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_earning_cart),
                        contentDescription = null,
                        tint = LocalColorsPalette.current.textGreen
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    val value = it.value ?: ""
                    // A non-blank value gets a leading plus sign: "339 TL" becomes "+339 TL". A
                    // null or blank value such as " " becomes an empty string.
                    val modified = if (!it.value.isNullOrBlank()) {
                        "+$value"
                    } else {
                        ""
                    }
                    Text(
                        text = modified,
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.textGreen,
                            fontSize =12.sp
                        )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The chevron points up when expanded and down when collapsed, and its content
                    // description changes to match.
                    Icon(
                        painter = painterResource(if (isExpanded) com.zenlelor.features.common.R.drawable.ic_chevron_up_common_16dp else com.zenlelor.features.common.R.drawable.ic_chevron_down_common_16dp),
                        contentDescription = if (isExpanded) "Collapse" else "Expand"
                    )
                }
            }
        }

        if (isExpanded) {

            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // The isTotalDiscount row is excluded because it already appears in the header, so
                // only the individual discounts are listed.
                summaryList.filter { it.isDiscount && !it.isTotalDiscount }.forEachIndexed { index,item ->
                    OrderItem(
                        item.key ?: "",
                        item.value ?: ""
                    )
                    // The gap after the last row is set to 0dp so no trailing space is left. With
                    // three discount rows, the indices are 0, 1 and 2 and lastIndex is 2, so the
                    // gaps are 8dp, 8dp and 0dp.
                    Spacer(modifier = Modifier.height(if (index == summaryList.filter { it.isDiscount && !it.isTotalDiscount }.lastIndex ) 0.dp else 8.dp))
                }

            }
        }
    }
}

@Composable
fun ExpandableTotalEarningsViewPreview() {
    val sampleData = listOf(
        SummaryListModel("Ürün Toplamı", "1500.00 TL"),
        SummaryListModel("Kargo", "-39.00 TL", false),
        SummaryListModel("Toplam İndirim", "-65.00 TL", false),
        SummaryListModel("Toplam Kazanç", "+339 TL", isDiscount = true, isTotalDiscount = true),
        SummaryListModel("Kargo", "-39.99 TL", isDiscount = true),
        SummaryListModel("Sepette %50 İndirim", "-280.00 TL", isDiscount = true),
        SummaryListModel("Gift Puan İndirimi", "-20.00 TL", isDiscount = true),
        SummaryListModel("Toplam", "1190.00 TL", true, false, false, false, false, false, false, true)
    )
    // Shows the expanded state directly, with a click handler that does nothing.
    ExpandableEarningsView(summaryList = sampleData, true, {})
}
