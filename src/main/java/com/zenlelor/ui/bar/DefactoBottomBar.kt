/*
 * The main bottom navigation bar: one icon per tab, the current tab (read from the back stack)
 * drawn with its selected icon, and a count badge on the basket tab.
 */
package com.zenlelor.ui.bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zenlelor.DefactoTypography
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.getCurrentSelectedTab
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * [onClick] gets the tapped tab and navigates to it; [onItemClick] gets the same tab so the caller
 * can mark it while the switch runs.
 */
@Composable
fun DefactoBottomBar(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    basketItemCount: Int,
    onClick: (BottomBarItemsEnum) -> Unit,
    onItemClick: (BottomBarItemsEnum) -> Unit,
) {
    val palette = LocalColorsPalette.current
    // Read so the bar recomposes whenever the destination changes.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val selectedTab = backStackEntry?.let { getCurrentSelectedTab(navController) } ?: BottomBarItemsEnum.HOME
    Row(
        // The root layout places the bar before the content box that fills the screen, so it is
        // drawn above it; screens that are not full screen leave BottomBarHeight free at the bottom.
        modifier = modifier
            .zIndex(1f)
            .fillMaxWidth()
            .height(BottomBarHeight)
            .background(palette.white),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BottomBarItemsEnum.entries.forEach { item ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .safeClickable {
                        onItemClick(item)
                        onClick(item)
                    },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(if (item == selectedTab) item.icSelected else item.icUnSelected),
                    contentDescription = item.name,
                    tint = Color.Unspecified,
                    modifier = Modifier.size(24.dp),
                )
                if (item == BottomBarItemsEnum.BASKET && basketItemCount > 0) {
                    Box(
                        modifier = Modifier
                            .offset(x = 10.dp, y = (-8).dp)
                            .size(16.dp)
                            .background(palette.blackDefault, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = if (basketItemCount > 99) "99+" else basketItemCount.toString(),
                            style = DefactoTypography.current.w600.copy(fontSize = 8.sp, color = palette.white),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
