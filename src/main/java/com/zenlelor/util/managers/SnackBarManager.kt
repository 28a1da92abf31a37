/*
 * App-wide snackbar channel: any layer posts a message, the root screen shows it.
 */
package com.zenlelor.util.managers

import com.zenlelor.models.SnackBarData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object SnackBarManager {
    private val _snackBarData = MutableSharedFlow<SnackBarData?>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** Messages to show; null dismisses the one on screen. */
    val snackBarData: SharedFlow<SnackBarData?> = _snackBarData.asSharedFlow()

    /** Callable from any thread and from non-suspending code. */
    fun showSnackBar(snackBarData: SnackBarData?) {
        _snackBarData.tryEmit(snackBarData)
    }
}
