/*
 * Holds the optional deep link URL carried by a notification's deep_links object.
 */
package com.zenlelor.insider.model

import com.squareup.moshi.Json

data class DeepLinks(
    @Json(name = "deeplinkUrl")
    val deeplinkUrl: String?) {
}
