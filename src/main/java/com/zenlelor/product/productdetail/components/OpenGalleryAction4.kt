/*
 * Wraps onTriggerEvent and a fixed gallery position so that calling the object sends
 * ProductDetailEvent.OpenGallery with that position, "Product Screen" and a class name from the
 * stack.
 */
package com.zenlelor.product.productdetail.components

import com.zenlelor.product.productdetail.ProductDetailEvent
import timber.log.Timber

/**
 * Implements () -> Unit, so an instance can be passed anywhere a plain no-argument click lambda is
 * expected.
 */
class OpenGalleryAction4(
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val actualIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Screen class name is taken from the first Kotlin file on the call stack outside this class
        val valueScreenName = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true && it.className != javaClass.name }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $valueScreenName")
        return onTriggerEvent(ProductDetailEvent.OpenGallery(screenName = "Product Screen", screenClass = valueScreenName, index = actualIndex))
    }
}
