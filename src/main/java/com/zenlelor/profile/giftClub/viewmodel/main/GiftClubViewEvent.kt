/*
 * Events the gift club main screen can raise: navigating to a destination or back, and asking for
 * a price to be formatted.
 */
package com.zenlelor.profile.giftClub.viewmodel.main

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface GiftClubViewEvent : IViewEvent {

    data class Navigate(
        val navSources: NavSources,
    ) : GiftClubViewEvent

    data class GetFormattedPrice(
        val price: Double,
    ) : GiftClubViewEvent

    data object NavigateBack : GiftClubViewEvent
}
