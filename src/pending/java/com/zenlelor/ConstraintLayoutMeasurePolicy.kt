/*
 * Measures a ConstraintLayout by delegating to a Measurer with a fixed constraint set and
 * optimization level. Two otherwise unused state reads tie this measurement to recomposition
 * signals. The resulting size then backs a layout whose placement reuses the same Measurer.
 */
package com.zenlelor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.unit.Constraints

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>,
) : MeasurePolicy {
    
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The value is discarded; reading it subscribes measurement to contentTracker, so writes
        // that count as changes re-run measure.
        contentTracker.value
        
        val layoutSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel,
        )
        
        // Read only for the subscription, so a write to remeasureRequesterState triggers another
        // measure pass.
        remeasureRequesterState.value
        // A new placement block is built on each measure, so placement always uses this pass's
        // measurables.
        return this.layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ConstraintLayoutPlacement(measurer, measurables),
        )
    
    }
    
}
