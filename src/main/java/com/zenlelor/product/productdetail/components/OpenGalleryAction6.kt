/*
 * Calling it sends ProductDetailEvent.OpenGallery for the stored actualIndex through
 * onTriggerEvent, naming the screen "Product Screen" and taking the class name from the current
 * thread's stack trace.
 */
package com.zenlelor.product.productdetail.components

import com.zenlelor.product.productdetail.ProductDetailEvent
import timber.log.Timber

class OpenGalleryAction6(
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val actualIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Screen class name is taken from the first Kotlin file on the call stack outside this class
        val valueScreenName = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true && it.className != javaClass.name }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $valueScreenName")
        // invoke returns whatever onTriggerEvent returns, and that callback's declared type is
        // Unit, so the call gives nothing back to its caller.
        return onTriggerEvent(ProductDetailEvent.OpenGallery(screenName = "Product Screen", screenClass = valueScreenName, index = actualIndex))
    }
}
