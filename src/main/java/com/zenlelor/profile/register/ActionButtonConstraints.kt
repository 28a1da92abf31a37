/*
 * Constraint block that pins an element to the parent's top, start and end and ends it at the
 * action reference's top, with fillToConstraints stretching both width and height to fill that
 * space.
 */
package com.zenlelor.profile.register

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ActionButtonConstraints(
    private val action: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(action.top)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
