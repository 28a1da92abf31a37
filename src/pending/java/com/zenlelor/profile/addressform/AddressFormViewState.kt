/*
 * Reports whether any element matches a predicate, logging and forwarding the message of the first
 * match when it is a TextValidation.
 */
package com.zenlelor.profile.addressform

import com.zenlelor.components.input.TextValidation
import timber.log.Timber

inline fun <T> Iterable<T>.findError(
    insiderTagShippingInfoErrorEvent: (String) -> Unit,
    predicate: (T) -> Boolean
): Boolean {
    for (element in this) {
        if (predicate(element)) {
            if (element is TextValidation) {
                Timber.d("ShippingInfoLog:: " + element.message)
                insiderTagShippingInfoErrorEvent(element.message)
            }
            // Stops at the first match, so at most one error event fires per call, and an empty
            // iterable returns false.
            return true
        }
    }
    return false
}
