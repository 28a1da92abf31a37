/*
 * A composable body with no content: it only ends its group early when the flag test passes and
 * skipping is allowed.
 */
package com.zenlelor.product.productList

import androidx.compose.runtime.Composer

internal object ComposableSingletonsProductListMainScreenKt2 :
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
