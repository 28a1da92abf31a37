/*
 * Wraps a lambda as an Observer that forwards every change value to it unchanged.
 */
package com.zenlelor.checkout.favorite

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FavoriteObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: Any?) { function(t) }
    /**
     * Equality and hash follow the wrapped function, so two adapters around the same lambda
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
