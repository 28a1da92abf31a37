/*
 * Converts MobilePurchaseCostItem to and from JSON objects keyed "mca", "abp" and "abpa", reading
 * and writing every value through one shared nullable Double adapter. While reading, fromJson
 * records which keys appeared in a bit mask. If all three appeared it calls the constructor
 * directly; otherwise it reflectively calls the synthetic defaults constructor, so absent keys
 * take their declared defaults. toJson always writes all three keys, nulls included.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobilePurchaseCostItemJsonAdapter(moshi: Moshi) : JsonAdapter<MobilePurchaseCostItem>() {
    /**
     * Key order sets the selectName indices: 0 is "mca", 1 is "abp" and 2 is "abpa".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mca", "abp", "abpa")
  
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "minCostAmount")
  
    /**
     * Looked up on first use; threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef:
        Constructor<MobilePurchaseCostItem>? = null
  
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MobilePurchaseCostItem").append(')')
    }
  
    override fun fromJson(reader: JsonReader): MobilePurchaseCostItem {
      var minCostAmount: Double? = null
      var availableBalancePoint: Double? = null
      var availableBalancePointAmount: Double? = null
      // Starts with every bit set, and each key read clears its bit. If only "abp" arrives, the
      // mask becomes 0xFFFFFFFD.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            minCostAmount = nullableDoubleAdapter.fromJson(reader)
            mask = mask and 1.inv()
          }
          1 -> {
            availableBalancePoint = nullableDoubleAdapter.fromJson(reader)
            mask = mask and 2.inv()
          }
          2 -> {
            availableBalancePointAmount = nullableDoubleAdapter.fromJson(reader)
            mask = mask and 4.inv()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Equal only when bits 0 to 2 are all cleared. A key present with an explicit null still
      // clears its bit, so null is passed instead of the default.
      return if (mask == 0xfffffff8.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        MobilePurchaseCostItem(
          minCostAmount = minCostAmount,
          availableBalancePoint = availableBalancePoint,
          availableBalancePointAmount = availableBalancePointAmount
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor (lazily cached)
        val localConstructor: Constructor<MobilePurchaseCostItem> = this.constructorRef ?:
            MobilePurchaseCostItem::class.java.getDeclaredConstructor(Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask's set bits tell the constructor which arguments to replace with defaults, and
        // the trailing null fills the marker slot.
        localConstructor.newInstance(
          // minCostAmount
          minCostAmount,
          // availableBalancePoint
          availableBalancePoint,
          // availableBalancePointAmount
          availableBalancePointAmount,
          mask,
          null
        )
      }
    }
  
    override fun toJson(writer: JsonWriter, value: MobilePurchaseCostItem?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("mca")
      nullableDoubleAdapter.toJson(writer, value.minCostAmount)
      writer.name("abp")
      nullableDoubleAdapter.toJson(writer, value.availableBalancePoint)
      writer.name("abpa")
      nullableDoubleAdapter.toJson(writer, value.availableBalancePointAmount)
      writer.endObject()
    }
  }
