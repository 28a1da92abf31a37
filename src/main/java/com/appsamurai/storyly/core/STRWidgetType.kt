package com.appsamurai.storyly.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = STRWidgetType.STRWidgetTypeDeserializer::class)
enum class STRWidgetType(val raw: String) {
    /**
     *Widget type is Story Bar
     */
    StoryBar("story-bar"),

    /**
     *Widget type is Banner
     */
    Banner("banner"),

    /**
     *Widget type is Video Feed
     */
    VideoFeed("video-feed"),

    /**
     *Widget type is Video Feed Presenter
     */
    VideoFeedPresenter("video-feed-presenter"),

    /**
     *Widget type is Swipe Card
     */
    SwipeCard("swipe-card"),

    /**
     *Widget type is Canvas
     */
    Canvas("canvas"),

    /**
     *Widget type is None
     */
    None("none");

    companion object STRWidgetTypeDeserializer : KSerializer<STRWidgetType> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("STRWidgetType", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): STRWidgetType {
            val value = decoder.decodeString()
            return values().firstOrNull { it.raw == value }
                ?: None
        }

        override fun serialize(encoder: Encoder, value: STRWidgetType) {
            encoder.encodeString(value.raw)
        }
    }
}
