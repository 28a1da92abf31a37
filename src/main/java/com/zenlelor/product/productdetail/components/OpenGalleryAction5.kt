/*
 * A no-argument callback that forwards a ProductDetailEvent.OpenGallery to onTriggerEvent, tagged
 * with "Product Screen", the stored actualIndex and a class name found on the call stack.
 */
package com.zenlelor.product.productdetail.components

import com.zenlelor.product.productdetail.ProductDetailEvent
import timber.log.Timber

class OpenGalleryAction5(
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val actualIndex: Int
) : () -> Unit {
    /**
     * The stack lookup runs on every call, and gives "Unknown" if no frame outside this class
     * has a file name ending in .kt.
     */
    override fun invoke() {
        // Screen class name is taken from the first Kotlin file on the call stack outside this class
        val valueScreenName = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true && it.className != javaClass.name }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $valueScreenName")
        return onTriggerEvent(ProductDetailEvent.OpenGallery(screenName = "Product Screen", screenClass = valueScreenName, index = actualIndex))
    }
}
