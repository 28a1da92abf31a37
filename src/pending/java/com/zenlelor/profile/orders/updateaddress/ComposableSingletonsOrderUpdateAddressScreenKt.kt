package com.zenlelor.profile.orders.updateaddress

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas used as list items of the order update address screen.
 *
 * ### Key Features:
 * - Provides reusable spacer items for the lazy list.
 */
object `ComposableSingletons$OrderUpdateAddressScreenKt` {

    /**
     * List item that adds a spacer with a height of 16dp.
     */
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * List item that adds another spacer with a height of 16dp.
     */
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * List item that adds a larger spacer with a height of 24dp.
     */
    internal var lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
