/*
 * Shows the member's gift club campaigns as a titled horizontal row and opens a full-height bottom
 * sheet with the details of one chosen campaign. The campaign list comes from the view model's UI
 * state, and selectedCampaign is the shared switch between the row and the sheet: null hides the
 * sheet, and any campaign shows it. The row's items receive the state, coroutine scope, selection
 * holder and sheet state, so the row and the sheet work on the same objects.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.giftClub.model.GiftClubQueryMemberCampaignsListModel
import com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns.GiftClubMemberCampaignsViewModel
import com.zenlelor.theme.localColorsPalette

/**
 * The opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are
 * experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GiftClubMemberCampaignsView() {
    val viewModel = hiltViewModel<GiftClubMemberCampaignsViewModel>()
    // collectAsState recomposes this function whenever uiState emits, so every read of state.value
    // below sees the latest list.
    val state = viewModel.uiState.collectAsState()

    // Coroutines launched from this scope are tied to this composition and are cancelled when it
    // leaves.
    val scope = rememberCoroutineScope()
    // remember keeps the selection across recompositions but not across configuration changes,
    // because it is not saveable.
    val selectedCampaign = remember {
        mutableStateOf<GiftClubQueryMemberCampaignsListModel?>(null)
    }

    // With skipPartiallyExpanded set to true, the sheet opens straight to full height with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The sheet is composed only while a campaign is selected, so setting the selection to null
    // removes it.
    selectedCampaign.value?.let {
        // Swiping the sheet down or tapping the scrim clears the selection through
        // onDismissRequest.
        ModalBottomSheet(
            onDismissRequest = {
                selectedCampaign.value = null
            },
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = localColorsPalette.current.white,
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)){
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = 18.dp
                        )
                ){

                    // The back icon and the centred title share one Box, so the icon sits at the
                    // start edge while the title stays centred across the full width.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_product_back),
                        contentDescription = "Close Icon",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .size(24.dp)
                            .safeClickable {
                                // Clearing the selection drops the sheet from composition instead
                                // of hiding it through sheetState.
                                selectedCampaign.value = null
                            },
                        tint = localColorsPalette.current.blackDefault
                    )

                    Text(
                        text = localRemote("member.campaign.privilege"), modifier = Modifier
                            .align(Alignment.Center),
                        style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.blackDefault,
                            fontSize = 16.sp
                        )
                    )
                }

                // The value is non-null here because this code runs only inside the let on that
                // value, and a null description simply renders nothing.
                selectedCampaign.value!!.campaignShortDescription?.let { campaignShortDescription ->
                    Text(
                        text = campaignShortDescription.fromHtmlToString(),
                        style = DefactoTypography.current.w500.copy(
                            fontSize = 14.sp
                        )
                    )
                }

                // The spacer is always added, even when both descriptions are null.
                Spacer(modifier = Modifier.height(height = 16.dp))

                // The long description uses a lighter weight and a smaller size than the short
                // one.
                selectedCampaign.value!!.campaignLongDescription?.let { campaignLongDescription ->
                    Text(
                        text = campaignLongDescription.fromHtmlToString(),
                        style = DefactoTypography.current.w400.copy(
                            fontSize = 12.sp
                        )
                    )
                }

            }
        }
    }

    // When the list is empty, the whole section, header included, is left out.
    if (state.value.memberCampaignList.isNotEmpty()) {
        Column {
            Text(
                text = localRemote("member.campaign.privilege"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 6.dp, top = 24.dp, bottom = 16.dp),
                color = localColorsPalette.current.blackDefault,
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w600.copy(
                    fontSize = 14.sp
                )
            )


            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            ) {
                // Items are keyed only by index, and each item is given the shared state and looks
                // up its campaign by that index.
                items(state.value.memberCampaignList.size) {
                    GiftClubMemberCampaignItem(state, it, scope, selectedCampaign, sheetState)
                }
            }
        }
    }
}
