/*
 * Maps AutoCompleteDataResponse to and from a JSON object with the short keys a, f, sfi, s, swog,
 * tic and wcac. Each property is handled by its own Moshi adapter, fetched at construction, so
 * list elements and the nested wcac object are decoded by the adapters Moshi supplies for those
 * types. fromJson collects values into locals while it scans the keys and constructs the response
 * only after the closing brace. toJson writes every key in the table's order and leaves null
 * handling to the per-property adapters.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AutoCompleteDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutoCompleteDataResponse>() {
    /**
     * Each key's position is the index that selectName returns, so a becomes 0 and wcac becomes 6,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("a", "f", "sfi", "s", "swog", "tic", "wcac")
    /**
     * newParameterizedType builds the List<AutoCompleteItem> type, so Moshi supplies a list
     * adapter that decodes each element with the element type's own adapter.
     */
    private val nullableListOfAutoCompleteItemAdapter: JsonAdapter<List<AutoCompleteItem?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AutoCompleteItem::class.java), emptySet(), "autoCompletes")
    private val nullableListOfAutoCompleteFacetItemAdapter: JsonAdapter<List<AutoCompleteFacetItem?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AutoCompleteFacetItem::class.java), emptySet(), "facets")
    private val nullableListOfAutoCompleteSearchFacetItemAdapter: JsonAdapter<List<AutoCompleteSearchFacetItem?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AutoCompleteSearchFacetItem::class.java), emptySet(), "searchFacetItems")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "s")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "swog")
    /**
     * The boxed types from javaObjectType let swog and tic come back as null instead of a
     * primitive default.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "tic")
    private val nullableAutoCompleteWcacAdapter: JsonAdapter<AutoCompleteWcac?> =
            moshi.adapter(AutoCompleteWcac::class.java, emptySet(), "wcac")

    override fun toString(): String = "GeneratedJsonAdapter(AutoCompleteDataResponse)"

    override fun fromJson(reader: JsonReader): AutoCompleteDataResponse? {
        var autoCompletes: List<AutoCompleteItem?>? = null
        var facets: List<AutoCompleteFacetItem?>? = null
        var searchFacetItems: List<AutoCompleteSearchFacetItem?>? = null
        var s: String? = null
        var swog: Boolean? = null
        var tic: Int? = null
        var wcac: AutoCompleteWcac? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched key, so each branch reads only the value. For
            // {"s":"x","zz":0,"tic":5} the branches run 3, -1 and 5, and the result has s "x", tic
            // 5 and every other field null.
            when (reader.selectName(options)) {
                0 -> autoCompletes = nullableListOfAutoCompleteItemAdapter.fromJson(reader)
                1 -> facets = nullableListOfAutoCompleteFacetItemAdapter.fromJson(reader)
                2 -> searchFacetItems = nullableListOfAutoCompleteSearchFacetItemAdapter.fromJson(reader)
                3 -> s = nullableStringAdapter.fromJson(reader)
                4 -> swog = nullableBooleanAdapter.fromJson(reader)
                5 -> tic = nullableIntAdapter.fromJson(reader)
                6 -> wcac = nullableAutoCompleteWcacAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, even when the unknown value is a whole nested array or object.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace and is reached only after hasNext reports no more
        // keys, so the reader is left just past this object for any enclosing adapter.
        reader.endObject()
        return AutoCompleteDataResponse(
                autoCompletes = autoCompletes,
                facets = facets,
                searchFacetItems = searchFacetItems,
                s = s,
                swog = swog,
                tic = tic,
                wcac = wcac
                )
    }

    override fun toJson(writer: JsonWriter, value_: AutoCompleteDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("a")
        nullableListOfAutoCompleteItemAdapter.toJson(writer, value_.autoCompletes)
        writer.name("f")
        nullableListOfAutoCompleteFacetItemAdapter.toJson(writer, value_.facets)
        writer.name("sfi")
        nullableListOfAutoCompleteSearchFacetItemAdapter.toJson(writer, value_.searchFacetItems)
        writer.name("s")
        nullableStringAdapter.toJson(writer, value_.s)
        writer.name("swog")
        nullableBooleanAdapter.toJson(writer, value_.swog)
        writer.name("tic")
        nullableIntAdapter.toJson(writer, value_.tic)
        writer.name("wcac")
        // wcac is written through the nested object's own adapter, so its inner keys and their
        // order come from that adapter, not from this one.
        nullableAutoCompleteWcacAdapter.toJson(writer, value_.wcac)
        writer.endObject()
    }
}
