/*
 * Holds compile-time string constants. Each const val is copied into its use sites at compile
 * time, so changing a value means every caller must be recompiled.
 */
package com.zenlelor.analyser.adjust

object AdjustConstants {
    const val appToken = "YOUR_ADJUST_APP_TOKEN"
    const val quantity = "Quantity"
    const val product = "product"
    const val productPrice = "productPrice"
    const val currency = "currency"
    const val country = "country"
    const val yandexProductId = "yandex_productid"
    const val callbackValidationCheck = "validationCheck"
}
