/*
 * Host callbacks. Each method has an empty default body, so an implementer overrides only the
 * events it needs.
 */
package com.brirorel.brirorel

import androidx.annotation.Keep

@Keep
interface BriroRelListener {
    fun onEvent(event: BriroRelEvent, extras: Map<String, String?>) {}

    fun onOpen() {}

    fun onClose() {}

    fun onInitialized() {}

    fun onInitializeFailed(errorMessage: String) {
    }
}
