/*
 * Hosts the launch splash screen as a navigation destination and forwards the route it reports to
 * the root controller. Ordinary targets replace the splash on the back stack, while the network
 * error route is pushed on top of it.
 */
package com.zenlelor

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zenlelor.extensions.safeNavigate
import com.zenlelor.navigation.NavSources
import com.zenlelor.onboarding.splash.CustomSplashScreen

/**
 * Root-level splash screen for the initial app launch.
 *
 * Navigates to the destination reported by the splash screen and removes the splash
 * from the back stack, unless the destination is the network error screen.
 *
 * @param rootNavController NavHostController of the app-level NavHost.
 */
@Composable
internal fun splashContent(rootNavController: NavHostController) {
    CustomSplashScreen { splashSource ->
        rootNavController.safeNavigate(splashSource) {
            // Skipping the pop for the error screen keeps the splash below it on the stack.
            if (splashSource !is NavSources.NavNetworkErrorScreen) {
                popUpTo(NavSources.NavCustomSplash::class) { inclusive = true }
            }
        }
    }
}
