/*
 * Shows the gift club history as a white, scrollable panel: a bordered block with the first
 * entries of the view state's selected list, then a right-aligned expand/collapse button. The
 * outer column measures its own height and sends it back as an OnContainerSizeChange event.
 * Everything else only reads the state and passes user actions on through onTriggerEvent.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewEvent
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewState
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun GiftClubHistoryListView(
    viewState: GiftClubHistoryViewState,
    onTriggerEvent: (GiftClubHistoryViewEvent) -> Unit
) {
    val density = LocalDensity.current
    val selectHistoryList = viewState.selectHistoryList
    val itemsToShowed = viewState.itemsToShowed()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColorsPalette.current.white)
            .padding(0.dp)
            .onGloballyPositioned { layoutCoordinates ->
                val height = with(density) { layoutCoordinates.size.height.toDp() }
                // Density turns the pixel height into dp before it is sent. This runs on each
                // layout pass, so the event can be sent many times.
                onTriggerEvent(GiftClubHistoryViewEvent.OnContainerSizeChange(height))
            },
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp)
                .weight(1f, true)
        ) {
            LazyColumn {
                // All visible entries sit in one lazy item, so they are composed together, not one
                // by one.
                item {
                    // A null list gives null here, so nothing is drawn. take returns the whole
                    // list when the count is bigger than the size.
                    val items = selectHistoryList?.take(itemsToShowed)
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, Color(0xFF4D4A58).copy(alpha = 0.2f)),
                    ) {
                        items?.forEach {
                            GiftClubHistoryItem(it)
                        }
                    }
                }

                item {
                    // Example: with 10 entries and itemsToShowed at 3, 3 < 10 shows the button. A
                    // null list counts as size 0, so then only showAll shows the button.
                    if (itemsToShowed < (selectHistoryList?.size ?: 0) || viewState.showAll) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            ExpandCollapseButton(viewState, onTriggerEvent)
                        }
                    }
                }
            }
        }
    }
}
