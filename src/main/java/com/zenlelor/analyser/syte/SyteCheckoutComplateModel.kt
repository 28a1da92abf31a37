/*
 * Wraps rawData in a one-entry map; toJson requires rawData non-null.
 */
package com.zenlelor.analyser.syte

data class SyteCheckoutComplateModel(
  var rawData: RawData? = null
){
  fun toJson(): Map<String, Any> {
    return mapOf("rawData" to rawData!!)
  }
}
