/*
 * Lays out a stack of swipe cards in a RecyclerView that never scrolls. Each layout pass scraps
 * all views and adds up to five cards again, from back to front. Every card is centered
 * horizontally at the same top. Cards behind the first show depth through a posted animation that
 * scales them down and moves them up.
 */
package com.appsamurai.storyly.swipecard.ui.list

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class SwipeCardLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)

        if (itemCount == 0) return

        // Positions after the fifth are never laid out.
        val visibleCards = minOf(5, itemCount)

        // Add from the back so the first item ends up on top of the stack
        for (i in (visibleCards - 1) downTo 0) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            layoutCard(child, i)
        }
    }

    fun layoutCard(child: View, index: Int) {
        measureChildWithMargins(child, 0, 0)

        val width = getDecoratedMeasuredWidth(child)
        val height = getDecoratedMeasuredHeight(child)

        // With a measured height of 1000, the overlap is -25, extraTopOffset is 75 and top sits 74
        // below paddingTop.
        val verticalOverlap = -(height * 0.025f)
        val extraTopOffset = abs(verticalOverlap).toInt() * 3

        val left = (getWidth() - width) / 2
        val top = paddingTop + extraTopOffset - 1

        // Cards deeper than the third share the third card's offset
        val yOffset = (index.toFloat().coerceAtMost(2f) * verticalOverlap) + (-height * 0.1f * index.toFloat().coerceAtMost(2f) / 2)

        layoutDecorated(child, left, top, left + width, top + height)

        // Posted to the main looper, so the animation starts after layout. With height 1000, index
        // 1 gets scale 0.9 and translationY -75, and index 2 or deeper gets 0.8 and -150.
        Handler(Looper.getMainLooper()).post {
            val scale = 1f - (index.coerceAtMost(2) * 0.1f)

            child.animate()
                .scaleX(scale)
                .scaleY(scale)
                .translationY(yOffset)
                .setDuration(200)
                .start()
        }
    }
}
