/*
 * Turns store data into StoreUiModel lists ordered nearest first, using two great-circle distance
 * formulas. toUiModel maps raw StoreResponse items and measures with LatLng.calculateDistance,
 * while setDistance recomputes distances for existing models with calculateDistanceInKm, which
 * rounds to two decimals. Missing fields become empty strings or 0.0 coordinates, so a store with
 * no position is measured from latitude 0, longitude 0. Without a current location every distance
 * is 0.0, and the stable sort keeps the input order.
 */
@file:JvmName("StoreUiModelKt")

package com.zenlelor.customerservices.stores.model

import com.zenlelor.network.menu.dataModel.StoreResponse
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun List<StoreResponse?>?.toUiModel(currentLatLng: LatLng?): List<StoreUiModel> {
    if (this == null) return emptyList()

    // Latitude and longitude arrive as strings, so text that cannot be parsed falls back to 0.0
    // just like null.
    val mapped = map { item ->
        StoreUiModel(
            storeName = item?.storeName ?: "",
            storeAddress = item?.address ?: "",
            storeLatitude = item?.latitude?.toDoubleOrNull() ?: 0.0,
            storeLongitude = item?.longitude?.toDoubleOrNull() ?: 0.0,
            distance = currentLatLng?.let {
                it.calculateDistance(
                    item?.latitude?.toDoubleOrNull() ?: 0.0,
                    item?.longitude?.toDoubleOrNull() ?: 0.0
                )
            } ?: 0.0,
            isMapCardOpen = false
        )
    }
    // sortedBy is stable, so stores at equal distance keep their response order.
    return mapped.sortedBy { it.distance }
}

fun List<StoreUiModel>?.setDistance(currentLatLng: LatLng?): List<StoreUiModel> {
    if (this == null) return emptyList()
    // id and isMapCardOpen are carried over, so each rebuilt item keeps its identity and card
    // state.
    val mapped = map { item ->
        StoreUiModel(
            id = item.id,
            storeName = item?.storeName ?: "",
            storeAddress = item?.storeAddress ?: "",
            storeLatitude = item?.storeLatitude ?: 0.0,
            storeLongitude = item?.storeLongitude ?: 0.0,
            distance = currentLatLng?.let {
                calculateDistanceInKm(
                    currentLatLng, LatLng(
                        item?.storeLatitude ?: 0.0,
                        item?.storeLongitude ?: 0.0
                    )
                )
            } ?: 0.0,
            isMapCardOpen = item.isMapCardOpen
        )
    }
    return mapped.sortedBy { it.distance }
}


fun calculateDistanceInKm(point1: LatLng, point2: LatLng): Double {
    // Radius of the Earth in kilometers
    val radiusOfEarthInKm = 6371.0

    // Difference in radians between latitudes and longitudes
    val latDifferenceRadians = Math.toRadians(point2.latitude - point1.latitude)
    val lngDifferenceRadians = Math.toRadians(point2.longitude - point1.longitude)

    // Haversine formula to calculate the great-circle distance between two points
    val sinDeltaLat = sin(latDifferenceRadians / 2)
    val sinDeltaLng = sin(lngDifferenceRadians / 2)
    val a = sinDeltaLat * sinDeltaLat +
            cos(Math.toRadians(point1.latitude)) * cos(Math.toRadians(point2.latitude)) *
            sinDeltaLng * sinDeltaLng
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    // Distance in kilometers
    val distance = c * radiusOfEarthInKm

    // Going through toString avoids the long binary expansion that BigDecimal(Double) would carry;
    // for example, 3.14159 becomes 3.14.
    val truncatedDistance = BigDecimal(distance.toString()).setScale(2, RoundingMode.HALF_EVEN).toDouble()

    return truncatedDistance
}

// Extension function to calculate distance between two points
fun LatLng.calculateDistance(lat: Double, lon: Double): Double {
    // Degrees to radians factor (PI / 180)
    val p = 0.017453292519943295
    // a is the same haversine term as in calculateDistanceInKm, so 12742 * asin(sqrt(a)) equals
    // 2R·asin(sqrt(a)); the result is left unrounded.
    val a = 0.5 - cos((lat - latitude) * p) / 2 +
            cos(latitude * p) * cos(lat * p) * (1 - cos((lon - longitude) * p)) / 2
    // 12742 is the Earth's diameter in kilometers
    return 12742 * asin(sqrt(a))
}
