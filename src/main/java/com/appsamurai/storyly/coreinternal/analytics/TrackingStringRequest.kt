// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.coreinternal.analytics

import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.UUID

/** Posts an analytics body as JSON. */
internal class TrackingStringRequest(
    url: String,
    private val storylyTest: STRPlacementConfig,
    private val params: Map<String, Any>,
    listener: (String) -> Unit,
    errorListener: (VolleyError) -> Unit
) : StringRequest(Request.Method.POST, url, { listener(it) }, { errorListener(it) }) {

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    override fun getBody(): ByteArray {
        val body = JsonObject(params.mapValues { (_, value) ->
            value as? JsonElement ?: JsonPrimitive(value.toString())
        })
        return body.toString().toByteArray(Charsets.UTF_8)
    }
}

/** One session id for the life of the process, shared by every tracker. */
internal object SessionIdProvider {
    private val sessionId: String by lazy { UUID.randomUUID().toString() }
    val sessionIdFactory: () -> String = { sessionId }
}
