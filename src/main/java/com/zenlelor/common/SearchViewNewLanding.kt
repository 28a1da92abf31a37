/*
 * Draws a fixed-height search bar that never accepts typing. A disabled, always-empty text field
 * fills a bordered box and passes taps to the caller's onClick through noRippleClick. Its
 * decoration box draws a search icon at the start and a barcode icon at the end instead of any
 * text. The one isSearchBarLight flag picks the palette's white or blackDefault for the border and
 * both icons.
 */
package com.zenlelor.common

import com.zenlelor.components.DefactoPreviews
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zenlelor.features.common.R
import com.zenlelor.theme.LocalColorsPalette

@Suppress("ModifierNotUsedAtRoot")
@Composable
fun SearchViewNewLanding(
    modifier: Modifier = Modifier,
    isSearchBarLight: Boolean,
    onClick: () -> Unit = {},
) {
    // Padding comes before border, so the border is drawn inside the 12dp by 8dp inset, not at the
    // outer edge: 56dp tall minus 16dp of vertical padding leaves a 40dp bordered area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = Color.Transparent
            )
            .padding(horizontal = 12.dp,vertical= 8.dp)
            .border(
                width = 1.dp,
                color = if(isSearchBarLight) LocalColorsPalette.current.white else LocalColorsPalette.current.blackDefault
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // With enabled set to false, no keyboard or cursor appears. The value is always empty, and
        // the decoration box drops the inner text field (the underscore parameter), so no text or
        // placeholder is ever drawn.
        BasicTextField(
            value= "",
            onValueChange = {
                // no-op: the field is disabled and only acts as a click target
            },
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color.Transparent
                )
                .noRippleClick {
                    // onClick defaults to an empty lambda, so a tap does nothing unless the caller
                    // passes a handler.
                    onClick()
                },
            enabled = false,
            singleLine = true,
            decorationBox = { _ ->
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This Box keeps the search icon at the start, while SpaceBetween pushes the
                    // barcode icon to the far end of the row.
                    Box(
                        contentAlignment = Alignment.CenterStart
                    )  {
                        Icon(
                            painter = painterResource(R.drawable.search),
                            contentDescription = "search",
                            modifier = Modifier.size(15.dp),
                            tint = if(isSearchBarLight) LocalColorsPalette.current.white else LocalColorsPalette.current.blackDefault
                        )
                    }

                    // The barcode icon has no click handler of its own.
                    Icon(
                        painter = painterResource(R.drawable.barcode),
                        contentDescription = "barcode",
                        modifier = Modifier
                            .size(24.dp)
                            .padding(0.dp),
                        tint = if(isSearchBarLight) LocalColorsPalette.current.white else LocalColorsPalette.current.blackDefault
                    )
                }
            }
        )
    }
}

@DefactoPreviews
@Composable
private fun SearchViewNewLandingPreview() {
    Box(modifier = Modifier.padding(5.dp)) {
        // Passes no onClick and uses the blackDefault tint, so the preview shows the dark border
        // and icons.
        SearchViewNewLanding(isSearchBarLight = false)
    }
}
