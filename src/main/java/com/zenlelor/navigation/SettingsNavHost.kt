/*
 * Registers two settings destinations on a navigation graph, each sliding in from the end and out
 * toward the start unless disableAnimations is set. The country and language screen can ask to go
 * to the initial landing screen. That request first pops mainController back to the root graph's
 * start destination, including that entry. It then navigates rootNavController to the landing
 * screen and reports tab -1 through menuTabChanged.
 */
package com.zenlelor.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.zenlelor.base.enterEnd
import com.zenlelor.base.exitStart
import com.zenlelor.communicationpermissions.CommunicationPermissionsScreen
import com.zenlelor.onboarding.countrylanguageSelect.CountryLanguageSelectScreen

fun NavGraphBuilder.settingsNavHost(rootNavController: NavHostController,
                                    mainController: NavHostController,
                                    disableAnimations: Boolean,
                                    navigateBack: () -> Unit,
                                    resetNavHost: () -> Unit,
                                    menuTabChanged: (Int) -> Unit) {
    composable<NavSources.NavCountryLanguageSelectScreenAnimated>(
        enterTransition = { enterEnd(disableAnimations) },
        exitTransition = { exitStart(disableAnimations) },
        popEnterTransition = { enterEnd(disableAnimations) },
        popExitTransition = { exitStart(disableAnimations) }
    ) {
        CountryLanguageSelectScreen(
            navigateHome = { resetNavHost() },
            navigateGender = {
                if (NavigationThrottler.canNavigate()) {
                    mainController.popBackStack(
                        rootNavController.graph.findStartDestination().id,
                        true
                    )

                    rootNavController.navigate(NavSources.NavInitialLandingScreen)
                    menuTabChanged.invoke(-1)
                }
            },
            navigateBack = navigateBack
        )
    }

    composable<NavSources.NavCommunicationPermissionsScreen>(
        enterTransition = { enterEnd(disableAnimations) },
        exitTransition = { exitStart(disableAnimations) },
        popEnterTransition = { enterEnd(disableAnimations) },
        popExitTransition = { exitStart(disableAnimations) }
    ) {
        // Closing delegates straight to navigateBack, with no throttling.
        CommunicationPermissionsScreen(
            navigateBack = navigateBack
        )
    }
}
