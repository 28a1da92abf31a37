/*
 * Shows a full-screen error page with a logo, error texts, an illustration and a retry bar, backed
 * by a Hilt-provided NetworkErrorViewModel. The system back press and the retry bar both send
 * CheckNetworkThenRetry to the view model rather than leaving directly. The screen only reacts to
 * the view model's OnBackPress event, which calls the caller's refreshPreviousScreen callback. The
 * illustration is picked from the networkErrorType held in the view model's state.
 */
package com.zenlelor.profile.networkerror

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.enums.NetworkErrorTypeEnum
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

@Composable
fun NetworkErrorScreen(
    refreshPreviousScreen: () -> Unit = {}
) {
    val viewModel: NetworkErrorViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    // Kept as the stream itself rather than collected as state, so each event is handled once by
    // the effect below instead of being replayed as a value.
    val uiEvent = viewModel.uiEvent

    // Intercepts system back so the user cannot skip the check; leaving depends on the view model
    // answering with OnBackPress.
    BackHandler {
        viewModel.onTriggerEvent(NetworkErrorViewEvent.CheckNetworkThenRetry)
    }

    // Keyed on Unit, so the screen event is sent once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // The first Kotlin source file on the call stack names the screen
        val className = Thread.currentThread().stackTrace.firstOrNull {
            it.fileName?.endsWith(".kt") == true
        }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Error Screen", className)
    }

    // Keyed on the stream, so collection restarts only if the view model hands out a different
    // stream; events other than OnBackPress are ignored here.
    LaunchedEffect(uiEvent) {
        uiEvent.collect { event: NetworkErrorViewEvent ->
            if (event is NetworkErrorViewEvent.OnBackPress) {
                refreshPreviousScreen()
            }
        }
    }

    val palette = localColorsPalette.current

    Column(
        Modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(24.dp))
        Icon(
            painter = painterResource(R.drawable.home_defacto_logo),
            contentDescription = null
        )

        Spacer(Modifier.height(63.dp))
        // Each text reads a remote value by key and falls back to the literal when that value is
        // empty or whitespace only, so the screen never shows blank labels.
        Text(
            text = localRemote("404").ifBlank { "404" },
            style = DefactoTypography.current.w700.copy(fontSize = 40.sp)
        )

        Spacer(Modifier.height(16.dp))
        Text(
            text = localRemote("connection.error").ifBlank { "Bağlantı Hatası" },
            style = DefactoTypography.current.w700.copy(fontSize = 18.sp)
        )

        Spacer(Modifier.height(16.dp))

        // Only NETWORK_404 gets the 404 image; every other type, including any default, shows the
        // busy image.
        if (uiState.networkErrorType == NetworkErrorTypeEnum.NETWORK_404) {
            Image(
                painter = painterResource(R.drawable.network_404),
                contentDescription = null
            )
        } else {
            Image(
                painter = painterResource(R.drawable.network_busy),
                contentDescription = null
            )
        }

        Spacer(Modifier.height(16.dp))
        Text(
            text = localRemote("pagenotfound").ifBlank { "Aradığınız sayfayı bulamıyoruz" },
            style = DefactoTypography.current.w700.copy(fontSize = 18.sp)
        )

        Spacer(Modifier.height(24.dp))
        // The whole 84dp row is the click target, not just the dark label, and it sends the same
        // event as the back press.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(84.dp)
                .background(palette.gray50New)
                .safeClickable {
                    viewModel.onTriggerEvent(NetworkErrorViewEvent.CheckNetworkThenRetry)
                }.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1 lets the label take all row width left after the 16dp side padding,
            // so it reads as a full-width button.
            Text(
                text = localRemote("refresh").ifBlank { "Tekrar Dene" },
                modifier = Modifier
                    .weight(1f)
                    .background(palette.productDetailColorHeaderBlack)
                    .padding(vertical = 12.dp),
                style = DefactoTypography.current.w600.copy(
                    color = palette.white,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

@Preview
@Composable
private fun PreviewScreen() {
    // Relies on the default no-op callback, so OnBackPress has no effect in the preview.
    NetworkErrorScreen()
}
