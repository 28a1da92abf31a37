/*
 * Builds corner coordinates around a point by turning a distance in kilometres into degrees, using
 * about 111 km per degree of latitude.
 */
package com.zenlelor.checkout.util

import kotlin.math.cos

private fun deltaLngForLat(distance: Double, lat: Double): Double {
    // A degree of longitude shrinks with cos(lat): at latitude 60 it spans 55.5 km, so 10 km is
    // about 0.18 degrees.
    return distance / (111 * cos(Math.toRadians(lat)))
}

fun calculateBoundingCoordinates(
    lat: Double,
    lng: Double,
    distanceKm: Double
): Map<String, Pair<Double, Double>> {
    val deltaLat = distanceKm / 111
    val neLat = lat + deltaLat
    val neLng = lng + deltaLngForLat(distanceKm, neLat)
    val swLat = lat - deltaLat
    val swLng = lng - deltaLngForLat(distanceKm, swLat)
    val seLat = lat - deltaLat
    val seLng = lng + deltaLngForLat(distanceKm, seLat)
    val nwLat = lat + deltaLat
    val nwLng = lng - deltaLngForLat(distanceKm, nwLat)

    return mapOf(
        "farLeft" to Pair(nwLat, nwLng),
        "farRight" to Pair(neLat, neLng),
        "nearLeft" to Pair(swLat, swLng),
        "nearRight" to Pair(seLat, seLng)
    )
}
