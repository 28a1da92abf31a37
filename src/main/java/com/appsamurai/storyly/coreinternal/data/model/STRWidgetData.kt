/*
 * Decodes a widget from a JSON object into its id, type, size and raw content object, and throws a
 * plain Exception when a required part is missing. The custom serializer needs a JsonDecoder
 * because it reads the element tree directly, taking w_id, w_type, w_size and w_content in that
 * order. The type is decoded before the size so that size defaults can depend on it.
 */
package com.appsamurai.storyly.coreinternal.data.model

import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.data.widget.WidgetSizeData
import com.appsamurai.storyly.coreinternal.util.serialization.jsonObjectOrNull
import com.appsamurai.storyly.coreinternal.util.serialization.jsonPrimitiveOrNull
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull

@Serializable(with = STRWidgetData.WidgetDataDeserializer::class)
internal data class STRWidgetData(
    val id: Int,
    val type: STRWidgetType,
    val size: WidgetSizeData,
    val rawData: JsonObject
) {
    companion object WidgetDataDeserializer : KSerializer<STRWidgetData> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("WidgetData", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): STRWidgetData {
            // Any decoder that is not JSON fails here with a generic Exception before anything is
            // read.
            val jsonDecoder = decoder as? JsonDecoder ?: throw Exception("No JsonDecoder found")
            val jsonObject =
                jsonDecoder.decodeJsonElement().jsonObjectOrNull ?: throw Exception("No jsonObject found")
            // w_id must be a primitive that parses as an Int. A missing key or a value such as
            // "abc" throws.
            val id = jsonObject["w_id"]?.jsonPrimitiveOrNull?.intOrNull ?: throw Exception("No widget id found")
            val typePrimitive =
                jsonObject["w_type"]?.jsonPrimitiveOrNull ?: throw Exception("No widget type found")
            val type = jsonDecoder.json.decodeFromJsonElement(
                STRWidgetType.STRWidgetTypeDeserializer.serializer(),
                typePrimitive
            ) ?: throw Exception("No widget type found")
            // If w_size is missing, or the helper returns null for it, a default WidgetSizeData()
            // is used instead of failing. applyDefaults then runs with the decoded type on
            // whichever instance was chosen.
            val size = ((jsonObject["w_size"]?.jsonObjectOrNull)?.let {
                jsonDecoder.json.decodeFromJsonElement(WidgetSizeData.serializer(), it)
            }
                ?: WidgetSizeData())
                .also {
                    it.applyDefaults(type)
                }
            // w_content must be present and is stored as the raw JsonObject, without further
            // decoding.
            val content =
                (jsonObject["w_content"]?.jsonObjectOrNull) ?: throw Exception("No widget content found")

            return STRWidgetData(
                id = id,
                type = type,
                size = size,
                rawData = content
            )
        }

        // Encoding writes nothing; this serializer is only used for decoding.
        override fun serialize(encoder: Encoder, value: STRWidgetData) = Unit
    }
}
