/*
 * Draws the home screen's top bar as one Box holding a logo and a notification bell that share the
 * same space. The bar keeps no state of its own. Tapping the bell sends a navigation event back to
 * the caller through onTriggerEvent.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zenlelor.features.common.R
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.safeClickable

@Composable
fun HomeAppBarView(onTriggerEvent: (HomeLandingEvent) -> Unit) {

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // fillMaxWidth makes the Box span the whole row, so Center and CenterEnd are measured
        // against the full bar width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.home_defacto_logo),
                contentDescription = null,
            )

            // size comes before padding, so the 35dp box keeps 8dp on each side and the bell is
            // drawn in 19dp (35 − 2×8).
            Icon(
                modifier = Modifier
                    .size(35.dp)
                    .padding(8.dp)
                    .align(Alignment.CenterEnd)
                    .safeClickable {
                        // Passes NavNotifications as the destination of the navigation event.
                        onTriggerEvent(HomeLandingEvent.NavigateNext(NavSources.NavNotifications))
                    },
                painter = painterResource(id = R.drawable.ic_notification),
                contentDescription = null,
            )
        }
    }
}
