/*
 * Inserts a 16 dp empty gap row into the lazy list. It is one of several spacer objects with the
 * same height.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object OrderRefundIbanSpacer {

    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(16.dp))
    }
}
