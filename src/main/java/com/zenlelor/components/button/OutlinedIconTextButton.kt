/*
 * Draws a rectangular outlined button that can show a loading spinner, an icon and text, in that
 * order, and drops repeated taps. A remembered flag gates the click handler. A LaunchedEffect
 * keyed on that flag turns it back on 500 ms after each accepted click. The optional parts render
 * only when their arguments are non-null or true.
 */
package com.zenlelor.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenlelor.DefactoTypography
import com.zenlelor.theme.LocalColorsPalette

import kotlinx.coroutines.delay

@Composable
fun OutlinedIconTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    iconRes: Int? = null,
    text: String?  = null,
    textStyle: TextStyle = DefactoTypography.current.w500,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors()
        .copy(contentColor = LocalColorsPalette.current.black600),
    border: BorderStroke? = ButtonDefaults.outlinedButtonBorder,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    isLoading: Boolean = false,
    iconSize: Dp? = null
) {
    // This flag only swallows clicks and does not change how the button looks, unlike enabled. It
    // survives recomposition for this call site.
    var clickableEnabled by remember { mutableStateOf(true) }

    // Re-enable clicks 500 ms after a click was consumed
    LaunchedEffect(clickableEnabled) {
        // The effect relaunches each time the flag changes. When the flag is set back to true, the
        // relaunch skips this branch. If the button leaves composition during the delay, the
        // coroutine is cancelled.
        if (!clickableEnabled) {
            delay(500)
            clickableEnabled = true
        }
    }

    OutlinedButton(
        onClick = {
            if (clickableEnabled) {
                // The flag is cleared before onClick runs. For taps at 0 ms and 300 ms, only one
                // onClick fires; a tap at 600 ms fires again.
                clickableEnabled = false
                onClick()
            }
        },
        modifier = modifier,
        enabled = enabled,
        shape = RectangleShape,
        colors = colors,
        border = border,
        contentPadding = contentPadding
    ) {
        // Show progress indicator if isLoading is true
        if (isLoading) {
            // The spinner adds to the icon and text rather than replacing them, always uses the
            // palette white, and leaves clicks active.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                color = LocalColorsPalette.current.white,
                strokeWidth = 2.dp
            )
            Spacer(modifier = Modifier.width(16.dp))
        }

        // Show icon if provided
        iconRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "Icon",
                modifier = Modifier.then(iconSize?.let {
                    Modifier.size(it)
                }?: Modifier)
            )
        }

        // Show text if provided
        text?.let {
            // Add space between the icon and text if both exist
            if (iconRes != null) Spacer(modifier = Modifier.width(10.dp))
            // An explicit color takes precedence over the content color the button supplies.
            Text(
                text = it,
                color = colors.contentColor,
                style = textStyle
            )
        }
    }
}

@Preview
@Composable
fun OutlinedIconTextButtonPreview() {
    // Previews the icon and text together, which adds the 10 dp spacer.
    OutlinedIconTextButton(
        onClick = { },
        iconRes = com.zenlelor.features.common.R.drawable.ic_eye_open_common,
        text = "Button Text"
    )
}
