/*
 * Holds back a promotion event by writing it into a Compose state instead of sending it, replacing
 * any event stored there earlier.
 */
package com.zenlelor.home.components

import androidx.compose.runtime.MutableState
import com.zenlelor.home.viewModel.HomeLandingEvent

class SelectPromotionEventRedirectHandler(
    private val selectPromotionEventRedirectState: MutableState<HomeLandingEvent?>
) :
    (HomeLandingEvent) -> Unit {
    override fun invoke(event: HomeLandingEvent) {
        selectPromotionEventRedirectState.value = event
    }
}
