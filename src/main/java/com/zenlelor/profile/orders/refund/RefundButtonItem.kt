/*
 * Renders the refund request button as a lazy list item: a centered, full-width text label on a
 * filled background. Tapping it sends ClickRefundButton to the event callback passed in.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Holds only the event callback, so one instance can be passed wherever a LazyItemScope content
 * lambda is expected.
 */
internal class RefundButtonItem(
    private val onTriggerEvent: (OrderRefundEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The first padding sits outside the background and acts as a margin. The second sits
        // inside the filled area and sets the button's inner spacing.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    localColorsPalette.current.productDetailSizeOptionColorBlack
                )
                .padding(horizontal = 8.dp, vertical = 10.dp)
                .safeClickable { onTriggerEvent(OrderRefundEvent.ClickRefundButton) },
            text = "createrefundrequest".localRemote(),
            color = localColorsPalette.current.white,
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
