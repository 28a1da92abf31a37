/*
 * Converts CmsModuleResponse to and from a JSON object keyed "exc", "st", "ve" and "d". fromJson
 * sends each known key's value to a per-type child adapter and records in a bit mask which keys
 * appeared. The mask then picks either the plain constructor or Kotlin's defaults constructor,
 * which is found once by reflection and cached in constructorRef. toJson writes the four keys back
 * in the same fixed order.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CmsModuleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CmsModuleResponse>() {

    /**
     * Index order is the contract with the when branches in fromJson: 0 is exception, 1 statusId,
     * 2 validationErrors, 3 data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exc", "st", "ve", "d")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "exception")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "validationErrors")

    private val nullableCmsModuleDataAdapter: JsonAdapter<CmsModuleData?> =
            moshi.adapter(CmsModuleData::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<CmsModuleResponse>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CmsModuleResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CmsModuleResponse {
        var exception: String? = null
        var statusId: String? = null
        var validationErrors: List<String>? = null
        var data: CmsModuleData? = null

        // Starts with every bit set, and each key read clears its own bit (bits 0 to 3), so a bit
        // still set means that key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not in options gives -1, and its name and whole value are skipped, so
            // unknown fields never fail parsing; a repeated key just overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    exception = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    statusId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    validationErrors = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    data = nullableCmsModuleDataAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }
            }
        }
        reader.endObject()
        // All four low bits clear means every key was present and no defaults are needed. Example:
        // with only "st" and "d" present, mask is 0xfffffff5 and this test fails.
        if (mask == 0xfffffff0.toInt()) {
            return CmsModuleResponse(
                    exception = exception,
                    statusId = statusId,
                    validationErrors = validationErrors,
                    data = data
            )
        } else {
            // The parameter types mirror the four properties plus the Int mask and marker that the
            // defaults constructor takes; concurrent first calls may each look it up, and any
            // result works.
            val localConstructor: Constructor<CmsModuleResponse> = this.constructorRef ?:
            CmsModuleResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, CmsModuleData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Parameters whose bit is still set take their declared defaults; in the 0xfffffff5
            // case exception and validationErrors do, while a key sent as JSON null still passes
            // null.
            return localConstructor.newInstance(
                    exception,
                    statusId,
                    validationErrors,
                    data,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CmsModuleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exc")
        nullableStringAdapter.toJson(writer, value.exception)

        writer.name("st")
        nullableStringAdapter.toJson(writer, value.statusId)

        writer.name("ve")
        nullableListOfStringAdapter.toJson(writer, value.validationErrors)

        writer.name("d")
        nullableCmsModuleDataAdapter.toJson(writer, value.data)

        writer.endObject()
    }
}
