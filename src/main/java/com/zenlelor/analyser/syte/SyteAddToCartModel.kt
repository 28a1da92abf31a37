/*
 * Wraps RawData in a one-entry map keyed by modelName, default "rawData".
 */
package com.zenlelor.analyser.syte

data class SyteAddToCartModel(
  val products: RawData,
  val modelName: String = "rawData"
){
  fun toJson(): Map<String, Any> {
    return mapOf(modelName to products)
  }
}
