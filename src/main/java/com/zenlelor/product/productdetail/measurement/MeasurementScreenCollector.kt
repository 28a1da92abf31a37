/*
 * Turns the measurement screen's one-off events into navigation: a destination goes to navigate
 * and a pop goes to navigateBack. The how-to-measure events only change state in the view model.
 */
package com.zenlelor.product.productdetail.measurement

import com.zenlelor.navigation.NavSources

internal fun MeasurementScreenCollector(
    event: MeasurementEvent,
    navigateBack: () -> Unit,
    navigate: (NavSources) -> Unit,
) {
    when (event) {
        is MeasurementEvent.Navigate -> navigate(event.destination)
        MeasurementEvent.PopBackStack -> navigateBack()
        MeasurementEvent.ShowHowToMeasure, MeasurementEvent.HideHowToMeasure -> Unit
    }
}
