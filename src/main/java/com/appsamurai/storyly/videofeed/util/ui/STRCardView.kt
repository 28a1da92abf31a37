/*
 * A CardView that takes its outline from its background and starts with zero content padding. On
 * Android 8.1 (API 27) and older, onMeasure shrinks an oversized corner radius after measuring.
 */
package com.appsamurai.storyly.videofeed.util.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.cardview.widget.CardView
import kotlin.math.min

internal class STRCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {
    init {
        outlineProvider = ViewOutlineProvider.BACKGROUND
        setContentPadding(0, 0, 0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // Cap the corner radius at half of the smaller side
            val maxRadius = min(measuredWidth, measuredHeight) * 0.5f
            // For a 100 by 60 view the cap is 30, so a radius of 40 becomes 30 and a radius of 20
            // stays.
            radius = if (radius > maxRadius) maxRadius else radius
        }
    }
}
