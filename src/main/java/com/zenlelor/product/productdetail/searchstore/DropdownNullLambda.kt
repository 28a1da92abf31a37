/*
 * A function that ignores its argument and always returns null, used by the dropdown list.
 */
package com.zenlelor.product.productdetail.searchstore

private object DropdownNullLambda : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?) = null
}
