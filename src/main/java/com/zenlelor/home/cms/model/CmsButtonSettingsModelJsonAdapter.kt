/*
 * Converts CmsButtonSettingsModel to and from a JSON object keyed ButtonColor, ButtonBorderColor,
 * ButtonName and ButtonUrl. Reading matches each key against a prepared option list, parses values
 * with one shared nullable string adapter and records the keys it saw in a bitmask. The mask
 * chooses between the plain constructor and a cached reflective one that fills absent fields with
 * their defaults. Writing emits all four keys in a fixed order.
 */
package com.zenlelor.home.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CmsButtonSettingsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CmsButtonSettingsModel>() {
    /**
     * Option indexes 0 to 3 follow this order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ButtonColor",
        "ButtonBorderColor",
        "ButtonName",
        "ButtonUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "buttonColor")

    @Volatile
    private var constructorRef: Constructor<CmsButtonSettingsModel>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CmsButtonSettingsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CmsButtonSettingsModel {
        var buttonColor: String? = null
        var buttonBorderColor: String? = null
        var buttonName: String? = null
        var buttonUrl: String? = null
        // All bits start set, and each key read clears its own bit, so a set bit marks a field
        // left to its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    buttonColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    buttonBorderColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    buttonName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    buttonUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
            }
        }
        reader.endObject()
        // Example: reading only ButtonName leaves mask 0xfffffffb, so bits 0, 1 and 3 stay set and
        // those three fields take their defaults.
        return if (mask == 0xfffffff0.toInt()) {
            // All parameters are present
            CmsButtonSettingsModel(
                buttonColor = buttonColor,
                buttonBorderColor = buttonBorderColor,
                buttonName = buttonName,
                buttonUrl = buttonUrl
            )
        } else {
            // The constructor with a trailing mask and marker lets the mask pick default values;
            // it is looked up once and kept in the volatile field.
            val localConstructor = constructorRef ?: CmsButtonSettingsModel::class.java.getDeclaredConstructor( 
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(buttonColor,
                buttonBorderColor,
                buttonName,
                buttonUrl,
                mask,  
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CmsButtonSettingsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null model is rejected above; null fields are still handed to the writer, whose own
        // settings decide whether they appear.
        writer.beginObject()
        writer.name("ButtonColor") 
        nullableStringAdapter.toJson(writer, value_.buttonColor)
        writer.name("ButtonBorderColor") 
        nullableStringAdapter.toJson(writer, value_.buttonBorderColor)
        writer.name("ButtonName") 
        nullableStringAdapter.toJson(writer, value_.buttonName)
        writer.name("ButtonUrl") 
        nullableStringAdapter.toJson(writer, value_.buttonUrl)
        writer.endObject()
    }
}
