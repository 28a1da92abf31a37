/*
 * Ties a lifecycle observer to a Compose disposable effect, so the observer is detached when the
 * effect leaves composition or restarts.
 */
package com.zenlelor.checkout.checkout

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    internal val lifecycleOwner: LifecycleOwner,
    internal val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    /**
     * Removes only the observer it was given, from the owner's current lifecycle.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
