package com.zenlelor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sizes the child to span exactly the linked edges, so it covers the
            // whole parent.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
