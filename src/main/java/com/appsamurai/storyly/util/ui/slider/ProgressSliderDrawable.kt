/*
 * Draws a horizontal rounded track centred vertically in its bounds with backgroundPaint, then
 * overlays a bar of the same thickness whose width is progress times the bounds width. The bar is
 * painted with a left-to-right linear gradient from startColor to endColor. That gradient is
 * rebuilt on bounds changes and when a colour setter receives a new value.
 */
package com.appsamurai.storyly.util.ui.slider

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Drawable that is responsible to draw the progress slider.
 * */
internal class ProgressSliderDrawable : Drawable(), Drawable.Callback {

    var intrinsicHeight = 0f

    val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    internal var startColor: Int = 0

    private var endColor: Int = 0

    private var thickness = 0f

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val trackRect = RectF()

    private var cornerRadius = 0f

    /**
     * Fraction of the width to fill; on 200px-wide bounds, 0.9 draws the bar to x = 180.
     */
    var progress = 0.9f

    fun setEndColor(endColor: Int) {
        // Returning early on an unchanged colour skips allocating a new gradient.
        if (this.endColor == endColor) return
        this.endColor = endColor
        updateShader(bounds)
    }

    private fun updateShader(bounds: Rect) {
        // The gradient spans the full bounds width, not just the filled part, so the bar shows the
        // matching slice of it.
        progressPaint.shader = LinearGradient(
            0f,
            bounds.exactCenterY(),
            bounds.width().toFloat(),
            bounds.exactCenterY(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }

    fun setThickness(thickness: Float) {
        // A radius of half the thickness makes both ends semicircular.
        this.cornerRadius = thickness / 2
        this.thickness = thickness
        invalidateSelf()
    }

    fun setStartColor(startColor: Int) {
        if (this.startColor == startColor) return
        this.startColor = startColor
        updateShader(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // Translating to the bounds origin lets the rects below use coordinates relative to the
        // drawable.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        // With height 40 and thickness 8, the track spans y 16 to 24.
        trackRect.set(
            0f,
            bounds.height() / 2f - thickness / 2,
            bounds.width().toFloat(),
            bounds.height() / 2f + thickness / 2
        )
        canvas.drawRoundRect(
            trackRect,
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )

        // Drawn after the background so the bar overlays it.
        trackRect.set(
            0f,
            bounds.height() / 2f - thickness / 2,
            (progress * bounds.width()),
            bounds.height() / 2f + thickness / 2
        )
        canvas.drawRoundRect(
            trackRect,
            cornerRadius,
            cornerRadius,
            progressPaint
        )

        canvas.restore()
    }

    override fun getIntrinsicHeight(): Int {
        // Truncates toward zero, e.g. 12.7 gives 12.
        return intrinsicHeight.toInt()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        updateShader(bounds)
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // Do nothing
    }

    override fun setAlpha(alpha: Int) {
        progressPaint.alpha = alpha
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        progressPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        // Do nothing
    }
}
