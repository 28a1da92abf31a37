/*
 * Holds one shared composable lambda that renders the WarningSAG component as an item inside a
 * lazy list.
 */
package com.zenlelor.scanandgo.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.scanandgo.shoppingCart.components.WarningSAG

object ShoppingCartSAGScreenSingletons {
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        WarningSAG()
    }
}
