/*
 * Adapts a Measurer to a placement lambda that lays out the given measurables when invoked with a
 * PlacementScope.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class FilterScreenPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is called on the scope from within the measurer's context.
        with(measurer) { scope.performLayout(measurables) }
    }
}
