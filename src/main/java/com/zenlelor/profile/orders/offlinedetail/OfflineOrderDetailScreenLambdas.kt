/*
 * Defines two lazy-list item bodies that each draw a fixed 16 dp vertical gap, for use as spacer
 * items.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val `lambda-1`: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(
        modifier = Modifier.height(16.dp),
    )
}

/**
 * Same body as the first lambda, producing an identical 16 dp gap.
 */
internal val `lambda-2`: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(
        modifier = Modifier.height(16.dp),
    )
}
