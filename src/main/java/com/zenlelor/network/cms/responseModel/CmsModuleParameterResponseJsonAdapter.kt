/*
 * Converts CmsModuleParameterResponse to and from a JSON object with keys "k" and "v", using
 * nullable adapters taken from the given Moshi instance. fromJson records which keys appeared in a
 * bit mask and picks a constructor from it, while toJson always writes both keys.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CmsModuleParameterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CmsModuleParameterResponse>() {
    /**
     * The order matters: selectName returns 0 for "k" and 1 for "v", which matches the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("k", "v")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "value")

    /**
     * The reflective default-argument constructor is looked up once and then cached; volatile
     * makes the cached value visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CmsModuleParameterResponse>? = null

    override fun fromJson(reader: JsonReader): CmsModuleParameterResponse {
        // All bits start set: reading "k" clears bit 0 and reading "v" clears bit 1, so a bit that
        // stays set marks a property that must take its default.
        var mask = -1

        var key: String? = null

        var value: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1.inv()
                }

                1 -> {
                    value = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }

                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If both keys were seen, the mask is 0xFFFFFFFC and the plain constructor is used. If
        // only "k" arrived, the mask is 0xFFFFFFFE, and because bit 1 is still set the Kotlin
        // defaults constructor gives value its null default.
        return if (mask == 0xFFFFFFFC.toInt()) {
            CmsModuleParameterResponse(key, value)
        } else {
            val localConstructor = constructorRef ?: CmsModuleParameterResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { constructorRef = this }
            localConstructor.newInstance(
                key,
                value,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CmsModuleParameterResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("k")
        nullableStringAdapter.toJson(writer, value_.key)

        writer.name("v")
        nullableAnyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CmsModuleParameterResponse)"
}
