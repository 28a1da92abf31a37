/*
 * Returns null as the content type for every index, but reads items[index] first, so an
 * out-of-range index throws.
 */
package com.zenlelor.product.productdetail.components

private class DefaultItemTypeProvider<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
