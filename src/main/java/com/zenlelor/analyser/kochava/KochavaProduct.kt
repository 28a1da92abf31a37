package com.zenlelor.analyser.kochava

/**
 * Model class representing a product for Kochava purchase event tracking.
 */
data class KochavaProduct(
    val id: String,      // Product Id
    val price: Double,   // Product Price
    val quantity: Int    // Product Quantity
)
