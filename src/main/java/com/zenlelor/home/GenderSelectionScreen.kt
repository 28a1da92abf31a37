/*
 * Shows the gender choices from the view model's UI state side by side and turns a tap into
 * navigation to the main screen. The view model comes from Hilt, and its uiState is collected so
 * the row recomposes whenever the list changes. Navigation does not happen directly: a tap sends
 * NavigateMainScreen to the view model, and a collector on uiEvent hands it to the navigate
 * callback. On first composition a screen event is also sent, with a name found from the call
 * stack.
 */
package com.zenlelor.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.home.components.GenderSelectionListItemViewNew
import com.zenlelor.home.viewModel.gender.GenderSelectionEvent
import com.zenlelor.home.viewModel.gender.GenderSelectionViewModel
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun GenderSelectionScreen(
    navigate: (NavSources) -> Unit
) {
    val viewModel = hiltViewModel<GenderSelectionViewModel>()
    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        // The first Kotlin source file on the call stack names the screen for analytics
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            .let { it?.fileName?.removeSuffix(".kt") ?: "Unknown" }
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent(
            "Gender Select Screen",
            className
        )
    }

    LaunchedEffect(key1 = Unit) {
        // The collect call suspends for as long as the screen stays composed. Every event other
        // than NavigateMainScreen is ignored.
        coroutineScope.launch {
            viewModel.uiEvent.collect { viewEvent ->
                when (viewEvent) {
                    is GenderSelectionEvent.NavigateMainScreen -> {
                        navigate(NavSources.NavMainScreen)
                    }

                    else -> {}
                }
            }
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {}
        ) { inside ->

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(inside),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each choice gets a Box with weight 1f, so the width is split evenly; with two
            // choices each gets half. An empty list leaves the row blank.
            viewState.mainGenderModule.forEachIndexed { _, mainGenderModuleModel ->
                Box(modifier = Modifier.weight(1f)) {
                    GenderSelectionListItemViewNew(
                        gender = mainGenderModuleModel.gender,
                        imagePath = mainGenderModuleModel.imagePath,
                        onClick = {
                            viewModel.onTriggerEvent(GenderSelectionEvent.NavigateMainScreen)
                            coroutineScope.launch {
                                // setGender runs in a coroutine of the screen's scope, so the tap
                                // handler returns without waiting for it.
                                viewModel.setGender(mainGenderModuleModel.genderModuleItem)
                            }
                        },
                        viewState = viewState,
                        onTriggerEvent = viewModel::onTriggerEvent
                    )
                }
            }
        }
    }
}
