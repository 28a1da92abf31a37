/*
 * Handles each CustomSplashViewEvent in turn as it is emitted. Every navigation event first hides
 * the logo and then suspends for animDuration milliseconds, so the fade-out can finish before
 * onNavigate is called. The JSON events go straight to the view model with the application context
 * and leave visibility alone. Because a flow collector handles one emission at a time, events that
 * arrive during a delay wait until that delay ends.
 */
package com.zenlelor.onboarding.splash

import android.content.Context
import com.zenlelor.enums.NetworkErrorTypeEnum
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class CustomSplashEventCollector(
    private val animDuration: Int,
    private val viewModel: CustomSplashViewModel,
    private val onNavigate: (destination: NavSources) -> Unit = {},
    private val context: Context,
    private var visible: (value: Boolean) -> Unit,
) : FlowCollector<CustomSplashViewEvent> {
    override suspend fun emit(value: CustomSplashViewEvent) {
        when (value) {
            is CustomSplashViewEvent.NavigateHome -> {
                visible(false)
                delay(animDuration.toLong())

                // An empty genderTabId sends the user to the initial landing screen. Any other
                // value turns on the landing animation before going to the main screen.
                if (viewModel.getGenderTabId().isEmpty()) {
                    onNavigate.invoke(NavSources.NavInitialLandingScreen)
                } else {
                    HomeLandingViewModel.enableLandingAnimation()
                    onNavigate.invoke(NavSources.NavMainScreen)
                }

            }

            CustomSplashViewEvent.NavigateCountryLanguageSelectScreen -> {
                visible(false)
                delay(animDuration.toLong())
                onNavigate.invoke(NavSources.NavCountryLanguageSelectScreen())
            }

            CustomSplashViewEvent.NavigateToNetworkError -> {
                visible(false)
                delay(animDuration.toLong())
                // The error screen takes the ordinal of NETWORK_404 as an Int, not the enum value.
                onNavigate.invoke(NavSources.NavNetworkErrorScreen(NetworkErrorTypeEnum.NETWORK_404.ordinal))
            }

            CustomSplashViewEvent.WriteLocalJson -> {
                // The application context is passed on instead of the composition's context.
                viewModel.writeLocalJson(context = context.applicationContext)
            }

            CustomSplashViewEvent.ReadLocalJson -> {
                viewModel.readLocalJson(context = context.applicationContext)
            }
        }
    }
}
