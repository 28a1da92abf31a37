/*
 * Gson deserializer that turns the recommendation data field into one of the two list shapes,
 * choosing by the array's contents.
 */
package com.zenlelor.insider.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class SmartRecommendationDataDeserializer : JsonDeserializer<SmartRecommendationData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): SmartRecommendationData {
        // Missing or null data becomes an empty string list rather than null.
        if (json == null || json.isJsonNull) {
            return SmartRecommendationData.StringList(emptyList())
        }
        return if (json.isJsonArray) {
            val jsonArray = json.asJsonArray
            // all() is true on an empty array, so [] gives an empty StringList, while a mix such
            // as ["a", {}] goes to ProductList.
            val isStringArray = jsonArray.all { it.isJsonPrimitive && it.asJsonPrimitive.isString }
            if (isStringArray) {
                SmartRecommendationData.StringList(jsonArray.map { it.asString })
            } else {
                SmartRecommendationData.ProductList(
                    jsonArray.map {
                        // Each element goes back through Gson, and a null context throws here.
                        context!!.deserialize(
                            it, SmartRecommendationProduct::class.java
                        )
                    },
                )
            }
        } else {
            SmartRecommendationData.StringList(emptyList()) // Eğer beklenmedik şekilde json.data bir obje olursa
        }
    }
}
