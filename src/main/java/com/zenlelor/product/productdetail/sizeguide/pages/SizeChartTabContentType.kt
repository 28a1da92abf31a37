/*
 * Gives each list index a content type that is always null, whatever the item.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

internal class SizeChartTabContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return items[index]?.run { null }
    }
}
