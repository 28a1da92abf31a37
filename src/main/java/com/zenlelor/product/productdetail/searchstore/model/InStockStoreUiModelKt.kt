/*
 * Maps store stock responses into InStockStoreUiModel rows, each carrying the great-circle
 * distance from the current position to the store, rounded to two decimals. toUiModel calls
 * calculateDistanceInKm once per store, and only when a current location is known.
 */
@file:JvmName("InStockStoreUiModelKt")

package com.zenlelor.product.productdetail.searchstore.model

import com.zenlelor.network.commonproduct.responseModel.ProductStockForStore
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A null list yields an empty list, while a null entry still produces a row with a null id.
 */
fun List<ProductStockForStore?>?.toUiModel(currentLatLng: LatLng?): List<InStockStoreUiModel> {
    return this?.map { store ->
        InStockStoreUiModel(
            id = store?.id,
            storeName = store?.storeName ?: "",
            storeAddress = store?.add ?: "",
            storeLatitude = store?.latitude?.toDoubleOrNull() ?: 0.0,
            storeLongitude = store?.longitude?.toDoubleOrNull() ?: 0.0,
            distance = if (currentLatLng != null) {
                calculateDistanceInKm(
                    currentLatLng, LatLng(
                        store?.latitude?.toDoubleOrNull() ?: 0.0,
                        store?.longitude?.toDoubleOrNull() ?: 0.0
                    )
                )
            } else {
                // Without a current location, every distance is 0.0.
                0.0
            },
        )
    } ?: emptyList()
}

fun calculateDistanceInKm(point1: LatLng, point2: LatLng): Double {
    val r = 6371 // Radius of the earth in km

    // Latitude and longitude differences in degrees
    val latDelta = point2.latitude - point1.latitude
    val lonDelta = point2.longitude - point1.longitude

    // Haversine formula
    val a = sin(Math.toRadians(latDelta) / 2) * sin(Math.toRadians(latDelta) / 2) +
            cos(Math.toRadians(point1.latitude)) * cos(Math.toRadians(point2.latitude)) *
            sin(Math.toRadians(lonDelta) / 2) * sin(Math.toRadians(lonDelta) / 2)
    // c is the central angle in radians; one degree of latitude gives about 0.01745, which makes
    // about 111.19 km.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    // Distance in km
    val distance = r * c
    // Rounding the exact decimal string with HALF_EVEN turns 1.235 into 1.24 and 1.225 into 1.22.
    return BigDecimal(distance.toString())
        .setScale(2, RoundingMode.HALF_EVEN)
        .toDouble()
}
