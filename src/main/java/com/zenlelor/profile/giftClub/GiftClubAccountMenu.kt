/*
 * Builds the gift club account menu: the screen entry point gets the Hilt view model, passes its
 * current state to a stateless menu and forwards its navigation events to the caller's callbacks.
 * Each menu row is an ItemTile whose tap sends a GiftClubAccountEvent to the view model's
 * onTriggerEvent instead of navigating directly. The navigate and navigateBack callbacks run only
 * when a matching event comes back on uiEvent. The register row appears only while the state's
 * showRegister flag is true.
 */
package com.zenlelor.profile.giftClub

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.giftClub.viewmodel.giftClubAccount.GiftClubAccountEvent
import com.zenlelor.profile.giftClub.viewmodel.giftClubAccount.GiftClubAccountState
import com.zenlelor.profile.giftClub.viewmodel.giftClubAccount.GiftClubAccountViewModel
import com.zenlelor.rtl

@Composable
fun GiftClubAccountMenuScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
) {
    val model = hiltViewModel<GiftClubAccountViewModel>()
    // collectAsState recomposes this screen on every new uiState emission, and state.value below
    // always holds the latest snapshot.
    val state = model.uiState.collectAsState()

    // The effect is keyed on the uiState object, so the collector starts once when the screen
    // enters composition and keeps running across recompositions. It is cancelled when the screen
    // leaves, and it restarts only if a different uiState instance is returned. Event types other
    // than NavigateBack and Navigate are ignored here.
    LaunchedEffect(model.uiState) {
        model.uiEvent.collect { event ->
            when(event) {
                is GiftClubAccountEvent.NavigateBack -> navigateBack.invoke()
                is GiftClubAccountEvent.Navigate -> {
                    navigate.invoke(event.navSources)
                }
                else -> {}
            }
        }
    }

    // Passing the state value and model::onTriggerEvent keeps GiftClubAccountMenu independent of
    // the view model, so it depends only on a state snapshot and a callback.
    GiftClubAccountMenu(
        state = state.value,
        onTriggerEvent = model::onTriggerEvent
    )

}

@Composable
private fun GiftClubAccountMenu(
    state: GiftClubAccountState,
    onTriggerEvent: (GiftClubAccountEvent) -> Unit,
) {
    Column(modifier = Modifier.baseScreen().padding(12.dp)) {
        // The back tap emits NavigateBack rather than calling navigateBack, so it goes through the
        // view model and reaches the caller only through the uiEvent collector.
        NavHeaderBar(
            title = "giftclub.account.header.title".localRemote(),
            onBackClick = {
                onTriggerEvent.invoke(GiftClubAccountEvent.NavigateBack)
            },
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
        ) {
            LazyColumn {
                item {
                    // A 1dp light gray divider drawn above the first tile.
                    Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color.LightGray))
                }
                // When showRegister is false this item is skipped, so the list holds four items
                // instead of five. A state change toggles the row on the next recomposition.
                if (state.showRegister)
                    item {
                        // Landing page rows pass a fixed path string to NavLandingPageScreen. The
                        // tile only builds the event, and the navigation target is resolved
                        // wherever NavSources is handled.
                        ItemTile(
                            text = "giftclub.account.register".localRemote(),
                            onTap = {
                                onTriggerEvent.invoke(
                                    GiftClubAccountEvent.Navigate(
                                        navSources = NavSources.NavLandingPageScreen(
                                            id = "a9574c05-bd31-4c5e-a51b-e722acfc4ce6",
                                        )
                                    )
                                )
                            },
                        )
                    }

                item {
                    ItemTile(
                        text = "giftclub.account.campaings".localRemote(),
                        onTap = {
                            onTriggerEvent.invoke(
                                GiftClubAccountEvent.Navigate(
                                    navSources = NavSources.NavLandingPageScreen(
                                        id = "bb06d005-c8a4-4813-b5d8-c2a9670f4534",
                                    )
                                )
                            )
                        },
                    )
                }
                // Unlike the other rows, gift points navigates to a dedicated screen object
                // instead of a landing page path.
                item {
                    ItemTile(
                        text = "giftclub.account.gift.points".localRemote(),
                        onTap = {
                            onTriggerEvent.invoke(GiftClubAccountEvent.Navigate(NavSources.NavGiftClubMainScreen))
                        },
                    )
                }
                item {
                    ItemTile(
                        text = "giftclub.account.faq".localRemote(),
                        onTap = {
                            onTriggerEvent.invoke(
                                GiftClubAccountEvent.Navigate(
                                    navSources =
                                        NavSources.NavLandingPageScreen(
                                            id = "6ddcb299-27e6-43e0-ac4f-e43d730b12d7"
                                        )
                                )
                            )
                        },
                    )
                }
            }
        }
    }
}

@Composable
fun ItemTile(
    text: String,
    onTap: () -> Unit,
) {
    // clickable is applied before padding, so the tap area and its indication include the 12dp
    // vertical padding.
    Row(
        modifier = Modifier
            .clickable(
                onClick = onTap,
            ).padding(vertical = 12.dp),
    ) {
        Text(
            text = text,
            style =
                DefactoTypography.current.w400.copy(
                    fontSize = 12.sp,
                ),
        )
        // The weighted spacer takes all width left after the text and icon, pushing the arrow to
        // the row's end edge.
        Spacer(
            Modifier.weight(1f),
        )
        Icon(
            painter = painterResource(R.drawable.arrow_right),
            contentDescription = "arrow_right",
            modifier =
                Modifier
                    .rtl()
                    .size(24.dp),
        )
    }
}
