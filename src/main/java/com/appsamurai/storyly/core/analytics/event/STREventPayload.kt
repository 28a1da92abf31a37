/*
 * Base payload class that carries the analytics event it describes.
 */
package com.appsamurai.storyly.core.analytics.event

abstract class STREventPayload(val baseEvent: STREvent)
