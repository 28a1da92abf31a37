/*
 * A gallery-opening click handler. Each call sends one ProductDetailEvent.OpenGallery carrying
 * actualIndex, the fixed name "Product Screen" and a class name taken from the call stack.
 */
package com.zenlelor.product.productdetail.components

import com.zenlelor.product.productdetail.ProductDetailEvent
import timber.log.Timber

class OpenGalleryAction1(
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val actualIndex: Int
) : () -> Unit {

    /**
     * The screen class is "Unknown" when no stack frame outside this class has a file name
     * ending in .kt.
     */
    override fun invoke() {
        // Screen class name is taken from the first Kotlin file on the call stack outside this class
        val valueScreenName = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true && it.className != javaClass.name }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $valueScreenName")
        return onTriggerEvent(ProductDetailEvent.OpenGallery(screenName = "Product Screen", screenClass = valueScreenName, index = actualIndex))
    }

}
