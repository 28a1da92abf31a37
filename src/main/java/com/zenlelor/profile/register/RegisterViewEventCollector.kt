/*
 * Collects register view events from a flow and acts only on navigation: OnNavigate routes go
 * straight to onNavigate, and OnNavigateBack picks a destination from the entry flags given at
 * construction. The flags stay fixed for the collector's lifetime, while the chat URL is read from
 * viewState when each event arrives, so it reflects the latest state.
 */
package com.zenlelor.profile.register

import androidx.compose.runtime.State
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.container.SignContainerViewEvent
import kotlinx.coroutines.flow.FlowCollector

class RegisterViewEventCollector(
    private val onNavigate: (NavSources) -> Unit,
    private val isComeFromCheckout: Boolean,
    private val onContainerTriggerEvent: (SignContainerViewEvent) -> Unit,
    private val isComeFromDFChatDeepLink: Boolean,
    private val isComeFromDFChat: Boolean,
    private val onBack: () -> Unit,
    private val viewState: State<RegisterViewState>
) : FlowCollector<RegisterViewEvent> {

    override suspend fun emit(value: RegisterViewEvent) {
        // All other event types fall through to the else branch and are ignored by this collector.
        when (value) {
            is RegisterViewEvent.OnNavigate -> onNavigate.invoke(value.route)
            is RegisterViewEvent.OnNavigateBack -> {
                // Going back returns to wherever the register flow was opened from.
                if (isComeFromCheckout) {
                    // Checkout is checked first, so it wins even when a chat flag is also set.
                    onContainerTriggerEvent.invoke(SignContainerViewEvent.NavigateToCheckout)
                } else if (isComeFromDFChatDeepLink || isComeFromDFChat) {
                    // Either chat flag leads to the same chat route; a null dehaUrl becomes an
                    // empty string, so the route is still built.
                    onContainerTriggerEvent.invoke(
                        SignContainerViewEvent.NavigateToDFChatAI(
                            NavSources.NavOrderDfChatWebviewScreen(
                                viewState.value.dehaUrl ?: "",
                                "Home Screen"
                            )
                        )
                    )
                } else {
                    onBack.invoke()
                }
            }
            else -> Unit
        }
    }

}
