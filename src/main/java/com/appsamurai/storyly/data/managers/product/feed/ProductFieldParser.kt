/*
 * Scans a story's JSON text for product tags and turns each tag name into a typed field. Tags are
 * grouped by the alphanumeric key after p_, so every tag sharing a key becomes one placeholder's
 * field list.
 */
package com.appsamurai.storyly.data.managers.product.feed

import org.json.JSONObject

internal class ProductFieldParser {

    /**
     * For "@{p_a1_title}", group 1 is "p_a1_title" and group 2 is the key "a1"; the lazy .+? stops
     * at the first closing brace.
     */
    private val placeholderRegex = Regex("@\\{(p_([a-zA-Z0-9]+).+?)\\}")
    private val titleRegex = Regex("""p_[a-zA-Z0-9]+_title""")
    /**
     * The captured digits are the 1-based image index, e.g. p_a_image_2 refers to the second image
     * URL.
     */
    private val imageRegex = Regex("""p_[a-zA-Z0-9]+_image_(\d+)""")
    private val ctaRegex = Regex("""p_[a-zA-Z0-9]+_cta""")
    private val descRegex = Regex("""p_[a-zA-Z0-9]+_desc""")
    private val priceRegex = Regex("""p_[a-zA-Z0-9]+_price""")
    private val salesPriceRegex = Regex("""p_[a-zA-Z0-9]+_s_price""")
    private val discountRegex = Regex("""p_[a-zA-Z0-9]+_discount""")
    private val ctaTextRegex = Regex("""p_[a-zA-Z0-9]+_cta_text""")
    private val productsRegex = Regex("""p_[a-zA-Z0-9]+_products""")
    private val productGroupIdRegex = Regex("""p_[a-zA-Z0-9]+_pgid""")
    private val productIdRegex = Regex("""p_[a-zA-Z0-9]+_pid""")


    /**
     * Matching is whole-string, and the key cannot contain an underscore, so suffixes do not
     * collide: p_a_cta_text matches only ctaTextRegex and p_a_s_price only salesPriceRegex.
     */
    fun parseField(field: String) = when {
        field.matches(titleRegex) -> ProductField(field, ProductFieldType.Title)
        // An index too large for Int throws here, and parseFields turns that into an empty map.
        field.matches(imageRegex) -> imageRegex.matchEntire(field)?.let { ImageProductField(field, it.groupValues[1].toInt()) }
        field.matches(ctaRegex) -> ProductField(field, ProductFieldType.CTA)
        field.matches(descRegex) -> ProductField(field, ProductFieldType.Description)
        field.matches(priceRegex) -> ProductField(field, ProductFieldType.Price)
        field.matches(salesPriceRegex) -> ProductField(field, ProductFieldType.SalesPrice)
        field.matches(discountRegex) -> ProductField(field, ProductFieldType.Discount)
        field.matches(ctaTextRegex) -> ProductField(field, ProductFieldType.CTAText)
        // Every products tag gets the same fixed bounds, 1 and 5.
        field.matches(productsRegex) -> ProductsField(field, 1, 5)
        field.matches(productIdRegex) -> ProductField(field, ProductFieldType.ProductID)
        field.matches(productGroupIdRegex) -> ProductField(field, ProductFieldType.ProductGroupID)
        else -> null
    }

    internal fun parseFields(story: JSONObject): Map<String, List<ProductField>> {
        return try {
            val placeholderMap: MutableMap<String, MutableList<ProductField>> =
                mutableMapOf()

            val story = story.toString()
            placeholderRegex.findAll(story).forEach { result ->
                val key = result.groupValues[2]
                // The key is created even when the tag name is unknown, so a key can end up with
                // an empty field list.
                if (!placeholderMap.containsKey(key)) {
                    placeholderMap[key] = mutableListOf()
                }
                parseField(result.groupValues[1])?.let { placeholderMap[key]?.add(it) }
            }

            placeholderMap

        } catch (e: Exception) {
            emptyMap()
        }
    }
}
