/*
 * Turns each one-off view-model event into a call to the matching login-success callback. Only the
 * checkout case builds its destination from the current screen state.
 */
package com.zenlelor.profile.container

import androidx.compose.runtime.State
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

internal class ContainerScreenEventCollector(
    private val loginSuccessCheckout: (destination: NavSources) -> Unit,
    private val loginSuccessDFChat: (destination: NavSources) -> Unit,
    private val loginSuccessUserReview: (destination: NavSources) -> Unit,
    private val loginSuccessFavorite: () -> Unit,
    private val viewState: State<SignContainerViewState>
) : FlowCollector<SignContainerViewEvent> {
    override suspend fun emit(value: SignContainerViewEvent) {
        when (value) {
            is SignContainerViewEvent.NavigateToCheckout -> {
                // viewState.value is read at emit time. If newCheckOutVariant is true, the
                // destination is the delivery screen, otherwise the plain checkout screen, and
                // both receive the same cart JSON.
                val destination = if (viewState.value.newCheckOutVariant) NavSources.NavCheckoutDeliveryScreen(
                    shoppingCartCheckoutModelJson = viewState.value.shoppingCartCheckoutModelJson
                ) else NavSources.NavCheckoutScreen(
                    shoppingCartCheckoutModelJson = viewState.value.shoppingCartCheckoutModelJson
                )

                loginSuccessCheckout(
                    destination
                )
            }

            is SignContainerViewEvent.NavigateToDFChatAI -> {
                // The DFChat and user-review events carry their own destination, unlike checkout.
                loginSuccessDFChat(value.destination)
            }

            is SignContainerViewEvent.NavigateToUserReview -> {
                loginSuccessUserReview(value.destination)
            }
            is SignContainerViewEvent.NavigateToFavorite -> {
                // Favorite takes no destination, and the screen's default for this callback does
                // nothing.
                loginSuccessFavorite()
            }
        }
    }
}
