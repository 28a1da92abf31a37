/*
 * Renders OrderRefundAddressBottomInfoSection as one lazy-list row. It passes 16 dp horizontal
 * padding, the same inset the heading row uses.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object OrderRefundAddressInfoItem {

    @Composable
    fun LazyItemScope.Content() {
        OrderRefundAddressBottomInfoSection(
            Modifier.padding(horizontal = 16.dp)
        )
    }
}
