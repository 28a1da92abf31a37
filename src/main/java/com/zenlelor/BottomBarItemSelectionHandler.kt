/*
 * A callable that turns a chosen bottom-bar item into a coroutine on the supplied scope.
 */
package com.zenlelor

import androidx.compose.runtime.MutableState
import com.zenlelor.enums.BottomBarItemsEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomBarItemSelectionHandler(private val coroutineScope: CoroutineScope, private val bottomBarItem: MutableState<BottomBarItemsEnum?>) :
    (BottomBarItemsEnum) -> Unit {
    override fun invoke(selectedItem: BottomBarItemsEnum) {
        // Returns at once, and bottomBarItemDelay then runs with the shared state and the chosen
        // item as its own coroutine.
        coroutineScope.launch { bottomBarItemDelay(bottomBarItem, selectedItem) }
    }
}
