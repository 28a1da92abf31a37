/*
 * Holds one product's price, quantity and SKU for Syte payloads.
 */
package com.zenlelor.analyser.syte

data class Product(
  val price: Double,
  val quantity: Int,
  val sku: String
)
