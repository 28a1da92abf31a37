/*
 * Moshi maps these constants to the camelCase JSON strings given in @Json.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.Json

enum class SavedCardTypeEnum {
    @Json(name = "hepsiPay") HepsiPay,
    @Json(name = "mobilExpress") MobilExpress
}
