/*
 * Wraps any navigation source, unchanged, in a ChangeTab event and passes it to the supplied
 * callback.
 */
package com.zenlelor.home.components

import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.navigation.NavSources

internal class ChangeTabHandler(
    private val onTriggerEvent: (HomeLandingEvent) -> Unit
) : (NavSources) -> Unit {
    override fun invoke(it: NavSources) {
        onTriggerEvent.invoke(HomeLandingEvent.ChangeTab(it))
    }
}
