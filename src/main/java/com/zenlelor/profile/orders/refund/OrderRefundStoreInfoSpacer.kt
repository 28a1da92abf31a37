/*
 * Adds a blank 16 dp spacer row to the lazy list. Its height and code are the same as the other 16
 * dp spacer objects.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object OrderRefundStoreInfoSpacer {

    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(16.dp))
    }

}
