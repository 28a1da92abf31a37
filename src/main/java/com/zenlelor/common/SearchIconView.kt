/*
 * Shows a 16dp search icon centred in a box with 12dp vertical padding, runs onClick through
 * noRippleClick, and takes its tint from the theme palette.
 */
package com.zenlelor.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

@Composable
fun SearchIconView(
    modifier: Modifier = Modifier,
    lightIcon: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The caller's modifier is applied before the padding, so its size and placement sit outside
    // the padding, and the padded area receives the taps.
    val clickModifier = modifier
        .padding(vertical = 12.dp)
        .noRippleClick {
            onClick()
        }

    Box(
        contentAlignment = Alignment.Center,
        modifier = clickModifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.search),
            contentDescription = "search",
            modifier = Modifier.size(16.dp),
            tint = if (lightIcon) {
                localColorsPalette.current.white
            } else {
                localColorsPalette.current.blackDefault
            }
        )
    }
}
