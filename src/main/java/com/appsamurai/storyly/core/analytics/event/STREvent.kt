/*
 * Contract for analytics events, each identified by a string type.
 */
package com.appsamurai.storyly.core.analytics.event

interface STREvent {
    val type: String
}
