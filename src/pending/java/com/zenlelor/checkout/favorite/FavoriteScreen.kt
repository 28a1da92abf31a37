/*
 * Connects the favorites screen to its Hilt view model and draws it through a stateless overload
 * that receives the collected UI state and the onTriggerEvent dispatcher. One-shot UI events from
 * the view model are routed to the navigation callbacks through FavoriteEventCollector. On first
 * composition the screen sends an analytics event, starts the initial load and registers a
 * lifecycle observer that calls handleScreenStop on every ON_STOP until the composable leaves.
 */
package com.zenlelor.checkout.favorite

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.launch
import timber.log.Timber

// The screen's composable entry point. It sets up back handling, the view model,
// the launched effects and the lifecycle observer, then shows the stateless overload.
@Composable
fun FavoriteScreen(
    entry: NavBackStackEntry? = null,
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    goPreviousTab: () -> Unit,
    continueShopping: () -> Unit,
    refresh: Boolean = false,
) {
    // Back presses always go to the previous tab instead of popping the navigation stack.
    BackHandler(enabled = true) { goPreviousTab() }

    val favoriteViewModel = hiltViewModel<FavoriteViewModel>()
    val viewState by favoriteViewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // This effect restarts whenever entry changes, and every value written under "notRefresh" in
    // that entry's saved state is passed to refreshFavorites.
    LaunchedEffect(Unit, entry) {
        entry?.savedStateHandle?.getLiveData<Boolean>("notRefresh")?.observeForever {
            favoriteViewModel.refreshFavorites(it)
        }
    }

    LaunchedEffect(key1 = Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file on the current call stack
        val className = Thread.currentThread().stackTrace
            .first { it.fileName?.endsWith(".kt") ?: false }
            .fileName
            ?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        favoriteViewModel.sendScreenEvent("Favorite Screen", className)
    }

    // collect suspends for as long as the screen stays composed, so it needs its own effect to
    // keep it from blocking the other startup work.
    LaunchedEffect(key1 = Unit) {
        favoriteViewModel.uiEvent.collect(
            FavoriteEventCollector(
                navigate,
                changeTab,
                navigateBack,
                goPreviousTab,
                continueShopping
            )
        )
    }

    LaunchedEffect(key1 = Unit) {
        // viewState is read only once, at launch, so the initial load runs only if the state is
        // not already marked as refreshing.
        if (viewState.refresh.not()) favoriteViewModel.onTriggerEvent(FavoriteViewEvent.LoadFavorites(true))
    }

    val currentLifecycleOwner = rememberUpdatedState(newValue = LocalLifecycleOwner.current)

    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so the owner is read once and later owner changes are not
        // picked up.
        val lifecycle = currentLifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    // The observer callback cannot suspend, so handleScreenStop runs in the
                    // composition's scope and is cancelled when the composable leaves.
                    coroutineScope.launch { handleScreenStop(favoriteViewModel) }
                }

                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // The refresh parameter goes straight to the stateless overload and is separate from
    // viewState.refresh.
    FavoriteScreen(viewState, favoriteViewModel::onTriggerEvent, navigate, refresh)
}
