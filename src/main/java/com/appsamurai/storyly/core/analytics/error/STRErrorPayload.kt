/*
 * Pairs an error event with a message; subclasses may override both.
 */
package com.appsamurai.storyly.core.analytics.error

abstract class STRErrorPayload(
    open val baseError: STRError,
    open val message: String,
)
