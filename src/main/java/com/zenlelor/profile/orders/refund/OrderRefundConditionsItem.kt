/*
 * Draws the refund conditions agreement row as one lazy list item: a checkbox followed by sentence
 * text, part of which is underlined and clickable. Both the checked state and the error styling
 * come from viewState. Ticking the box or tapping the link sends an event and changes no state
 * here.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.DynamicCheckBox
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.components.OrderUnderlineClickableText
import com.zenlelor.theme.LocalColorsPalette

/**
 * Order Refund conditions agreement item
 */
internal class OrderRefundConditionsItem(
    private val viewState: OrderRefundState,
    private val onTriggerEvent: (OrderRefundEvent) -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Row(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked value comes only from viewState.isRefundConditionsAgreed, so a tick
            // appears only after the ChangeAgreeRefundCondition event leads to a new state. The
            // error colour is used only when isRefundConditionsError is exactly true; both null
            // and false give gray50.
            DynamicCheckBox(
                checked = viewState.isRefundConditionsAgreed,
                onCheckedChange = { isChecked ->
                    onTriggerEvent(OrderRefundEvent.ChangeAgreeRefundCondition(isChecked))
                },
                modifier = Modifier
                    .size(16.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                backgroundColor = if (viewState.isRefundConditionsError == true) LocalColorsPalette.current.errorDefault else LocalColorsPalette.current.gray50,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The full sentence is the conditions phrase, a space, then the "agree" text.
            val rawConditionText = "${localRemote("agree.return.feedback.conditions")} ${
                localRemote("agree")
            }"
            // This is the same phrase that starts rawConditionText, so only the conditions phrase
            // is clickable, not the trailing "agree" word.
            val undelineText = localRemote("agree.return.feedback.conditions")
            OrderUnderlineClickableText(
                fullText = rawConditionText,
                highlightedText = undelineText,
                isError = viewState.isRefundConditionsError.safeGetFalse(),
                onClick = {
                    onTriggerEvent(
                        OrderRefundEvent.NavigateNext(
                            NavSources.NavWebContentScreen(WebContentTypeEnum.ORDER_REFUND.ordinal)
                        )
                    )
                }
            )
        }
    }
}
