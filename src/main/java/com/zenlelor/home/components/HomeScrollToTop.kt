/*
 * Only while the home tab is selected, raises the shared scroll-to-top flag, then suspends until
 * the scroll state reaches offset zero; other tabs do nothing.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.zenlelor.enums.BottomBarItemsEnum

suspend fun scrollToTopIfHome(
    bottomBarItem: MutableState<BottomBarItemsEnum?>,
    scrollToTop: MutableState<Boolean>,
    scrollState: ScrollState
) {
    if (bottomBarItem.value == BottomBarItemsEnum.HOME) {
        scrollToTop.value = true
        scrollState.scrollTo(0)
    }
}
