/*
 * Maps the story group list orientation to and from a lowercase string for kotlinx.serialization.
 * The enum is bound to its companion serializer, which writes each constant's value string and
 * reads it back by matching that string.
 */
package com.appsamurai.storyly.storybar.ui.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = StoryGroupListOrientation.StoryGroupListOrientationDeserializer::class)
internal enum class StoryGroupListOrientation(val value: String) {
    Horizontal("horizontal"),
    Vertical("vertical");

    /**
     * The annotation names this companion, so the enum is encoded by its value string.
     */
    companion object StoryGroupListOrientationDeserializer : KSerializer<StoryGroupListOrientation> {
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor("StoryGroupListOrientation", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: StoryGroupListOrientation) {
            encoder.encodeString(value.value)
        }

        override fun deserialize(decoder: Decoder): StoryGroupListOrientation {
            // Matching is exact and case-sensitive, so a string such as "VERTICAL" falls back to
            // Horizontal rather than failing.
            return when (decoder.decodeString()) {
                Horizontal.value -> Horizontal
                Vertical.value -> Vertical
                else -> Horizontal
            }
        }
    }
}
