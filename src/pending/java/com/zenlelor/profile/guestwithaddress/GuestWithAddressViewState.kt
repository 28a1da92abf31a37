/*
 * Stops at the first element that matches, so at most one error is reported per call, and an empty
 * iterable returns false without reporting anything.
 */
package com.zenlelor.profile.guestwithaddress

import com.zenlelor.components.input.TextValidation
import timber.log.Timber

/**
 * Returns true if any element matches [predicate]; a matching [TextValidation]
 * has its message logged and reported through [insiderTagShippingInfoErrorEvent].
 */
inline fun <T> Iterable<T>.findError(insiderTagShippingInfoErrorEvent: (string: String) -> Unit, predicate: (T) -> Boolean): Boolean {
	for (element in this) if (predicate(element)) {
		// A matching element of any other type still ends the search, but nothing is logged.
		if(element is TextValidation){
			Timber.d("ShippingInfoLog:: ${element.message}")
			insiderTagShippingInfoErrorEvent(element.message)
		}
		return true
	}
	return false
}
