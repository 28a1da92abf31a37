/*
 * Draws a white bar of fixed height holding a light gray field that looks like a search input but
 * only passes taps on to onClick.
 */
package com.zenlelor.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zenlelor.theme.localColorsPalette

/**
 * The field is disabled and has an empty value, so it takes no text input. The tap is caught by
 * noRippleClick, which shows no ripple.
 */
@Composable
fun ContentSearchView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // The box is 56dp tall with 8dp vertical padding, so the gray field that fills it is 40dp tall
    // and is inset 12dp on the left and right.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Read-only field that only reacts to clicks
        BasicTextField(
            value = "",
            onValueChange = {},
            modifier = Modifier
                .fillMaxSize()
                .background(localColorsPalette.current.lightGray)
                .noRippleClick { onClick() },
            enabled = false,
            singleLine = true,
            decorationBox = { innerTextField -> innerTextField() },
        )
    }
}
