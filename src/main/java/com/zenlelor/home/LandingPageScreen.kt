/*
 * Renders a landing page as a lazy column: a header row, then every item of every section in the
 * view model's state, each drawn by landingPageItem. The view model loads the page by id and emits
 * navigation events, which this screen forwards to navigate. Pager state and auto-scroll keys are
 * remembered here and shared by all items.
 */
package com.zenlelor.home

import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.placement.data.provider.STRPlacementDataProvider
import com.zenlelor.baseScreen
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.home.cms.model.StorylyModuleModel
import com.zenlelor.home.viewModel.landingpage.LandingPageEvent
import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

@Composable
fun LandingPageScreen(
    landingPageId: String,
    navigateBack: () -> Unit,
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit
) {
    val viewModel: LandingPageViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    val context = LocalContext.current
    val pagerState = remember { mutableStateMapOf<Int, PagerState>() }
    // Thread-safe set shared by every item for auto-scroll job keys; remembered, so it keeps its
    // contents across recompositions.
    val autoScrollJobs = remember { ConcurrentHashMap.newKeySet<String>() }
    val coroutineScope = rememberCoroutineScope()
    // Takes the header of the first StorylyModuleModel across all sections in order, e.g. sections
    // [[A],[S1,S2]] give S1's header; null when items is null or nothing matches.
    val header = remember(uiState.items) {
        uiState.items
            ?.flatMap { item -> item.mapNotNull { it as? StorylyModuleModel } }
            ?.firstOrNull()
            ?.header
    }

    // Rebuilt only when the header changes, and null without one; built on the application
    // context.
    val placementDataProvider = remember(header) {
        header?.let {
            STRPlacementDataProvider(context.applicationContext).apply {
                config = STRPlacementConfig.Builder().build(it)
            }
        }
    }

    // Keyed on Unit, so the screen event is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // The screen name is taken from the first Kotlin source file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Landing Screen", className)
    }


    // Keyed on landingPageId, so the page is requested again only when the id changes.
    LaunchedEffect(landingPageId) {
        viewModel.getLandingPage(landingPageId)
    }

    // Collects while the screen is composed; any event other than NavigateNext is ignored.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            if (event is LandingPageEvent.NavigateNext) {
                navigate(event.navigation)
            }
        }
    }

    // Product-list targets get a referrerItemListName from the two names, e.g. Banner and Sale give "Landing
    // Page Screen-Banner-Sale"; other targets pass unchanged.
    val navigateWithReferrer = remember(navigate) {
        { navSource: NavSources, creativeName: String, promotionName: String ->
            navigate(
                if (navSource is NavSources.NavProductListMainScreen) {
                    navSource.copy(
                        referrerItemListName = "Landing Page Screen-$creativeName-$promotionName"
                    )
                } else navSource
            )
        }
    }

    LazyColumn(modifier = Modifier.baseScreen()) {
        item {
            val headerScope = rememberCoroutineScope()
            landingPageHeader(
                uiState = uiState,
                viewModel = viewModel,
                navigateBack = { headerScope.launch { navigateBack() } }
            )
        }
        // Each section adds its own run of items, so the third item of the second section gets
        // section 1, index 2.
        uiState.items?.forEachIndexed { section, data ->
            itemsIndexed(data) { index, item ->
                landingPageItem(
                    item = item,
                    section = section,
                    index = index,
                    viewModel = viewModel,
                    navigate = navigate,
                    autoScrollJobs = autoScrollJobs,
                    pagerState = pagerState,
                    dataProvider = placementDataProvider,
                    coroutineScope = coroutineScope,
                    navigateWithReferrer = navigateWithReferrer,
                    isRtl = isRtl,
                    changeTab = changeTab
                )
            }
        }
    }
}
