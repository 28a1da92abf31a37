/*
 * Renders the checkout's payment bar: a white surface that the user can drag or tap between a
 * collapsed and an expanded anchor, with a price breakdown shown only when expanded and a
 * total-price and pay row that is always visible. The drag state feeds a derived expanded flag,
 * and that flag drives both the handle's toggle direction and the breakdown's visibility. The
 * discount sub-section's open flag and arrow rotation are held here and passed down to the
 * expanded content. DiscountDetailRow lays out one small label and value line, with its own
 * spacing above it.
 */
package com.zenlelor.checkout.checkoutpayment.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.launch

/**
 * All amounts are passed through unchanged to the expanded content. Only totalPrice is formatted
 * here, through getPriceWithCurrency, and onPayClick runs only from the pay button.
 */
@Composable
fun PaymentBottomBar(
    itemQty: Int?,
    subTotal: Double?,
    cargoPrice: Double?,
    cargoOnDeliveryPrice: Double?,
    isOnDeliverySelected: Boolean,
    giftPackagePrice: Double?,
    hasPaidGiftPackage: Boolean,
    totalDiscountExcludingShipping: Double?,
    totalPrice: Double?,
    totalProductDiscount: String?,
    usedRewardPointAmount: Double?,
    usedGiftClubPointPriceAmount: Double?,
    usedGiftCardPointPriceAmount: Double?,
    onPayClick: () -> Unit,
) {
    // Click callbacks cannot suspend, so this scope is used to launch the suspending animateTo
    // call from the handle's tap.
    val scope = rememberCoroutineScope()
    // Held here rather than inside the expanded content, so its value survives while that content
    // leaves composition on collapse.
    var isDiscountExpanded by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees so the discount arrow flips when the section opens and
    // flips back when it closes.
    val discountArrowRotation by animateFloatAsState(
        targetValue = if (isDiscountExpanded) 180f else 0f,
        label = "discountArrowRotation"
    )
    val density = LocalDensity.current
    // Collapsed sits at offset 0 and Expanded at minus 120dp in pixels, so reaching it means
    // dragging upward. At density 3, that anchor is -360px. The remember has no key, so the pixel
    // value comes from the density seen on first composition.
    val anchors = remember {
        DraggableAnchors {
            DragValue.Collapsed at 0f
            DragValue.Expanded at -density.run { 120.dp.toPx() }
        }
    }
    // Starts collapsed and tracks both the drag offset and the settled anchor.
    val state = remember {
        AnchoredDraggableState(
            initialValue = DragValue.Collapsed,
            anchors = anchors
        )
    }

    // On release, the bar settles to the other anchor once more than half the distance has been
    // covered. On the 120dp travel, that is past 60dp, unless fling velocity decides first.
    val flingBehavior = AnchoredDraggableDefaults.flingBehavior(
        state = state,
        positionalThreshold = { totalDistance -> totalDistance * 0.5f }
    )

    // currentValue only changes when the state settles on an anchor. Deriving from it means
    // readers recompose on settle, not on every dragged pixel.
    val isExpanded by remember { derivedStateOf { state.currentValue == DragValue.Expanded } }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        shadowElevation = 8.dp,
    ) {
        // The whole column is the drag target, not just the handle. The offset itself is not
        // applied to layout, so the drag only chooses an anchor, and the visible growth comes from
        // AnimatedVisibility.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .anchoredDraggable(
                    state = state,
                    orientation = Orientation.Vertical,
                    flingBehavior = flingBehavior
                )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable {
                        // Animates to whichever anchor is not the current settled one.
                        scope.launch {
                            // Toggle between the collapsed and expanded anchors
                            state.animateTo(if (isExpanded) DragValue.Collapsed else DragValue.Expanded)
                        }
                    }
                    .padding(top = 16.dp, bottom = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                // A 45 by 1dp line that marks the drag handle.
                Box(
                    modifier = Modifier
                        .width(45.dp)
                        .height(1.dp)
                        .background(LocalColorsPalette.current.blackDefault)
                )
            }

            // The breakdown grows and shrinks vertically, pushing the price row down and up with
            // it.
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                PaymentBottomBarExpandedContent(
                    hasPaidGiftPackage = hasPaidGiftPackage,
                    giftPackagePrice = giftPackagePrice,
                    isOnDeliverySelected = isOnDeliverySelected,
                    cargoOnDeliveryPrice = cargoOnDeliveryPrice,
                    totalDiscountExcludingShipping = totalDiscountExcludingShipping,
                    totalProductDiscount = totalProductDiscount,
                    usedRewardPointAmount = usedRewardPointAmount,
                    usedGiftClubPointPriceAmount = usedGiftClubPointPriceAmount,
                    usedGiftCardPointPriceAmount = usedGiftCardPointPriceAmount,
                    itemQty = itemQty,
                    subTotal = subTotal,
                    cargoPrice = cargoPrice,
                    isDiscountExpanded = isDiscountExpanded,
                    onDiscountExpandedChange = { isDiscountExpanded = it },
                    discountArrowRotation = discountArrowRotation,
                )
            }

            // Both children take weight 1f, so the price text and the pay button each get half the
            // row's width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left side - Price
                Text(
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(fontSize = 12.sp),
                    text = totalPrice.getPriceWithCurrency()
                )

                // Right side - Pay button
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(LocalColorsPalette.current.blackDefault)
                        .safeClickable { onPayClick() },
                    contentAlignment = Alignment.Center
                ) {
                    // The button label is looked up by the "goto.payment" key through localRemote.
                    Text(
                        modifier = Modifier.padding(vertical = 10.dp),
                        text = localRemote("goto.payment"),
                        style = DefactoTypography.current.w400.copy(color = Color.White)
                    )
                }
            }
        }
    }
}

/**
 * The label takes the remaining width and wraps if it is long, while the value keeps its natural
 * width. Top alignment keeps the value level with the first line of a wrapped label.
 */
@Composable
private fun DiscountDetailRow(
    label: String,
    value: String
) {
    // Each row carries its own 8dp gap above it, so stacked rows come out evenly spaced without a
    // separate divider.
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            modifier = Modifier.weight(1f),
            style = DefactoTypography.current.w300.copy(fontSize = 10.sp),
            text = label
        )
        Text(
            style = DefactoTypography.current.w400.copy(fontSize = 10.sp),
            text = value
        )
    }
}
