/*
 * Converts BoundsDetectionItemResponse to and from a JSON object of eleven fields, all of them
 * nullable. fromJson walks the object's keys and matches each one against options by index. It
 * sends each value to the adapter for that field's type, then builds the response once the object
 * closes. toJson writes the same eleven keys in a fixed order. The sub-adapters are fetched from
 * the supplied Moshi once, at construction, and reused on every call.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BoundsDetectionItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoundsDetectionItemResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this order; inserting or reordering a name without renumbering those
   * branches sends values into the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "gender", "center",
      "catalog", "b1", "b0", "regionId", "languageIndex", "customerId", "responseHashId", "offers")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  /**
   * Shared by center, b1 and b0; Double::class.javaObjectType gives boxed Double elements, so a
   * JSON array of numbers such as [0.5, 0.25] reads as a List<Double>.
   */
  private val nullableListOfDoubleAdapter: JsonAdapter<List<Double>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "center")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "regionId")

  /**
   * Because it is typed as Any, offers is read as whatever structure the JSON holds, such as maps,
   * lists, strings or numbers, with no fixed model.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "offers")

  override fun toString(): String = "GeneratedJsonAdapter(BoundsDetectionItemResponse)"

  override fun fromJson(reader: JsonReader): BoundsDetectionItemResponse {
    reader.beginObject()
    var label: String? = null
    var gender: String? = null
    var center: List<Double>? = null
    var catalog: String? = null
    var b1: List<Double>? = null
    var b0: List<Double>? = null
    var regionId: Int? = null
    var languageIndex: Int? = null
    var customerId: String? = null
    var responseHashId: String? = null
    var offers: Any? = null
    // A key missing from the input leaves its local at null, and a key that appears twice keeps
    // the value read last.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = nullableStringAdapter.fromJson(reader)
        1 -> gender = nullableStringAdapter.fromJson(reader)
        2 -> center = nullableListOfDoubleAdapter.fromJson(reader)
        3 -> catalog = nullableStringAdapter.fromJson(reader)
        4 -> b1 = nullableListOfDoubleAdapter.fromJson(reader)
        5 -> b0 = nullableListOfDoubleAdapter.fromJson(reader)
        6 -> regionId = nullableIntAdapter.fromJson(reader)
        7 -> languageIndex = nullableIntAdapter.fromJson(reader)
        8 -> customerId = nullableStringAdapter.fromJson(reader)
        9 -> responseHashId = nullableStringAdapter.fromJson(reader)
        10 -> offers = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BoundsDetectionItemResponse(
        label = label,
        gender = gender,
        center = center,
        catalog = catalog,
        b1 = b1,
        b0 = b0,
        regionId = regionId,
        languageIndex = languageIndex,
        customerId = customerId,
        responseHashId = responseHashId,
        offers = offers
    )
  }

  override fun toJson(writer: JsonWriter, value: BoundsDetectionItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its property is null; whether the name survives then depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("center")
    nullableListOfDoubleAdapter.toJson(writer, value.center)
    writer.name("catalog")
    nullableStringAdapter.toJson(writer, value.catalog)
    writer.name("b1")
    nullableListOfDoubleAdapter.toJson(writer, value.b1)
    writer.name("b0")
    nullableListOfDoubleAdapter.toJson(writer, value.b0)
    writer.name("regionId")
    nullableIntAdapter.toJson(writer, value.regionId)
    writer.name("languageIndex")
    nullableIntAdapter.toJson(writer, value.languageIndex)
    writer.name("customerId")
    nullableStringAdapter.toJson(writer, value.customerId)
    writer.name("responseHashId")
    nullableStringAdapter.toJson(writer, value.responseHashId)
    writer.name("offers")
    nullableAnyAdapter.toJson(writer, value.offers)
    writer.endObject()
  }
}
