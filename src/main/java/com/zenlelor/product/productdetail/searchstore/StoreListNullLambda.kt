/*
 * A single shared function that ignores its argument and always returns null.
 */
package com.zenlelor.product.productdetail.searchstore

private object StoreListNullLambda : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?) = null
}
