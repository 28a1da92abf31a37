// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.data.managers.product.feed

/** What a product placeholder "@{...}" in a story template stands for. */
internal enum class ProductFieldType {
    Title, Image, CTA, Description, Price, SalesPrice, Discount, CTAText, Products, ProductID, ProductGroupID
}

/** One placeholder of a story template: its text between "@{" and "}" and what it stands for. */
internal open class ProductField(
    open val field: String,
    val type: ProductFieldType,
)

/** A placeholder filled with a list of between [minCount] and [maxCount] products. */
internal class ProductsField(
    override val field: String,
    val minCount: Int,
    val maxCount: Int,
) : ProductField(field, ProductFieldType.Products)
