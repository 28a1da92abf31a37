/*
 * Stateless pieces of the navigation menu: a back row for sub menus, a section title, and the
 * account rows. They read MenuState but never change it. Every action leaves through the
 * callbacks, as a MenuEvent or as an AccountMenuNavigateTypeEnum, so the caller's view model does
 * all navigation.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.enums.AccountMenuNavigateTypeEnum
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.menu.menu.viewModel.MenuState

/**
 * Back row of a sub menu: an arrow and the name of the open menu. A tap sends
 * [MenuEvent.NavigateBack].
 */
@Composable
fun SubMenuBackButton(viewState: MenuState, onEvent: (MenuEvent) -> Unit) {
    // The selected item's name comes first, then the child menu's, then an empty string. With
    // neither set, the row still shows its arrow and has no title.
    val title = viewState.selectedMenuItem?.menuItemName ?: viewState.childMenu?.menuItemName ?: ""
    // clickable comes before padding, so the whole padded row sends NavigateBack.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onEvent(MenuEvent.NavigateBack) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The AutoMirrored icon flips the arrow in right-to-left layouts.
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        Text(
            text = title,
            modifier = Modifier.padding(start = 12.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    // The divider sits outside the Row. It is not part of the tap area, and the caller's container
    // decides how it stacks below the row.
    HorizontalDivider(thickness = 1.dp, color = Color(0xFFE0E0E0))
}

/**
 * Section title between the menu's groups of items.
 */
@Composable
fun MenuCategoryTitleContainer(title: String) {
    // Padding is 20dp above and 8dp below, which sets each title closer to the group it
    // introduces.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 8.dp),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        color = Color(0xFF757575),
    )
}

/**
 * The account rows at the end of the menu: a signed-in user gets "My Account" and "My Orders",
 * a guest gets "Sign In" and "Track Guest Order". A tap reports which row was chosen.
 */
@Composable
fun MenuAccountItemView(
    viewState: MenuState,
    onItemClicked: (AccountMenuNavigateTypeEnum) -> Unit,
) {
    // Each branch yields exactly two rows. Each row pairs a fixed English label with the enum
    // value its tap reports.
    val rows = if (viewState.userIsLogin) {
        listOf(AccountMenuNavigateTypeEnum.ACCOUNT to "My Account", AccountMenuNavigateTypeEnum.ORDER to "My Orders")
    } else {
        listOf(AccountMenuNavigateTypeEnum.LOGIN to "Sign In", AccountMenuNavigateTypeEnum.GUEST_ORDER to "Track Guest Order")
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Every row, the last one included, is followed by its own divider.
        rows.forEach { (type, label) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClicked(type) }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) takes the leftover width, which pushes the chevron to the end of the
                // row.
                Text(text = label, modifier = Modifier.weight(1f), fontSize = 14.sp)
                // The chevron is decorative, so it gets no content description.
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
            HorizontalDivider(thickness = 1.dp, color = Color(0xFFEEEEEE))
        }
    }
}
