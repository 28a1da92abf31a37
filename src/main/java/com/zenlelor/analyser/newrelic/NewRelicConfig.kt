/*
 * Holds configuration parsed from JSON by Moshi: a nullable token plus one nullable Boolean per
 * feature, so a key missing from the JSON becomes null instead of failing the parse.
 */
package com.zenlelor.analyser.newrelic

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time; JSON keys must match these property names
 * exactly.
 */
@JsonClass(generateAdapter = true)
data class NewRelicConfig(
    val token: String?,
    val analyticsEventEnabled: Boolean?,
    val networkErrorRequestEnabled: Boolean?,
    val networkRequestEnabled: Boolean?,
    val crashReportingEnabled: Boolean?,
    val interactionTracingEnabled: Boolean?,
    val httpResponseBodyCaptureEnabled: Boolean?,
    val loggingEnabled: Boolean?,
    val webViewInstrumentation: Boolean?,
    val printStatementAsEventsEnabled: Boolean?,
    val httpInstrumentationEnabled: Boolean?,
    val fedRampEnabled: Boolean?,
    val offlineStorageEnabled: Boolean?,
    val backgroundReportingEnabled: Boolean?,
    val newEventSystemEnabled: Boolean?,
    val distributedTracingEnabled: Boolean?,
    val appStartMetrics: Boolean?,
    val applicationExitReporting: Boolean?,
    val handledExceptions: Boolean?,
    val jetpack: Boolean?,
    val nativeReporting: Boolean?
)
