/*
 * Starts a call in parallel whose failure yields null instead of cancelling the surrounding scope.
 */
package com.zenlelor.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.cancellation.CancellationException

fun <T> CoroutineScope.safeAsync(block: suspend CoroutineScope.() -> T): Deferred<T?> = async {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
