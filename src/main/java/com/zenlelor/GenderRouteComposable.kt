/*
 * Hosts gender selection in the app-level graph and navigates to whichever route the screen
 * reports.
 */
package com.zenlelor

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zenlelor.extensions.safeNavigate
import com.zenlelor.home.GenderSelectionScreen
import com.zenlelor.navigation.NavSources

/**
 * Composable handler for the gender selection screen.
 *
 * Navigates to the chosen route and removes the initial landing screen from the back stack.
 *
 * @param rootNavController NavHostController of the app-level NavHost.
 */
@Composable
internal fun initialLandingContent(rootNavController: NavHostController) {
    // The route comes straight from the screen and is passed on unchanged.
    GenderSelectionScreen { route ->
        rootNavController.safeNavigate(route) {
            // Removes the initial landing screen and every entry above it from the root stack
            // before pushing the chosen route, so back does not return to landing.
            popUpTo(NavSources.NavInitialLandingScreen::class) { inclusive = true }
        }
    }
}
