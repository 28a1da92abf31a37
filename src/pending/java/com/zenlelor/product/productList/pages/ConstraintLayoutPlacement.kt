/*
 * Wraps a Measurer as a placement lambda, so that during the placement pass the given measurables
 * are positioned through measurer.performLayout.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutPlacement (private val measurer: Measurer, private val measurables: List<Measurable>) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables)
    }
}
