/*
 * Shows the catalog menu as a swipeable pager of top-level tabs, with a search entry above it. A
 * Hilt-provided MenuViewModel supplies both the layout state and the navigation events. Page
 * changes reach the view model through snapshotFlow, which stores the page, reports it upward and
 * reloads that page's list. One-shot effects load data and send screen analytics. The event
 * collector turns item taps into either a sub-menu route carrying the item as JSON or a route
 * resolved from the item's link. disposeEvent runs on the view model when the screen leaves
 * composition.
 */
package com.zenlelor.menu.menu

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoading
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.common.ContentSearchView
import com.zenlelor.enums.BarcodeScreenSourcePageTypeEnum
import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.menu.menu.component.MenuListView
import com.zenlelor.menu.menu.component.MenuTabBarView
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.menu.menu.viewModel.MenuViewModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * initialTab of -1 means no tab was chosen and the pager starts at page 0. scrollToInit decides
 * whether the pager jumps to the view model's initIndex once tabs exist.
 */
@Composable
fun MenuScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    catalogMenuId: String,
    aboutMenuId: String,
    initialTab: Int,
    changeTab: (NavSources) -> Unit,
    menuTabChanged: (Int) -> Unit,
    scrollToInit: Boolean
) {
    val viewModel: MenuViewModel = hiltViewModel()
    val viewState by viewModel.uiState.collectAsState()

    // pageCount reads viewState lazily, so the pager has zero pages until activeCatalogMenu
    // arrives. The initial page maps as, for example, -1 to 0 and 2 to 2.
    val pagerState = rememberPagerState(
        initialPage = if (initialTab == -1) 0 else initialTab,
        pageCount = { viewState.activeCatalogMenu?.size ?: 0 }
    )

    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page at once and again on every distinct change, so the
        // starting page also triggers getGenderList. The effect is keyed on pagerState, so a
        // single collector lives as long as the screen.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            viewModel.setMenuId(page)
            menuTabChanged(page)
            viewModel.getGenderList(pagerState.currentPage)
        }
    }
    if (scrollToInit) {
        // Keyed on activeCatalogMenu, so it reruns whenever the tab list changes. The emptiness
        // check keeps it from scrolling a pager that has no pages. The resulting page change then
        // flows through the snapshotFlow collector above.
        LaunchedEffect(viewState.activeCatalogMenu) {
            if (!viewState.activeCatalogMenu.isNullOrEmpty()) {
                pagerState.scrollToPage(viewModel.getInitIndex())
            }
        }
    }

    // Back is always intercepted: it switches to the home bottom tab instead of popping this
    // screen.
    BackHandler(true) {
        changeTab(BottomBarItemsEnum.HOME.navigation)
    }

    LaunchedEffect(Unit) {
        viewModel.loadPage()
        // The name comes from the first stack frame whose file ends in ".kt", with that suffix
        // removed; a frame whose file name is null gives "Unknown". The same lookup is repeated
        // below for the menu view event and in the tap handlers.
        val className = Thread.currentThread().stackTrace
            .firstOrNull { element -> element.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent(FirebaseConstant.screen.menuView, className)
        // Search for the target class in the stack trace
        val menuClassName = Thread.currentThread().stackTrace
            .firstOrNull { element -> element.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $menuClassName")
        viewModel.sendMenuScreenViewAnalytics(menuClassName)
    }
    LaunchedEffect(Unit) {
        // loadPageData starts before collection, because collect suspends for the rest of this
        // effect's life.
        viewModel.loadPageData(aboutMenuId)
        viewModel.uiEvent.collect {
            when (it) {
                is MenuEvent.NavigateNext -> {
                    navigate(it.navigation)
                }

                is MenuEvent.NavigateBack -> {
                    navigateBack.invoke()
                }

                is MenuEvent.ChangeTab -> {
                    changeTab(it.navigation)
                }

                is MenuEvent.NavigateToMenu -> {
                    // Items with children open the sub-menu screen; leaf items navigate through
                    // the route built from their link.
                    if (it.model.children.isNotEmpty()) {
                        // If encoding fails, the error is logged and an empty string is passed as
                        // menuItemId.
                        val jsonString = try {
                            Json.encodeToString(it.model)
                        } catch (e: SerializationException) {
                            sendLog(TimberTagsEnum.Error, "encodeToString:model = ${it.model} ${e.message}")
                            ""
                        }
                        // menuPath joins the event label and the item name, so "Women" and "Shoes"
                        // give "Women/Shoes", and a null name gives "Women/".
                        navigate(
                            NavSources.NavSubMenuScreen(
                                item = jsonString,
                                isAboutMenu = it.type == BaseMenuNavigateTypeEnum.ABOUT,
                                menuLabelForEvent = viewState.menuLabelForEvent + "/" + (it.model.menuItemName ?: ""),
                                parentTabName = viewState.selectedMenuItem?.menuItemName ?: "",
                                actionName = viewState.selectedMenuItem?.menuItemName ?: ""
                            )
                        )
                    } else {
                        var navSource = LinkModelRouteProvider(
                            it.model.link,
                            authenticationManager = viewModel.authenticationManager
                        ).getRoute()

                        // A null route means the tap navigates nowhere.
                        if (navSource != null) {
                            // Only product-list routes get their source rewritten; any other route
                            // passes through unchanged. The source has the form screen-tab-path.
                            // With tab "Men", hierarchy path "Men/Shoes" and mobile name
                            // "Sneakers", it becomes "<screen>-Men-Men/Shoes/Sneakers". An empty
                            // or null path leaves just "Sneakers".
                            navSource = (navSource as? NavSources.NavProductListMainScreen)?.copy(
                                referrerItemListName = "${FirebaseConstant.screen.menuView}-${viewState.activeCatalogMenu?.getOrNull(pagerState.currentPage)?.menuItemName ?: ""}-${it.menuHierarchyPath?.takeIf { value -> value.isNotEmpty() }?.plus("/${it.model.menuItemMobileName ?: ""}") ?: it.model.menuItemMobileName ?: ""}"
                            ) ?: navSource
                            navigate(
                                navSource
                            )
                        }
                    }
                }
            }
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // Runs once, when MenuScreen leaves composition, so the view model can drop its event
            // state.
            viewModel.disposeEvent()
        }
    }

    Box(
        modifier = Modifier.baseScreen(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Content appears only when the screen is neither loading nor in its init state. Otherwise
        // DefactoLoading is shown, and it is passed isLoading to decide whether its indicator is
        // visible.
        if (!viewState.isLoading && !viewState.isInit) {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                ContentSearchView {
                    // Search carries the current selectedGenderId, so the search screen opens for
                    // the active gender.
                    viewModel.onTriggerEvent(
                        MenuEvent.NavigateNext(
                            NavSources.NavSearchMainScreen(
                                sourcePageType = BarcodeScreenSourcePageTypeEnum.MENU_PAGE.type,
                                searchGenderId = viewState.selectedGenderId
                            )
                        )
                    )
                }
                Spacer(modifier = Modifier.height(30.dp))

                // The tab bar shares pagerState with the pager. A tab click sends analytics with
                // the tab's name, or "" for an index out of range, and reloads the gender list for
                // that index.
                MenuTabBarView(
                    viewState,
                    pagerState
                ) { index ->
                    val menuItemName = viewState.activeCatalogMenu?.getOrNull(index)?.menuItemName ?: ""
                    // Search for the target class in the stack trace
                    val className1 = Thread.currentThread().stackTrace
                        .firstOrNull { element -> element.fileName?.endsWith(".kt") == true }
                        ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className1")
                    viewModel.sendGenderTabClickAnalytics(className1,menuItemName)
                    viewModel.getGenderList(index)
                }
                Spacer(modifier = Modifier.height(8.dp))
                HorizontalPager(state = pagerState) { page ->
                    MenuListView(
                        pageIndex = page,
                        viewState = viewState,
                        onTriggerEvent = viewModel::onTriggerEvent,
                        { menuItem, index ->
                            // Search for the target class in the stack trace
                            val className1 = Thread.currentThread().stackTrace
                                .firstOrNull { element -> element.fileName?.endsWith(".kt") == true }
                                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                            Timber.d("ClassNameLog:: className: $className1")
                            // Item taps are reported here with the item, its index and the
                            // stack-derived class name. Navigation for the tap is raised
                            // separately through onTriggerEvent.
                            viewModel.sendMenuClickAnalytics(menuItem,index,className1)
                        },
                        onAccordionToggle = viewModel::toggleAccordion,
                        isPageSelected = pagerState.currentPage == page
                    )
                }
            }
        } else {
            DefactoLoading(isLoading = viewState.isLoading, color = localColorsPalette.current.white)
        }
    }
}
