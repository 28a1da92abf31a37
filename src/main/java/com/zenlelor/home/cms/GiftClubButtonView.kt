/*
 * Draws a full-width, black, rectangular button whose height and text size depend on whether the
 * model is a campaign button. On click, buttonLink is turned into a NavSources route by
 * LinkModelRouteProvider, using both authentication objects, and the route is handed to the
 * callback. Navigation itself is left to the caller.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClick
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.home.cms.model.GiftClubButtonModel
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun AppGiftClubButtonView(viewState: GiftClubButtonModel, authManager: IAuthenticationSharedPref, authenticationManager: AuthenticationManager, function: (NavSources) -> Unit = {}) {

    // The campaign flag switches both dimensions together: 48dp height with 16sp text, otherwise
    // 38dp with 12sp.
    val size = if (viewState.isCampaingButton) 48.dp else 38.dp
    val txtSize = if (viewState.isCampaingButton) 16.sp else 12.sp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Button(
            onClick = safeClick {
                // The callback runs only when both buttonLink and the resolved route are non-null.
                // A missing link or a route that resolves to null makes the click a no-op.
                viewState.buttonLink?.let {
                    // The provider is created and queried inside the click handler, so route
                    // resolution happens at click time, not during composition.
                    val route = LinkModelRouteProvider(it, authManager, authenticationManager).getRoute()
                    route?.let(function)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(size),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalColorsPalette.current.blackDefault,
                contentColor = Color.White
            ),
        ) {
            // A null buttonName renders an empty label. White is set in the text style as well as
            // in contentColor, so the label stays white.
            Text(text = viewState.buttonName ?: "", style = DefactoTypography.current.w500.copy(color = Color.White, fontSize = txtSize))
        }

    }
}
