/*
 * Turns store stock responses, or existing store rows, into OrderStoreUiModel lists with their
 * distance from the current position, sorted nearest first. Both converters pass each store's
 * coordinates and the current LatLng to calculateDistanceInKm, which applies the haversine formula
 * and rounds to two decimals. A null list gives an empty list, and a missing coordinate falls back
 * to 0.0.
 */
@file:JvmName("OrderStoreUiModelKt")

package com.zenlelor.profile.orders.model

import com.zenlelor.network.checkout.responseModel.city.ProductStockForStore
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun List<ProductStockForStore?>?.toUiModel(currentLatLng: LatLng?) =
    this?.map {
        OrderStoreUiModel(
            storeName = it?.storeName ?: "",
            storeAddress = it?.address ?: "",
            storeLatitude = it?.latitude?.toDoubleOrNull() ?: 0.0,
            storeLongitude = it?.longitude?.toDoubleOrNull() ?: 0.0,
            distance = currentLatLng?.let { latLng ->
                calculateDistanceInKm(
                latLng, LatLng(
                        it?.latitude?.toDoubleOrNull() ?: 0.0,
                        it?.longitude?.toDoubleOrNull() ?: 0.0
                )
                )
            } ?: 0.0
        )
    }?.sortedBy { model -> model.distance } ?: emptyList()

/**
 * Every row is rebuilt, so each gets a new random id and isMapCardOpen goes back to false.
 */
fun List<OrderStoreUiModel?>?.setDistance(currentLatLng: LatLng?) =
    this?.map {
        OrderStoreUiModel(
            storeName = it?.storeName ?: "",
            storeAddress = it?.storeAddress ?: "",
            storeLatitude = (it?.storeLatitude ?: 0.0),
            storeLongitude = (it?.storeLongitude ?: 0.0),
            distance = currentLatLng?.let { latLng ->
                calculateDistanceInKm(
                latLng, LatLng(
                        it?.storeLatitude ?: 0.0,
                        it?.storeLongitude ?: 0.0
                )
                )
            } ?: 0.0
        )
    }?.sortedBy { it.distance } ?: emptyList()


 fun calculateDistanceInKm(point1: LatLng, point2: LatLng): Double {
     val R = 6371.0 // Earth radius in kilometers
     val latDiff = Math.toRadians(point2.latitude - point1.latitude)
     val lonDiff = Math.toRadians(point2.longitude - point1.longitude)
     val a =
         sin(latDiff / 2) * sin(latDiff / 2) +
             cos(Math.toRadians(point1.latitude)) * cos(Math.toRadians(point2.latitude)) *
             sin(lonDiff / 2) * sin(lonDiff / 2)
     val c = 2 * atan2(sqrt(a), sqrt(1 - a))
     val distance = R * c
     // Rounding works from the decimal string with HALF_EVEN to two places, so 2.345 becomes 2.34
     // and 2.355 becomes 2.36.
     return BigDecimal(distance.toString()).setScale(2, RoundingMode.HALF_EVEN).toDouble()
}
