/*
 * Hosts the country and language picker in the app-level graph and turns its three callbacks into
 * root navigation. Both forward callbacks replace the picker with their target, and the trailing
 * lambda handles going back.
 */
package com.zenlelor

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zenlelor.extensions.safeNavigate
import com.zenlelor.navigation.NavSources
import com.zenlelor.onboarding.countrylanguageSelect.CountryLanguageSelectScreen
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

/**
 * Composable handler for the country/language selection screen.
 *
 * Continues to the main screen or the landing screen, removing the selection screen
 * from the back stack, or goes back.
 *
 * @param rootNavController NavHostController of the app-level NavHost.
 */
@Composable
internal fun countryLanguageSelectContent(rootNavController: NavHostController) {
    // The first two callbacks differ only in their target; the trailing lambda passed after
    // them is the back action.
    CountryLanguageSelectScreen(
        navigateHome = {
            rootNavController.safeNavigate(NavSources.NavMainScreen) {
                // Popping the picker inclusively means pressing back on the main screen does
                // not reopen the selection.
                popUpTo(NavSources.NavCountryLanguageSelectScreen::class) { inclusive = true }
            }
        },
        navigateGender = {
            rootNavController.safeNavigate(NavSources.NavInitialLandingScreen) {
                // This is the same inclusive pop as the main-screen path, so the landing
                // screen also has no picker below it.
                popUpTo(NavSources.NavCountryLanguageSelectScreen::class) { inclusive = true }
            }
        },
    ) {
        // Back navigation is routed through New Relic's navigation tracking.
        if (rootNavController !is NavHostController) {
            rootNavController.popBackStack()
        } else {
            // The wrapper receives the controller as an argument rather than being called on
            // it.
            NavigationController.popBackStack(rootNavController)
        }
    }
}
