/*
 * Moshi request body that holds a reference image, serialised under the key reference_image.
 */
package com.zenlelor.network.virtualtryon.requestmodel

import com.squareup.moshi.Json

data class AnimationRotationRequest(
    @Json(name = "reference_image")
    val referenceImage : String
)
