/*
 * Converts order shipment item JSON objects to Item instances and back using Moshi. fromJson reads
 * each known key through a shared typed adapter and clears one bit per key seen in an int mask. It
 * then calls Item's constructor directly when all nine keys appeared, or else a reflective
 * defaults constructor that is looked up once and cached. toJson writes the same nine keys, so the
 * JSON names it emits match the ones fromJson accepts.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.zenlelor.network.guestorder.responsemodel.NewPasOrderDetailResponse.Shipment.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderDetailResponse_Shipment_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {

  @Volatile
  private var constructorRef: Constructor<Item>? = null

  /**
   * Order is significant: selectName returns the index of the matched name, and that index picks
   * both the when branch and the mask bit below, e.g. "unit_price" is index 4, bit 0x10.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("sku", "barcodes", "web_name", "productName", "unit_price",
      "color_name", "size", "quantity_ordered", "images")

  /**
   * One nullable String adapter serves all seven String properties; the last argument only labels
   * the property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sku")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "unitPrice")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantityOrdered")

  override fun toString(): String = "GeneratedJsonAdapter(NewPasOrderDetailResponse.Shipment.Item)"

  override fun fromJson(reader: JsonReader): Item {
    // All 32 bits start set; each key read clears its own bit, so a set bit among the low nine
    // marks a property whose JSON key never appeared. An explicit JSON null still clears the bit,
    // and a repeated key overwrites the variable with the later value.
    var mask0 = -1
    var sku: String? = null
    var barcodes: String? = null
    var webName: String? = null
    var productName: String? = null
    var unitPrice: Double? = null
    var colorName: String? = null
    var size: String? = null
    var quantityOrdered: Int? = null
    var images: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unrecognised keys give -1 and are skipped together with their value, so extra fields in
      // the JSON do not fail the parse.
      when (reader.selectName(options)) {
        0 -> {
          sku = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          barcodes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          webName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          productName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          unitPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          colorName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          size = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          quantityOrdered = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          images = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when all of the low nine bits are cleared, that is, when every key was
    // present. Example: JSON with only sku and quantity_ordered leaves mask 0xffffff7e, so the
    // else branch runs and the seven unread parameters get their defaults.
    return if (mask0 == 0xfffffe00.toInt()) {
      Item(
          sku = sku,
          barcodes = barcodes,
          webName = webName,
          productName = productName,
          unitPrice = unitPrice,
          colorName = colorName,
          size = size,
          quantityOrdered = quantityOrdered,
          images = images
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Item> = this.constructorRef ?:
          Item::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Double::class.javaObjectType,
              String::class.java, String::class.java, Int::class.javaObjectType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
               this.constructorRef = it }
      // The trailing mask tells the synthetic constructor which parameters to replace with their
      // declared defaults, and the null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          sku,
          barcodes,
          webName,
          productName,
          unitPrice,
          colorName,
          size,
          quantityOrdered,
          images,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Item?) {
    // A null Item cannot be written here; callers that need null output wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, including nulls; whether a null pair appears in the output is up
    // to the writer's serializeNulls setting.
    writer.name("sku")
    nullableStringAdapter.toJson(writer, value_.sku)
    writer.name("barcodes")
    nullableStringAdapter.toJson(writer, value_.barcodes)
    writer.name("web_name")
    nullableStringAdapter.toJson(writer, value_.webName)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("unit_price")
    nullableDoubleAdapter.toJson(writer, value_.unitPrice)
    writer.name("color_name")
    nullableStringAdapter.toJson(writer, value_.colorName)
    writer.name("size")
    nullableStringAdapter.toJson(writer, value_.size)
    writer.name("quantity_ordered")
    nullableIntAdapter.toJson(writer, value_.quantityOrdered)
    writer.name("images")
    nullableStringAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
