/*
 * Converts a GiftPackageShoppingCartModel to and from a JSON object whose keys are short codes
 * such as "ti" and "ifp". fromJson reads the object's names in any order, stores each matched
 * value in a local variable, and builds the model only after the object closes. toJson writes the
 * six keys in a fixed order. Only typeId must be present and non-null; the other five fields may
 * be missing or null.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftPackageShoppingCartModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiftPackageShoppingCartModel>() {
  /**
   * selectName returns the position of the matched name in this list, and the when branches in
   * fromJson depend on that position, so reordering these strings would assign values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ti", "ifp", "sfp", "ni", "nh",
      "nt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typeId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageFilePath")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GiftPackageShoppingCartModel").append(')') }

  override fun fromJson(reader: JsonReader): GiftPackageShoppingCartModel {
    var typeId: String? = null
    var imageFilePath: String? = null
    var stickerFilePath: String? = null
    var noteId: String? = null
    var noteHeader: String? = null
    var noteText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A "ti" key whose value is null fails here with unexpectedNull. This check is separate
        // from the missing-key check made when the model is built.
        0 -> typeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId", "ti",
            reader)
        1 -> imageFilePath = nullableStringAdapter.fromJson(reader)
        2 -> stickerFilePath = nullableStringAdapter.fromJson(reader)
        3 -> noteId = nullableStringAdapter.fromJson(reader)
        4 -> noteHeader = nullableStringAdapter.fromJson(reader)
        5 -> noteText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value lets extra keys pass without breaking the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "ti" never appeared, missingProperty is thrown. For example, {"ifp":"a"} fails, while
    // {"ti":"x"} gives a model with five null fields.
    return GiftPackageShoppingCartModel(
        typeId = typeId ?: throw Util.missingProperty("typeId", "ti", reader),
        imageFilePath = imageFilePath,
        stickerFilePath = stickerFilePath,
        noteId = noteId,
        noteHeader = noteHeader,
        noteText = noteText
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftPackageShoppingCartModel?) {
    if (value_ == null) {
      // Only non-null models are accepted here, so a null value must go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ti")
    stringAdapter.toJson(writer, value_.typeId)
    writer.name("ifp")
    nullableStringAdapter.toJson(writer, value_.imageFilePath)
    writer.name("sfp")
    nullableStringAdapter.toJson(writer, value_.stickerFilePath)
    writer.name("ni")
    nullableStringAdapter.toJson(writer, value_.noteId)
    writer.name("nh")
    nullableStringAdapter.toJson(writer, value_.noteHeader)
    writer.name("nt")
    nullableStringAdapter.toJson(writer, value_.noteText)
    writer.endObject()
  }
}
