/*
 * Turns an (index, item) key function into an index-only key lookup over a fixed list.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

internal class SizeChartTabItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
