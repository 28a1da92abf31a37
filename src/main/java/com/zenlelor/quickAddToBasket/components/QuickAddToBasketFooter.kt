/*
 * Renders the footer row of a quick-add-to-basket panel, with a like icon on the left and a wide
 * action button on the right. Both controls report user actions only through onTriggerEvent. The
 * caller holds the state, such as whether a size is selected or the product is liked, and passes
 * it back in as parameters. Depending on isSizeSelected, the button either adds the product to the
 * basket or asks to be notified.
 */
package com.zenlelor.quickAddToBasket.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClick
import com.zenlelor.safeClickable
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ReferrerModel
import com.zenlelor.quickAddToBasket.QuickAddToBasketEvent
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun QuickAddToBasketFooter(
    onTriggerEvent: (QuickAddToBasketEvent) -> Unit,
    modifier: Modifier = Modifier,
    isSizeSelected: Boolean,
    isLiked: Boolean,
    model: ReferrerModel?,
    canNotify: Boolean = false
) {

    // Read here because composition locals can only be read during composition, not inside the
    // click lambda that later uses it.
    val feedback = LocalHapticFeedback.current

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(LocalColorsPalette.current.gray50New)
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The outline icon shows when not liked and the filled heart when liked. Pressing either
        // always sends LikePressed, so the caller does the toggling.
        val icon = if (!isLiked) painterResource(R.drawable.ic_detail_bottom_like)
        else painterResource(R.drawable.ic_heart_black_common)

        Image(painter = icon,
            modifier = Modifier
                .size(24.dp)
                .safeClickable { onTriggerEvent(QuickAddToBasketEvent.LikePressed) },
            contentDescription = "Like"
        )

        Spacer(modifier = Modifier.width(14.dp))

        Button(
            onClick = safeClick {
                // With no size selected, the button acts only when canNotify is true. The enabled
                // flag below is isSizeSelected || canNotify, so the button is disabled in exactly
                // the case where this branch would do nothing.
                if (isSizeSelected.not()) {
                    if (canNotify) {
                        onTriggerEvent(QuickAddToBasketEvent.NotifyWhenArrives)
                    }
                } else {
                    // A nullable model is forwarded unchanged. Haptic long-press feedback follows
                    // only a basket add, never a notify request.
                    onTriggerEvent(QuickAddToBasketEvent.AddProductToBasket(model))
                    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .weight(1f),
            enabled = isSizeSelected || canNotify,
            shape = RoundedCornerShape(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalColorsPalette.current.productDetailColorHeaderBlack,
                contentColor = LocalColorsPalette.current.productDetailColorHeaderBlack,
                disabledContainerColor = LocalColorsPalette.current.gray200,
            ),
        ) {
            // The label depends only on isSizeSelected. With no size selected it shows the notify
            // text even when canNotify is false and the button is disabled.
            Text(
                text = if (isSizeSelected) localRemote("addproducttobasket") else localRemote(
                    "notify"
                ),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.gray50New,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}
