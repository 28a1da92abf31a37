@file:JvmName("SwipeCardPayloadKt")

package com.appsamurai.storyly.swipecard.data.model

import com.appsamurai.storyly.core.data.model.STRPayload

/**
 * Extension function to safely cast the [STRPayload]
 * to a [SwipeCardPayload] and executes the provided [f]
 * function with non-null safety.
 *
 * @param f The lambda function to be executed with non-null  [SwipeCardPayload]
 */
fun STRPayload.swipeCard(f: (payload: SwipeCardPayload) -> Unit) {
    (this as? SwipeCardPayload)?.let(f)
}
