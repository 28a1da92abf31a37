/*
 * Hosts the network error screen and retries by reopening the entry beneath it with its arguments.
 * If there is no such entry, if it has no route, or if navigation throws, the user goes to the
 * main screen instead.
 */
package com.zenlelor

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zenlelor.extensions.getPreviousRouteWithArgs
import com.zenlelor.extensions.safeNavigate
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.networkerror.NetworkErrorScreen

/**
 * Composable handler for the global network error screen.
 *
 * Retries the previous route with its arguments; if there is none or navigating to it
 * fails, falls back to the main screen.
 *
 * @param rootNavController NavHostController of the app-level NavHost.
 */
@Composable
internal fun networkErrorContent(rootNavController: NavHostController) {
    NetworkErrorScreen {
        // The entry directly below the error screen is the retry target.
        val previousBackStackEntry = rootNavController.previousBackStackEntry
        val previousRouteWithArgs = previousBackStackEntry?.getPreviousRouteWithArgs()

        if (previousRouteWithArgs != null) {
            try {
                rootNavController.navigate(previousRouteWithArgs) {
                    // Popping that route inclusively removes the old entry and the error
                    // screen above it, so the retry replaces both instead of stacking a copy.
                    popUpTo(previousRouteWithArgs) { inclusive = true }
                }
            } catch (e: Exception) {
                rootNavController.safeNavigate(NavSources.NavMainScreen) {
                    // The start destination is kept because the pop is not inclusive,
                    // everything above it is cleared, and then the main screen is pushed on
                    // top.
                    popUpTo(rootNavController.graph.startDestinationId) { inclusive = false }
                }
            }
        } else {
            rootNavController.safeNavigate(NavSources.NavMainScreen) {
                popUpTo(rootNavController.graph.startDestinationId) { inclusive = false }
            }
        }
    }
}
