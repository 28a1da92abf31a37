/*
 * Reads a JSON object holding three nullable ints and two nullable strings into
 * MigratedCultureModel, and writes one back with the same five keys. The options table, the two
 * shared field adapters and a cached reflective constructor are set up once per adapter and reused
 * by every call. While reading, a bit mask records which keys appeared, and that mask decides how
 * the object is built.
 */
package com.zenlelor.localStorage.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MigratedCultureModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MigratedCultureModel>() {
    /**
     * Key order here fixes the indexes that selectName returns, which the branches in fromJson
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("countryId", "languageId",
        "currencyId", "culture", "id")

    /**
     * One boxed Int adapter is shared by countryId, languageId and currencyId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "countryId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "culture")

    /**
     * Cached after its first lookup so later partial objects skip reflection; volatile makes the
     * stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MigratedCultureModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MigratedCultureModel").append(')') }

    override fun fromJson(reader: JsonReader): MigratedCultureModel {
        var countryId: Int? = null
        var languageId: Int? = null
        var currencyId: Int? = null
        var culture: String? = null
        var id: String? = null
        // All bits start set; each key read clears its own bit, from 0x1 for countryId up to 0x10
        // for id.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    countryId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                 }
                1 -> {
                    languageId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    currencyId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    culture = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are dropped, name and value, so extra fields never fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five keys seen leaves only the low five bits cleared, so every value, even an
        // explicit null, goes straight to the constructor.
        if (mask == 0xFFFFFFE0.toInt()) {
            return MigratedCultureModel(
                countryId = countryId,
                languageId = languageId,
                currencyId = currencyId,
                culture = culture,
                id = id
            )
        } else {
            // Some keys were absent, as in {"countryId":1,"id":"a"}, which leaves mask 0xFFFFFFEE;
            // the defaults constructor takes the mask, whose set bits 0x2, 0x4 and 0x8 pick
            // declared defaults for languageId, currencyId and culture.
            val localConstructor: Constructor<MigratedCultureModel> = this.constructorRef ?:
            MigratedCultureModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(countryId, languageId, currencyId, culture, id, mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MigratedCultureModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryId")
        nullableIntAdapter.toJson(writer, value.countryId)
        writer.name("languageId")
        nullableIntAdapter.toJson(writer, value.languageId)
        writer.name("currencyId")
        nullableIntAdapter.toJson(writer, value.currencyId)
        writer.name("culture")
        nullableStringAdapter.toJson(writer, value.culture)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
