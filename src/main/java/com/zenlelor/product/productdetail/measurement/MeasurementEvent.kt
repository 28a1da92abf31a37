/*
 * Defines the events the measurement screen's view model receives and either turns into state
 * changes or re-emits for navigation.
 */
package com.zenlelor.product.productdetail.measurement

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface MeasurementEvent : IViewEvent {
    data class Navigate(val destination: NavSources) : MeasurementEvent
    data object ShowHowToMeasure : MeasurementEvent
    data object HideHowToMeasure : MeasurementEvent
    data object PopBackStack : MeasurementEvent
}
