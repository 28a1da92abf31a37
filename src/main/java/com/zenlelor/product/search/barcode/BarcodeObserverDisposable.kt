/*
 * Cleanup result for a Compose DisposableEffect. It removes the lifecycle observer from its owner
 * when the effect leaves composition or restarts.
 */
package com.zenlelor.product.search.barcode

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BarcodeObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
