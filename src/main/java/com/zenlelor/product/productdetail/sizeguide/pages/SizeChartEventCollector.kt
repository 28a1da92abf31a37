/*
 * Turns size guide events from a flow into navigation: a pop-back-stack event calls the supplied
 * back action, and every other event is ignored.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import com.zenlelor.product.productdetail.sizeguide.SizeGuideEvents
import kotlinx.coroutines.flow.FlowCollector

internal class SizeChartEventCollector<in T>(
    private val navigateBack: () -> Unit
) : FlowCollector<SizeGuideEvents> {
    override suspend fun emit(value: SizeGuideEvents) {
        when (value) {
            SizeGuideEvents.PopBackStack -> navigateBack()
            else -> Unit
        }
    }
}
