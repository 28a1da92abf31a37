/*
 * Shows a register button and a login button side by side, but only while the profile state says
 * the user is not logged in. When the user is logged in, it composes nothing. Taps do not navigate
 * directly. Each one wraps a destination in a Navigate event and passes it to onTriggerEvent, so
 * the caller decides how to handle it. The button labels are looked up by key through localRemote.
 * The modifier passed in is applied to the Row, not to the outer Column.
 */
package com.zenlelor.profile.profile.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewState
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun LoginRegisterButtonsView(
    modifier: Modifier = Modifier,
    viewState: ProfileViewState,
    onTriggerEvent: (ProfileViewEvent) -> Unit
) {
    // Both buttons share this style, which copies the typography's w400 style and sets a dark
    // color and a 14sp size.
    val buttonsTextStyle = DefactoTypography.current.w400.copy(
        color = LocalColorsPalette.current.blackDefault,
        fontSize = 14.sp
    )
    // When userIsLogin is true, the whole block is skipped, so neither the buttons nor the 10dp
    // spacer below them take any space.
    if (viewState.userIsLogin.not()) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each button has weight(1f), so the two split the row's width equally after the
                // 12dp gap. This button has a dark fill, white content and no border.
                OutlinedIconTextButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    onClick = {
                        onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavLoginRegisterScreen(1)))
                    },
                    text = localRemote("register"),
                    textStyle = buttonsTextStyle,
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = LocalColorsPalette.current.blackDefault,
                        contentColor = Color.White
                    ),
                    border = null
                )
                Spacer(modifier = Modifier.width(12.dp))
                // This button has the inverse look: a white fill with a 1dp dark border. It
                // targets the same screen as register, passing 0 where register passes 1.
                OutlinedIconTextButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    onClick = {
                        onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavLoginRegisterScreen(0)))
                    },
                    text = localRemote("login"),
                    textStyle = buttonsTextStyle,
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = Color.White,
                        contentColor = LocalColorsPalette.current.blackDefault
                    ),
                    border = BorderStroke(
                        width = 1.dp,
                        color = LocalColorsPalette.current.blackDefault
                    )
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Renders with the default ProfileViewState and an event handler that does nothing. The buttons
 * appear only if that default state is not logged in.
 */
@Preview
@Composable
private fun LoginRegisterButtonsViewPreview() {
    LoginRegisterButtonsView(
        viewState = ProfileViewState(),
        onTriggerEvent = {}
    )
}
