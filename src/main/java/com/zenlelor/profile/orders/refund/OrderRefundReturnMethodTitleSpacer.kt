/*
 * Inserts an empty 16 dp vertical gap as one lazy-list row. That is smaller than the 24 dp gap in
 * OrderRefundProductsSpacer.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object OrderRefundReturnMethodTitleSpacer {

    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(16.dp))
    }

}
