/*
 * Adds a fixed 24 dp vertical gap as its own lazy-list row. The row has no content and no width of
 * its own.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object OrderRefundProductsSpacer {

    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
