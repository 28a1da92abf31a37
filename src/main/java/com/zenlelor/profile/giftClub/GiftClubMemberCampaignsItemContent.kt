/*
 * One row of the member campaigns list: the campaign's name, its short description and, when the
 * campaign has one, its end date, over a thin divider. Fields the server leaves empty are skipped.
 */
package com.zenlelor.profile.giftClub

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.profile.giftClub.model.GiftClubQueryMemberCampaignsListModel
import com.zenlelor.theme.LocalColorsPalette

/**
 * A null or empty campaign name emits nothing, so a campaign with only a description starts with
 * that text at the top of the padding.
 */
@Composable
fun GiftClubMemberCampaignsItemContent(item: GiftClubQueryMemberCampaignsListModel) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        item.campaignName?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, style = DefactoTypography.current.w700.copy(fontSize = 14.sp, color = LocalColorsPalette.current.blackDefault))
        }
        item.campaignShortDescription?.takeIf { it.isNotEmpty() }?.let {
            // The spacer is inside the let, so the 4dp gap exists only when there is a
            // description, and the gap stays even when no name comes before it.
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = it, style = DefactoTypography.current.w400.copy(fontSize = 12.sp, color = LocalColorsPalette.current.blackDefault))
        }
        item.expireDateTimeAsDate?.takeIf { it.isNotEmpty() }?.let {
            // The date line and its gap are dropped together when the text is null or empty.
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = it, style = DefactoTypography.current.w300.copy(fontSize = 10.sp, color = LocalColorsPalette.current.blackDefault))
        }
    }
    // This is emitted outside the Column, so the caller's layout places it after the row, and the
    // 16dp side padding does not inset it.
    HorizontalDivider(thickness = 1.dp, color = LocalColorsPalette.current.softGray)
}
