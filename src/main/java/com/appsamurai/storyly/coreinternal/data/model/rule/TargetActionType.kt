/*
 * Maps the action strings "show" and "open" to enum entries through the companion serializer named
 * in the annotation, so every decode of this type goes through it rather than the default enum
 * serializer. The companion's descriptor declares the value as a plain string. The nullable
 * serializer type is what lets unmatched strings come back as null.
 */
package com.appsamurai.storyly.coreinternal.data.model.rule

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = TargetActionType.TargetActionTypeDeserializer::class)
enum class TargetActionType(val raw: String) {
    Show("show"),
    Open("open");

    /**
     * Being the companion, this serializer is reachable as TargetActionType itself, which is what
     * the annotation refers to.
     */
    companion object TargetActionTypeDeserializer : KSerializer<TargetActionType?> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("TargetActionType", PrimitiveKind.STRING)

        // Unknown raw values decode to null
        override fun deserialize(decoder: Decoder): TargetActionType? {
            val value = decoder.decodeString()
            // Linear scan comparing raw exactly and case-sensitively, so "Show" or " show" yields
            // null.
            return enumValues<TargetActionType>().firstOrNull { entry -> entry.raw == value }
        }

        override fun serialize(encoder: Encoder, value: TargetActionType?) {
            // A null value writes nothing to the encoder.
            if (value != null) {
                encoder.encodeString(value.raw)
            }
        }
    }
}
