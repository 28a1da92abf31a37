/*
 * Feed item kinds that are serialized as their ordinal integer rather than their name.
 */
package com.appsamurai.storyly.videofeed.ui.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FeedType.VideoFeedTypeDeserializer::class)
internal enum class FeedType {
    Unknown,
    Image,
    Video,
    LongVideo,
    Live,
    Ad;

    /**
     * Decoding looks up the integer by position in values(), so reordering or inserting constants
     * changes what stored numbers mean.
     */
    companion object VideoFeedTypeDeserializer : KSerializer<FeedType> {

        /**
         * Declaring the value as a primitive INT makes formats write a bare number.
         */
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor("FeedType", PrimitiveKind.INT)

        override fun deserialize(decoder: Decoder): FeedType {
            val types = FeedType.values()
            val value = decoder.decodeInt()
            // Numbers out of range decode as Unknown instead of throwing. With six constants, -1
            // and 6 both give Unknown, and 2 gives Video.
            return if (value < 0 || value >= types.size) FeedType.Unknown else types[value]
        }

        override fun serialize(encoder: Encoder, value: FeedType) {
            encoder.encodeInt(value.ordinal)
        }
    }
}
