/*
 * Group type enum written as its lowercase customName string through a companion KSerializer, with
 * unknown strings decoding to Default.
 */
package com.appsamurai.storyly.videofeed.ui.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = VideoFeedGroupType.VideoFeedGroupTypeDeserializer::class)
public enum class VideoFeedGroupType(public val customName: String) {
    Default("default"),
    Ad("ad"),
    Live("live"),
    Redirect("redirect");

    public companion object VideoFeedGroupTypeDeserializer : KSerializer<VideoFeedGroupType> {
        /**
         * Created once with the companion object, unlike the orientation getter; the STRING kind
         * matches what serialize writes.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "VideoFeedGroupType",
            PrimitiveKind.STRING
        )

        /**
         * Default has no branch of its own, so "default" and any unmatched value, such as "video",
         * fall through to else.
         */
        override fun deserialize(decoder: Decoder): VideoFeedGroupType =
            when (decoder.decodeString()) {
                Ad.customName -> Ad
                Live.customName -> Live
                Redirect.customName -> Redirect
                else -> Default
            }

        override fun serialize(encoder: Encoder, value: VideoFeedGroupType) {
            // Each constant's customName decodes back to that same constant.
            encoder.encodeString(value.customName)
        }
    }
}
