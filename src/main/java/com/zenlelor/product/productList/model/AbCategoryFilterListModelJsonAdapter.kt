/*
 * Reads and writes AbCategoryFilterListModel as a JSON object with a "type" string and a
 * "category_list" array. The list goes to a Moshi adapter for List<AbCatagoryFilterModel>, so each
 * array element passes through that element type's own adapter and its required-field checks.
 * Fields may arrive in any order, and the model is built only once the object is closed.
 */
package com.zenlelor.product.productList.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AbCategoryFilterListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AbCategoryFilterListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "category_list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  /**
   * The parameterized List type keeps the element type, so Moshi resolves an adapter that decodes
   * each array item as AbCatagoryFilterModel.
   */
  private val listOfAbCatagoryFilterModelAdapter:
      JsonAdapter<List<AbCatagoryFilterModel>> = moshi.adapter<List<AbCatagoryFilterModel>>(Types.newParameterizedType(List::class.java,
      AbCatagoryFilterModel::class.java), emptySet(), "categoryList")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AbCategoryFilterListModel").append(')') }

  public override fun fromJson(reader: JsonReader): AbCategoryFilterListModel {
    var type: String? = null
    var categoryList: List<AbCatagoryFilterModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // An empty array is accepted and yields an empty list. A JSON null value throws
        // immediately.
        1 -> categoryList = listOfAbCatagoryFilterModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categoryList", "category_list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Both locals must be set by this point. For example, {"type":"x"} passes the loop but fails
    // below with a missing category_list.
    reader.endObject()
    return AbCategoryFilterListModel(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        categoryList = categoryList ?: throw Util.missingProperty("categoryList", "category_list",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AbCategoryFilterListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are always written as type then category_list, whatever order they were read in.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("category_list")
    listOfAbCatagoryFilterModelAdapter.toJson(writer, value_.categoryList)
    writer.endObject()
  }
}
