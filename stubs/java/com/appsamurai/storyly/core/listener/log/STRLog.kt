// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.core.listener.log

import android.util.Log

/** The SDK's log: writes to logcat under the tag "Storyly". */
object STRLog {
    private const val TAG = "Storyly"
    fun debug(message: String) { Log.d(TAG, message) }
    fun warn(message: String) { Log.w(TAG, message) }
    fun error(message: String) { Log.e(TAG, message) }
}
