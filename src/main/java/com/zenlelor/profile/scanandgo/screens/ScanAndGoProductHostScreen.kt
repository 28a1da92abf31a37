/*
 * Hosts the Scan and Go product screen, which has camera and keyboard tabs for entering a product
 * code. The stateful composable gets the Hilt view model and logs a screen event once. It collects
 * the view model's one-off events to navigate, close the screen or show snackbars, and it draws
 * the stateless overload with a snackbar layered on top. The stateless overload draws a header, a
 * "you are here" store bar and a tab row kept in sync with a two-page pager. The view model's
 * state flows down, and user actions go back up through onTriggerEvent.
 */
package com.zenlelor.profile.scanandgo.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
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
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.scanandgo.ScanAndGoEvent
import com.zenlelor.profile.scanandgo.ScanAndGoState
import com.zenlelor.profile.scanandgo.ScanAndGoViewModel
import com.zenlelor.profile.scanandgo.components.ScanAndGoErrorSnackbar
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun ScanAndGoScanProductHostScreen(
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    closeScreen: () -> Unit
) {
    // The view model is scoped by Hilt to the current navigation entry, so both overloads and the
    // snackbar talk to the same instance.
    val viewModel: ScanAndGoViewModel = hiltViewModel()
    val coroutineScope = rememberCoroutineScope()
    val viewState = viewModel.uiState.collectAsState()
    // The host state is remembered across recompositions, so snackbars queued from the event
    // collector and the one drawn by ScanAndGoErrorSnackbar share one queue.
    val snackBarHostState = remember {
        SnackbarHostState()
    }

    // The Unit key means the analytics event is sent once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Class name is taken from the first Kotlin file on the current stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The logged class name goes with the fixed screen label, so the event records both a
        // readable name and the source file.
        viewModel.sendScreenEvent("Scan And Go Product Host Screen", className)
    }

    // Runs once per entry into composition, and collection stops when the host leaves it. Events
    // emitted while nobody collects are not seen here.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is ScanAndGoEvent.NavigateNext -> navigate(event.navigation)
                    is ScanAndGoEvent.ChangeTab -> changeTab(event.navigation)
                    is ScanAndGoEvent.NavigateBack -> navigateBack()
                    is ScanAndGoEvent.CloseScreen -> closeScreen()
                    is ScanAndGoEvent.ShowErrorSnackBar -> {
                        // showSnackbar suspends until the snackbar is dismissed or its Short
                        // duration ends. Only then does the 4000 ms wait start, after which the
                        // view model is told to clear the error and any snackbar still showing is
                        // dismissed.
                        coroutineScope.launch {
                            snackBarHostState.showSnackbar(
                                message = localRemote("no.product.found"),
                                actionLabel = null,
                                withDismissAction = true,
                                duration = SnackbarDuration.Short
                            )

                            delay(4000)
                            viewModel.onTriggerEvent(ScanAndGoEvent.DismissErrorSnackBar)
                            snackBarHostState.currentSnackbarData?.dismiss()
                        }
                    }

                    // The other events need no UI reaction on this screen.
                    else -> Unit
                }
            }
        }
    }

    // The root modifier depends on the state's isFullScreen flag. The snackbar is a later child,
    // so it draws above the content.
    Box(modifier = Modifier.baseScreen(viewState.value.isFullScreen)) {
        ScanAndGoScanProductHostScreen(
            viewState = viewState.value,
            onTriggerEvent = viewModel::onTriggerEvent,
            uiEvent = viewModel.uiEvent
        )

        ScanAndGoErrorSnackbar(
            snackBarHostState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = 16.dp)
        ) {
            // A manual dismiss sends the same DismissErrorSnackBar event that the automatic path
            // sends after its delay.
            viewModel.onTriggerEvent(ScanAndGoEvent.DismissErrorSnackBar)
        }
    }
}

/**
 * Stateless overload with the same name. It is picked by its parameter types, and it gets state
 * and callbacks only from its caller.
 */
@Composable
fun ScanAndGoScanProductHostScreen(
    viewState: ScanAndGoState,
    onTriggerEvent: (ScanAndGoEvent) -> Unit = {},
    uiEvent: SharedFlow<ScanAndGoEvent>
) {
    val tabs = listOf(localRemote("camera"), localRemote("keyboard"))
    // The page count is read from the tab list, so the pager and the tab row always agree on two
    // pages.
    val pagerState = rememberPagerState { tabs.size }
    val coroutineScope = rememberCoroutineScope()


    Column {
        QuickShopHeader(onTriggerEvent)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(localColorsPalette.current.productDetailColorHeaderBlack)
                .padding(horizontal = 16.dp, vertical = 7.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_store_quick_shop),
                contentDescription = "How Works Icon",
                modifier = Modifier.size(20.dp)
            )

            Spacer(modifier = Modifier.width(10.dp))
            // Case-insensitive replacement: a localized "You are at @NAME" with storeName "Center"
            // becomes "You are at Center".
            val text = localRemote("you.are.here").replace("@name",
                viewState.storeName.toString(), true)
            Text(
                text = text,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.gray50New,
                    fontSize = 12.sp, textAlign = TextAlign.Center
                )
            )
        }
        // The selected tab and the indicator position both follow pagerState.currentPage, so
        // swiping the pager moves the indicator as well.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            contentColor = localColorsPalette.current.blackDefault,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = localColorsPalette.current.blackDefault
                )
            },
            tabs = {
                tabs.forEachIndexed { index, title ->
                    val selected = pagerState.currentPage == index

                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollToPage suspends, so it must run in the remembered
                                // scope and not directly in the click callback.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        content = {
                            Text(
                                text = title,
                                style = DefactoTypography.current.w400.copy(
                                    color = if (selected) localColorsPalette.current.blackDefault else localColorsPalette.current.gray70New,
                                    fontSize = 12.sp
                                ),
                                modifier = Modifier.padding(vertical = 16.dp)
                            )
                        }
                    )
                }
            }
        )

        // Setting beyondViewportPageCount to the tab count keeps both pages composed off-screen,
        // so the camera page keeps its state while the keyboard tab is shown.
        HorizontalPager(
            state = pagerState, modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = tabs.size
        ) { count ->
            when (count) {
                0 -> {
                    // Gets the full state and the shared event flow so the camera page can react
                    // to the same one-off events as the host.
                    ScanAndGoScanProductScreen(
                        viewState = viewState,
                        onTriggerEvent = onTriggerEvent,
                        uiEvent = uiEvent
                    )
                }

                1 -> {
                    // The keyboard page only sends events upward. It reads no state.
                    ScanAndGoWriteProductBarcodeScreen(onTriggerEvent = onTriggerEvent)
                }

                2 -> {
                }
            }
        }
    }
}
