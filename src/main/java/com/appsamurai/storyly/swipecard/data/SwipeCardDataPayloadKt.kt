@file:JvmName("SwipeCardDataPayloadKt")

package com.appsamurai.storyly.swipecard.data

import com.appsamurai.storyly.core.data.model.STRDataPayload

/**
 * Extension function to safely cast the [STRDataPayload]
 * to a [SwipeCardDataPayload] and executes the provided [f]
 * function with non-null safety.
 *
 * @param f The lambda function to be executed with non-null  [SwipeCardDataPayload]
 */
fun STRDataPayload.swipeCard(f: (payload: SwipeCardDataPayload) -> Unit) {
    (this as? SwipeCardDataPayload)?.let(f)
}
