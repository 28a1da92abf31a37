/*
 * Reacts to landing events from a flow; only the gamification button event starts BriroRel, and
 * every other event is ignored.
 */
package com.zenlelor.home.components

import android.app.Activity
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.brirorel.brirorel.BriroRel
import kotlinx.coroutines.flow.FlowCollector

class HomeLandingEventCollector(private val activity: Activity?) : FlowCollector<HomeLandingEvent> {
    override suspend fun emit(value: HomeLandingEvent) {
        when (value) {
            is HomeLandingEvent.OnGamificationButtonClicked -> {
                // With a null activity the click does nothing, since start needs an Activity.
                if (activity != null) {
                    BriroRel.start(activity)
                }
            }
            else -> {}
        }
    }
}
