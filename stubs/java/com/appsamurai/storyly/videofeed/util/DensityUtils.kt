// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.videofeed.util

import android.content.res.Resources
import android.graphics.Rect
import kotlin.math.roundToInt

object DensityUtils {
    /** The screen's size in pixels. */
    fun size(): Rect = Resources.getSystem().displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
