/*
 * Converts SimilarProductsResponse to and from JSON for Moshi, reading "doc" into the banner list
 * and "c" into the count, and writing both back in that order.
 */
package com.zenlelor.network.product.responseModel

import com.zenlelor.network.commonproduct.responseModel.ProductBannerResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SimilarProductsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SimilarProductsResponse>() {
  /**
   * Index 0 is "doc" and index 1 is "c", matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("doc", "c")

  private val nullableListOfProductBannerResponseAdapter:
      JsonAdapter<List<ProductBannerResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductBannerResponse::class.java), emptySet(), "banners")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SimilarProductsResponse").append(')') }

  /**
   * Both properties are nullable and have no defaults, so no presence mask is kept: a missing key
   * and a JSON null both end as null, and the primary constructor is always called.
   */
  override fun fromJson(reader: JsonReader): SimilarProductsResponse {
    var banners: List<ProductBannerResponse>? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped along with their values so that parsing continues at the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> banners = nullableListOfProductBannerResponseAdapter.fromJson(reader)
        1 -> count = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SimilarProductsResponse(
        banners = banners,
        count = count
    )
  }

  override fun toJson(writer: JsonWriter, value_: SimilarProductsResponse?) {
    // A null root value throws; nullSafe() is needed to write JSON null.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("doc")
    nullableListOfProductBannerResponseAdapter.toJson(writer, value_.banners)
    writer.name("c")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
