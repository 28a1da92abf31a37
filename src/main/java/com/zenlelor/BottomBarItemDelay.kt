/*
 * Shows a tapped bottom bar item as selected for 200 ms, suspending the caller, then resets it to
 * null.
 */
package com.zenlelor

import androidx.compose.runtime.MutableState
import com.zenlelor.enums.BottomBarItemsEnum
import kotlinx.coroutines.delay

/**
 * Briefly marks [selectedItem] as the current bottom bar item, then clears it.
 */
internal suspend fun bottomBarItemDelay(
    bottomBarItem: MutableState<BottomBarItemsEnum?>,
    selectedItem: BottomBarItemsEnum,
) {
    bottomBarItem.value = selectedItem
    delay(200L)
    bottomBarItem.value = null
}
