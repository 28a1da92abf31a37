/*
 * Shows the gift club history screen. The public composable gets a Hilt view model, collects its
 * state, logs a screen event once and turns the view model's NavigateBack events into the
 * navigateBack callback. The private overload only lays out the header, a label, the filter and
 * the list. User actions from the filter and list go back through onTriggerEvent to the view
 * model.
 */
package com.zenlelor.profile.giftClub

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.giftClub.components.GiftClubHistoryFilter
import com.zenlelor.profile.giftClub.components.GiftClubHistoryListView
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewEvent
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewModel
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewState

import timber.log.Timber

@Composable
fun GiftClubHistoryScreen(
    navigateBack: () -> Unit
) {
    val giftClubViewModel: GiftClubHistoryViewModel = hiltViewModel()
    // collectAsState recomposes this screen each time uiState emits a new value.
    val state = giftClubViewModel.uiState.collectAsState()

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file found on the current call stack
        val screen = Thread.currentThread().stackTrace.firstOrNull {
            it.fileName?.endsWith(".kt") == true
        }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $screen")

        // Sends the fixed readable screen name together with the file-derived name found above.
        giftClubViewModel.sendScreenEvent("Gift Club History Screen", screen)
    }


    // The uiState object stays the same for this view model, so collection starts once and is
    // cancelled when the screen leaves composition.
    LaunchedEffect(giftClubViewModel.uiState) {
        giftClubViewModel.uiEvent.collect {
            when (it) {
                is GiftClubHistoryViewEvent.NavigateBack -> navigateBack()
                else -> {}
            }
        }
    }

    GiftClubHistoryScreen(
        viewState = state.value,
        onTriggerEvent = giftClubViewModel::onTriggerEvent
    )
}

@Composable
private fun GiftClubHistoryScreen(
    viewState: GiftClubHistoryViewState,
    onTriggerEvent: (GiftClubHistoryViewEvent) -> Unit
) {
    Column(
        modifier = Modifier.baseScreen()
    ) {
        // The back click is routed through the view model, so navigation happens only when
        // NavigateBack returns on uiEvent.
        NavHeaderBar(
            onBackClick = { onTriggerEvent(GiftClubHistoryViewEvent.NavigateBack) },
            title = localRemote("giftclub.history.title")
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            Column {
                Text(
                    text = localRemote("giftclub.history.label"),
                    style = DefactoTypography.current.w500.copy(fontSize = 16.sp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The filter and the list get the same state and callback, so a filter change
                // reaches the list through the view model's next state.
                GiftClubHistoryFilter(
                    viewState = viewState,
                    onTriggerEvent = onTriggerEvent
                )
                Spacer(modifier = Modifier.height(16.dp))
                GiftClubHistoryListView(
                    viewState = viewState,
                    onTriggerEvent = onTriggerEvent
                )
            }
        }
    }
}
