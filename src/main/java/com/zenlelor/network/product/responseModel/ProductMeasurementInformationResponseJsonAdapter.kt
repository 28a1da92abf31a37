/*
 * Converts between JSON objects and ProductMeasurementInformationResponse with Moshi, covering six
 * nullable fields. fromJson loops over the object's names, maps each name to an index through the
 * options table, and sends the value to the Int, Double or String delegate for that field. Unknown
 * keys are skipped whole, absent keys leave null, and a repeated key overwrites the earlier value.
 * toJson emits all six names in declaration order and throws when the response is null.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProductMeasurementInformationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductMeasurementInformationResponse>() {
  /**
   * Positions 0 to 5 are the branch numbers in fromJson, so reordering this list means renumbering
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("measurementId", "measurementName",
      "measurementValue", "sizeId", "sizeName", "measurementDescription")

  /**
   * Looking up the boxed Integer type gives an adapter that accepts JSON null, which matches the
   * Int? field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "measurementId")

  /**
   * This one adapter serves all four String fields, not only measurementName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "measurementName")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "measurementValue")

  /**
   * 59 equals the length of the resulting text, which is 21 + 37 + 1 characters.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ProductMeasurementInformationResponse").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProductMeasurementInformationResponse {
    var measurementId: Int? = null
    var measurementName: String? = null
    var measurementValue: Double? = null
    var sizeId: String? = null
    var sizeName: String? = null
    var measurementDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> measurementId = this.nullableIntAdapter.fromJson(reader)
        1 -> measurementName = this.nullableStringAdapter.fromJson(reader)
        2 -> measurementValue = this.nullableDoubleAdapter.fromJson(reader)
        3 -> sizeId = this.nullableStringAdapter.fromJson(reader)
        4 -> sizeName = this.nullableStringAdapter.fromJson(reader)
        5 -> measurementDescription = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader on the next name, even when the
          // unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductMeasurementInformationResponse(
        measurementId = measurementId,
        measurementName = measurementName,
        measurementValue = measurementValue,
        sizeId = sizeId,
        sizeName = sizeName,
        measurementDescription = measurementDescription
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductMeasurementInformationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("measurementId")
    this.nullableIntAdapter.toJson(writer, value_.measurementId)
    writer.name("measurementName")
    this.nullableStringAdapter.toJson(writer, value_.measurementName)
    writer.name("measurementValue")
    this.nullableDoubleAdapter.toJson(writer, value_.measurementValue)
    writer.name("sizeId")
    this.nullableStringAdapter.toJson(writer, value_.sizeId)
    writer.name("sizeName")
    this.nullableStringAdapter.toJson(writer, value_.sizeName)
    writer.name("measurementDescription")
    this.nullableStringAdapter.toJson(writer, value_.measurementDescription)
    writer.endObject()
  }
}
