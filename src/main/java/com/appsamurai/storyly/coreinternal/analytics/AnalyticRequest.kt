/*
 * Base analytics request with neutral defaults: it never starts or ends a preview session, sends
 * an empty payload and ignores completion.
 */
package com.appsamurai.storyly.coreinternal.analytics

import kotlinx.serialization.json.JsonObject

open class AnalyticRequest {

    open fun checkPreviewSessionStart(): Boolean {
        return false
    }

    open fun checkPreviewSessionEnd(): Boolean {
        return false
    }

    open fun getAnalyticPayload(widgetId: Int?, widgetType: String?): JsonObject =
        JsonObject(emptyMap())

    open fun complete(status: Boolean) = Unit
}
