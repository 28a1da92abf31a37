/*
 * A click handler that, each time it is called, emits a ProductDetailEvent.OpenGallery with the
 * stored actualIndex, "Product Screen" and a stack-derived class name.
 */
package com.zenlelor.product.productdetail.components

import com.zenlelor.product.productdetail.ProductDetailEvent
import timber.log.Timber

class OpenGalleryAction2(
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val actualIndex: Int
) : () -> Unit {

    override fun invoke() {
        // Screen class name is taken from the first Kotlin file on the call stack outside this class
        val valueScreenName = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true && it.className != javaClass.name }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $valueScreenName")
        // The index passes through unchanged: an instance built with actualIndex 4 sends
        // OpenGallery with actualIndex 4 on every call, so it always targets the same position.
        return onTriggerEvent(ProductDetailEvent.OpenGallery(screenName = "Product Screen", screenClass = valueScreenName, index = actualIndex))
    }
}
