package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NewPasOrderRetailResponse_Value_ShipmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewPasOrderRetailResponse.Value.Shipment>() {
  /**
   * The indexes 0 to 8 that selectName returns follow this order, and the when branches, the mask
   * bits and the direct constructor call all depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cargo_company", "delivery_date",
      "items", "newpasShipmentRefundEnabled", "shipment_id", "shipment_status",
      "shipment_total_quantity", "tracking_number", "tracking_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cargoCompany")

  /**
   * delivery_date has no fixed type, so its value is whatever Moshi's Object adapter produces for
   * the JSON token, such as a String, Double, Map or List.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "deliveryDate")

  /**
   * This adapter is built from List with Item as the element type, so each element is decoded by
   * the adapter Moshi returns for Item.
   */
  private val nullableListOfNullableItemAdapter: JsonAdapter<List<NewPasOrderRetailResponse.Value.Shipment.Item?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewPasOrderRetailResponse.Value.Shipment.Item::class.java), emptySet(), "items")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "newpasShipmentRefundEnabled")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "shipmentTotalQuantity")

  @Volatile
  private var constructorRef:
      Constructor<NewPasOrderRetailResponse.Value.Shipment>? = null

  override fun toString(): String =
      buildString(62) {
          append("GeneratedJsonAdapter(").append("NewPasOrderRetailResponse.Value.Shipment").append(')') }

  override fun fromJson(reader: JsonReader): NewPasOrderRetailResponse.Value.Shipment {
    reader.beginObject()
    var cargoCompany: String? = null
    var deliveryDate: Any? = null
    var items: List<NewPasOrderRetailResponse.Value.Shipment.Item?>? = null
    var newpasShipmentRefundEnabled: Boolean? = null
    var shipmentId: String? = null
    var shipmentStatus: String? = null
    var shipmentTotalQuantity: Int? = null
    var trackingNumber: String? = null
    var trackingUrl: String? = null
    // Bit n is cleared when option n is read; bits 9 and above are never touched and stay set.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cargoCompany = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          deliveryDate = nullableAnyAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          // The whole array is read here, so one malformed element makes the read of the entire
          // shipment fail.
          items = nullableListOfNullableItemAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          newpasShipmentRefundEnabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          shipmentId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          shipmentStatus = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          shipmentTotalQuantity = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          trackingNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000080.inv()
        }
        8 -> {
          trackingUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with bits 0 to 8 cleared, which means all nine keys were present. If only
    // tracking_url were missing, bit 8 would stay set and give 0xffffff00, and the reflective path
    // would let its default apply.
    if (mask == 0xfffffe00.toInt()) {
      // All parameters present, we can construct the result without reflection.
      return NewPasOrderRetailResponse.Value.Shipment(cargoCompany, deliveryDate, items,
          newpasShipmentRefundEnabled, shipmentId, shipmentStatus, shipmentTotalQuantity,
          trackingNumber, trackingUrl)
    }
    // The nine parameter types come in declaration order, followed by the primitive Int mask and
    // the marker type, and the order must match the constructor or the lookup throws
    // NoSuchMethodException. At the call, the mask tells the constructor which parameters take
    // their defaults, and the trailing null fills the marker slot.
    val localConstructor: Constructor<NewPasOrderRetailResponse.Value.Shipment> =
        this.constructorRef ?:
        NewPasOrderRetailResponse.Value.Shipment::class.java.getDeclaredConstructor(String::class.java,
            Any::class.java, List::class.java, Boolean::class.javaObjectType, String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also {
                this.constructorRef = it
            }
    // Call the constructor using reflection, the `mask` has been captured.
    return localConstructor.newInstance(
      cargoCompany,
      deliveryDate,
      items,
      newpasShipmentRefundEnabled,
      shipmentId,
      shipmentStatus,
      shipmentTotalQuantity,
      trackingNumber,
      trackingUrl,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewPasOrderRetailResponse.Value.Shipment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether nulls appear in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("cargo_company")
    nullableStringAdapter.toJson(writer, value_.cargoCompany)
    writer.name("delivery_date")
    nullableAnyAdapter.toJson(writer, value_.deliveryDate)
    writer.name("items")
    nullableListOfNullableItemAdapter.toJson(writer, value_.items)
    writer.name("newpasShipmentRefundEnabled")
    nullableBooleanAdapter.toJson(writer, value_.newpasShipmentRefundEnabled)
    writer.name("shipment_id")
    nullableStringAdapter.toJson(writer, value_.shipmentId)
    writer.name("shipment_status")
    nullableStringAdapter.toJson(writer, value_.shipmentStatus)
    writer.name("shipment_total_quantity")
    nullableIntAdapter.toJson(writer, value_.shipmentTotalQuantity)
    writer.name("tracking_number")
    nullableStringAdapter.toJson(writer, value_.trackingNumber)
    writer.name("tracking_url")
    nullableStringAdapter.toJson(writer, value_.trackingUrl)
    writer.endObject()
  }
}
