/*
 * A stateless singleton function that maps any item to null, so every item gets the same null
 * result.
 */
package com.zenlelor.checkout.checkout.component.delivery.components.city

// Default content type for the city list items: always null
object CitiesModalItemsDefaultKey : (@JvmSuppressWildcards Any?) -> @JvmSuppressWildcards Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
