// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.placement.util.ui

import android.content.Context

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels
