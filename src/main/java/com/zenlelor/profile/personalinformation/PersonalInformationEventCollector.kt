/*
 * Turns view events from a flow into navigation callbacks: OnNavigate passes its NavSources to
 * navigate, and OnBackClicked calls navigateBack. Every other event type is silently ignored, so
 * this collector does nothing for them.
 */
package com.zenlelor.profile.personalinformation

import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

class PersonalInformationEventCollector(private val navigate: (NavSources) -> Unit, private val navigateBack: () -> Unit) :
    FlowCollector<PersonalInformationViewEvent> {
    override suspend fun emit(value: PersonalInformationViewEvent) {
        when (value) {
            is PersonalInformationViewEvent.OnNavigate -> {
                navigate(value.navSources)
            }

            is PersonalInformationViewEvent.OnBackClicked -> {
                navigateBack()
            }

            else -> {}
        }
    }
}
