/*
 * Renders OrderRefundCargoBottomInfoSection as one lazy-list row, called with no modifier or
 * padding.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object OrderRefundCargoInfoItem {

    @Composable
    fun LazyItemScope.Content() {
        OrderRefundCargoBottomInfoSection()
    }
}
