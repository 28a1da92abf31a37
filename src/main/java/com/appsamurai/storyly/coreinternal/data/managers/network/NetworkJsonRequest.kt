// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.coreinternal.data.managers.network

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.nio.charset.Charset

/** A response body as text, with its status and ETag. */
internal data class ResponsePayload(
    val data: String,
    val statusCode: Int,
    val etag: String?
)

/** Sends a network request's body params as JSON and hands back the response text. */
internal class NetworkJsonRequest(
    private val networkRequest: STRNetworkRequest,
    method: Int,
    url: String,
    private val listener: Response.Listener<ResponsePayload>,
    errorListener: Response.ErrorListener
) : Request<ResponsePayload>(method, url, errorListener) {

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    override fun getBody(): ByteArray {
        val body = JsonObject(networkRequest.getBodyParams().mapValues { (_, value) ->
            value as? JsonElement ?: JsonPrimitive(value.toString())
        })
        return body.toString().toByteArray(Charsets.UTF_8)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ResponsePayload> {
        val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))
        val payload = ResponsePayload(
            data = String(response.data ?: ByteArray(0), charset),
            statusCode = response.statusCode,
            etag = response.headers?.get("ETag")
        )
        return Response.success(payload, HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun deliverResponse(response: ResponsePayload) {
        listener.onResponse(response)
    }
}

/** Hands a response on as network data. */
@Suppress("FunctionName")
internal fun ResponseReadyHandler(
    payload: ResponsePayload,
    networkRequest: STRNetworkRequest,
    networkManager: STRNetworkManager
) {
    val internalData = InternalData(
        data = payload.data,
        dataSource = ResponseDataSource.Network,
        metaData = null,
        hasWritten = false
    )
    networkManager.onNetworkResponseReady?.invoke(internalData)
}

/** Reports a failed request, which falls back to the request's local data if it has any. */
@Suppress("FunctionName")
internal fun ErrorResponseHandler(
    networkRequest: STRNetworkRequest,
    error: VolleyError,
    networkManager: STRNetworkManager
) {
    val status = error.networkResponse?.statusCode
    networkManager.onFail(networkRequest, "Request to ${networkRequest.endpoint} failed: ${status ?: error.message}")
}
