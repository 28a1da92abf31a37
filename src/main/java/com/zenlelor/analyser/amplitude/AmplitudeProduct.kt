/*
 * Holds one product's fields and flattens them into a map keyed by snake_case property names, such
 * as itemCategory2 becoming item_category2.
 */
package com.zenlelor.analyser.amplitude

/**
 * Only index, itemQuantity and the last four fields default to null; the rest must be passed,
 * though any may be null.
 */
data class AmplitudeProduct(
        val itemId: String?, val itemName: String?, val itemBrand: String?,
        val index: Int? = null, val itemCategory: String?, val itemCategory2: String?,
        val itemCategory3: String?, val itemVariant: String?, val itemPrice: Double?,
        val itemQuantity: Long? = null, val discountedItemPriceWoVat: String? = null,
        val discountedItemPriceWVat: String? = null, val referrerItemListName: String? = null,
        val itemListId: String? = null
) {
    /**
     * Every key is always present, so a null field gives its key mapped to null rather than being
     * left out.
     */
    fun toMap() = mapOf(
            "item_id" to itemId,
            "item_name" to itemName,
            "item_brand" to itemBrand,
            "index" to index,
            "item_category" to itemCategory,
            "item_category2" to itemCategory2,
            "item_category3" to itemCategory3,
            "item_variant" to itemVariant,
            "item_price" to itemPrice,
            "item_quantity" to itemQuantity,
            "discounted_item_price_wo_vat" to discountedItemPriceWoVat,
            "discounted_item_price_w_vat" to discountedItemPriceWVat,
            "referrer_item_list_name" to referrerItemListName,
            "item_list_id" to itemListId
    )
}
