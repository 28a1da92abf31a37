/*
 * Adds a blank 16 dp spacer as its own lazy-list row. Changing this height changes only the gap
 * this row makes.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object OrderRefundAddressInfoSpacer {

    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(16.dp))
    }
}
