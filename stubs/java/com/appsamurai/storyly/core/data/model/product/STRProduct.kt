// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.core.data.model.product

/** One option of a product, e.g. name "Size", value "M". */
data class STRProductVariant(
    val name: String,
    val value: String,
    val key: String,
) {
    var order: Int? = null
}

/** A product as the stories show it. */
data class STRProductItem(
    val productId: String,
    val productGroupId: String = "",
    val title: String,
    val url: String = "",
    val desc: String? = null,
    val price: Float,
    val salesPrice: Float? = null,
    val lowestPrice: Float? = null,
    val currency: String,
    val imageUrls: List<String>? = null,
    val variants: List<STRProductVariant> = emptyList(),
    val ctaText: String? = null,
)

/** Names a product by id and group, to look it up in the app's catalog. */
data class STRProductInformation(
    val productId: String? = null,
    val productGroupId: String? = null,
)

/** A product line the user puts in the cart from a story. */
data class STRCartItem(
    val product: STRProductItem?,
    val quantity: Int,
    val totalPrice: Float? = null,
    val oldTotalPrice: Float? = null,
)
