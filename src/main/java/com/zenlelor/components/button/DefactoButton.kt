/*
 * The app's standard button: a filled black primary and an outlined secondary, in the sizes the
 * screens use.
 */
package com.zenlelor.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

enum class DefactoButtonTypeEnums { Primary, Secondary }

/**
 * Each size carries the height of its button, and Large at 48 dp is the only size.
 */
enum class DefactoButtonSizeEnums(val height: Dp) { Large(48.dp) }

@Composable
fun DefactoButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: DefactoButtonTypeEnums = DefactoButtonTypeEnums.Primary,
    isEnabled: Boolean = true,
    size: DefactoButtonSizeEnums = DefactoButtonSizeEnums.Large,
) {
    val palette = localColorsPalette.current
    val shape = RoundedCornerShape(4.dp)
    // Full width and the size's height are added after the caller's modifier. A width or height
    // the caller has already set takes precedence over them.
    val buttonModifier = modifier.fillMaxWidth().height(size.height)
    // The label is built once and placed in whichever button kind is chosen, so both kinds share
    // text, weight and font size. Only the text colour depends on type and enabled state.
    val label: @Composable () -> Unit = {
        Text(
            text = text,
            style = DefactoTypography.current.w600.copy(
                fontSize = 14.sp,
                color = when {
                    // A disabled button always has white text. For Secondary, this means the text
                    // turns from blackDefault to white when the button is disabled and shows its
                    // disabledButtonColor fill.
                    !isEnabled -> palette.white
                    type == DefactoButtonTypeEnums.Primary -> palette.white
                    else -> palette.blackDefault
                }
            )
        )
    }
    when (type) {
        DefactoButtonTypeEnums.Primary -> Button(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = isEnabled,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = palette.blackDefault,
                disabledContainerColor = palette.disabledButtonColor,
            ),
        ) { label() }

        // The outlined button's border also follows isEnabled: it is blackDefault while enabled
        // and disabledButtonColor when disabled, matching the disabled fill.
        DefactoButtonTypeEnums.Secondary -> OutlinedButton(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = isEnabled,
            shape = shape,
            border = BorderStroke(1.dp, if (isEnabled) palette.blackDefault else palette.disabledButtonColor),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = palette.white,
                disabledContainerColor = palette.disabledButtonColor,
            ),
        ) { label() }
    }
}
