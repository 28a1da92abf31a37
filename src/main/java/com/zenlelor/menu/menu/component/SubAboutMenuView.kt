/*
 * Shared composable lambda that draws the arrow_right drawable as a 20 dp icon, with rtl applied
 * before sizing.
 */
package com.zenlelor.menu.menu.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.chatbot.component.ChatBotButton
import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.features.common.R
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.menu.menu.viewModel.MenuState
import com.zenlelor.navigation.NavSources
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * requiredSize forces 20 dp even when the parent's constraints are smaller or larger.
 */
val arrowRightIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.arrow_right),
        contentDescription = "arrow_right",
        modifier = Modifier
            .rtl()
            .requiredSize(20.dp),
    )
}

@Composable
fun SubAboutMenuView(
    onTriggerEvent: (MenuEvent) -> Unit = {},
    viewState: MenuState
) {
    // Shared base text style for the rows; each row copies it and overrides only the font weight,
    // so the repeated 14.sp in the copy changes nothing.
    val style = DefactoTypography.current.w400.copy(color = LocalColorsPalette.current.blackDefault, fontSize = 14.sp)

    // Box stacks its children in order, so the chatbot button added after the LazyColumn is drawn
    // on top of it.
    Box(modifier = Modifier.baseScreen()) {

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White)
        ) {
            // The header is a list item, not a fixed bar, so it scrolls away with the rows.
            item {
                Box(
                    modifier = Modifier
                        .height(56.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painterResource(R.drawable.ic_arrow_left_common),
                        "back",
                        Modifier
                            .rtl()
                            .safeClickable { onTriggerEvent(MenuEvent.NavigateBack) }
                            .align(Alignment.CenterStart)
                            .size(16.dp)
                    )

                    // When childMenu or its name is null, the title is an empty string, but the
                    // 56.dp header row still takes its full height.
                    Text(
                        text = viewState.childMenu?.menuItemName.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        style = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 18.sp,
                            letterSpacing = 0.5.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp
                        )
                    )
                }
            }

            // A null childMenu or null children gives an empty list, so only the header is shown.
            val listAbout = viewState.childMenu?.children.orEmpty()

            // Rows are addressed by index with no keys; for example, three children produce rows
            // for idx 0, 1 and 2 in list order.
            items(listAbout.size) { idx ->
                val model = listAbout[idx]
                ListItem(
                    headlineContent = {
                        Text(
                            text = model.menuItemName.orEmpty(),
                            style = style.copy(fontSize = 14.sp, fontWeight = DefactoTypography.current.w500.fontWeight),
                        )
                    },
                    modifier = Modifier
                        .safeClickable {
                            // A child with a null link still shows its arrow and takes the click,
                            // but no event is sent.
                            if(model.link != null) {
                                // Passes the whole tapped model, not only its link, together with
                                // the ABOUT navigate type.
                                onTriggerEvent(MenuEvent.NavigateToMenu(model, BaseMenuNavigateTypeEnum.ABOUT))
                            }
                        },
                    trailingContent = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null
                        )
                    },
                    colors = ListItemDefaults.colors(containerColor = LocalColorsPalette.current.white)
                )
            }
        }

        // The chatbot button is added only when isAccountScreen() is true; otherwise the list
        // alone fills the screen.
        if(viewState.isAccountScreen) {
            ChatBotButton(
                viewState.cultureModel,
                Modifier.align(Alignment.BottomEnd)
            ) {
                // Sends the name and token from the current state to the chatbot destination.
                onTriggerEvent(MenuEvent.NavigateNext(NavSources.NavChatBotScreen(viewState.name, viewState.token)))
            }
        }
    }
}
