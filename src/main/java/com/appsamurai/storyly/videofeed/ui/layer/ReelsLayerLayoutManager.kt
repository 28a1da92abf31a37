/*
 * Horizontal list layout that prepares off-screen neighbours and lets a host turn horizontal
 * scrolling on or off.
 */
package com.appsamurai.storyly.videofeed.ui.layer

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appsamurai.storyly.videofeed.util.DensityUtils

internal class ReelsLayerLayoutManager(
    context: Context,
    private val container: LayerContainerHost
) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * The start slot (index 0) and the end slot (index 1) both get the width from
     * DensityUtils.size(), so items that far beyond each side are already laid out.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        extraLayoutSpace[0] = DensityUtils.size().width()
        extraLayoutSpace[1] = DensityUtils.size().width()
    }

    /**
     * The flag is read on every call, so changing container.isScrollEnabled takes effect without
     * replacing this layout manager.
     */
    override fun canScrollHorizontally(): Boolean {
        return container.isScrollEnabled
    }

}
