/*
 * Constraint block that pins an element to the parent's bottom, start and end and stretches its
 * width to fill between start and end; as a stateless object, one instance serves every caller.
 */
package com.zenlelor.profile.register

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstraintToParentLayout : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }

}
