/*
 * Maps NotificationInsiderItem to and from JSON by hand. The key array feeds the selection
 * options, whose indexes pick the branches in fromJson. Three adapters, shared by field type, read
 * and write each value. Reading fills local variables and builds the item after the object closes,
 * while writing emits all eight keys in a fixed order.
 */
package com.zenlelor.insider.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationInsiderItemJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationInsiderItem>() {

    /**
     * Serileştirmenin seçenekleri içindeki kelime index ile eşleşerek gerekli deserilizasyonu yapar
     */
    private val jsonDataOfOptions = arrayOf(
        "camp_id",
        "camp_type",
        "created_at",
        "deep_links",
        "image_url",
        "message",
        "title",
        "variant_id"
    )

    /**
     * These indexes must match the branches in fromJson: a key inserted at position 1 would send
     * camp_type values into createdAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *jsonDataOfOptions
    )

    /**
     * Shared by campId and variantId, just as the String adapter below serves all five text
     * fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "campId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "campType")

    private val nullableDeepLinksAdapter: JsonAdapter<DeepLinks?> =
        moshi.adapter(DeepLinks::class.java, emptySet(), "deepLinks")

    /**
     * A missing key leaves its field null, and a repeated key keeps the last value because each
     * branch just reassigns. Example: {"camp_id":5,"foo":1,"title":"x"} gives campId 5 and title
     * "x", skips foo and leaves the rest null.
     */
    override fun fromJson(reader: JsonReader): NotificationInsiderItem {
        reader.beginObject()
        var campId: Int? = null
        var campType: String? = null
        var createdAt: String? = null
        var deepLinks: DeepLinks? = null
        var imageUrl: String? = null
        var message: String? = null
        var title: String? = null
        var variantId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> campId = nullableIntAdapter.fromJson(reader)
                1 -> campType = nullableStringAdapter.fromJson(reader)
                2 -> createdAt = nullableStringAdapter.fromJson(reader)
                3 -> deepLinks = nullableDeepLinksAdapter.fromJson(reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> message = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                7 -> variantId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing reader resumes at the right token.
        reader.endObject()
        return NotificationInsiderItem(
            campId = campId,
            campType = campType,
            createdAt = createdAt,
            deepLinks = deepLinks,
            imageUrl = imageUrl,
            message = message,
            title = title,
            variantId = variantId
        )
    }

    /**
     * Writes every field, nulls included, in the key array's order; whether a null value appears
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationInsiderItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("camp_id")
        nullableIntAdapter.toJson(writer, value_.campId)
        writer.name("camp_type")
        nullableStringAdapter.toJson(writer, value_.campType)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("deep_links")
        nullableDeepLinksAdapter.toJson(writer, value_.deepLinks)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("variant_id")
        nullableIntAdapter.toJson(writer, value_.variantId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationInsiderItem)"
    }
}
