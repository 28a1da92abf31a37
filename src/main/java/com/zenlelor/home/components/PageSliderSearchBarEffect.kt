/*
 * Records a slider module's current pager page in a shared snapshot map keyed by the module's hash
 * code, then sets whether the search bar should be light from the slide shown on that page.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.HomeSliderModel

class PageSliderSearchBarEffect(
    private val sliderPositions: SnapshotStateMap<Int, Int>,
    private val moduleHashCode: Int,
    private val pagerState: PagerState,
    private val module: BaseModuleModel,
    private val isSearchBarLightState: MutableState<Boolean>
) {
    operator fun invoke() {
        // Both steps read currentPage, so on page 7 with three slides the map stores 7 while the
        // flag comes from slide 7 % 3 = 1.
        sliderPositions[moduleHashCode] = pagerState.currentPage
        // The pager wraps around, so the page is mapped back onto the slider items; an empty
        // slider leaves the flag unchanged.
        isSearchBarLightState.value = (module as HomeSliderModel).mediaUrl.getOrNull(pagerState.currentPage % module.mediaUrl.size.coerceAtLeast(1))?.isSearchBarLight ?: return
    }
}
