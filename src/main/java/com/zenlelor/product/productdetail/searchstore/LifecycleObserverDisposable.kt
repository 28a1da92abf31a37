/*
 * Acts as the cleanup result of a disposable effect. When the effect leaves composition or
 * restarts, it detaches the given observer from the owner's lifecycle.
 */
package com.zenlelor.product.productdetail.searchstore

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleObserverDisposable(private val owner: LifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
