package com.fentavio.storyly.core.analytics.event

abstract class STREventPayload(val baseEvent: STREvent)
