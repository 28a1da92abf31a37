package com.zenlelor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Links start, end and bottom to the parent and fills the width between the constraints.
 */
internal val ConstrainSplashAnchors: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
    width = Dimension.fillToConstraints
}
