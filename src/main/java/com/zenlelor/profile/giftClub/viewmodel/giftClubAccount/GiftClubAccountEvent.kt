/*
 * The account screen's one-off events: navigating to a given destination, or going back.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubAccount

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface GiftClubAccountEvent  : IViewEvent {
    data class Navigate(val navSources: NavSources) : GiftClubAccountEvent
    data object NavigateBack : GiftClubAccountEvent
}
