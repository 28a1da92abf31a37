/*
 * The blocks of the gift club main list. With the loyalty tool on, the list shows the member's
 * tier and points, the tier campaign module, an intro line, the tier-plus module, the tier tabs
 * and a footer line; otherwise a pinned points header and the CMS campaign box. Each block only
 * draws the existing gift club components from the state and passes taps on as
 * GiftClubViewEvent values (the tier tabs go straight to the view model).
 */
package com.zenlelor.profile.giftClub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.giftClub.components.GcTierPlusMemberModuleView
import com.zenlelor.profile.giftClub.components.GcTierTabModuleView
import com.zenlelor.profile.giftClub.components.GiftClubCampaignBox
import com.zenlelor.profile.giftClub.components.GiftClubPointsColumn
import com.zenlelor.profile.giftClub.components.GiftClubTierInfoView
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubMainViewModel
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubMainViewState
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubViewEvent

// The member's tier with its progress, then the point totals.
@Composable
internal fun LoyaltyToolSection(
    viewState: GiftClubMainViewState,
    onTriggerEvent: (GiftClubViewEvent) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        GiftClubTierInfoView(viewState = viewState, onTriggerEvent = onTriggerEvent)
        GiftClubPointsColumn(viewState = viewState, onTriggerEvent = onTriggerEvent)
    }
}

@Composable
internal fun GcTierCampaignSection(viewState: GiftClubMainViewState) {
    GcTierPlusMemberModuleView(viewState.gcTierCampaignItemModels)
}

@Composable
internal fun GiftClubIntroBanner() {
    Text(
        text = localRemote("giftclub.intro"),
        modifier = Modifier.fillMaxWidth().background(Color.Black).padding(16.dp),
        color = Color.White,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun GcTierPlusSection(viewState: GiftClubMainViewState) {
    GcTierPlusMemberModuleView(viewState.gcTierPlusMemberItemModels)
}

// A tab pick is stored in the view model, which shows that tier's modules.
@Composable
internal fun GcTierTabsSection(viewState: GiftClubMainViewState, viewModel: GiftClubMainViewModel) {
    GcTierTabModuleView(gcTierTabItems = viewState, onTabSelected = viewModel::setSelectedIndex)
}

@Composable
internal fun GiftClubFooter() {
    Text(
        text = localRemote("giftclub.footer"),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = Color.Black,
        fontSize = 10.sp,
        textAlign = TextAlign.Center
    )
}

// Pinned above the CMS content: the member's points.
@Composable
internal fun CmsHeader(viewState: GiftClubMainViewState, onTriggerEvent: (GiftClubViewEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        GiftClubPointsColumn(viewState = viewState, onTriggerEvent = onTriggerEvent)
    }
}

@Composable
internal fun CmsSection(viewState: GiftClubMainViewState, onTriggerEvent: (GiftClubViewEvent) -> Unit) {
    GiftClubCampaignBox(viewState = viewState, onTriggerEvent = onTriggerEvent)
}
