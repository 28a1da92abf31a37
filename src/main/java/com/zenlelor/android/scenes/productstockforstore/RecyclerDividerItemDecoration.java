/*
 * Draws a divider drawable below each visible child of a RecyclerView, spanning the parent's width
 * inside its left and right padding. One constructor takes the theme's listDivider attribute and
 * the other takes a drawable resource id.
 */
package com.zenlelor.android.scenes.productstockforstore;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only one attribute is requested, so the drawable is read from index 0 of the styled
     * attributes.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    public RecyclerDividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read from it.
        styledAttributes.recycle();
    }

    public RecyclerDividerItemDecoration(Context context, int resourceId) {
        divider = ContextCompat.getDrawable(context, resourceId);
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {

        final int left = parent.getPaddingLeft();
        final int right = (parent.getWidth() - parent.getPaddingRight());
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. For example, a child bottom of 200, a margin of 8 and a
            // height of 2 draw the divider from 208 to 210.
            final int top = (child.getBottom() + params.bottomMargin);
            final int bottom = (top + divider.getIntrinsicHeight());
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
