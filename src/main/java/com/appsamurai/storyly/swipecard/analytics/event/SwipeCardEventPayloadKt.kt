@file:JvmName("SwipeCardEventPayloadKt")

package com.appsamurai.storyly.swipecard.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREventPayload

/**
 * Extension function to safely cast the [STREventPayload]
 * to a [SwipeCardEventPayload] and executes the provided [f]
 * function with non-null safety.
 *
 * @param f The lambda function to be executed with non-null  [SwipeCardEventPayload]
 */
fun STREventPayload.swipeCard(f: (payload: SwipeCardEventPayload) -> Unit) {
    (this as? SwipeCardEventPayload)?.let(f)
}
