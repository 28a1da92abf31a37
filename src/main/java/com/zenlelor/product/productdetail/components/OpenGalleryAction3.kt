/*
 * Invoking it opens the gallery by sending ProductDetailEvent.OpenGallery through onTriggerEvent,
 * with the constructor's actualIndex and a class name read from the current thread's stack.
 */
package com.zenlelor.product.productdetail.components

import com.zenlelor.product.productdetail.ProductDetailEvent
import timber.log.Timber

class OpenGalleryAction3(
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val actualIndex: Int
) : () -> Unit {

    override fun invoke() {
        // Screen class name is taken from the first Kotlin file on the call stack outside this class
        val valueScreenName = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true && it.className != javaClass.name }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // The derived name is logged at debug level through Timber before the event is sent, so
        // each call writes one log line and then makes one onTriggerEvent call.
        Timber.d("ClassNameLog:: className: $valueScreenName")
        return onTriggerEvent(ProductDetailEvent.OpenGallery(screenName = "Product Screen", screenClass = valueScreenName, index = actualIndex))
    }
}
