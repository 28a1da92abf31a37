/*
 * Reads and writes RegionCountryResponseModel with Moshi's streaming API. Keys are matched by
 * their index in the options table, and each key that is seen clears one bit of a mask. When a key
 * is missing, construction goes through a cached reflective lookup of Kotlin's default-arguments
 * constructor. Both properties share one nullable String adapter.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegionCountryResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegionCountryResponseModel>() {
    /**
     * selectName returns 0 for "id" and 1 for "regionName"; these indexes fix the when branches
     * and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "regionName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<RegionCountryResponseModel>? = null

    /**
     * 48 is the exact length of the result: 21 + 26 + 1 characters.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("RegionCountryResponseModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RegionCountryResponseModel {
        reader.beginObject()
        var id: String? = null
        var regionName: String? = null
        // All bits start set. Reading "id" clears bit 0 and reading "regionName" clears bit 1.
        var mask: Int = -1
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    regionName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. With only "id" present the mask is 0xfffffffe,
        // so control falls through to the defaults constructor.
        if (mask == 0xfffffffc.toInt()) {
            return RegionCountryResponseModel(id, regionName)
        }
        // Some properties were absent: use the synthetic defaults constructor with the mask
        var constructorRef: Constructor<RegionCountryResponseModel>? = this.constructorRef
        val localConstructorRef: Constructor<RegionCountryResponseModel>
        if (constructorRef == null) {
            // Takes two Strings, the Int mask and the marker, and must match the model's
            // constructor.
            localConstructorRef = RegionCountryResponseModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        } else {
            localConstructorRef = constructorRef
        }

        // regionName's set bit makes it default to null; the trailing null fills the marker
        // parameter.
        return localConstructorRef.newInstance(id, regionName, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RegionCountryResponseModel?
    ) {
        // A null model throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("regionName")
        this.nullableStringAdapter.toJson(writer, value_.regionName)
        writer.endObject()
    }
}
