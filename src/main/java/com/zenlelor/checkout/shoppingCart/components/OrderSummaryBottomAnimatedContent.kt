/*
 * Renders the expanded part of a shopping cart order summary inside an animated visibility block,
 * using values held by the constructor instead of composable parameters. The invoke operator draws
 * nothing unless expandState is true and the basket is not empty. When both hold, it lists the
 * plain summary rows, then an expandable discount section, then a gift point banner for non-guest
 * users. Taps on the discount section go back as a ShoppingCartEvent through onTriggerEvent, so
 * the caller owns and supplies discountExpandState.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.theme.localColorsPalette

import unnamed.GiftPointBanner

class OrderSummaryBottomAnimatedContent(
    private val expandState: Boolean,
    private val state: ShoppingCartState,
    private val summaryList: List<SummaryListModel>,
    private val discountExpandState: Boolean,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit
) {

    /**
     * Declared as an extension on AnimatedVisibilityScope, so it can only be called from within an
     * AnimatedVisibility content lambda, even though the body uses no scope members.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {

        if (expandState) {

            if (!state.isBasketEmpty) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 8.dp,
                            top = 0.dp,
                            end = 8.dp,
                            bottom = 0.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {


                    // Total, discount and title entries are left out here, and discounts are shown
                    // in the expandable section below instead. Every other entry becomes one row,
                    // and a null key or value is shown as an empty string.
                    summaryList.filter { summaryListModel -> !summaryListModel.isTotalAmount && !summaryListModel.isDiscount && !summaryListModel.isTitle }
                        .forEach { summaryListModel ->

                            val title = summaryListModel.key.orEmpty()

                            val quantity = summaryListModel.value.orEmpty()

                            OrderItem(label = title, value = quantity)

                            // The 18dp gap follows every row, including the last one.
                            Spacer(modifier = Modifier.height(18.dp))

                        }

                    // This list only decides whether the discount section appears;
                    // ExpandableEarningsView receives the whole unfiltered summaryList.
                    val filterDiscountList = summaryList.filter { summaryListModel -> summaryListModel.isDiscount }

                    if (filterDiscountList.isNotEmpty()) {
                        ExpandableEarningsView(
                            summaryList = summaryList,
                            isExpanded = discountExpandState,
                            onClickOrderSummaryDiscountExpand = { onTriggerEvent(ShoppingCartEvent.OnClickBottomOrderSummaryDiscountExpand) }
                        )
                    }

                    // Both conditions are required. A guest never sees the banner, and an
                    // earnedGiftPoint of 0.0 or less hides it along with its divider and spacers.
                    if (state.isUserGuest.not() && state.earnedGiftPoint > 0.0) {
                        Spacer(modifier = Modifier.height(16.dp))
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = localColorsPalette.current.black200
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        GiftPointBanner(
                            state = state,
                            modifier = Modifier
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                }

            }

        }

    }

}
