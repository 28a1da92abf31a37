/*
 * Converts list orientation to and from a lowercase string through a custom serializer in the
 * companion object, so the enum is written as a plain string primitive.
 */
package com.appsamurai.storyly.videofeed.ui.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * VideoFeedGroupListOrientation enum class provides orientations to define list layout
 */
@Serializable(with = VideoFeedGroupListOrientation.VideoFeedGroupListOrientationDeserializer::class)
public enum class VideoFeedGroupListOrientation(public val value: String) {
    /**
     * Describes a layout oriented horizontally.
     */
    Horizontal("horizontal"),

    /**
     * Describes a layout oriented vertically.
     */
    Vertical("vertical");

    public companion object VideoFeedGroupListOrientationDeserializer : KSerializer<VideoFeedGroupListOrientation> {

        override fun deserialize(decoder: Decoder): VideoFeedGroupListOrientation {
            val value = decoder.decodeString()
            // Matching is exact and case-sensitive, and any other input falls back to Horizontal
            // instead of throwing; for example, "diagonal" or "Vertical" both decode to
            // Horizontal.
            return when (value) {
                Horizontal.value -> Horizontal
                Vertical.value -> Vertical
                else -> Horizontal
            }
        }

        /**
         * This getter builds a new descriptor on each access; its STRING kind must stay in line
         * with the string that serialize writes and deserialize reads.
         */
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor(
                "VideoFeedGroupListOrientation",
                PrimitiveKind.STRING
            )

        override fun serialize(encoder: Encoder, value: VideoFeedGroupListOrientation) {
            // Writes the lowercase value, which deserialize maps back to the same constant.
            encoder.encodeString(value.value)
        }
    }
}
