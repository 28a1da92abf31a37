/*
 * Resets the view model's state when the enclosing DisposableEffect is disposed, either when it
 * leaves composition or when its keys change.
 */
package com.zenlelor.quickAddToBasket

import androidx.compose.runtime.DisposableEffectResult

class QuickAddToBasketStateReset(
    private val viewModel: QuickAddToBasketViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.resetState()
    }
}
