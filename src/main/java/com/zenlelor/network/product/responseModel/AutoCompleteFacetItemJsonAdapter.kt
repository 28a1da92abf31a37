/*
 * Reads and writes AutoCompleteFacetItem as a JSON object with the keys displayOrder, fk, fn, fid
 * and sfi. The Moshi instance passed to the constructor supplies three delegate adapters that do
 * the value work: one for a nullable Int, one String adapter shared by the three text fields, and
 * one for the list of AutoCompleteSearchFacetItem. fromJson fills local variables as the keys
 * arrive, in any order, and builds the object only after the closing brace is consumed. toJson
 * always writes all five keys in a fixed order.
 */
package com.zenlelor.network.product.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AutoCompleteFacetItemJsonAdapter(moshi: Moshi) : JsonAdapter<AutoCompleteFacetItem>() {

    /**
     * Each name's position here is the code that selectName returns, and the when branches in
     * fromJson depend on it: for example, fk is 1 and sfi is 4. Reordering this list without
     * changing those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "displayOrder", "fk", "fn", "fid", "sfi")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "displayOrder")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "facetKey")
    private val nullableListOfAutoCompleteSearchFacetItemAdapter:
            JsonAdapter<List<AutoCompleteSearchFacetItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AutoCompleteSearchFacetItem::class.java), emptySet(), "searchFacetItems")

    override fun toString(): String {
        return buildString(43) {
                    append("GeneratedJsonAdapter(").append("AutoCompleteFacetItem").append(')') }
    }

    override fun fromJson(reader: JsonReader): AutoCompleteFacetItem? {
        reader.beginObject()
        var displayOrder: Int? = null
        var facetKey: String? = null
        var facetName: String? = null
        var fid: String? = null
        var searchFacetItems: List<AutoCompleteSearchFacetItem>? = null
        // A key missing from the input leaves its local at null, so {} yields an item with every
        // property null. If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayOrder = nullableIntAdapter.fromJson(reader)
                1 -> facetKey = nullableStringAdapter.fromJson(reader)
                2 -> facetName = nullableStringAdapter.fromJson(reader)
                3 -> fid = nullableStringAdapter.fromJson(reader)
                4 -> searchFacetItems =
                        nullableListOfAutoCompleteSearchFacetItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutoCompleteFacetItem(
            displayOrder = displayOrder,
            facetKey = facetKey,
            facetName = facetName,
            fid = fid,
            searchFacetItems = searchFacetItems
        )
    }

    /**
     * A null value is rejected here rather than written as JSON null. Null properties inside a
     * non-null value are still written, because every key is always emitted.
     */
    override fun toJson(writer: JsonWriter, value: AutoCompleteFacetItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("displayOrder")
        nullableIntAdapter.toJson(writer, value.displayOrder)
        writer.name("fk")
        nullableStringAdapter.toJson(writer, value.facetKey)
        writer.name("fn")
        nullableStringAdapter.toJson(writer, value.facetName)
        writer.name("fid")
        nullableStringAdapter.toJson(writer, value.fid)
        writer.name("sfi")
        nullableListOfAutoCompleteSearchFacetItemAdapter.toJson(writer, value.searchFacetItems)
        writer.endObject()
    }
}
