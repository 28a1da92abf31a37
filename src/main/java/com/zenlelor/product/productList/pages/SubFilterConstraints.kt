/*
 * Supplies the ConstraintLayout rules for the sub-filter area, pinning its sides to the parent's
 * edges and its top and bottom to the header and the action area.
 */
package com.zenlelor.product.productList.pages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SubFilterConstraints(
    private val action: ConstrainedLayoutReference,
    private val header: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Fill the space between the header and the action area
        constrainScope.bottom.linkTo(action.top)
        constrainScope.top.linkTo(header.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // With fillToConstraints, both sizes come from the linked edges rather than from the
        // content, so the area grows or shrinks with the space left.
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.fillToConstraints
    }
}
