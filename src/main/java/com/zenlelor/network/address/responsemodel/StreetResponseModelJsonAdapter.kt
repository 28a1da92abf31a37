/*
 * Reads and writes StreetResponseModel JSON with Moshi. It matches keys by index through the
 * shared options table and hands each value to one nullable-string adapter. fromJson records in a
 * bit mask which keys appeared, then picks either the plain constructor or a reflective
 * constructor that fills in defaults. toJson always writes both keys, passing null values on to
 * the string adapter.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StreetResponseModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<StreetResponseModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sn", "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "streetName")

    /**
     * Volatile so a constructor looked up on one thread is seen by others. Threads that race the
     * lookup each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StreetResponseModel>? = null

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("StreetResponseModel").append(')') }

    public override fun fromJson(reader: JsonReader): StreetResponseModel {
        var streetName: String? = null
        var id: String? = null
        // Every bit starts set. Clearing bit 0 marks "sn" as seen and clearing bit 1 marks "id" as
        // seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    streetName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with both low bits cleared, so both keys were present. For example, seeing only
        // "sn" leaves -2 and takes the reflective path.
        if (mask0 == -4) {
            return StreetResponseModel(
                    streetName = streetName,
                    id = id
            )
        } else {
            // Fields absent from the JSON take the constructor's default values
            val localConstructor: Constructor<StreetResponseModel> = this.constructorRef
                    ?: StreetResponseModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with their
            // declared defaults, and the trailing null fills its marker parameter.
            return localConstructor.newInstance(
                    streetName,
                    id,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: StreetResponseModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sn")
        nullableStringAdapter.toJson(writer, value.streetName)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
