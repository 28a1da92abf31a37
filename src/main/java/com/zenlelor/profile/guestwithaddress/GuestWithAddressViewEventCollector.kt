/*
 * Routes one-shot view events from a flow to the navigation callbacks given at construction. The
 * success event carries no payload, so the checkout JSON is read from the current view state at
 * the moment the event is collected.
 */
package com.zenlelor.profile.guestwithaddress

import androidx.compose.runtime.State
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

class GuestWithAddressViewEventCollector(
    private val onNavigateBack: () -> Unit,
    private val onNavigate: (route: NavSources) -> Unit,
    private val onGuestWithAddressSuccess: (shoppingCartCheckoutModelJson: String) -> Unit,
    private val viewState: State<GuestWithAddressViewState>
) : FlowCollector<GuestWithAddressViewEvent> {
  override suspend fun emit(value: GuestWithAddressViewEvent) {
    when (value) {
      is GuestWithAddressViewEvent.OnGuestWithAddressSuccess -> onGuestWithAddressSuccess(viewState.value.shoppingCartCheckoutModelJson.orEmpty())
      is GuestWithAddressViewEvent.OnNavigate -> onNavigate(value.navSource)
      is GuestWithAddressViewEvent.OnNavigateBack -> onNavigateBack()
      else -> {}
    }
  }
}
