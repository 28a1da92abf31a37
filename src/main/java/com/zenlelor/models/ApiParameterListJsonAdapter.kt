/*
 * Converts ApiParameterList to and from a JSON object whose single prm field holds an array of
 * ApiParameter. Array elements are handled by the adapter Moshi resolves for List<ApiParameter>. A
 * null prm is rejected during reading. A missing prm leaves bit 0 of the mask set, which sends
 * construction through the cached reflective defaults constructor, so the list defaults to empty.
 */
package com.zenlelor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiParameterListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiParameterList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prm")

  private val listOfApiParameterAdapter: JsonAdapter<List<ApiParameter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiParameter::class.java),
      emptySet(), "apiParameters")

  @Volatile
  private var constructorRef: Constructor<ApiParameterList>? = null

  override fun toString(): String = buildString (38) {
      append("GeneratedJsonAdapter(").append("ApiParameterList").append(')') }

  override fun fromJson(reader: JsonReader): ApiParameterList {
    var apiParameters: List<ApiParameter>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "prm": null throws because the property is non-null, and only an absent
          // prm triggers the default.
          apiParameters = listOfApiParameterAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("apiParameters", "prm", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffffe has only bit 0 cleared, so prm was read and apiParameters is non-null,
    // which makes the cast hold.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiParameterList(
          apiParameters = apiParameters as List<ApiParameter>
      )
    }
    val localConstructor: Constructor<ApiParameterList>? = constructorRef
    val constructor: Constructor<ApiParameterList> =
        localConstructor ?: ApiParameterList::class.java.getDeclaredConstructor(
        List::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        constructorRef = it
      }
    // This is reached only when prm was absent, so mask -1 and a null list make the defaults
    // constructor use listOf().
    return constructor.newInstance(
      apiParameters,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiParameterList?) {
    // Null input is refused here, and callers wanting null written must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prm")
    listOfApiParameterAdapter.toJson(writer, value_.apiParameters)
    writer.endObject()
  }
}
