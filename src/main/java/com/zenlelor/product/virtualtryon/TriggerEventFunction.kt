/*
 * Wraps a view model as a plain function value, so each event callback goes straight to it.
 */
package com.zenlelor.product.virtualtryon

/**
 * Forwards each event to the view model's onTriggerEvent.
 */
internal class TriggerEventFunction(val viewModel: VirtualTryOnViewModel) : (VirtualTryOnEvent) -> Unit {
  override fun invoke(event: VirtualTryOnEvent) {
    viewModel.onTriggerEvent(event)
  }
}
