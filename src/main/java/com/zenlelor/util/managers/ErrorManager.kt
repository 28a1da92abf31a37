/*
 * App-wide channel for session errors found below the UI (network interceptors, token refresh);
 * the main view model reacts to them, for example by logging out.
 */
package com.zenlelor.util.managers

import com.zenlelor.enums.StatusEnum
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object ErrorManager {
    private val _errorStatus = MutableSharedFlow<StatusEnum>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val errorStatus: SharedFlow<StatusEnum> = _errorStatus.asSharedFlow()

    /** Non-suspending, so OkHttp interceptors and authenticators can call it on their threads. */
    fun emitError(status: StatusEnum) {
        _errorStatus.tryEmit(status)
    }
}
