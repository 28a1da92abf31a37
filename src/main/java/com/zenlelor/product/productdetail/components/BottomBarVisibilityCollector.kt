/*
 * Writes each Boolean the flow emits into the MutableState, so the latest value always sets bottom
 * bar visibility.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class BottomBarVisibilityCollector<T>(
    private val bottomBarVisible: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        bottomBarVisible.value = value
    }
}
