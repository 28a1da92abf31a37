/*
 * Builds the bottom bar's tab click handler, which switches the main graph to the tapped tab with
 * animations off during the switch and back on 500 ms later.
 */
package com.zenlelor

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.extensions.markAsNavigated
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles tab selection from the bottom bar.
 *
 * @param mainNavController NavHostController of the main navigation graph.
 * @param coroutineScope Coroutine scope used to re-enable animations after the tab switch.
 * @param disableAnimationsDelegate State delegate to control animation state.
 * @param previousSelectedTabDelegate State delegate holding the tab selected before the switch.
 */
internal fun TabSelectHandler(
    mainNavController: NavHostController,
    coroutineScope: CoroutineScope,
    disableAnimationsDelegate: MutableState<Boolean>,
    previousSelectedTabDelegate: MutableState<NavSources?>,
) = fun(selectedItem: BottomBarItemsEnum) {
    disableAnimationsDelegate.value = true
    // This is read before navigate so it records the tab being left, not the tapped one.
    previousSelectedTabDelegate.value = getCurrentSelectedTab(mainNavController).navigation

    mainNavController.navigate(selectedItem.navigation) {
        // Standard bottom-bar pattern: pop to the start destination while saving the left tab's
        // stack, reuse the top entry for the same route, and restore the target tab's saved stack.
        popUpTo(mainNavController.graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }

    mainNavController.markAsNavigated()

    coroutineScope.launch {
        delay(500L)
        disableAnimationsDelegate.value = false
    }
}
