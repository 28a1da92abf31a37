/*
 * Turns one-shot contact-us view events into navigation calls or a view-model request. It keeps no
 * state of its own and handles each event as the flow delivers it.
 */
package com.zenlelor.profile.contactus

import androidx.compose.runtime.State
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewModel
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState
import kotlinx.coroutines.flow.FlowCollector

class ContactUsEventCollector(
    private val navigate: (NavSources) -> Unit,
    private val navigateBack: () -> Unit,
    private val viewModel: ContactUsViewModel,
    private val viewState: State<ContactUsViewState>

): FlowCollector<ContactUsViewEvent> {
    /**
     * viewState is read when the event arrives, so sub-types are requested for the message type
     * selected at that moment, with an empty key if none is selected. Events with no branch here
     * are dropped.
     */
    override suspend fun emit(value: ContactUsViewEvent) {
        when (value){
            is ContactUsViewEvent.OnNavigate -> {
                navigate(value.navSources)
            }
            is ContactUsViewEvent.OnBackClicked -> {
                navigateBack()
            }
            is ContactUsViewEvent.GetContactMessageSubTypes -> viewModel.getContactMessageSubTypes(viewState.value.contactUsSelectedMessageType?.key.orEmpty())
            else -> Unit
        }
    }
}
