/*
 * A shared stateless function object that maps every item, null included, to null.
 */
package com.zenlelor.checkout.shoppingCart.components

// Default content type for lazy items: no content type
object ItemsDefaultKey: (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
