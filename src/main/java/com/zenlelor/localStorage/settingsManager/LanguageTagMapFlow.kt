/*
 * Exposes an untyped flow as a flow of strings by wrapping each downstream collector in
 * LanguageTagMapCollector.
 */
package com.zenlelor.localStorage.settingsManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguageTagMapFlow(
    private val flow: Flow<Any?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(LanguageTagMapCollector<Any?>(collector))
    }
}
