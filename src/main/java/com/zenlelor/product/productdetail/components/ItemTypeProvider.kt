/*
 * Gives every row index the same content type, "pdp_rec_row". It still reads items[index], so an
 * index out of range throws.
 */
package com.zenlelor.product.productdetail.components

import com.zenlelor.model.productlist.ProductBanner

private class ItemTypeProvider(
    private val items: List<List<ProductBanner>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val rowBanners = items[index]
        return "pdp_rec_row"
    }
}
