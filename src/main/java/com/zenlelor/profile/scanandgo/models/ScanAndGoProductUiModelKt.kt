/*
 * Converts a scan-and-go product response into the display model. Missing text fields become empty
 * strings. Both prices are rounded to two decimals and then passed through getPriceWithCurrency.
 */
@file:JvmName("ScanAndGoProductUiModelKt")

package com.zenlelor.profile.scanandgo.models

import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.quickshop.responsemodel.GetScanAndGoProductResponse
import java.util.Locale

fun GetScanAndGoProductResponse.toUiModel(): ScanAndGoProductUiModel {
    return ScanAndGoProductUiModel(
        name = webName ?: "",
        actualPrice = (String.format(Locale.getDefault(), "%.2f", actualPrice)).getPriceWithCurrency(),
        actualFirstPrice = (String.format(
            Locale.getDefault(),
            "%.2f",
            actualFirstPrice
        )).getPriceWithCurrency(),
        colorName = colorName ?: "",
        size = size ?: "",
        imageUrl = imageUrl ?: "",
        barcode = barcode ?: ""
    )
}
