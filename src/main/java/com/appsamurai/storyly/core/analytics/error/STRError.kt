package com.appsamurai.storyly.core.analytics.error

import com.appsamurai.storyly.core.analytics.event.STREvent

/**
 * Base error event.
 */
interface STRError: STREvent
