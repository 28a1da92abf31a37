package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NewPasOrderRetailResponse_Value_Shipment_ItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewPasOrderRetailResponse.Value.Shipment.Item>() {
  /**
   * The position of each name is the index selectName returns, which must line up with its when
   * branch and the bit cleared for it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("barcodes", "color_name", "images",
      "productName", "quantity_canceled", "quantity_ordered", "quantity_returned", "return_request",
      "returnableQuantityTotal", "shipmentItemStatus", "size", "sku", "unit_price", "web_name")

  /**
   * One String adapter serves all nine text fields, including barcodes and images, which are read
   * as single strings, so a JSON array in either of them makes the read fail.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "barcodes")

  /**
   * The four quantity fields share this adapter; the values are boxed Int, so a missing or null
   * quantity stays null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantityCanceled")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "returnRequest")

  /**
   * unit_price is the only Double, and integral JSON numbers are accepted too, so 20 reads as
   * 20.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "unitPrice")

  @Volatile
  private var constructorRef:
      Constructor<NewPasOrderRetailResponse.Value.Shipment.Item>? = null

  override fun toString(): String =
      buildString(67) {
          append("GeneratedJsonAdapter(").append("NewPasOrderRetailResponse.Value.Shipment.Item").append(')') }

  override fun fromJson(reader: JsonReader): NewPasOrderRetailResponse.Value.Shipment.Item {
    reader.beginObject()
    var barcodes: String? = null
    var colorName: String? = null
    var images: String? = null
    var productName: String? = null
    var quantityCanceled: Int? = null
    var quantityOrdered: Int? = null
    var quantityReturned: Int? = null
    var returnRequest: Any? = null
    var returnableQuantityTotal: Int? = null
    var shipmentItemStatus: String? = null
    var size: String? = null
    var sku: String? = null
    var unitPrice: Double? = null
    var webName: String? = null
    // The fourteen keys use bits 0 to 13, and bit n is cleared for option n, so each bit still set
    // at the end marks a key that takes its default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          barcodes = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          colorName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          images = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          productName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          quantityCanceled = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          quantityOrdered = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          quantityReturned = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          // return_request has no fixed shape and is stored as whatever the Object adapter yields,
          // for example null, a String or a Map.
          returnRequest = nullableAnyAdapter.fromJson(reader)
          mask = mask and 0x00000080.inv()
        }
        8 -> {
          returnableQuantityTotal = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x00000100.inv()
        }
        9 -> {
          shipmentItemStatus = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000200.inv()
        }
        10 -> {
          size = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000400.inv()
        }
        11 -> {
          // Here sku is decoded as a String, unlike the Int sku of
          // RoarGetNewPasShipmentItemWithSku.
          sku = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000800.inv()
        }
        12 -> {
          unitPrice = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0x00001000.inv()
        }
        13 -> {
          webName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00002000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 equals -1 with the low fourteen bits cleared. For example, a response without
    // web_name and unit_price leaves bits 12 and 13 set, which gives 0xfffff000, so construction
    // goes through reflection.
    if (mask == 0xffffc000.toInt()) {
      // All parameters present, we can construct the result without reflection.
      return NewPasOrderRetailResponse.Value.Shipment.Item(barcodes, colorName, images, productName,
          quantityCanceled, quantityOrdered, quantityReturned, returnRequest, returnableQuantityTotal,
          shipmentItemStatus, size, sku, unitPrice, webName)
    }
    // The parameter classes follow declaration order and end with the primitive Int mask and the
    // DEFAULT_CONSTRUCTOR_MARKER class, and a mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException. At the call, the mask selects which parameters get defaults and null
    // fills the marker slot.
    val localConstructor: Constructor<NewPasOrderRetailResponse.Value.Shipment.Item> =
        this.constructorRef ?:
        NewPasOrderRetailResponse.Value.Shipment.Item::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Any::class.java,
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
    // Call the constructor using reflection, the `mask` has been captured.
    return localConstructor.newInstance(
      barcodes,
      colorName,
      images,
      productName,
      quantityCanceled,
      quantityOrdered,
      quantityReturned,
      returnRequest,
      returnableQuantityTotal,
      shipmentItemStatus,
      size,
      sku,
      unitPrice,
      webName,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: NewPasOrderRetailResponse.Value.Shipment.Item?) {
    // Only the Item itself must be non-null; each of its fields may be null and is handed to its
    // adapter as it is.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output keys mirror the options list, so a round trip keeps names like color_name and
    // unit_price unchanged.
    writer.beginObject()
    writer.name("barcodes")
    nullableStringAdapter.toJson(writer, value_.barcodes)
    writer.name("color_name")
    nullableStringAdapter.toJson(writer, value_.colorName)
    writer.name("images")
    nullableStringAdapter.toJson(writer, value_.images)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("quantity_canceled")
    nullableIntAdapter.toJson(writer, value_.quantityCanceled)
    writer.name("quantity_ordered")
    nullableIntAdapter.toJson(writer, value_.quantityOrdered)
    writer.name("quantity_returned")
    nullableIntAdapter.toJson(writer, value_.quantityReturned)
    writer.name("return_request")
    nullableAnyAdapter.toJson(writer, value_.returnRequest)
    writer.name("returnableQuantityTotal")
    nullableIntAdapter.toJson(writer, value_.returnableQuantityTotal)
    writer.name("shipmentItemStatus")
    nullableStringAdapter.toJson(writer, value_.shipmentItemStatus)
    writer.name("size")
    nullableStringAdapter.toJson(writer, value_.size)
    writer.name("sku")
    nullableStringAdapter.toJson(writer, value_.sku)
    writer.name("unit_price")
    nullableDoubleAdapter.toJson(writer, value_.unitPrice)
    writer.name("web_name")
    nullableStringAdapter.toJson(writer, value_.webName)
    writer.endObject()
  }
}
