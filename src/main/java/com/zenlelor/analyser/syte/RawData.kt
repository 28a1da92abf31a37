/*
 * Groups currency, optional id and value, and products into one payload.
 */
package com.zenlelor.analyser.syte

data class RawData(
  val id: String? = null,
  val currency: String,
  val value: Double? = null,
  val products: List<Product>
)
