/*
 * One story of the product feed before products are filled in: the story's JSON and the product
 * placeholders found in it (ProductFieldParser), each of which remembers the products that did not
 * fit it.
 */
package com.appsamurai.storyly.data.managers.product.feed

import org.json.JSONObject

internal data class StoryTemplate(
    val storyJSON: JSONObject,
    val placeholders: List<ProductPlaceholder>,
)
