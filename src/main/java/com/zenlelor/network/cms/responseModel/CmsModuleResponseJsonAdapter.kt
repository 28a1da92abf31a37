/*
 * Reads and writes CmsModuleResponse as a JSON object by hand, using Moshi's streaming reader and
 * writer. Three delegate adapters are built once from the Moshi instance and handle the list,
 * string and integer values. fromJson collects each recognized key into a local variable, and
 * toJson writes all seven keys in a fixed order. The options table, the when indices and the
 * written names must stay aligned.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class CmsModuleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CmsModuleResponse>() {
  /**
   * Positions here are the indices that selectName returns, so "it" maps to 0 and "cht" to 6;
   * reordering this list means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("it", "nm", "do", "chn", "chi",
      "cr", "cht")

  /**
   * Built with a parameterized List type so that elements decode through whatever adapter Moshi
   * has for CmsModuleItemResponse.
   */
  private val nullableListOfCmsModuleItemResponseAdapter:
      JsonAdapter<List<CmsModuleItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CmsModuleItemResponse::class.java),
      emptySet(), "cmsModuleItems")

  /**
   * One adapter is shared by all five string properties rather than built per field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "container")

  /**
   * javaObjectType gives the boxed Integer, so a JSON null can decode to a null Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "displayOrder")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CmsModuleResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CmsModuleResponse {
    // Locals start as null, so a key missing from the object leaves its property null, and a
    // repeated key overwrites the earlier value.
    var cmsModuleItems: List<CmsModuleItemResponse>? = null
    var container: String? = null
    var displayOrder: Int? = null
    var cmsModuleHeaderHeaderName: String? = null
    var cmsModuleHeaderId: String? = null
    var cmsModuleHeaderCreative: String? = null
    var cmsModuleHeaderTag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cmsModuleItems = nullableListOfCmsModuleItemResponseAdapter.fromJson(reader)
        1 -> container = nullableStringAdapter.fromJson(reader)
        2 -> displayOrder = nullableIntAdapter.fromJson(reader)
        3 -> cmsModuleHeaderHeaderName = nullableStringAdapter.fromJson(reader)
        4 -> cmsModuleHeaderId = nullableStringAdapter.fromJson(reader)
        5 -> cmsModuleHeaderCreative = nullableStringAdapter.fromJson(reader)
        6 -> cmsModuleHeaderTag = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the key and skipValue discards its whole
          // value, including nested arrays or objects, which keeps the reader in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CmsModuleResponse(
        cmsModuleItems = cmsModuleItems,
        container = container,
        displayOrder = displayOrder,
        cmsModuleHeaderHeaderName = cmsModuleHeaderHeaderName,
        cmsModuleHeaderId = cmsModuleHeaderId,
        cmsModuleHeaderCreative = cmsModuleHeaderCreative,
        cmsModuleHeaderTag = cmsModuleHeaderTag
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CmsModuleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("it")
    nullableListOfCmsModuleItemResponseAdapter.toJson(writer, value_.cmsModuleItems)
    writer.name("nm")
    nullableStringAdapter.toJson(writer, value_.container)
    writer.name("do")
    nullableIntAdapter.toJson(writer, value_.displayOrder)
    writer.name("chn")
    nullableStringAdapter.toJson(writer, value_.cmsModuleHeaderHeaderName)
    writer.name("chi")
    nullableStringAdapter.toJson(writer, value_.cmsModuleHeaderId)
    writer.name("cr")
    nullableStringAdapter.toJson(writer, value_.cmsModuleHeaderCreative)
    writer.name("cht")
    nullableStringAdapter.toJson(writer, value_.cmsModuleHeaderTag)
    writer.endObject()
  }
}
