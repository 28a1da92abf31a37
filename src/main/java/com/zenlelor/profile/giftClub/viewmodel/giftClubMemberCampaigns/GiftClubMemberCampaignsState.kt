/*
 * Campaigns screen state: a loading flag and the mapped campaign list, which stays empty until a
 * response with data arrives.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns

import com.zenlelor.base.IViewState
import com.zenlelor.profile.giftClub.model.GiftClubQueryMemberCampaignsListModel

data class GiftClubMemberCampaignsState(
    val isLoading: Boolean = false,
    val memberCampaignList : List<GiftClubQueryMemberCampaignsListModel> = emptyList()
) : IViewState
