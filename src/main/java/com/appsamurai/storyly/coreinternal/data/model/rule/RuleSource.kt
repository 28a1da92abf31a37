/*
 * Turns a JSON object carrying s_-prefixed keys into a RuleSource: a widget id, a widget type, an
 * action and the raw s_info object. All four keys are required, and a missing or malformed one
 * aborts with a SerializationException. Typed info is never filled here and stays null.
 */
package com.appsamurai.storyly.coreinternal.data.model.rule

import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.util.serialization.jsonObjectOrNull
import com.appsamurai.storyly.coreinternal.util.serialization.jsonPrimitiveOrNull
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull

@Serializable(with = RuleSource.RuleSourceDeserializer::class)
data class RuleSource(
    val widgetId: Int,
    val type: STRWidgetType,
    val action: SourceActionType,
    var info: SourceInfo?,
    val rawJson: JsonObject
) {
    companion object RuleSourceDeserializer : KSerializer<RuleSource> {

        @OptIn(ExperimentalSerializationApi::class)
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RuleSource", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): RuleSource {
            val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException("Expected JsonDecoder")

            val jsonObject = jsonDecoder.decodeJsonElement().jsonObjectOrNull
                ?: throw SerializationException("No jsonObject found")

            // The id must be a JSON primitive that reads as an Int, so 3.5, a number beyond Int
            // range or a nested object all throw.
            val widgetId = jsonObject["s_w_id"]?.jsonPrimitiveOrNull?.intOrNull
                ?: throw SerializationException("Missing or invalid s_w_id")

            // Type and action are decoded from the primitive with their own serializers. A null
            // result from either ends in the same missing-key error as an absent key.
            val type = jsonObject["s_w_type"]?.jsonPrimitiveOrNull?.let {
                jsonDecoder.json.decodeFromJsonElement(STRWidgetType.serializer(), it)
            } ?: throw SerializationException("Missing s_w_type")

            // SourceActionType's serializer yields null for an unknown string, so
            // "s_action":"swipe" throws "Missing s_action" rather than producing a rule.
            val action = jsonObject["s_action"]?.jsonPrimitiveOrNull?.let {
                jsonDecoder.json.decodeFromJsonElement(SourceActionType.serializer(), it)
            } ?: throw SerializationException("Missing s_action")

            // s_info must be a JSON object; a primitive or an array there is reported as missing.
            val rawInfo = jsonObject["s_info"]?.jsonObjectOrNull ?: throw SerializationException("Missing s_info")

            // rawJson keeps only the s_info object, not the whole input. info is a var passed as
            // null here and stays null until something assigns it.
            return RuleSource(
                widgetId = widgetId,
                type = type,
                action = action,
                info = null,
                rawJson = rawInfo
            )
        }

        override fun serialize(encoder: Encoder, value: RuleSource) {
            // No-op
        }
    }
}
