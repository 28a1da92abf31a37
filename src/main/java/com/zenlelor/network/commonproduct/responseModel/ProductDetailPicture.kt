/*
 * Holds one product picture name, read from the short JSON key "ppn".
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.Json

data class ProductDetailPicture(
    @Json(name = "ppn")
    val productPictureName: String?
)
