/*
 * Turns a JSON object carrying t_-prefixed keys into a RuleTarget: a widget id, a widget type, a
 * target action and the raw t_info object. Every key is required, and any absent or malformed one
 * aborts with a SerializationException. The typed info field is left null by this decoding.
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

@Serializable(with = RuleTarget.RuleTargetDeserializer::class)
data class RuleTarget(
    val widgetId: Int,
    val type: STRWidgetType,
    val action: TargetActionType,
    var info: TargetInfo?,
    val rawJson: JsonObject
) {
    companion object RuleTargetDeserializer : KSerializer<RuleTarget> {

        @OptIn(ExperimentalSerializationApi::class)
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RuleTarget", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): RuleTarget {
            val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException("Expected JsonDecoder")

            val jsonObject = jsonDecoder.decodeJsonElement().jsonObjectOrNull
                ?: throw SerializationException("No jsonObject found")

            // The id must be a primitive that reads as an Int, so a fractional value like 2.5, an
            // out-of-range number or an object throws.
            val widgetId = jsonObject["t_w_id"]?.jsonPrimitiveOrNull?.intOrNull
                ?: throw SerializationException("Missing or invalid t_w_id")

            // Widget type comes from STRWidgetType's serializer applied to the primitive; if that
            // result is null, the Elvis reports the key as missing.
            val type = jsonObject["t_w_type"]?.jsonPrimitiveOrNull?.let {
                jsonDecoder.json.decodeFromJsonElement(STRWidgetType.serializer(), it)
            } ?: throw SerializationException("Missing t_w_type")

            // If TargetActionType's serializer returns null for the value, it ends in the same
            // "Missing t_action" error as an absent key.
            val action = jsonObject["t_action"]?.jsonPrimitiveOrNull?.let {
                jsonDecoder.json.decodeFromJsonElement(TargetActionType.serializer(), it)
            } ?: throw SerializationException("Missing t_action")

            // t_info must be a JSON object; a primitive or an array counts as missing.
            val rawInfo = jsonObject["t_info"]?.jsonObjectOrNull ?: throw SerializationException("Missing t_info")

            // rawJson stores only the t_info object. info is a var passed as null, so typed
            // details stay null until something assigns them.
            return RuleTarget(
                widgetId = widgetId,
                type = type,
                action = action,
                info = null,
                rawJson = rawInfo
            )
        }

        override fun serialize(encoder: Encoder, value: RuleTarget) {
            // No-op
        }
    }
}
