/*
 * Returns a key function that ignores its argument and always yields null.
 */
package com.zenlelor.product.productdetail.productreview.components

internal fun ProductReviewNullKey(): (Any?) -> Any? = { null }
