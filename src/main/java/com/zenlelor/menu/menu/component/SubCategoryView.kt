/*
 * Renders a sub-menu screen: a white, full-size column inside a top-centered base screen box. From
 * top to bottom it stacks a search entry, a back button and the menu list, all sharing the same
 * state and event callback. Tapping search sends a NavigateNext event to the search main screen,
 * tagged with the sub-menu page source type.
 */
package com.zenlelor.menu.menu.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.zenlelor.baseScreen
import com.zenlelor.common.ContentSearchView
import com.zenlelor.enums.BarcodeScreenSourcePageTypeEnum
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.menu.menu.viewModel.MenuState
import com.zenlelor.navigation.NavSources

import unnamed.SubMenuBackButton

@Composable
internal fun SubCategoryView(
    onEvent: (MenuEvent) -> Unit = {},
    viewState: MenuState
) {
    Box(
        modifier = Modifier.baseScreen(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on onEvent, so the same click lambda is reused across recompositions while the
            // callback stays the same, and is rebuilt when a new callback arrives.
            val searchClick = remember(onEvent) {
                {
                    onEvent(
                        MenuEvent.NavigateNext(
                            NavSources.NavSearchMainScreen(
                                sourcePageType = BarcodeScreenSourcePageTypeEnum.SUB_MENU_PAGE.type,
                            )
                        )
                    )
                    Unit
                }
            }
            ContentSearchView(onClick = searchClick)
            // Children are laid out in call order, so the back button always sits between the
            // search entry and the list.
            SubMenuBackButton(viewState, onEvent)
            MenuListView(
                viewState = viewState,
                onTriggerEvent = onEvent
            )
        }
    }
}
