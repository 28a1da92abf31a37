/*
 * Shows the splash logo and turns events from CustomSplashViewModel into navigation. The stateful
 * overload gets the view model from Hilt, watches its uiState for an update model, and collects
 * its uiEvent flow with a CustomSplashEventCollector. That collector gets a setter for the local
 * visible flag, so it can fade the logo out before it navigates. The stateless overload only draws
 * the logo with a fade of the given length. On the first composition a screen event is sent with a
 * name taken from the current stack trace.
 */
package com.zenlelor.onboarding.splash

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.features.settings.R
import com.zenlelor.navigation.NavSources
import com.zenlelor.onboarding.update.UpdatePopup
import timber.log.Timber

@Composable
internal fun CustomSplashScreen(onNavigate: (destination: NavSources) -> Unit = {}) {
    val splashViewModel: CustomSplashViewModel = hiltViewModel()
    // Reading uiState through collectAsState recomposes this function whenever the view model
    // publishes new state, so the update popup below appears as soon as updateModel is set.
    val uiState by splashViewModel.uiState.collectAsState()
    val event = splashViewModel.uiEvent
    val context = LocalContext.current
    // visible starts false and is set to true in the first effect, so AnimatedVisibility plays the
    // fade-in instead of showing the logo at once.
    var visible by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        visible = true
    }

    // The fade and the collector's delay share this value, so navigation waits until the 500 ms
    // fade-out has finished.
    val animationDuration = 500

    LaunchedEffect(Unit) {
        /**
         * Firebase Log Screen Name
         */
        FirebaseConstant.screen
        // Get the current stack trace dynamically
        val stackTrace = Thread.currentThread().stackTrace

        // The first element that comes from a Kotlin source file
        val callerClass = stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
        // The first element of the stack trace whose file name ends in .kt is taken as the caller,
        // and its file name without the suffix is sent as the class name.
        val className =
            callerClass?.fileName?.removeSuffix(".kt") ?: "Unknown" // Extract the file name without .kt
        Timber.d("ClassNameLog:: className: $className")

        splashViewModel.sendScreenEvent("Splash Screen", className)
    }

    // Keyed on the flow itself, so collection restarts only if the view model hands out a
    // different flow instance.
    LaunchedEffect(event) {
        event.collect(
            CustomSplashEventCollector(
                animDuration = animationDuration,
                viewModel = splashViewModel,
                onNavigate = onNavigate,
                context = context,
                visible = { newValue -> visible = newValue }
            )
        )
    }

    /** shows the update popup when an update model is available */
    uiState.updateModel?.let {
        // Dismissing or confirming the popup raises NavigateHome, which runs through the same
        // collector as the other navigation events.
        UpdatePopup(it) { splashViewModel.onTriggerEvent(CustomSplashViewEvent.NavigateHome) }
    }

    CustomSplashScreen(
        visible = visible,
        animDuration = animationDuration
    )
}

@Composable
internal fun CustomSplashScreen(visible: Boolean = true, animDuration: Int = 500) {
    // Pad the content by the navigation bar insets
    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(animDuration)),
            exit = fadeOut(animationSpec = tween(animDuration))
        ) {
            Image(
                painter = painterResource(id = R.drawable.screen),
                contentDescription = "Logo",
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            )
        }
    }
}
