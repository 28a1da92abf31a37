package com.brirorel.brirorel.data.repositories

import kotlinx.serialization.json.JsonBuilder

// JSON settings for decoding API responses
internal object JsonConfigBlock : (JsonBuilder) -> Unit {
    /**
     * Response fields without a matching property are skipped instead of failing decoding.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.run {
            ignoreUnknownKeys = true
        }
    }
}
