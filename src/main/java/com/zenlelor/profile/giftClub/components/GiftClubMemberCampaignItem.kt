/*
 * Draws one member campaign, picked by index from the shared state, as a fixed-size tappable card
 * in a lazy list. A tap stores that campaign in the caller's selectedCampaign holder and then
 * opens the caller's bottom sheet in the given coroutine scope, so the sheet can show whichever
 * campaign was tapped. Campaigns with no name draw nothing, and campaigns with neither description
 * ignore taps.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.features.common.R
import com.zenlelor.profile.giftClub.model.GiftClubQueryMemberCampaignsListModel
import com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns.GiftClubMemberCampaignsState
import com.zenlelor.rtl
import com.zenlelor.theme.LocalColorsPalette

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because SheetState is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LazyItemScope.GiftClubMemberCampaignItem(
    state: State<GiftClubMemberCampaignsState>,
    index: Int,
    coroutineScope: CoroutineScope,
    selectedCampaign: MutableState<GiftClubQueryMemberCampaignsListModel?>,
    bottomSheetState: SheetState
) {
    // Index must lie within memberCampaignList or the list read throws; reading through
    // state.value makes the item recompose when the state changes.
    val campaignName = state.value.memberCampaignList[index].campaignName
    // A null or empty name draws no card at all, so it takes no space in the list.
    if (!campaignName.isNullOrEmpty()) {
        ElevatedCard(
            modifier = Modifier
                .width(220.dp)
                .height(61.dp)
                .padding(end = 8.dp)
                .clickable {
                    // Only open the details sheet when there is a description to show
                    if (!state.value.memberCampaignList[index].campaignShortDescription.isNullOrEmpty() ||
                        !state.value.memberCampaignList[index].campaignLongDescription.isNullOrEmpty()
                    ) {
                        // The selection is written before the sheet opens, so the sheet already
                        // has this campaign when it appears.
                        selectedCampaign.value = state.value.memberCampaignList[index]
                        // show() suspends while it animates, so it needs a coroutine; the click
                        // lambda is not one.
                        coroutineScope.launch {
                            bottomSheetState.show()
                        }
                    }
                },
            shape = RectangleShape,
            colors = CardDefaults.elevatedCardColors(
                containerColor = LocalColorsPalette.current.tileBackground,
            )
        ) {
            state.value.memberCampaignList[index].campaignName?.let {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Width budget: the 220dp card minus 8dp end padding leaves 212dp, the row's
                    // 8dp on each side leaves 196dp, and the 40dp spacer plus 16dp icon leave
                    // 140dp that weight(1f) gives the name. The name is converted from HTML to
                    // plain text and is cut off after three lines.
                    Text(
                        text = fromHtmlToString(it),
                        modifier = Modifier.weight(1f),
                        maxLines = 3,
                        style = DefactoTypography.current.w400.copy(
                            fontSize = 12.sp
                        )
                    )
                    Spacer(modifier = Modifier.width(40.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.arrow_right),
                        contentDescription = "arrow_right",
                        modifier = Modifier
                            .rtl()
                            .size(16.dp)
                    )
                }
            }
        }
    }
}
