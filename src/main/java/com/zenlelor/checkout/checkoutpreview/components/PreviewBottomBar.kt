/*
 * Renders the checkout preview's bottom bar: a contract checkbox or contract text, a drag handle,
 * a collapsible details section, and a row with the total price and a continue button. One
 * AnchoredDraggableState is shared by the column's vertical drag gesture and the handle's tap.
 * Through the derived isExpanded flag, that same state decides whether ExpandedDetails is shown.
 * Contract state, validation errors and navigation stay with the caller, which gets them back
 * through onCheckedChange and onContinueClick.
 */
package com.zenlelor.checkout.checkoutpreview.components

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
 * The caller owns every value here; the composable holds only the drag state. The nullable amounts
 * go unchanged to getPriceWithCurrency and ExpandedDetails.
 */
@Composable
fun PreviewBottomBar(
    totalPrice: Double?,
    subTotal: Double?,
    totalDiscountExcludingShipping: Double?,
    itemQty: Int?,
    cargoPrice: Double?,
    isContractCheckboxVisible: Boolean,
    isContractsAccepted: Boolean,
    showContractError: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onContinueClick: () -> Unit,
) {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()

    // Remembered without keys, so the anchor pixels are computed once from the density at first
    // composition. Expanded is negative because an upward drag lowers the offset; at density 3 the
    // anchors are 0f and -360f.
    val anchors = remember {
        DraggableAnchors {
            DragValue.Collapsed at 0f
            DragValue.Expanded at -with(density) { 120.dp.toPx() }
        }
    }

    // Always starts Collapsed, so the details are hidden until the user drags or taps.
    val drag = remember {
        AnchoredDraggableState(
            initialValue = DragValue.Collapsed,
            anchors = anchors
        )
    }

    // Release positions are judged against half the gap between anchors. With anchors 360px apart,
    // letting go more than 180px toward the other anchor settles there, unless the fling's
    // velocity decides first.
    val flingBehavior = AnchoredDraggableDefaults.flingBehavior(
        state = drag,
        positionalThreshold = { distance -> distance * 0.5f }
    )

    // derivedStateOf makes readers recompose only when the settled anchor changes, not on every
    // offset change during a drag.
    val isExpanded by remember { derivedStateOf { drag.currentValue == DragValue.Expanded } }

    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = Color.White,
        shadowElevation = 8.dp
    ) {
        // The whole column takes vertical drags. The offset is never applied as a translation, so
        // dragging only matters through the anchor it settles on.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .anchoredDraggable(
                    state = drag,
                    orientation = Orientation.Vertical,
                    flingBehavior = flingBehavior
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Exactly one of the two contract views is shown. Checkbox changes are forwarded
            // untouched, and the caller must feed back isContractsAccepted.
            if (isContractCheckboxVisible) {
                ContractCheckbox(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    checked = isContractsAccepted,
                    isError = showContractError,
                    onCheckedChange = { onCheckedChange(it) }
                )
            } else {
                ContractInfoText(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable {
                        // animateTo suspends, so it runs in the remembered scope. isExpanded is
                        // read at tap time to pick the opposite anchor.
                        scope.launch {
                            if (isExpanded) drag.animateTo(DragValue.Collapsed)
                            else drag.animateTo(DragValue.Expanded)
                        }
                    }
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // A thin 45x1dp line drawn as the visual handle; the surrounding padded Box is the
                // tap target.
                Box(
                    modifier = Modifier
                        .width(45.dp)
                        .height(1.dp)
                        .background(LocalColorsPalette.current.blackDefault)
                )
            }

            // The details expand and shrink vertically as the settled anchor switches between
            // Expanded and Collapsed.
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                ExpandedDetails(
                    totalDiscountExcludingShipping, itemQty, subTotal, cargoPrice
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both children weigh 1f, so the price and the button each take half the row's
                // width.
                Text(
                    text = totalPrice.getPriceWithCurrency(),
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(fontSize = 12.sp),
                )

                // Continue Button
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(LocalColorsPalette.current.blackDefault)
                        .safeClickable { onContinueClick() },
                    contentAlignment = Alignment.Center
                ) {
                    // The label is looked up with localRemote using the key "continue".
                    Text(
                        text = "continue".localRemote(),
                        modifier = Modifier.padding(vertical = 10.dp),
                        style = DefactoTypography.current.w400.copy(color = Color.White)
                    )
                }
            }
        }
    }
}
