/*
 * Renders a titled two-column grid of campaign cards from the main view state and passes each
 * card's events on to onTriggerEvent. The first module item is left out, and each remaining card
 * takes a color by cycling through viewState.colors by its position. The grid's height is capped
 * at 500dp and it scrolls its own content.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubMainViewState
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubViewEvent

@Composable
fun GiftClubCampaignBox(viewState: GiftClubMainViewState, onTriggerEvent: (GiftClubViewEvent) -> Unit) {

    Box(Modifier.padding(20.dp), contentAlignment = Alignment.TopStart) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title text is looked up through localRemote by key, not hardcoded.
            Text(localRemote("giftclub.points.campaignsTitle"), style = DefactoTypography.current.w700.copy(fontSize = 16.sp))

            Spacer(Modifier.height(6.dp))

            // Two fixed columns with 10dp gaps both ways, so each card gets half the width minus
            // the gap.
            LazyVerticalGrid(
                GridCells.Fixed(2),
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 500.dp),
                contentPadding = PaddingValues(vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                userScrollEnabled = true
            ) {
                // The first module item is skipped; the rest are shown as campaigns
                viewState.giftClubMainModuleItemModel?.let {
                    // The count is the list size minus one, and the index refers to the shortened
                    // list: with 4 module items and 2 colors, indices 0..2 show original items
                    // 1..3 with colors 0, 1, 0. A null, empty or single-item list shows no cards.
                    items(it.drop(1).count()) { item ->
                        GiftClubCampaignBoxItem(it.drop(1)[item], viewState.colors[item % viewState.colors.count()], onTriggerEvent)
                    }
                }
            }
        }
    }
}
