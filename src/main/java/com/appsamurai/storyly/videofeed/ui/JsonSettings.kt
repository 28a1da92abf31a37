// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.videofeed.ui

import kotlinx.serialization.json.JsonBuilder

/** The Json settings the video feed decodes rule targets with. */
internal object JsonSettings {
    fun settings(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }
}
