/*
 * Launches a coroutine that runs call, passes any thrown Exception to onError, and runs
 * onCompleted afterwards either way.
 */
package com.zenlelor.router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.sendRequest(
    call: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit = { _ -> },
    onCompleted: () -> Unit = { },
) = launch {
    try {
        call.invoke(this)
    } catch (e: Exception) {
        onError(e)
    } finally {
        onCompleted()
    }
}
