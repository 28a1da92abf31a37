/*
 * Emits a fixed 24 dp vertical gap as an item inside a lazy list.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SizeEditModalV2Item {

    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
