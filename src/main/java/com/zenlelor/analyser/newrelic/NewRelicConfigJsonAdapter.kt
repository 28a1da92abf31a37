/*
 * Reads and writes NewRelicConfig as a flat JSON object through Moshi, with one string key and
 * twenty boolean keys. The options table fixes each key's index, and fromJson maps the index
 * returned by selectName to a matching local variable, building the config only after the whole
 * object has been consumed. toJson writes the same keys in the same table order, so a config
 * written here and read back keeps every field. Two delegate adapters, built once from the Moshi
 * passed to the constructor, do all value conversion.
 */
package com.zenlelor.analyser.newrelic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class NewRelicConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewRelicConfig>() {
  /**
   * Key order here is the contract for fromJson: selectName returns a key's position in this list,
   * so "token" is 0 and "jetpack" is 19. Inserting or reordering a name shifts every later index
   * and sends values into the wrong field unless the when branches in fromJson shift with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token",
      "analyticsEventEnabled", "networkErrorRequestEnabled", "networkRequestEnabled",
      "crashReportingEnabled", "interactionTracingEnabled", "httpResponseBodyCaptureEnabled",
      "loggingEnabled", "webViewInstrumentation", "printStatementAsEventsEnabled",
      "httpInstrumentationEnabled", "fedRampEnabled", "offlineStorageEnabled",
      "backgroundReportingEnabled", "newEventSystemEnabled", "distributedTracingEnabled",
      "appStartMetrics", "applicationExitReporting", "handledExceptions", "jetpack",
      "nativeReporting")

  /**
   * Handles only the token value; the trailing name argument feeds Moshi's error reporting and
   * does not choose a JSON key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * One instance serves all twenty boolean keys, so any change to how booleans are parsed or
   * written affects every flag at once.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "analyticsEventEnabled")

  /**
   * The capacity of 36 is the exact length of the result: 21 characters for the prefix with its
   * opening parenthesis, 14 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NewRelicConfig").append(')') }

  /**
   * Every field starts as null, so a key missing from the input, or an empty object, leaves that
   * field null in the result. If a key appears twice, the later value wins because each branch
   * simply reassigns its variable.
   */
  override fun fromJson(reader: JsonReader): NewRelicConfig {
    var token: String? = null
    var analyticsEventEnabled: Boolean? = null
    var networkErrorRequestEnabled: Boolean? = null
    var networkRequestEnabled: Boolean? = null
    var crashReportingEnabled: Boolean? = null
    var interactionTracingEnabled: Boolean? = null
    var httpResponseBodyCaptureEnabled: Boolean? = null
    var loggingEnabled: Boolean? = null
    var webViewInstrumentation: Boolean? = null
    var printStatementAsEventsEnabled: Boolean? = null
    var httpInstrumentationEnabled: Boolean? = null
    var fedRampEnabled: Boolean? = null
    var offlineStorageEnabled: Boolean? = null
    var backgroundReportingEnabled: Boolean? = null
    var newEventSystemEnabled: Boolean? = null
    var distributedTracingEnabled: Boolean? = null
    var appStartMetrics: Boolean? = null
    var applicationExitReporting: Boolean? = null
    var handledExceptions: Boolean? = null
    var jetpack: Boolean? = null
    var nativeReporting: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next name against options and returns its index, or -1 when nothing
      // matches; on -1 the name is left unread, so the name must be skipped before its value or
      // the reader falls out of step.
      when (reader.selectName(options)) {
        0 -> token = nullableStringAdapter.fromJson(reader)
        1 -> analyticsEventEnabled = nullableBooleanAdapter.fromJson(reader)
        2 -> networkErrorRequestEnabled = nullableBooleanAdapter.fromJson(reader)
        3 -> networkRequestEnabled = nullableBooleanAdapter.fromJson(reader)
        4 -> crashReportingEnabled = nullableBooleanAdapter.fromJson(reader)
        5 -> interactionTracingEnabled = nullableBooleanAdapter.fromJson(reader)
        6 -> httpResponseBodyCaptureEnabled = nullableBooleanAdapter.fromJson(reader)
        7 -> loggingEnabled = nullableBooleanAdapter.fromJson(reader)
        8 -> webViewInstrumentation = nullableBooleanAdapter.fromJson(reader)
        9 -> printStatementAsEventsEnabled = nullableBooleanAdapter.fromJson(reader)
        10 -> httpInstrumentationEnabled = nullableBooleanAdapter.fromJson(reader)
        11 -> fedRampEnabled = nullableBooleanAdapter.fromJson(reader)
        12 -> offlineStorageEnabled = nullableBooleanAdapter.fromJson(reader)
        13 -> backgroundReportingEnabled = nullableBooleanAdapter.fromJson(reader)
        14 -> newEventSystemEnabled = nullableBooleanAdapter.fromJson(reader)
        15 -> distributedTracingEnabled = nullableBooleanAdapter.fromJson(reader)
        16 -> appStartMetrics = nullableBooleanAdapter.fromJson(reader)
        17 -> applicationExitReporting = nullableBooleanAdapter.fromJson(reader)
        18 -> handledExceptions = nullableBooleanAdapter.fromJson(reader)
        19 -> jetpack = nullableBooleanAdapter.fromJson(reader)
        20 -> nativeReporting = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys of any shape are tolerated.
          reader.skipValue()
        }
      }
    }
    // endObject expects the closing brace next and leaves the reader just past this object, so a
    // caller parsing a larger document can continue from there.
    reader.endObject()
    // The config is built only after the loop so that keys may arrive in any order.
    return NewRelicConfig(
        token = token,
        analyticsEventEnabled = analyticsEventEnabled,
        networkErrorRequestEnabled = networkErrorRequestEnabled,
        networkRequestEnabled = networkRequestEnabled,
        crashReportingEnabled = crashReportingEnabled,
        interactionTracingEnabled = interactionTracingEnabled,
        httpResponseBodyCaptureEnabled = httpResponseBodyCaptureEnabled,
        loggingEnabled = loggingEnabled,
        webViewInstrumentation = webViewInstrumentation,
        printStatementAsEventsEnabled = printStatementAsEventsEnabled,
        httpInstrumentationEnabled = httpInstrumentationEnabled,
        fedRampEnabled = fedRampEnabled,
        offlineStorageEnabled = offlineStorageEnabled,
        backgroundReportingEnabled = backgroundReportingEnabled,
        newEventSystemEnabled = newEventSystemEnabled,
        distributedTracingEnabled = distributedTracingEnabled,
        appStartMetrics = appStartMetrics,
        applicationExitReporting = applicationExitReporting,
        handledExceptions = handledExceptions,
        jetpack = jetpack,
        nativeReporting = nativeReporting
    )
  }

  /**
   * A null config is rejected outright rather than written as JSON null; callers that need nulls
   * must use the nullSafe wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: NewRelicConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twenty-one keys are written on every call, in the same order as options, so the output
    // always has the same key layout.
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("analyticsEventEnabled")
    nullableBooleanAdapter.toJson(writer, value_.analyticsEventEnabled)
    writer.name("networkErrorRequestEnabled")
    nullableBooleanAdapter.toJson(writer, value_.networkErrorRequestEnabled)
    writer.name("networkRequestEnabled")
    nullableBooleanAdapter.toJson(writer, value_.networkRequestEnabled)
    writer.name("crashReportingEnabled")
    nullableBooleanAdapter.toJson(writer, value_.crashReportingEnabled)
    writer.name("interactionTracingEnabled")
    nullableBooleanAdapter.toJson(writer, value_.interactionTracingEnabled)
    writer.name("httpResponseBodyCaptureEnabled")
    nullableBooleanAdapter.toJson(writer, value_.httpResponseBodyCaptureEnabled)
    writer.name("loggingEnabled")
    nullableBooleanAdapter.toJson(writer, value_.loggingEnabled)
    writer.name("webViewInstrumentation")
    nullableBooleanAdapter.toJson(writer, value_.webViewInstrumentation)
    writer.name("printStatementAsEventsEnabled")
    nullableBooleanAdapter.toJson(writer, value_.printStatementAsEventsEnabled)
    writer.name("httpInstrumentationEnabled")
    nullableBooleanAdapter.toJson(writer, value_.httpInstrumentationEnabled)
    writer.name("fedRampEnabled")
    nullableBooleanAdapter.toJson(writer, value_.fedRampEnabled)
    writer.name("offlineStorageEnabled")
    nullableBooleanAdapter.toJson(writer, value_.offlineStorageEnabled)
    writer.name("backgroundReportingEnabled")
    nullableBooleanAdapter.toJson(writer, value_.backgroundReportingEnabled)
    writer.name("newEventSystemEnabled")
    nullableBooleanAdapter.toJson(writer, value_.newEventSystemEnabled)
    writer.name("distributedTracingEnabled")
    nullableBooleanAdapter.toJson(writer, value_.distributedTracingEnabled)
    writer.name("appStartMetrics")
    nullableBooleanAdapter.toJson(writer, value_.appStartMetrics)
    writer.name("applicationExitReporting")
    nullableBooleanAdapter.toJson(writer, value_.applicationExitReporting)
    writer.name("handledExceptions")
    nullableBooleanAdapter.toJson(writer, value_.handledExceptions)
    writer.name("jetpack")
    nullableBooleanAdapter.toJson(writer, value_.jetpack)
    writer.name("nativeReporting")
    nullableBooleanAdapter.toJson(writer, value_.nativeReporting)
    writer.endObject()
  }
}
