/*
 * Vertical list layout that prepares items outside the visible area in both scroll directions.
 */
package com.appsamurai.storyly.videofeed.ui.group

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appsamurai.storyly.videofeed.util.DensityUtils

internal class ReelsGroupLayoutManager(
    context: Context,
) : LinearLayoutManager(context) {

    /**
     * Both slots, index 0 for the start side and index 1 for the end side, get the height reported
     * by DensityUtils.size(), so items that far beyond each edge are laid out before scrolling
     * reaches them.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        extraLayoutSpace[0] = DensityUtils.size().height()
        extraLayoutSpace[1] = DensityUtils.size().height()
    }
}
