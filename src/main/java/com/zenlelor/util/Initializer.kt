/*
 * Contract for a one-step setup routine that needs an Android Context.
 */
package com.zenlelor.util

import android.content.Context

interface Initializer {
    fun initialize(context: Context)
}
