/*
 * Turns ApButton's text on its side. It measures with width and height swapped, then draws the
 * text layout rotated a quarter turn counterclockwise.
 */
package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

/** A button whose text runs vertically (rotated 90 degrees), used as the feedback tab at the screen edge. */
public class ApVerticalButton extends ApButton {

    public ApVerticalButton(Context context) {
        super(context);
    }

    public ApVerticalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApVerticalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text is laid out against the height spec; swapping the result back makes the view
        // tall where the text is long.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Moving the origin to the bottom-left and rotating by -90 makes the text read bottom to
        // top. The padding offset is then applied in the rotated frame.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
