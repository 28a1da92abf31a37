/*
 * Safe casts of kotlinx JsonElement to array, object or primitive that return null on a mismatch,
 * where the library's jsonArray and jsonObject accessors throw.
 */
package com.appsamurai.storyly.coreinternal.util.serialization

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal val JsonElement.jsonArrayOrNull: JsonArray? get() = this as? JsonArray

internal val JsonElement.jsonObjectOrNull: JsonObject? get() = this as? JsonObject

/**
 * JsonNull is itself a JsonPrimitive, so it is matched first to turn a JSON null into null.
 */
internal val JsonElement.jsonPrimitiveOrNull: JsonPrimitive?
    get() = when(this) {
        is JsonNull -> null
        is JsonPrimitive -> this
        else -> null
    }
