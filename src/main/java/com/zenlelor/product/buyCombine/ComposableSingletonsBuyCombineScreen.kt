/*
 * Holds three composable lambdas in an object, so each is created once and shared by every caller
 * that reads it.
 */
package com.zenlelor.product.buyCombine

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zenlelor.theme.localColorsPalette

internal object ComposableSingletonsBuyCombineScreen {
    /**
     * Draws nothing, so it can fill a slot that must stay blank.
     */
    val lambda_1: @Composable () -> Unit = {
        // Empty content
    }
    /**
     * Shows the common close icon in its original colors, because an unspecified tint applies no
     * color filter.
     */
    val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_close),
            contentDescription = "Image Button",
            tint = Color.Unspecified
        )
    }
    /**
     * Runs as a lazy-list item and draws a full-width 1 dp line, inset 8 dp on each side, colored
     * from the theme palette read at composition.
     */
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .height(1.dp),
            color = localColorsPalette.current.searchBarVerticalDividerColor,
        )
    }

}
