/*
 * Maps a list position to a content type: invoke reads items[index] and applies contentType to
 * that city, and an index outside the list throws.
 */
package com.zenlelor.checkout.checkout.component.delivery.components.city

import com.zenlelor.network.commonproduct.responseModel.CityDistrict

class CitiesModalItemsContentType(
    private val contentType: ((cityDistrict: CityDistrict) -> @JvmSuppressWildcards Any?),
    private val items: List<CityDistrict>
) : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
