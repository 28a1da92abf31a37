/*
 * Maps a rule source's action string to an enum constant, of which click is the only one. Its
 * serializer writes and reads that raw string.
 */
package com.appsamurai.storyly.coreinternal.data.model.rule

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SourceActionType.SourceActionTypeDeserializer::class)
enum class SourceActionType(val raw: String) {
    Click("click");

    companion object SourceActionTypeDeserializer : KSerializer<SourceActionType?> {
        @OptIn(ExperimentalSerializationApi::class)
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SourceActionType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: SourceActionType?) {
            // A null value returns before anything is written, so nothing is encoded for it.
            encoder.encodeString(value?.raw ?: return)
        }

        override fun deserialize(decoder: Decoder): SourceActionType? {
            val rawValue = decoder.decodeString()
            // Matching is exact and case-sensitive: "click" gives Click, while "Click" or any
            // other string gives null instead of throwing.
            return SourceActionType.values().firstOrNull { it.raw == rawValue }
        }
    }
}
