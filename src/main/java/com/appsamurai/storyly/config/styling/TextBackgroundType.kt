package com.appsamurai.storyly.config.styling

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The kind of background of the text elements.
 *
 * @param value string representation of type.
 */
@Serializable(with = TextBackgroundType.TextBackgroundTypeSerializer::class)
enum class TextBackgroundType(val value: String) {
    /**
     * The background of the text elements will have straight edges.
     */
    SHARP("sharp"),

    /**
     * The background of the text elements will have slightly rounded edges.
     */
    SOFT("soft"),

    /**
     * The background of the text elements will have rounded edges.
     */
    ROUND("round"),

    RETRO("retro");

    /**
     * The companion itself is the serializer; its nullable type lets an absent or unrecognised
     * background be carried as null.
     */
    companion object TextBackgroundTypeSerializer : KSerializer<TextBackgroundType?> {
        @OptIn(ExperimentalSerializationApi::class)
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            serialName = "StorylyTextBackgroundType",
            kind = PrimitiveKind.STRING
        )

        /**
         * Null is written as "none", which deserialize maps back to null, so null round-trips.
         */
        override fun serialize(encoder: Encoder, value: TextBackgroundType?) = encoder.encodeString(value?.value ?: "none")

        /**
         * Any string other than the four known values, including "none", decodes to null instead
         * of throwing.
         */
        override fun deserialize(decoder: Decoder): TextBackgroundType? = when (decoder.decodeString()) {
            "sharp" -> SHARP
            "soft" -> SOFT
            "round" -> ROUND
            "retro" -> RETRO
            else -> null
        }
    }
}
