/*
 * Draws a link-style button with a label and a chevron for the gift club history. It keeps no
 * state of its own: it reads showAll from the given view state to pick both the label and the
 * arrow, and a click only sends OnShowAllChange to the caller. The label and arrow change only
 * after the caller passes in a new state and the button recomposes.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewEvent
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewState
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun ExpandCollapseButton(
    viewState: GiftClubHistoryViewState,
    onTriggerEvent: (GiftClubHistoryViewEvent) -> Unit
) {

    // The transparent container with blackDefault content leaves only the text and icon visible,
    // and the 16.dp start padding sets the button in from the parent's edge.
    TextButton(
        onClick = {
            onTriggerEvent(GiftClubHistoryViewEvent.OnShowAllChange)
        },
        modifier = Modifier
            .padding(start = 16.dp),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.textButtonColors(
            containerColor = Color.Transparent,
            contentColor = LocalColorsPalette.current.blackDefault
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 1.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            Box(
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(bottom = 1.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // When showAll is true the collapse key is used, and when false the expand key;
                // the chosen key is resolved through localRemote and shown as underlined 12sp w500
                // text.
                Text(
                    text = localRemote(
                        if (viewState.showAll) "giftclub.history.collapse"
                        else "giftclub.history.expand"
                    ),
                    style = DefactoTypography.current.w500.copy(
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.Underline,
                    )
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The chevron points up when showAll is true and down otherwise, matching the label.
            // Its null contentDescription leaves the text label to speak for the button in
            // accessibility services.
            Image(
                painter = painterResource(
                    if (viewState.showAll) {
                        R.drawable.ic_chevron_up_common_24dp
                    } else R.drawable.ic_chevron_down_common_24dp
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }

}
