/*
 * Wraps one static content description, read from the short pdscid key.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class ProductDetailStaticContentItem(
    @Json(name = "pdscid")val productDetailStaticContentItemDescription: String?,
)
