/*
 * Lays out three filter chips in a horizontally scrollable row and gives each a fixed index. A
 * chip is highlighted when the view state's currentIndex equals its index. Tapping a chip sends
 * OnSelectItem with that index through onTriggerEvent, so the highlight moves only after the
 * caller updates the state.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewEvent
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewState

@Composable
fun GiftClubHistoryFilter(
    viewState: GiftClubHistoryViewState,
    onTriggerEvent: (GiftClubHistoryViewEvent) -> Unit
) {
    // Remembered so the scroll offset survives recomposition when the selected index changes.
    val scrollState = rememberScrollState()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        // Titles are looked up by key through localRemote, and each chip compares its own index
        // against currentIndex.
        GiftClubHistoryFilterItem(
            title = localRemote("giftclub.history.historyTab"),
            selected = viewState.currentIndex == 0
        ) {
            // The index sent here must equal the one tested in selected above. Index 1 and index 2
            // below follow the same pairing.
            onTriggerEvent(GiftClubHistoryViewEvent.OnSelectItem(0))
        }

        Spacer(modifier = Modifier.width(8.dp))

        GiftClubHistoryFilterItem(
            title = localRemote("giftclub.history.gainPointsTab"),
            selected = viewState.currentIndex == 1
        ) {
            onTriggerEvent(GiftClubHistoryViewEvent.OnSelectItem(1))
        }

        Spacer(modifier = Modifier.width(8.dp))

        GiftClubHistoryFilterItem(
            title = localRemote("giftclub.history.spentPointsTab"),
            selected = viewState.currentIndex == 2
        ) {
            onTriggerEvent(GiftClubHistoryViewEvent.OnSelectItem(2))
        }
    }
}
