// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.placement.data.manager

import android.content.Context
import com.android.volley.Request
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.core.listener.log.STRLog
import com.appsamurai.storyly.coreinternal.data.managers.network.InternalData
import com.appsamurai.storyly.coreinternal.data.managers.network.ResponseDataSource
import com.appsamurai.storyly.coreinternal.data.managers.network.STRNetworkManager
import com.appsamurai.storyly.coreinternal.data.managers.network.STRNetworkRequest
import com.appsamurai.storyly.coreinternal.data.model.STRWidgetData
import com.appsamurai.storyly.coreinternal.data.model.rule.RecipeRule
import com.appsamurai.storyly.placement.data.model.PlacementContent
import com.appsamurai.storyly.placement.data.model.PlacementData
import com.appsamurai.storyly.placement.data.model.PlacementMeta
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Loads a placement from the stories' server: the config's placement URL for its token, through the
 * SDK's network manager. When the request fails, the copy writeLocal kept for the token stands in.
 * onLoad receives the placement, or null when there is none or it cannot be read.
 */
internal class PlacementDataManager(private val context: Context) {
    var onLoad: ((PlacementData?) -> Unit)? = null
    private var current: Pair<String, InternalData>? = null
    private val local = mutableMapOf<String, InternalData>()

    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val networkManager by lazy { STRNetworkManager(context, Dispatchers.Main) }

    fun load(config: STRPlacementConfig) {
        val fallback = local[config.token]
        networkManager.onNetworkResponseReady = { response ->
            val data = try {
                decode(response.data, response.dataSource)
            } catch (e: Exception) {
                STRLog.error("Placement data could not be read: ${e.message}")
                null
            }
            current = data?.let { config.token to response }
            onLoad?.invoke(data)
        }
        networkManager.onNetworkResponseFail = { message ->
            STRLog.error(message)
            if (fallback == null) onLoad?.invoke(null)
        }
        networkManager.startNetworkRequest(
            STRNetworkRequest(
                context, config, Request.Method.GET,
                config.network.placementUrl.replace("{token}", config.token), fallback, "placement"
            )
        )
    }

    /** Keeps the placement last loaded as the token's local copy. */
    fun writeLocal() {
        current?.let { (token, data) -> local[token] = data }
    }

    private fun decode(text: String, source: ResponseDataSource): PlacementData {
        val root = json.parseToJsonElement(text).jsonObject
        val widgets = json.decodeFromJsonElement(
            ListSerializer(STRWidgetData.WidgetDataDeserializer),
            root["widgets"]?.jsonArray ?: throw IllegalArgumentException("No widgets")
        )
        val rules = root["rules"]?.jsonArray?.let {
            json.decodeFromJsonElement(ListSerializer(RecipeRule.serializer()), it)
        }.orEmpty()
        return PlacementData(PlacementContent(widgets, rules), PlacementMeta(source))
    }
}
