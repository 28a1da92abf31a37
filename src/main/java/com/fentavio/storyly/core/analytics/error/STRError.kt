package com.fentavio.storyly.core.analytics.error

import com.fentavio.storyly.core.analytics.event.STREvent

/**
 * Base error event.
 */
interface STRError: STREvent
