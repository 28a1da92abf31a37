/*
 * Saves the pager's current page into the shared slider-position map under this module's hash
 * code, overwriting any earlier entry for that module.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateMap

class PageSliderPositionEffect(
    private val sliderPositions: SnapshotStateMap<Int, Int>,
    private val moduleHashCode: Int,
    private val pagerState: PagerState
) {
    operator fun invoke() {
        sliderPositions[moduleHashCode] = pagerState.currentPage
    }
}
