/*
 * Turns a per-city key function into an index-based one: invoke reads items[index] and passes that
 * city to key, and an out-of-range index throws.
 */
package com.zenlelor.checkout.checkout.component.delivery.components.city

import com.zenlelor.network.commonproduct.responseModel.CityDistrict

class CitiesModalItemsKey(
    private val key: ((cityDistrict: CityDistrict) -> @JvmSuppressWildcards Any?),
    private val items: List<CityDistrict>
) : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
