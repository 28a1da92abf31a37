/*
 * Moshi request that pairs one customer image with a list of garment images, serialised with
 * snake_case keys.
 */
package com.zenlelor.network.virtualtryon.requestmodel

import com.squareup.moshi.Json

data class TryOnComposeRequest(
    @Json(name = "customer_image") val customerImage: String,
    @Json(name = "garment_images") val garmentImages: List<String>
)
