/*
 * Shows a bordered prompt on the order success screen that asks the user to save their card, with
 * text looked up by key through localRemote. Its only output is the SaveCardClicked event passed
 * to onEvent, so the caller decides what saving does. A preview renders it with a default state.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessEvent
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessState
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * onEvent defaults to a no-op, so a caller that leaves it out gets a button that does nothing when
 * tapped.
 */
@Composable
fun SaveCardViewV2(
    state: OrderSuccessState,
    onEvent: (OrderSuccessEvent) -> Unit = {},
) {
    // The border comes before the padding in the modifier chain, so it is drawn around the outer
    // edge and the 16dp by 10dp inset falls inside it.
    Column(
        modifier = Modifier
            .border(1.dp, localColorsPalette.current.black300)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each text is capped at two lines, so longer localized strings are cut off rather than
        // growing the card.
        Text(
            text = localRemote("summary.save.card.description"),
            fontSize = 12.sp,
            style = DefactoTypography.current.w500,
            maxLines = 2,
        )

        Spacer(
            modifier = Modifier.height(12.dp),
        )

        Text(
            text = localRemote("summary.save.card.description.point"),
            fontSize = 10.sp,
            style = DefactoTypography.current.w300,
            maxLines = 2,
        )

        HorizontalDivider(
            modifier = Modifier.padding(vertical = 8.dp),
            thickness = 1.dp,
            color = localColorsPalette.current.black300,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1f), the button keeps its natural width and this warning takes only the
            // width left over, wrapping to at most two lines.
            Text(
                modifier = Modifier.weight(1f),
                text = localRemote("summary.saved.card.warning"),
                fontSize = 10.sp,
                style = DefactoTypography.current.w300,
                maxLines = 2,
                minLines = 1,
            )

            // The colours start from the Material defaults with only the container and content
            // colours replaced, so other colour states keep their default values.
            OutlinedIconTextButton(
                modifier = Modifier.padding(start = 8.dp),
                onClick = { onEvent(OrderSuccessEvent.SaveCardClicked) },
                text = localRemote("save"),
                textStyle = DefactoTypography.current.w400.copy(fontSize = 10.sp),
                contentPadding = PaddingValues(8.dp),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = localColorsPalette.current.blackDefault,
                    contentColor = Color.White,
                ),
            )
        }
    }
}

/**
 * The preview uses a default OrderSuccessState and the no-op onEvent.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
fun PreviewSavedCardViewV2() {
    SaveCardViewV2(
        OrderSuccessState(),
    )
}
