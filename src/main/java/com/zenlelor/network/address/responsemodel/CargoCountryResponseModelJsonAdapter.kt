/*
 * Converts CargoCountryResponseModel to and from JSON with Moshi. Reading walks the object once,
 * matches known keys through a prebuilt options table, skips unknown ones and records in a bitmask
 * which of the five fields appeared. If all five appeared, the constructor is called directly;
 * otherwise a defaults-aware constructor is found by reflection, cached and called with that mask.
 * Writing emits the five keys in a fixed order.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CargoCountryResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CargoCountryResponseModel>() {
    /**
     * The names must stay in the same order as the when branches in fromJson, because selectName
     * returns a name's index in this table, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "countryName",
        "countryCode",
        "countryRegexPostalCode",
        "countryRegexMobilePhone")

    /**
     * One adapter serves all five String fields, and a JSON null reads as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<CargoCountryResponseModel>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CargoCountryResponseModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CargoCountryResponseModel {
        var id: String? = null
        var countryName: String? = null
        var countryCode: String? = null
        var countryRegexPostalCode: String? = null
        var countryRegexMobilePhone: String? = null
        // Starts with all bits set; reading a field clears its own bit, from bit 0 for id up to
        // bit 4 for countryRegexMobilePhone, whether the JSON value was null or not.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    countryName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    countryRegexPostalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    countryRegexMobilePhone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when all five low bits are cleared; for JSON holding
        // just id and countryName, mask0 ends as 0xfffffffc and the reflective path runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CargoCountryResponseModel(
                id = id,
                countryName = countryName,
                countryCode = countryCode,
                countryRegexPostalCode = countryRegexPostalCode,
                countryRegexMobilePhone = countryRegexMobilePhone
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CargoCountryResponseModel> =
                this.constructorRef ?:
                CargoCountryResponseModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask is passed after the five fields; bits still set tell the constructor which
            // parameters take their defaults, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                id,
                countryName,
                countryCode,
                countryRegexPostalCode,
                countryRegexMobilePhone,
                mask0,
                null
            )
        }
    }

    /**
     * Null properties still go through the String adapter, so whether a key appears with null or
     * is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CargoCountryResponseModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("countryName")
        nullableStringAdapter.toJson(writer, value_.countryName)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("countryRegexPostalCode")
        nullableStringAdapter.toJson(writer, value_.countryRegexPostalCode)
        writer.name("countryRegexMobilePhone")
        nullableStringAdapter.toJson(writer, value_.countryRegexMobilePhone)
        writer.endObject()
    }
}
