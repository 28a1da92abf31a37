/*
 * Base request whose defaults give no body, no query parameters, no hash and no cache, so unless
 * retrieveCache is overridden, STRNetworkManager always goes to the network.
 */
package com.appsamurai.storyly.coreinternal.data.managers.network

import android.content.Context
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import kotlinx.serialization.json.JsonObject

internal open class STRNetworkRequest(
    open val context: Context,
    open val config: STRPlacementConfig,
    open val httpMethod: Int,
    open val endpoint: String,
    open val fallbackData: InternalData?=null,
    open val type: String
) {

    open fun getBodyParams(): Map<String, Any> {
        // JsonObject is a Map, so this returns an empty body map.
        return JsonObject( mapOf())
    }

    open fun getRequestParameters(): Map<String, String>{
        return mapOf()
    }
    open val hash: String? = null
    open fun retrieveCache(): InternalData? {
        return null
    }


}
