/*
 * Records a product click with its name, id, list name and a position kept as a string, all
 * nullable, serializable by Moshi and kotlinx.serialization as a ScreenViewEvent.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)

@Serializable
data class ProductClick (

    @Json(name = "productName")
    val productName: String?,
    @Json(name = "productId")
    val productId: String?,
    @Json(name = "position")
    val position: String?,
    @Json(name = "listName")
    val listName: String?
): ScreenViewEvent
