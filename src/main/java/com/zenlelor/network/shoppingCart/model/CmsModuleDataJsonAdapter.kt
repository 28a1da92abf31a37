/*
 * Reads and writes CmsModuleData as JSON through Moshi. fromJson makes one pass over the object,
 * matches each key by its index in a fixed options table, hands each value to a nullable
 * sub-adapter and builds the data class only after the object is closed. toJson names all eight
 * keys in the same order and leaves null handling to the writer and the sub-adapters.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CmsModuleDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CmsModuleData>() {
    /**
     * The index of each name here must match the when branches in fromJson (chn is 0, vid is 7);
     * reordering one without the other puts values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chn",
            "chi", "cr", "do", "nm", "it", "cht", "vid")

    /**
     * This one adapter serves all six String properties; the trailing name only labels lookup
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "chn")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null is accepted where a primitive int
     * adapter would fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "doValue")

    /**
     * The parameterized List type makes each element decode as a CmsModuleItem rather than as a
     * raw map.
     */
    private val nullableListOfCmsModuleItemAdapter: JsonAdapter<List<CmsModuleItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CmsModuleItem::class.java),
            emptySet(), "cmsModuleItems")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CmsModuleData").append(')')
    }

    /**
     * A key that is absent leaves its local at null, so an empty object {} yields a CmsModuleData
     * with every property null; a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): CmsModuleData {
        var chn: String? = null
        var chi: String? = null
        var cr: String? = null
        var doValue: Int? = null
        var nm: String? = null
        var cmsModuleItems: List<CmsModuleItem>? = null
        var cht: String? = null
        var vid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for an unlisted key; for
            // example, {"do":3} takes branch 3 and sets doValue to 3.
            when (reader.selectName(options)) {
                0 -> chn = nullableStringAdapter.fromJson(reader)
                1 -> chi = nullableStringAdapter.fromJson(reader)
                2 -> cr = nullableStringAdapter.fromJson(reader)
                3 -> doValue = nullableIntAdapter.fromJson(reader)
                4 -> nm = nullableStringAdapter.fromJson(reader)
                5 -> cmsModuleItems = nullableListOfCmsModuleItemAdapter.fromJson(reader)
                6 -> cht = nullableStringAdapter.fromJson(reader)
                7 -> vid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed, because skipping only the name would leave its value
                    // to be read as the next name.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader positioned for the
        // enclosing structure.
        reader.endObject()
        return CmsModuleData(
            chn = chn,
            chi = chi,
            cr = cr,
            doValue = doValue,
            nm = nm,
            cmsModuleItems = cmsModuleItems,
            cht = cht,
            vid = vid
        )
    }

    override fun toJson(writer: JsonWriter, value_: CmsModuleData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same JSON names as the options table, so the output reads back
        // through fromJson.
        writer.name("chn")
        nullableStringAdapter.toJson(writer, value_.chn)
        writer.name("chi")
        nullableStringAdapter.toJson(writer, value_.chi)
        writer.name("cr")
        nullableStringAdapter.toJson(writer, value_.cr)
        writer.name("do")
        nullableIntAdapter.toJson(writer, value_.doValue)
        writer.name("nm")
        nullableStringAdapter.toJson(writer, value_.nm)
        writer.name("it")
        nullableListOfCmsModuleItemAdapter.toJson(writer, value_.cmsModuleItems)
        writer.name("cht")
        nullableStringAdapter.toJson(writer, value_.cht)
        writer.name("vid")
        nullableStringAdapter.toJson(writer, value_.vid)
        writer.endObject()
    }
}
