/*
 * Holds two reusable composable item bodies for a lazy list: a 16 dp vertical gap and a full-width
 * divider. Because they are object fields, the same lambda instances are shared wherever they are
 * used instead of being rebuilt.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.theme.LocalColorsPalette

object ComposableSingletonsOrderDetailScreenKt {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * The divider spans the width, with 16 dp of padding on every side. This adds space above and
     * below it and insets both ends of the line. Its color is read from the current theme palette.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp), thickness = 1.dp, color = LocalColorsPalette.current.softGray
        )
    }
}
