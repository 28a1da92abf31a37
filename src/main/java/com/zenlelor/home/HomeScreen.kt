/*
 * Hosts the home tab. It gets a Hilt view model and collects its UI state with lifecycle
 * awareness. On first entry it asks for location permissions, then on Android 13+ asks for
 * notification permission when the state calls for it. One-shot view-model events are sent to the
 * navigate and changeTab callbacks, and the landing view is drawn only once genders are loaded.
 */
package com.zenlelor.home

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.home.components.NewHomeLandingView
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.navigation.NavSources
import com.useinsider.insider.Insider

@Composable
fun HomeScreen(
    bottomBarItem: MutableState<BottomBarItemsEnum?>,
    selectedTab: Int,
    menuTabChanged: (Int) -> Unit,
    changeTab: (NavSources) -> Unit,
    navigate: (NavSources) -> Unit,
) {
    val homeViewModel: HomeLandingViewModel = hiltViewModel()
    val viewState = homeViewModel.uiState.collectAsStateWithLifecycle()

    val requestNotificationPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            val pushOptin = isGranted
            // When the Insider user is null, the opt-in result is dropped.
            Insider.Instance.currentUser?.setPushOptin(pushOptin)
        }

    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.entries.all { it.value }
            // This runs whatever the location result was. The notification prompt follows only
            // when the state asks for it and the OS is API 33+, where POST_NOTIFICATIONS is a
            // runtime permission.
            if (viewState.value.shouldShowNotificationPermissionRequest) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    homeViewModel.onTriggerEvent(HomeLandingEvent.UpdatePermissionAskedStatus)
                    requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    val permissionsToAsk = remember {
        arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).toTypedArray()
    }
    // Keyed on Unit, so it runs once per entry into composition. hasAskedPermission stops later
    // entries from asking again, and markPermissionAsked is called right after launch without
    // waiting for the result.
    LaunchedEffect(key1 = Unit) {
        if (!homeViewModel.hasAskedPermission) {
            launcher.launch(
                permissionsToAsk
            )
            homeViewModel.markPermissionAsked()
        }
    }

    LaunchedEffect(key1 = Unit) {
        // collect suspends for as long as this composition lives. Events other than the two
        // navigation kinds are ignored.
        homeViewModel.uiEvent.collect {
            when (it) {
                is HomeLandingEvent.NavigateNext -> {
                    navigate(it.navigation)
                }

                is HomeLandingEvent.ChangeTab -> {
                    changeTab(it.navigation)
                }

                else -> {}
            }
        }
    }

    // Until genders arrive, nothing is drawn and no screen-view event is sent.
    if (viewState.value.genders.isNotEmpty()) {
        // Fires sendScreenViewEvent once each time this branch enters composition; dispose does
        // nothing.
        DisposableEffect(Unit) {
            homeViewModel.sendScreenViewEvent()
            onDispose { }
        }

        NewHomeLandingView(
            viewState.value,
            selectedTab,
            {
                // This callback is handed to the landing view, which decides when the home
                // screen-view event fires.
                homeViewModel.sendHomeScreenViewEvent()
            },
            homeViewModel::onTriggerEvent,
            bottomBarItem,
            menuTabChanged,
        )
    }
}
