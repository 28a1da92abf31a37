/*
 * Draws a span's text twice to produce outlined text: first as a stroke in the given color and
 * width, then filled in the paint's own color on top. getSize reports the width of the span's
 * characters. It also copies the paint's font metrics into fm, so the line keeps its normal
 * height.
 */
package com.brirorel.brirorel.ui.components.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

import androidx.annotation.ColorInt
import androidx.annotation.Dimension

import kotlin.ranges.until

class OutlineSpan(@ColorInt private val strokeColor: Int, @Dimension private val strokeWidth: Float): ReplacementSpan() {
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The paint is shared with the surrounding text, so its color is saved here and put back
        // before the fill pass.
        val currentTextColor = paint.color // <----- remember the paint's color
        paint.color = strokeColor //  <----- set the stroke color
        paint.style = Paint.Style.STROKE // <----- set the paint to stroke
        paint.strokeWidth = strokeWidth // <----- set the stroke width
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        paint.color = currentTextColor//  <----- return the old paint color
        paint.style = Paint.Style.FILL// <----- set the paint to fill
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let {
            if ( paint.fontMetricsInt !=null ) {
                fm.bottom = paint.fontMetricsInt.bottom
                fm.top = paint.fontMetricsInt.top
                fm.ascent = paint.fontMetricsInt.ascent
                fm.descent = paint.fontMetricsInt.descent
                fm.leading = paint.fontMetricsInt.leading
            }
        }
        // The width covers only characters from start up to, but not including, end, truncated to
        // an Int.
        return paint.measureText(text.toString().substring(start until end)).toInt()
    }
}
