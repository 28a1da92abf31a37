/*
 * Converts between a shipment JSON object and NewPasOrderDetailResponse.Shipment: identifiers,
 * status, a delivery date, cargo and tracking details, a total quantity and a nested list of
 * items. Each property type gets its own delegate adapter from the Moshi instance. The nested
 * items are handed to the adapter the Moshi instance resolves for Shipment.Item. fromJson collects
 * values and a presence mask over eight bits. It constructs directly when every key appeared and
 * otherwise goes through the cached reflective defaults-filling constructor. toJson emits the same
 * eight keys in a fixed order.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class NewPasOrderDetailResponse_ShipmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewPasOrderDetailResponse.Shipment>() {
  /**
   * The indices returned by selectName follow this order, 0 for shipment_id through 7 for items.
   * Each index pairs with the bit 1 shl index cleared in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shipment_id", "shipment_status",
      "delivery_date", "cargo_company", "tracking_url", "tracking_number",
      "shipment_total_quantity", "items")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "shipmentId")

  /**
   * How delivery_date text maps to a Date depends entirely on the Date adapter registered with
   * this Moshi instance.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "deliveryDate")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "shipmentTotalQuantity")

  /**
   * A parameterized List<Shipment.Item> type is built so that Moshi resolves an element adapter
   * for Item rather than treating the list as untyped.
   */
  private val nullableListOfItemAdapter:
      JsonAdapter<List<NewPasOrderDetailResponse.Shipment.Item>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewPasOrderDetailResponse.Shipment.Item::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<NewPasOrderDetailResponse.Shipment>? = null

  /**
   * 56 is the exact text length: 21 prefix characters, 34 for the type name and the parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("NewPasOrderDetailResponse.Shipment").append(')')
    }

  override fun fromJson(reader: JsonReader): NewPasOrderDetailResponse.Shipment {
    var shipmentId: String? = null
    var shipmentStatus: String? = null
    var deliveryDate: Date? = null
    var cargoCompany: String? = null
    var trackingUrl: String? = null
    var trackingNumber: String? = null
    var shipmentTotalQuantity: Int? = null
    var items: List<NewPasOrderDetailResponse.Shipment.Item>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shipmentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          shipmentStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          deliveryDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          cargoCompany = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          trackingUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          trackingNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          shipmentTotalQuantity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          items = nullableListOfItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -256 is -1 with bits 0x1 through 0x80 cleared, so all eight keys appeared. Example: JSON
    // without tracking_url and items leaves 0x10 and 0x80 set, mask0 is -256 or 0x90 = -112, and
    // those two properties take their declared defaults.
    if (mask0 == -256) {
      return NewPasOrderDetailResponse.Shipment(
        shipmentId = shipmentId,
        shipmentStatus = shipmentStatus,
        deliveryDate = deliveryDate,
        cargoCompany = cargoCompany,
        trackingUrl = trackingUrl,
        trackingNumber = trackingNumber,
        shipmentTotalQuantity = shipmentTotalQuantity,
        items = items,
      )
    } else {
      // The constructor is looked up with the raw List class because generic types are erased on
      // the JVM, and with boxed Integer for the nullable quantity, followed by the int mask and
      // the marker.
      val localConstructor: Constructor<NewPasOrderDetailResponse.Shipment> =
          this.constructorRef ?: NewPasOrderDetailResponse.Shipment::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Date::class.java, String::class.java, String::class.java,
              String::class.java, java.lang.Integer::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      return localConstructor.newInstance(
          shipmentId,
          shipmentStatus,
          deliveryDate,
          cargoCompany,
          trackingUrl,
          trackingNumber,
          shipmentTotalQuantity,
          items,
          mask0,
          null
      )
    }
  }

  /**
   * A null Shipment throws. The items list is written through the nested list adapter, and each
   * Item is handled by its own adapter.
   */
  override fun toJson(writer: JsonWriter, value_: NewPasOrderDetailResponse.Shipment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipment_id")
    nullableStringAdapter.toJson(writer, value_.shipmentId)
    writer.name("shipment_status")
    nullableStringAdapter.toJson(writer, value_.shipmentStatus)
    writer.name("delivery_date")
    nullableDateAdapter.toJson(writer, value_.deliveryDate)
    writer.name("cargo_company")
    nullableStringAdapter.toJson(writer, value_.cargoCompany)
    writer.name("tracking_url")
    nullableStringAdapter.toJson(writer, value_.trackingUrl)
    writer.name("tracking_number")
    nullableStringAdapter.toJson(writer, value_.trackingNumber)
    writer.name("shipment_total_quantity")
    nullableIntAdapter.toJson(writer, value_.shipmentTotalQuantity)
    writer.name("items")
    nullableListOfItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
