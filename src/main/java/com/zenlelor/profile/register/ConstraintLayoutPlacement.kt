/*
 * Placement lambda that lays out the measurables through the Measurer; with makes the measurer the
 * receiver so its PlacementScope extension performLayout resolves.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.zenlelor.profile.register

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables)
        }
    }
}
