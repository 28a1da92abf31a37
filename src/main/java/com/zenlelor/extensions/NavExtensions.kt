/*
 * Navigation helpers: navigate calls gated by NavigationThrottler, a "navigated" flag kept in a
 * back stack entry's savedStateHandle, and rebuilding an entry's route with its arguments filled
 * in.
 */
package com.zenlelor.extensions

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator

import com.zenlelor.navigation.NavigationThrottler

fun NavHostController.markAsNavigated() {
    currentBackStackEntry?.savedStateHandle?.set("navigated", true)
}

/**
 * The navigation is skipped, not queued, whenever canNavigate returns false.
 */
fun <T : Any> NavHostController.safeNavigate(route: T, builder: NavOptionsBuilder.() -> Unit) {
    if (NavigationThrottler.canNavigate()) {
        navigate(route, builder)
    }
}

fun <T : Any> NavHostController.safeNavigate(
    route: T,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    if (NavigationThrottler.canNavigate()) {
        navigate(route, navOptions, navigatorExtras)
    }
}

/**
 * Only a stored Boolean true counts; a missing key or any other value gives false.
 */
fun NavBackStackEntry.isNavigated(): Boolean {
    return savedStateHandle.get<Any?>("navigated") == true
}

fun NavBackStackEntry.disposeNavigated() {
    savedStateHandle["navigated"] = false
}

/**
 * Fills each "{key}" placeholder with the argument's string form, and a null value gives an empty
 * string. For example, "detail/{id}" with id 5 becomes "detail/5". Returns null when the
 * destination has no route.
 */
fun NavBackStackEntry.getPreviousRouteWithArgs(): String? {
    var route = destination.route

    arguments?.takeIf { !it.isEmpty }?.let { bundle ->
        bundle.keySet().forEach { key ->
            val value = bundle[key]?.toString().orEmpty()

            route = route
                ?.replace("{$key}", value)
                ?.replace("?$key={$key}", "?$key=$value") // for query-style args
                ?.replace("&$key={$key}", "&$key=$value") // for multiple query args
        }
    }

    return route
}
