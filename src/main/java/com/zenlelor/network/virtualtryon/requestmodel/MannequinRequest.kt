/*
 * Moshi-serialised request that holds one reference image, sent as reference_image.
 */
package com.zenlelor.network.virtualtryon.requestmodel

import com.squareup.moshi.Json

data class MannequinRequest(
    @Json(name = "reference_image")
    val referenceImage : String
)
