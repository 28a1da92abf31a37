/*
 * Shows one profile menu row for quick shopping from a store, on a white background, and sends
 * LoginCheckForScanAndGo to the caller's event handler when tapped. The title comes from
 * localRemote by key and the icon from the common drawable resources.
 */
package com.zenlelor.profile.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewState
import com.zenlelor.theme.localColorsPalette

@Composable
fun QuickShoppingFromStore(
    modifier: Modifier = Modifier,
    onTriggerEvent: (ProfileViewEvent) -> Unit,
    viewState: ProfileViewState
) {
    // Palette is read from the composition local, so the white follows whatever theme provides it.
    val colorsPalette = localColorsPalette.current
    Box(
        modifier = modifier
            .background(colorsPalette.white),
        contentAlignment = Alignment.TopStart
    ) {
        // remember keyed on onTriggerEvent keeps one click lambda across recompositions and builds
        // a new one only when the handler changes.
        MenuItem(
            label = localRemote("account.quickshopping.title"),
            icon = R.drawable.ic_quick_shopping_from_store,
            trailingContent = {},
            onClick = remember(onTriggerEvent) {
                {
                    onTriggerEvent(ProfileViewEvent.LoginCheckForScanAndGo)
                }
            },
            verticalPadding = 10
        )
    }
}
