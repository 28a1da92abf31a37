/*
 * Reads and writes AutoCompleteAc as JSON through Moshi, handing each property to a nested adapter
 * that is obtained once at construction. fromJson walks the object's keys, matches each one
 * against a fixed name table, and fills local variables that become the constructor arguments.
 * toJson emits the two keys in the same fixed order.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AutoCompleteAcJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutoCompleteAc>() {
    /**
     * The index order here must match the when branches in fromJson, so if maps to 0 and acd maps
     * to 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("if", "acd")
    /**
     * javaObjectType requests the boxed Integer, so a JSON null can decode to a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ifVal")
    private val nullableListOfAutoCompleteAcdItemAdapter: JsonAdapter<List<AutoCompleteAcdItem?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AutoCompleteAcdItem::class.java), emptySet(), "acd")

    override fun toString(): String = "GeneratedJsonAdapter(AutoCompleteAc)"

    override fun fromJson(reader: JsonReader): AutoCompleteAc? {
        var ifVal: Int? = null
        var acd: List<AutoCompleteAcdItem?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys missing from the input leave their field null, and a repeated key overwrites
            // the earlier value; for example, {"if":3,"x":1} yields ifVal 3 and acd null.
            when (reader.selectName(options)) {
                0 -> ifVal = nullableIntAdapter.fromJson(reader)
                1 -> acd = nullableListOfAutoCompleteAcdItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its value must be consumed, or the next loop
                    // pass would read the value as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutoCompleteAc(
                ifVal = ifVal,
                acd = acd
                )
    }

    override fun toJson(writer: JsonWriter, value_: AutoCompleteAc?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("if")
        nullableIntAdapter.toJson(writer, value_.ifVal)
        writer.name("acd")
        nullableListOfAutoCompleteAcdItemAdapter.toJson(writer, value_.acd)
        writer.endObject()
    }
}
