/*
 * Shows a gift club member campaign list driven by a Hilt-provided view model. The stateful screen
 * collects the model's UI state and one-off events, then passes the state and the model's event
 * handler to a stateless composable that draws it. Taps go to the model as events, and
 * NavigateBack is the only event the screen handles itself, by calling the caller's navigateBack.
 */
package com.zenlelor.profile.giftClub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoading
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns.GiftClubMemberCampaignsEvent
import com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns.GiftClubMemberCampaignsState
import com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns.GiftClubMemberCampaignsViewModel

@Composable
fun GiftClubMemberCampaignsScreen(navigateBack: () -> Unit) {
    val model: GiftClubMemberCampaignsViewModel = hiltViewModel()
    val state = model.uiState.collectAsState()
    // Because it is keyed on Unit, the collector starts once when the screen enters composition
    // and runs until it leaves, so recompositions do not restart it; any other event type is
    // ignored.
    LaunchedEffect(Unit) {
        model.uiEvent.collect {
            when (it) {
                GiftClubMemberCampaignsEvent.NavigateBack -> navigateBack.invoke()
                else -> Unit
            }
        }
    }
    GiftClubMemberCampaigns(
        state = state.value,
        onTriggerEvent = model::onTriggerEvent,
    )
    DefactoLoading(
        isLoading = state.value.isLoading
    )
}

/**
 * Everything shown comes from state, and the default no-op onTriggerEvent lets this be called
 * without a model.
 */
@Composable
fun GiftClubMemberCampaigns(
    state: GiftClubMemberCampaignsState,
    onTriggerEvent: (GiftClubMemberCampaignsEvent) -> Unit = {},
) {
    Box(modifier = Modifier.baseScreen(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NavHeaderBar(
                title = localRemote("account.campaigns"),
                backIconRes = R.drawable.ic_close_common,
                onBackClick = { onTriggerEvent(GiftClubMemberCampaignsEvent.NavigateBack) }
            )

            // An empty list is replaced by one centred message that fills the space below the
            // header.
            if (state.memberCampaignList.isEmpty()) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp), contentAlignment = Alignment.Center) {
                    Text(localRemote("no.notification.yet"), textAlign = TextAlign.Center)
                }
            } else {
                LazyColumn {
                    // The index is unused; each row shows its own campaign.
                    itemsIndexed(state.memberCampaignList) { _, it ->
                        GiftClubMemberCampaignsItemContent(
                            item = it
                        )
                    }
                }
            }
        }
    }
}
