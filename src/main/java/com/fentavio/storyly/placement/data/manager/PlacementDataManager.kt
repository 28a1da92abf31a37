// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.placement.data.manager

import android.content.Context
import com.fentavio.storyly.core.config.placement.STRPlacementConfig
import com.fentavio.storyly.core.listener.log.STRLog
import com.fentavio.storyly.coreinternal.data.managers.network.ResponseDataSource
import com.fentavio.storyly.coreinternal.data.model.STRWidgetData
import com.fentavio.storyly.coreinternal.data.model.rule.RecipeRule
import com.fentavio.storyly.placement.data.model.PlacementContent
import com.fentavio.storyly.placement.data.model.PlacementData
import com.fentavio.storyly.placement.data.model.PlacementMeta
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Loads a placement. The stories' server is outside this app, so the placement comes from local
 * data: the copy writeLocal kept for the token, else the small built-in placement below (one
 * story bar). onLoad receives the placement, or null when the local data cannot be read.
 */
internal class PlacementDataManager(private val context: Context) {
    var onLoad: ((PlacementData?) -> Unit)? = null
    private var current: Pair<String, PlacementData>? = null
    private val local = mutableMapOf<String, PlacementData>()

    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    fun load(config: STRPlacementConfig) {
        val data = local[config.token] ?: try {
            decode(LOCAL_PLACEMENT)
        } catch (e: Exception) {
            STRLog.error("Local placement data could not be read: ${e.message}")
            null
        }
        current = data?.let { config.token to it }
        onLoad?.invoke(data)
    }

    /** Keeps the placement last loaded as the token's local copy. */
    fun writeLocal() {
        current?.let { (token, data) -> local[token] = data }
    }

    private fun decode(text: String): PlacementData {
        val root = json.parseToJsonElement(text).jsonObject
        val widgets = json.decodeFromJsonElement(
            ListSerializer(STRWidgetData.WidgetDataDeserializer),
            root["widgets"]?.jsonArray ?: throw IllegalArgumentException("No widgets")
        )
        val rules = root["rules"]?.jsonArray?.let {
            json.decodeFromJsonElement(ListSerializer(RecipeRule.serializer()), it)
        }.orEmpty()
        return PlacementData(PlacementContent(widgets, rules), PlacementMeta(ResponseDataSource.Local))
    }

    private companion object {
        const val LOCAL_PLACEMENT = """{"widgets":[{"w_id":1,"w_type":"story-bar","w_content":{"groups":[
{"id":"1","title":"New Season","stories":[{"id":"11","title":"New Season"}]},
{"id":"2","title":"Best Sellers","stories":[{"id":"21","title":"Best Sellers"}]}
]}}],"rules":[]}"""
    }
}
