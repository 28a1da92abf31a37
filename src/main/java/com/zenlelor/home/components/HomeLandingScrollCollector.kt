/*
 * Watches overscroll deltas and starts the redirect navigation when the new landing list is pulled
 * past its last item. It shares the isNavigating flag and redirect state with homeLandingNavigate.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.models.LinkModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HomeLandingScrollCollector(
    private val isNewLanding: Boolean,
    private val listState: LazyListState,
    private val density: Density,
    private val coroutineScope: CoroutineScope,
    private val isLastItemRedirect: MutableState<Boolean>,
    private val isNavigating: MutableState<Boolean>,
    private val viewModel: HomeLandingViewModel,
    private val selectPromotionEventRedirect: MutableState<HomeLandingEvent?>,
    private val redirectLinkModel: MutableState<LinkModel?>,
    private val onTriggerEvent: (HomeLandingEvent) -> Unit,
    private val redirectCreativeName: MutableState<String>,
) : FlowCollector<Float> {
    /**
     * The delta is in pixels, and the density converts it to dp before the check. At density 3, a
     * delta of -240 is -80dp, which starts navigation. A delta of -180 is -60dp, which does not.
     */
    override suspend fun emit(value: Float) {
        // Navigate when the list is pulled past its end by more than 70dp
        if (isLastItemRedirect.value && !isNavigating.value && isNewLanding && !listState.canScrollForward && with(density) { value.toDp() } < (-70).dp) {
            // homeLandingNavigate checks isNavigating again, so an emission that passes here
            // before the flag is set still navigates only once.
            coroutineScope.launch {
                homeLandingNavigate(
                    viewModel,
                    isNavigating,
                    selectPromotionEventRedirect,
                    redirectLinkModel,
                    onTriggerEvent,
                    redirectCreativeName
                )
            }
        }
    }
}
