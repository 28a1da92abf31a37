// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.util

import android.content.res.Resources
import android.graphics.Rect
import kotlin.math.roundToInt

/** Screen size and dp conversion from the system display metrics. */
object ScreenUtil {
    fun toPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun screenBounds(): Rect = Resources.getSystem().displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }

    /** The app's area; without window insets at hand this is the whole screen. */
    fun appBounds(): Rect = screenBounds()
}
