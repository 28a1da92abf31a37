/*
 * Holds the fields sharing one tag key and the product ids already tried against them.
 */
package com.appsamurai.storyly.data.managers.product.feed

internal data class ProductPlaceholder(val fields: List<ProductField>,
                                       val nonMatchingProducts: MutableSet<String>) {
    val hasSalesPrice by lazy {
        fields.any { it.type == ProductFieldType.SalesPrice }
    }

    /**
     * True only for a lone Products field, which the builder fills in its group phase.
     */
    val isProductsOnly by lazy {
        fields.size == 1 && fields.all { it.type == ProductFieldType.Products }
    }
}
