/*
 * The code cells of the SMS verification fields: one cell per expected digit, the typed digits in
 * them and a blinking cursor in the next empty cell.
 */
package com.zenlelor.components.dialog.smsverificationdialog.container

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationViewState
import com.zenlelor.theme.localColorsPalette

/**
 * One circle per expected digit: filled once the digit is typed, outlined while empty. With
 * [isCursorVisible], the next empty circle fades with [alpha].
 */
@Composable
fun CirclePasswordView(number: String, maxSmsSize: Int, isCursorVisible: Boolean, alpha: Float) {
    val palette = localColorsPalette.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(maxSmsSize) { index ->
            val filled = index < number.length
            val isCursor = isCursorVisible && index == number.length
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .graphicsLayer { if (isCursor) this.alpha = alpha }
                    .then(
                        if (filled) Modifier.background(palette.blackDefault, CircleShape)
                        else Modifier.border(1.dp, palette.blackDefault, CircleShape)
                    )
            )
        }
    }
}

/**
 * Underlined digit cells for the pay-on-delivery code; the field itself is not drawn, its text
 * shows only through the cells. A transparent theme draws the lines and digits in white.
 */
@Composable
fun OnDeliverySmsVerificationContainerDecoration(
    viewState: SmsVerificationViewState,
    isThemeTransparent: Boolean,
    alpha: Float,
    innerTextField: @Composable () -> Unit,
) {
    val color = if (isThemeTransparent) Color.White else localColorsPalette.current.textDefaultBlack
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        repeat(viewState.maxSmsSize) { index ->
            val char = if (index >= viewState.smsCode.length) "" else viewState.smsCode[index].toString()
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = char, style = DefactoTypography.current.w500.copy(color = color, fontSize = 20.sp))
                    if (index == viewState.smsCode.length) {
                        Box(
                            modifier = Modifier
                                .graphicsLayer { this.alpha = alpha }
                                .width(2.dp)
                                .height(24.dp)
                                .background(color)
                        )
                    }
                }
                Box(modifier = Modifier.height(1.dp).width(40.dp).background(color))
            }
            if (viewState.maxSmsSize > index + 1) {
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}
