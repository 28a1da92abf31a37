/*
 * Converts store and pick-up point stock responses into InStockStoreUiModel lists. Stores get a
 * distance from a given location via the haversine calculation in calculateDistanceInKm, while
 * pick-up points either carry no distance or convert a server-supplied meter value to kilometres.
 * Missing or unparseable coordinates become 0.0, and a null list becomes an empty list.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.network.checkout.responseModel.city.ProductStockForPickUpPoint
import com.zenlelor.network.checkout.responseModel.city.ProductStockForStore
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Null entries still produce an item with empty name and address; without currentLatLng every
 * distance is 0.0, not null.
 */
fun List<ProductStockForStore?>?.toUiModel(currentLatLng: LatLng?): List<InStockStoreUiModel> {
    return this?.map { store ->
        InStockStoreUiModel(
            id = store?.id,
            storeName = store?.storeName ?: "",
            storeAddress = store?.address ?: "",
            storeLatitude = store?.latitude?.toDoubleOrNull() ?: 0.0,
            storeLongitude = store?.longitude?.toDoubleOrNull() ?: 0.0,
            distance = currentLatLng?.let {
                // Coordinates that fail to parse are measured as the point (0.0, 0.0), giving a
                // large distance rather than being skipped.
                calculateDistanceInKm(
                    it,
                    LatLng(
                        store?.latitude?.toDoubleOrNull() ?: 0.0,
                        store?.longitude?.toDoubleOrNull() ?: 0.0
                    )
                )
            } ?: 0.0
        )
    } ?: emptyList()
}
/**
 * Same field mapping as toUiModelWithDistance, but distance is always null.
 */
fun List<ProductStockForPickUpPoint?>?.toUiModel(): List<InStockStoreUiModel> {
    return this?.map { store ->
        InStockStoreUiModel(
            id = store?.id,
            storeName = store?.wareHouseDisplay ?: "",
            storeAddress = store?.wareHouseAddress ?: "",
            storeLatitude = store?.latitude?.toDoubleOrNull() ?: 0.0,
            storeLongitude = store?.longitude?.toDoubleOrNull() ?: 0.0,
            distance = null,
        )
    } ?: emptyList()
}

/**
 * Meters are divided by 1000 and rounded half-even to two places through the decimal string; for
 * example, 1234 m gives 1.234 and then 1.23. A null meter value leaves the distance null.
 */
fun List<ProductStockForPickUpPoint?>?.toUiModelWithDistance(): List<InStockStoreUiModel> {
    return this?.map { store ->
        InStockStoreUiModel(
            id = store?.id,
            storeName = store?.wareHouseDisplay ?: "",
            storeAddress = store?.wareHouseAddress ?: "",
            storeLatitude = store?.latitude?.toDoubleOrNull() ?: 0.0,
            storeLongitude = store?.longitude?.toDoubleOrNull() ?: 0.0,
            distance = store?.distanceInMeters?.let { meter ->
                BigDecimal((meter.toDouble() / 1000).toString()).setScale(2, RoundingMode.HALF_EVEN).toDouble()
            }
        )
    } ?: emptyList()
}
fun calculateDistanceInKm(point1: LatLng, point2: LatLng): Double {
    val r = 6371.0 // Earth's radius in km
    val latDistance = Math.toRadians(point2.latitude - point1.latitude)
    val lonDistance = Math.toRadians(point2.longitude - point1.longitude)
    val a = sin(latDistance / 2) * sin(latDistance / 2) +
            cos(Math.toRadians(point1.latitude)) * cos(Math.toRadians(point2.latitude)) *
            sin(lonDistance / 2) * sin(lonDistance / 2)
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    val distanceKm =  r * c

    // Distances under 0.00001 km collapse to exactly 0.0.
    if (distanceKm < 0.00001)
        return 0.0

    // Rounds half-even to two decimals, so 2.345 km gives 2.34 while 2.355 gives 2.36.
    return BigDecimal(distanceKm.toString()).setScale(2, RoundingMode.HALF_EVEN).toDouble()
}
