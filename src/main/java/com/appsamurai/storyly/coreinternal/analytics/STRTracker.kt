/*
 * Sends analytics requests over Volley to an endpoint keyed by the placement token, with
 * subclasses supplying the URL and body. track needs config set with a non-blank token; otherwise
 * it sends nothing and never calls complete. A preview session id lives across calls. A request
 * can open it before its body is built and close it after the send is queued. trackAsync moves the
 * same work to the main thread.
 */
package com.appsamurai.storyly.coreinternal.analytics

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.core.listener.log.STRLog
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import java.util.Locale
import java.util.UUID

internal abstract class STRTracker(val context: Context) {
    var widgetId: Int? = null
    var widgetType: STRWidgetType? = null
    var config: STRPlacementConfig? = null
    /**
     * Every tracker instance creates and owns its own request queue.
     */
    private val requestQueue: RequestQueue = Volley.newRequestQueue(context)
    var previewSessionId: String? = null
    /**
     * Built once on first read by the shared factory and then fixed for this tracker.
     */
    val sessionId: String by lazy(SessionIdProvider.sessionIdFactory)

    // Posts the tracking call to the main thread.
    fun trackAsync(request: AnalyticRequest) {
        Handler(Looper.getMainLooper()).post {
            track(request)
        }
    }

    private fun checkPreviewSessionStart(analyticRequest: AnalyticRequest) {
        // An id that is already active is kept, so repeated start requests do not replace it.
        if (previewSessionId == null && analyticRequest.checkPreviewSessionStart()) {
            previewSessionId = UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
        }
    }

    private fun checkPreviewSessionEnd(analyticRequest: AnalyticRequest) {
        if (previewSessionId != null && analyticRequest.checkPreviewSessionEnd()) {
            previewSessionId = null
        }
    }

    /**
     * Nests the given parameters under a single "payload" key.
     */
    fun getAnalyticsCustomParameters(payloadParameters: JsonObject): JsonObject {
        return buildJsonObject {
            put("payload", payloadParameters)
        }
    }

    abstract fun getBody(request: AnalyticRequest): Map<String, Any>
    abstract fun getAnalyticsEndpoint(token: String): String

    fun track(analyticRequest: AnalyticRequest) {
        config?.let { config ->
            if (config.token.isNotBlank()) {

                // Runs before getBody so the body can carry a session id that this same request
                // just opened.
                checkPreviewSessionStart(analyticRequest)

                TrackingStringRequest(
                    url = getAnalyticsEndpoint(config.token),
                    storylyTest = config,
                    params = getBody(analyticRequest), listener = {
                        analyticRequest.complete(true)
                    },
                    errorListener = { volleyError ->
                        STRLog.error("Track event sent failed:${volleyError}:${volleyError.networkResponse?.statusCode}")
                        analyticRequest.complete(false)
                    }
                ).apply {
                    // Waits 10000 ms per attempt and retries up to 3 times with Volley's default
                    // backoff multiplier.
                    retryPolicy = DefaultRetryPolicy(
                        10000,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    )
                    setShouldRetryConnectionErrors(true)
                    setShouldRetryServerErrors(true)
                    // Caching is off, so every tracking call goes to the network.
                    setShouldCache(false)
                }.run {
                    requestQueue.add(this)
                }

                // Runs right after queuing rather than on the response, so the body was already
                // built while the id was still set.
                checkPreviewSessionEnd(analyticRequest)
            }
        }
    }
}
