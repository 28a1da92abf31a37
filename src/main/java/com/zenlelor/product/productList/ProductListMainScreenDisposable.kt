/*
 * A disposable effect result whose dispose does nothing.
 */
package com.zenlelor.product.productList

import androidx.compose.runtime.DisposableEffectResult

internal class ProductListMainScreenDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
