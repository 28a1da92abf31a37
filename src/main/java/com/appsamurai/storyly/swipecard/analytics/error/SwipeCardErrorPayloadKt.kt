@file:JvmName("SwipeCardErrorPayloadKt")

package com.appsamurai.storyly.swipecard.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRErrorPayload

/**
 * Extension function to safely cast the [STRErrorPayload]
 * to a [SwipeCardErrorPayload] and executes the provided [f]
 * function with non-null safety.
 *
 * @param f The lambda function to be executed with non-null  [SwipeCardErrorPayload]
 */
fun STRErrorPayload.swipeCard(f: (payload: SwipeCardErrorPayload) -> Unit) {
    (this as? SwipeCardErrorPayload)?.let(f)
}
