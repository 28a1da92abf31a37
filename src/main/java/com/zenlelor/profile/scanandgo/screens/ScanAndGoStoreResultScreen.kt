/*
 * Shows the Scan and Go store confirmation screen. A stateful entry point gets the Hilt view
 * model, collects its UI state, logs one screen analytics event and passes one-shot navigation
 * events to the caller's callbacks. It then gives the current state and the view model's event
 * handler to a stateless overload. That overload draws the header, the store banner, a
 * confirmation icon, localized "you are here" text and a continue button. Pressing continue sends
 * NavigateNext back through onEvent into the view model, which answers on uiEvent and so reaches
 * the navigate callback.
 */
package com.zenlelor.profile.scanandgo.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.scanandgo.ScanAndGoEvent
import com.zenlelor.profile.scanandgo.ScanAndGoState
import com.zenlelor.profile.scanandgo.ScanAndGoViewModel
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stateful wrapper that wires the view model's state and events to the caller's three navigation
 * callbacks.
 */
@Composable
fun ScanAndGoStoreResultScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    closeScreen: () -> Unit,
) {

    val viewModel: ScanAndGoViewModel = hiltViewModel<ScanAndGoViewModel>()
    val scope = rememberCoroutineScope()
    // Each new uiState value recomposes the stateless overload below with the latest
    // ScanAndGoState.
    val state: State<ScanAndGoState> = viewModel.uiState.collectAsState()

    //Analytics
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // class name is taken from the first Kotlin file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // The derived name is logged for debugging, then sent with a fixed screen title through
        // sendScreenEvent once per entry into composition.
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Scan And Go Result Screen", className)
    }

    //navigate
    LaunchedEffect(Unit) {
        // The collector runs in the remembered coroutine scope, so it is cancelled when this
        // composable leaves composition and events sent after that are not handled here.
        scope.launch {
            viewModel.uiEvent.collect {
                // Each event type maps to exactly one caller callback, and NavigateNext forwards
                // its own destination unchanged.
                when (it) {
                    is ScanAndGoEvent.NavigateNext -> { navigate(it.navigation) }
                    is ScanAndGoEvent.NavigateBack -> navigateBack.invoke()
                    is ScanAndGoEvent.CloseScreen -> closeScreen.invoke()
                    else -> {}
                }
            }
        }
    }

    // Resolves to the stateless overload by its parameter names, so that overload can also be
    // drawn with a plain state and no view model.
    ScanAndGoStoreResultScreen(
        viewState = state.value,
        onEvent = viewModel::onTriggerEvent
    )
}

/**
 * Stateless layout; the default onEvent ignores every event.
 */
@Composable
fun ScanAndGoStoreResultScreen(
    viewState: ScanAndGoState,
    onEvent: (ScanAndGoEvent) -> Unit = { },
) {

    Column(
        modifier = Modifier
            .baseScreen(isFullScreen = viewState.isFullScreen),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //header
        QuickShopHeader(
            onTriggerEvent = onEvent,
        )

        //store
        StoreHeader(viewState = viewState)

        // This spacer and the one before the button are both 140 dp, so the icon and message sit
        // midway between the banner and the button.
        Spacer(modifier = Modifier.height(140.dp))

        Image(
            painterResource(R.drawable.ic_okey_quick_shop),
            contentDescription = "ic ok quick shop",
            modifier = Modifier
                .size(40.dp),
        )

        // The text below swaps @name in the localized template regardless of case, so a template
        // "You are at @Name" with storeName "Mall" becomes "You are at Mall", and a null storeName
        // becomes the text "null".
        Spacer(modifier = Modifier.height(16.dp))

        //textview
        Text(
            text = localRemote("you.are.here")
                .replace("@name", viewState.storeName.toString(), ignoreCase = true),
            style = DefactoTypography.current.w600.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 16.sp
            )
        )

        Spacer(modifier = Modifier.height(140.dp))

        // Continue sends NavigateNext for the scan product host screen with the store name,
        // passing an empty string when storeName is null.
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(38.dp),
            onClick = {
                onEvent(ScanAndGoEvent.NavigateNext(NavSources.NavScanAndGoScanProductHostScreen(viewState.storeName ?: "")))
            },
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = localColorsPalette.current.productDetailColorHeaderBlack,
                contentColor = localColorsPalette.current.gray50New
            ),
            text = localRemote("continue")
        )
    }
}

@Composable
fun StoreHeader(
    viewState: ScanAndGoState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(localColorsPalette.current.productDetailColorHeaderBlack)
            .padding(horizontal = 16.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.ic_store_quick_shop),
            contentDescription = "How Works Icon",
            modifier = Modifier
                .size(34.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            text = localRemote("our.store").replace("@name", viewState.storeName.toString(), ignoreCase = true),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.gray50New,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
