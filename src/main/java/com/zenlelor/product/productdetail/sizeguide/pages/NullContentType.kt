/*
 * Content type function that returns null for every item, so all items report the same type.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

object NullContentType : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
