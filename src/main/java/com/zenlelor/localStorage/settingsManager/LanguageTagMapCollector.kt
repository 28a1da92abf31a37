/*
 * Adapts a string collector so every upstream value is cast to String on emit; null or non-string
 * values throw.
 */
package com.zenlelor.localStorage.settingsManager

import kotlinx.coroutines.flow.FlowCollector

class LanguageTagMapCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value as String)
    }
}
