/*
 * Converts AutoCompleteWcac to and from JSON with Moshi. fromJson reads the object once, selects
 * each known key through the options table, and gives each value to a nullable adapter for its
 * type. The nested "ac" object is decoded by whatever adapter Moshi supplies for AutoCompleteAc.
 * toJson writes the six keys back in the same order.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AutoCompleteWcacJsonAdapter(moshi: Moshi) : JsonAdapter<AutoCompleteWcac>() {
  /**
   * The index of each name must match its when branch in fromJson; for example "gr" gives 4, which
   * sets genderSearch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ac", "dym", "nr", "nrames",
      "gr", "grm")

  private val nullableAutoCompleteAcAdapter: JsonAdapter<AutoCompleteAc?> =
      moshi.adapter(AutoCompleteAc::class.java, emptySet(), "ac")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dym")

  /**
   * Both nr and genderSearch use this adapter, so a JSON null for either stays null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "nr")

  /**
   * Moshi's Object adapter returns maps, lists, strings, Double numbers, booleans or null, so
   * nrames keeps whatever structure arrives.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "nrames")

  override fun toString(): String = "GeneratedJsonAdapter(AutoCompleteWcac)"

  override fun fromJson(reader: JsonReader): AutoCompleteWcac {
    // A key that is absent leaves its property null, and a repeated key keeps the last value read.
    var ac: AutoCompleteAc? = null
    var dym: String? = null
    var nr: Boolean? = null
    var nrames: Any? = null
    var genderSearch: Boolean? = null
    var genderSearchMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ac = nullableAutoCompleteAcAdapter.fromJson(reader)
        1 -> dym = nullableStringAdapter.fromJson(reader)
        2 -> nr = nullableBooleanAdapter.fromJson(reader)
        3 -> nrames = nullableAnyAdapter.fromJson(reader)
        4 -> genderSearch = nullableBooleanAdapter.fromJson(reader)
        5 -> genderSearchMessage = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped together with the name so that reading stays aligned on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AutoCompleteWcac(
        ac = ac,
        dym = dym,
        nr = nr,
        nrames = nrames,
        genderSearch = genderSearch,
        genderSearchMessage = genderSearchMessage
    )
  }

  override fun toJson(writer: JsonWriter, value_: AutoCompleteWcac?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ac")
    nullableAutoCompleteAcAdapter.toJson(writer, value_.ac)
    writer.name("dym")
    nullableStringAdapter.toJson(writer, value_.dym)
    writer.name("nr")
    nullableBooleanAdapter.toJson(writer, value_.nr)
    writer.name("nrames")
    nullableAnyAdapter.toJson(writer, value_.nrames)
    writer.name("gr")
    nullableBooleanAdapter.toJson(writer, value_.genderSearch)
    writer.name("grm")
    nullableStringAdapter.toJson(writer, value_.genderSearchMessage)
    writer.endObject()
  }
}
