/*
 * Empty composable body: it draws nothing and only closes its group when the flags and composer
 * allow skipping.
 */
package com.zenlelor.product.productList

import androidx.compose.runtime.Composer

internal object ComposableSingletonsProductListMainScreenKt1 :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        if (`$changed` and 0xb == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        }
    }
}
