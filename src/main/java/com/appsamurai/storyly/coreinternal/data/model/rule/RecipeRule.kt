/*
 * Builds a RecipeRule, pairing a rule source with a rule target, from one flat JSON object whose
 * keys describe both sides. Decoding works only through a JSON decoder. The same object is handed
 * to the RuleSource and RuleTarget serializers, and each picks out its own prefixed keys.
 */
package com.appsamurai.storyly.coreinternal.data.model.rule

import com.appsamurai.storyly.coreinternal.util.serialization.jsonObjectOrNull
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

@Serializable(with = RecipeRule.RecipeRuleDeserializer::class)
data class RecipeRule(
    val source: RuleSource,
    val target: RuleTarget
) {
    companion object RecipeRuleDeserializer : KSerializer<RecipeRule?> {

        @OptIn(ExperimentalSerializationApi::class)
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RecipeRule", PrimitiveKind.STRING)
        /**
         * Reads the whole element first, then decodes both sides from it. An error in either
         * nested serializer propagates as a SerializationException, so no partial rule is ever
         * returned.
         */
        override fun deserialize(decoder: Decoder): RecipeRule {
            // Tree access is needed to hand one object to two serializers, so any non-JSON decoder
            // is rejected outright.
            val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException("Expected JsonDecoder")

            val jsonObject = jsonDecoder.decodeJsonElement().jsonObjectOrNull
                ?: throw SerializationException("No jsonObject found")

            // For example, an object holding s_w_id 1 and t_w_id 2 yields source widget 1 and
            // target widget 2; each side ignores the other side's keys.
            val source = jsonDecoder.json.decodeFromJsonElement(RuleSource.serializer(), jsonObject)
            val target = jsonDecoder.json.decodeFromJsonElement(RuleTarget.serializer(), jsonObject)

            return RecipeRule(
                source = source,
                target = target
            )
        }

        override fun serialize(encoder: Encoder, value: RecipeRule?) {
        }
    }
}
