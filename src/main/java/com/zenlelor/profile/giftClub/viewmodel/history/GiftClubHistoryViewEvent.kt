/*
 * User actions the gift club history screen sends to its view model: leaving, choosing a filter
 * tab, reporting container size and toggling show-all.
 */
package com.zenlelor.profile.giftClub.viewmodel.history

import androidx.compose.ui.unit.Dp

import com.zenlelor.base.IViewEvent

sealed interface GiftClubHistoryViewEvent : IViewEvent {
    data object NavigateBack : GiftClubHistoryViewEvent
    data class OnSelectItem(val index: Int) : GiftClubHistoryViewEvent
    data class OnContainerSizeChange(val size: Dp) : GiftClubHistoryViewEvent
    data object OnShowAllChange : GiftClubHistoryViewEvent
}
