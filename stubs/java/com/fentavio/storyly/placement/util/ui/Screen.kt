// Stand-in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.placement.util.ui

import android.content.Context

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels
