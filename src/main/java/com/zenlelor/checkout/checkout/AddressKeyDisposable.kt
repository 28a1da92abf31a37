/*
 * Detaches an address-key observer from its LiveData when a Compose disposable effect ends. A null
 * LiveData makes disposal do nothing.
 */
package com.zenlelor.checkout.checkout

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class AddressKeyDisposable(
    internal val liveData: MutableLiveData<String?>?,
    internal val observer: Observer<String?>
) : DisposableEffectResult {

    override fun dispose() {
        liveData?.removeObserver(observer)
    }
}
