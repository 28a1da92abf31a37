/*
 * Fills story templates with products from a shared list and produces one JSON story for each
 * template whose tags can all be filled. Each template goes through two phases. First, every
 * placeholder with individual fields takes the first untaken product that fills all of its tags.
 * Then each products-only tag collects a group of unused products that have images. Substitution
 * works on the story's JSON text, and a template is dropped if any tag stays unfilled. Products
 * used by an accepted story are removed from the caller's list, and placeholders keep the product
 * ids they have tried across calls.
 */
package com.appsamurai.storyly.data.managers.product.feed

import com.appsamurai.storyly.core.config.placement.STRProductConfig
import com.appsamurai.storyly.core.data.model.product.STRProductItem
import com.appsamurai.storyly.util.safeGet
import org.json.JSONObject
import kotlin.math.ceil

/**
 * productConfig is read only for its price formatter; without one, Price and SalesPrice tags can
 * never be filled and reject every product.
 */
internal class ProductFeedBuilder(private val productConfig: STRProductConfig) {

    /**
     * productList is mutated: products used by each accepted story are removed, so later templates
     * and later calls only see what remains.
     */
    internal fun buildFeed(
        storyTemplateList: List<StoryTemplate>,
        productList: MutableList<STRProductItem>
    ): List<JSONObject> {
        val resultList = mutableListOf<JSONObject>()
        storyTemplateList.forEach { storyTemplate ->
            val matchedProducts = mutableSetOf<String>()
            val productsField = mutableSetOf<ProductsField>()

            // Individual fields
            var story: String? = storyTemplate.storyJSON.toString()
            // A placeholder is settled by the first product that fills every one of its fields; if
            // none does, its tags stay raw and the count check below rejects the template.
            placeholderLoop@ for (placeholder in storyTemplate.placeholders) {
                templateProductLoop@ for (product in productList) {
                    if (matchedProducts.contains(product.productId)) continue // product already taken
                    if (placeholder.nonMatchingProducts.contains(product.productId)) continue // product already checked

                    // Marked as tried before filling, so a failure is remembered on the
                    // placeholder; the mark is undone on success or for products-only
                    // placeholders.
                    placeholder.nonMatchingProducts.add(product.productId)
                    // Work on a copy so that a product which fills only some fields leaves story
                    // untouched.
                    var successfullyAdded = story

                    fieldLoop@ for (field in placeholder.fields) {
                        // Each branch yields the new text, or null when the product lacks the data
                        // for that field.
                        successfullyAdded = when (field.type) {
                            ProductFieldType.Title -> {
                                successfullyAdded?.replace("@{${field.field}}", product.title.jsonEscaped())
                            }
                            ProductFieldType.Image -> {
                                val imageField = field as? ImageProductField
                                val imageURL = imageField?.let { product.imageUrls?.safeGet(it.id - 1) } // Convert to 0-based
                                imageURL?.let { successfullyAdded?.replace("@{${field.field}}", it) }
                            }
                            ProductFieldType.CTA -> {
                                successfullyAdded?.replace("@{${field.field}}", product.url)
                            }
                            ProductFieldType.Description -> {
                                product.desc?.let { successfullyAdded?.replace("@{${field.field}}", it.jsonEscaped()) }
                            }
                            ProductFieldType.Price -> {
                                // With a SalesPrice tag present, the Price tag shows the full
                                // price; otherwise it shows the sales price and falls back to
                                // price, e.g. price 100 with salesPrice 80 gives the formatted 80.
                                val formattedPrice = if (placeholder.hasSalesPrice) {
                                    productConfig.priceFormatter?.format(
                                        product.price,
                                        product.currency
                                    )
                                } else {
                                    productConfig.priceFormatter?.format(
                                        product.salesPrice,
                                        product.currency
                                    ) ?: productConfig.priceFormatter?.format(
                                        product.price,
                                        product.currency
                                    )
                                }
                                formattedPrice?.let { successfullyAdded?.replace("@{${field.field}}", it) }
                            }
                            ProductFieldType.SalesPrice -> {
                                val formattedSalesPrice = product.salesPrice?.let { salesPrice ->
                                    productConfig.priceFormatter?.format(salesPrice, product.currency)
                                }
                                formattedSalesPrice?.let { successfullyAdded?.replace("@{${field.field}}", it) }
                            }
                            ProductFieldType.Discount -> {
                                val price = product.salesPrice
                                // No discount tag is filled when there is no sales price or it is
                                // not below price, so the product is rejected.
                                if (price == null || price >= product.price) {
                                    null
                                } else {
                                    val originalPrice = product.price
                                    // Example: price 100 and salesPrice 75.5 give 24.5, which ceil
                                    // turns into "25%".
                                    val discount = 100 * ((originalPrice - price)/originalPrice)
                                    successfullyAdded?.replace("@{${field.field}}", "${ceil(discount).toInt()}%")
                                }
                            }
                            ProductFieldType.CTAText -> {
                                product.ctaText?.let { successfullyAdded?.replace("@{${field.field}}", it) }
                            }
                            ProductFieldType.Products -> {
                                val productsLogicRule = field as? ProductsField
                                if (productsLogicRule == null) {
                                    null
                                } else if (placeholder.isProductsOnly) {
                                    productsField.add(productsLogicRule)
                                    placeholder.nonMatchingProducts.remove(product.productId)
                                    null
                                } else {
                                    // The surrounding quotes are replaced too, so
                                    // "x":"@{p_a_products}" becomes
                                    // "x":[{"product_group_id":"g","product_id":"1"}].
                                    successfullyAdded?.replace("\"@{${field.field}}\"", "[${product.toProductJson()}]")
                                }
                            }
                            ProductFieldType.ProductID -> {
                                successfullyAdded?.replace("@{${field.field}}", product.productId)
                            }
                            ProductFieldType.ProductGroupID -> {
                                successfullyAdded?.replace("@{${field.field}}", product.productGroupId)
                            }
                        }
                        if (successfullyAdded == null) break@fieldLoop // Stop loop when story copy is gone
                    }

                    // Only a copy that survived every field is committed, and the product becomes
                    // taken for the rest of this template.
                    if (successfullyAdded != null) {
                        placeholder.nonMatchingProducts.remove(product.productId)
                        story = successfullyAdded
                        matchedProducts.add(product.productId)
                        continue@placeholderLoop
                    }
                }
            }

            // When individual tags are matched, move on to product tags
            val individualTagsMatched = (storyTemplate.placeholders.size - productsField.size) == matchedProducts.size
            // Every placeholder except the products-only ones must have taken exactly one distinct
            // product, e.g. 3 placeholders with 1 deferred tag need 2 matched products.
            if (individualTagsMatched) {
                // Each deferred tag starts as unmatched; any entry left false rejects the whole
                // template.
                val productTagsMatchedMap = mutableMapOf<ProductsField, Boolean>()
                productsField.toList().forEach { logic ->
                    productTagsMatchedMap[logic] = false
                    val matchedProductsCheckList = mutableListOf<String>()
                    val matchedProductsInField = mutableSetOf<String>()

                    // Collects unused products that have images, in list order, and stops at
                    // maxCount. If the end of the list is reached and the group has not
                    // reached maxCount, it is accepted when it holds at least minCount.
                    productList.forEachIndexed { _, product ->
                        if (matchedProducts.contains(product.productId)) return@forEachIndexed
                        // Products without images are never grouped, even if otherwise unused.
                        if (product.imageUrls.isNullOrEmpty()) { return@forEachIndexed }

                        // Products already grouped by an earlier tag are in matchedProducts and
                        // are skipped, so groups never share a product.
                        matchedProductsCheckList.add(product.toProductJson())
                        matchedProductsInField.add(product.productId)

                        // Reaching maxCount ends the scan, and return@forEach leaves the outer
                        // lambda, skipping the minCount fallback for this tag.
                        if (matchedProductsInField.size == logic.maxCount) {
                            story = story?.replace("\"@{${logic.field}}\"", "[${matchedProductsCheckList.joinToString(",")}]")
                            productTagsMatchedMap[logic] = true
                            matchedProducts.addAll(matchedProductsInField)
                            return@forEach
                        }
                    }
                    // If the list ends first, a smaller group is accepted when it holds at least
                    // minCount products; otherwise the tag stays unmatched.
                    if (logic.minCount <= matchedProductsInField.size) {
                        story = story?.replace("\"@{${logic.field}}\"", "[${matchedProductsCheckList.joinToString(",")}]")
                        productTagsMatchedMap[logic] = true
                        matchedProducts.addAll(matchedProductsInField)
                    }
                }
                // An unmatched group tag discards the whole template's text.
                if (productTagsMatchedMap.containsValue(false)) story = null

                if (story != null) {
                    resultList.add(JSONObject(story))
                    // Products are removed only after the story is accepted, so a template that
                    // fails mid-way consumes nothing.
                    productList.removeAll { matchedProducts.contains(it.productId) }
                    // Once no products remain, the remaining templates are not tried.
                    if (productList.isEmpty()) { return resultList }
                }
            }
        }
        return resultList
    }

    /**
     * Produces e.g. {"product_group_id":"g1","product_id":"p1"}; ids are inserted without
     * escaping.
     */
    fun STRProductItem.toProductJson(): String {
        return """{"product_group_id":"$productGroupId","product_id":"$productId"}"""
    }

    /**
     * JSONObject.quote escapes and wraps the text in quotes, and the substring drops those quotes
     * so the result can sit inside an existing JSON string, e.g. a " in a title becomes \".
     */
    private fun String.jsonEscaped(): String = JSONObject.quote(this).let { it.substring(1, it.length - 1) }
}
