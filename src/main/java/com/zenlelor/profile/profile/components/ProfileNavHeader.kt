/*
 * Draws the top bar of the profile screen, picking either a guest bar or a signed-in bar from the
 * view state and the regional settings. Neither bar navigates by itself. Each tap on an icon
 * becomes a ProfileViewEvent.Navigate that is handed to the caller's onTriggerEvent callback. The
 * signed-in bar also builds its welcome line from a localized template with the user's name put in
 * place of a placeholder.
 */
package com.zenlelor.profile.profile.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.user.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewState
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import java.util.Locale

@Composable
fun ProfileNavHeader(
    viewState : ProfileViewState,
    onTriggerEvent : (ProfileViewEvent) -> Unit
) {
    // The signed-in bar needs both a logged-in user and a gift club membership agreement version
    // equal to 1. A logged-in user whose regional settings give any other version gets the guest
    // bar.
    if (viewState.userIsLogin && ContentManager.regionsSettingModel?.giftClubMembershipAgreementVersion.safeGet() == 1)
        UserNavHeader(viewState , onTriggerEvent = onTriggerEvent)
    else
        GuestNavHeader(onTriggerEvent = onTriggerEvent)
}

@Composable
private fun GuestNavHeader(
    onTriggerEvent : (ProfileViewEvent) -> Unit
) {
    Row (
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(start = 10.dp , end = 26.dp)
    ) {
        // Weight 1f lets the welcome text take all the width left in the row, which pushes the
        // notification icon to the end.
        Text(
            text = localRemote("account.new.anonymous.welcome"),
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            ),
            modifier = Modifier.weight(1f)
        )
        // The apply block runs with this modifier chain as its receiver, so the Icon gets the 22dp
        // height and the click handler through modifier = this. The value of the Modifier
        // expression itself is not used.
        Modifier
            .height(22.dp)
            .safeClickable {
                onTriggerEvent.invoke(
                    ProfileViewEvent.Navigate(NavSources.NavNotifications)
                )
            }
            .apply {
                Icon(
                    painter = painterResource(id = R.drawable.ic_notification_profile) ,
                    contentDescription = "Notification Icon" ,
                    modifier = this
                )
            }
    }
}

@Composable
private fun UserNavHeader(
    state: ProfileViewState,
    onTriggerEvent : (ProfileViewEvent) -> Unit
) {
    // Locale.ROOT makes the upper-casing the same on every device. For example, "i" becomes "I"
    // even where the device locale is Turkish, which would otherwise give a dotted capital I.
    val userName = state.name.uppercase(Locale.ROOT)
    Row (
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(horizontal = 10.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_user_profile),
            contentDescription = "User Profile Image",
            modifier = Modifier
                .size(25.dp)
                .clip(CircleShape)
        )

        Spacer(modifier = Modifier.width(8.dp))


        // The bold-tagged placeholder is replaced first, so "Hello <b>@name</b>" becomes "Hello
        // JANE" with no tags left. Doing the bare "@name" first would leave "<b>JANE</b>" in the
        // text. Both replacements ignore case, so "@Name" matches as well.
        val interactiveText = InteractiveTextUtil(
            text = localRemote("account.new.logged.welcome")
                .replace("<b>@name</b>" , userName , ignoreCase = true)
                .replace("@name" , userName , ignoreCase = true) ,
            words = listOf(state.name),
        )

            // Weight 1f lets the welcome text fill the space between the avatar and the icons.
            Text(
                text = interactiveText,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                ) ,
                modifier = Modifier.weight(1f)
            )



        // This works like the guest bar: apply passes the height and click modifier to the
        // notification Icon through this.
        Modifier
            .height(22.dp)
            .safeClickable {
                onTriggerEvent.invoke(
                    ProfileViewEvent.Navigate(NavSources.NavNotifications)
                )
            }
            .apply {
                Icon(
                    painter = painterResource(id = R.drawable.ic_notification_profile),
                    contentDescription = "Notification Icon",
                    modifier = this
                )
            }

        Spacer(Modifier.width(14.dp))

        // The settings icon gets only the click modifier and no fixed height, so it shows at the
        // Icon's own size.
        Modifier
            .safeClickable{
                onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavAccountSettingsScreen))
            }
            .apply {
                Icon(
                    painter = painterResource(id = R.drawable.ic_settings_profile),
                    contentDescription = "Settings Icon",
                    modifier = this
                )
            }
    }
}


/**
 * Shows the guest bar with a callback that does nothing.
 */
@Composable
private fun GuestNavHeaderPreview(){
    GuestNavHeader(
        onTriggerEvent = {}
    )
}


/**
 * Shows the signed-in bar built from a default ProfileViewState.
 */
@Composable
private fun UserNavHeaderPreview(){
    UserNavHeader(
        state = ProfileViewState(),
        onTriggerEvent = {}
    )
}
