/*
 * The campaigns screen's events: a request to query member campaigns, and a back navigation.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns

import com.zenlelor.base.IViewEvent

sealed interface GiftClubMemberCampaignsEvent : IViewEvent{
    data object GiftClubQueryMemberCampaigns : GiftClubMemberCampaignsEvent
    data object NavigateBack : GiftClubMemberCampaignsEvent
}
