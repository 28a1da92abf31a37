/*
 * The look of the saved-card OTP field: one bordered cell per code digit, filled from the typed
 * code, with the field's own text drawn invisibly underneath so it keeps taking input.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

/**
 * Draws maxSmsSize digit cells side by side. smsCodeState holds the typed code, and it is only
 * read here, never written.
 */
@Composable
fun OtpCodeDecorationBox(
    maxSmsSize: Int,
    smsCodeState: MutableState<String>,
    innerTextField: @Composable () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The real text field stays in the layout but is fully transparent, so focus, the keyboard
        // and typing still go to it while the cells display the digits.
        Box(modifier = Modifier.alpha(0f)) { innerTextField() }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            repeat(maxSmsSize) { index ->
                val digit = smsCodeState.value.getOrNull(index)
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .border(
                            1.dp,
                            if (digit != null) localColorsPalette.current.blackDefault
                            else localColorsPalette.current.black300,
                            RoundedCornerShape(4.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = digit?.toString().orEmpty(),
                        style = DefactoTypography.current.w700.copy(
                            color = localColorsPalette.current.textDefaultBlack,
                            fontSize = 20.sp
                        )
                    )
                }
            }
        }
    }
}
