/*
 * Converts LinkModel to and from a JSON object with keys "ite", "lt" and "p". fromJson records
 * which keys appeared in a bit mask. It then builds the object through the primary constructor or
 * a cached Kotlin defaults constructor, so absent keys keep the model's declared defaults. The
 * arguments property is never read or written here.
 */
package com.zenlelor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinkModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ite", "lt", "p")

  @Volatile
  private var constructorRef: Constructor<LinkModel>? = null

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isTokenEnable")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
      Int::class.javaObjectType, emptySet(), "linkTypeId")

  /**
   * The Type carries only List of ApiParameter; element nullability exists solely in the Kotlin
   * declaration.
   */
  private val nullableListOfNullableApiParameterAdapter: JsonAdapter<List<ApiParameter?>?> =
      moshi.adapter<List<ApiParameter?>?>(
      Types.newParameterizedType(List::class.java, ApiParameter::class.java),
      emptySet(), "parameters")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LinkModel").append(')')
  }

  override fun fromJson(reader: JsonReader): LinkModel {
    var isTokenEnable: Boolean? = null
    var linkTypeId: Int? = null
    var parameters: List<ApiParameter?>? = null
    // Bits 0 to 2 track "ite", "lt" and "p"; bit 3, for arguments, and all higher bits are never
    // cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // ite
          // Nullability known at generation time: nullable
          isTokenEnable = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          // lt
          // Nullability known at generation time: nullable
          linkTypeId = nullableIntAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // p
          // Nullability known at generation time: nullable
          parameters = nullableListOfNullableApiParameterAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means bits 0 to 2 are cleared, so all three keys appeared; arguments still gets its
    // default null because this three-argument call omits it.
    if (mask == -8) {
      // All parameters with defaults are aligned.
      return LinkModel(
          isTokenEnable,
          linkTypeId,
          parameters
      )
    }
    val localConstructor = this.constructorRef
    val constructorReference =
        if (localConstructor == null) {
      // The parameter types mirror LinkModel's four properties, followed by the int mask and the
      // marker.
      val newDefaultConstructor = LinkModel::class.java.getDeclaredConstructor(
          Boolean::class.javaObjectType,
          Int::class.javaObjectType,
          List::class.java,
          Map::class.java,
          Integer::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.constructorRef = it
      }
      newDefaultConstructor
    } else {
        localConstructor
    }
    // Call the synthetic constructor with default markers.
    return constructorReference.newInstance(
        isTokenEnable,
        linkTypeId,
        parameters,
        null,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinkModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ite")
    nullableBooleanAdapter.toJson(writer, value_.isTokenEnable)
    writer.name("lt")
    nullableIntAdapter.toJson(writer, value_.linkTypeId)
    writer.name("p")
    nullableListOfNullableApiParameterAdapter.toJson(writer, value_.parameters)
    writer.endObject()
  }
}
