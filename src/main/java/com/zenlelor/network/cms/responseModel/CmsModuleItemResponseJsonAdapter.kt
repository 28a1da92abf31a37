/*
 * Reads and writes CmsModuleItemResponse with Moshi. It matches the short names mf, o, prm and com
 * through a fixed options table and hands each value to a nullable adapter built once from the
 * given Moshi instance. fromJson walks the object and keeps whichever fields appear. It then
 * builds the response, and fields that never appeared stay null. toJson always emits the four
 * names in a fixed order.
 */
package com.zenlelor.network.cms.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Top-level in package: `com.zenlelor.network.cms.responseModel`
 */
public class CmsModuleItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CmsModuleItemResponse>() {
    /**
     * The order here sets the indices used in fromJson's branches: mf is 0, o is 1, prm is 2 and
     * com is 3. Reordering these names without also changing the branches would put values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mf", "o", "prm", "com")

    private val nullableListOfMediaFileResponseAdapter:
            JsonAdapter<List<MediaFileResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MediaFileResponse::class.java),
        emptySet(), "mediaFile")

    /**
     * javaObjectType asks for the boxed Integer adapter so that displayOrder can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "displayOrder")

    private val nullableListOfCmsModuleParameterResponseAdapter:
            JsonAdapter<List<CmsModuleParameterResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        CmsModuleParameterResponse::class.java), emptySet(), "parameters")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "comment")

    public override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("CmsModuleItemResponse").append(')')
        }

    public override fun fromJson(reader: JsonReader): CmsModuleItemResponse {
        var mediaFile: List<MediaFileResponse>? = null
        var displayOrder: Int? = null
        var parameters: List<CmsModuleParameterResponse>? = null
        var comment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options. Such pairs are skipped, so extra
            // fields in the payload never fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a name repeats, the later value overwrites the earlier one, so the last
                // occurrence wins.
                0 -> mediaFile = nullableListOfMediaFileResponseAdapter.fromJson(reader)
                1 -> displayOrder = nullableIntAdapter.fromJson(reader)
                2 -> parameters = nullableListOfCmsModuleParameterResponseAdapter.fromJson(reader)
                3 -> comment = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CmsModuleItemResponse(
            mediaFile = mediaFile,
            displayOrder = displayOrder,
            parameters = parameters,
            comment = comment,
        )
    }

    /**
     * value_ must be non-null; callers that need to write JSON null have to wrap this adapter with
     * nullSafe first.
     */
    public override fun toJson(writer: JsonWriter, value_: CmsModuleItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mf")
        nullableListOfMediaFileResponseAdapter.toJson(writer, value_.mediaFile)
        writer.name("o")
        nullableIntAdapter.toJson(writer, value_.displayOrder)
        writer.name("prm")
        nullableListOfCmsModuleParameterResponseAdapter.toJson(writer, value_.parameters)
        writer.name("com")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }
}
