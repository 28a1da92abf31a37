package com.zenlelor.ui.bar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Height of the bar; screens that are not full screen keep this much room at the bottom. */
val BottomBarHeight: Dp = 56.dp
