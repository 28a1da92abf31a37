/*
 * Renders the basket and favorites area in one of two ways, chosen by the view model's
 * tabScreenVariant flag: a tabbed screen with its own header, tab row, animated content and
 * snackbar, or a single screen picked by the bottom bar item. The composable reads ui state from a
 * Hilt view model and forwards the selected item to it as an OnTabSelected event. It also turns
 * the view model's uiEvent stream into host navigation callbacks. Tab clicks never switch content
 * directly: they call host callbacks, and the content follows only when the host passes a new
 * selectedBottomBarItemsEnum back in. ShoppingTabItem draws one tab, with an underline sized from
 * the measured title.
 */
package com.zenlelor.checkout.basketAndFavorite

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.checkout.favorite.FavoriteScreen
import com.zenlelor.checkout.shoppingCart.ShoppingCartScreen
import com.zenlelor.checkout.shoppingCart.ShoppingCartScreenV2
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.features.common.R
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.launch

/**
 * The host owns which item is selected. selectedBottomBarItemsEnum drives both the view model
 * event and the shown content, and only BASKET and FAVORITE produce any content.
 */
@Composable
internal fun ShoppingCartAndFavoriteTabScreen(
    entry: NavBackStackEntry? = null,
    navigate: (navSource: NavSources) -> Unit,
    changeTab: (navSource: NavSources) -> Unit,
    navigateBack: () -> Unit,
    goPreviousTab: () -> Unit,
    onBasketTabClick: () -> Unit,
    onFavoriteTabClick: () -> Unit,
    navToCouponProducts: (navSources: NavSources) -> Unit,
    continueShopping: () -> Unit,
    selectedBottomBarItemsEnum: BottomBarItemsEnum
) {
    val viewModel: ShoppingCartAndFavoriteTabViewModel = hiltViewModel()
    val uiState = viewModel.uiState.collectAsState()
    // Local copy of the selected item, used as the AnimatedContent target. rememberSaveable keeps
    // it across configuration changes, and an enum value can be saved because it is Serializable.
    val tabIndex =
        rememberSaveable { mutableStateOf(selectedBottomBarItemsEnum) }

    // Keeps the local copy in step with the host: each new selectedBottomBarItemsEnum restarts
    // this effect and overwrites tabIndex, which starts the slide animation.
    LaunchedEffect(selectedBottomBarItemsEnum) {
        tabIndex.value = selectedBottomBarItemsEnum
    }

    val snackBarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Read by SnackBarView to pick its success or non-success look. It is written just before each
    // snackbar is shown, so the style matches the message.
    val isSuccessSnackbar = remember { mutableStateOf(false) }

    // Restarts whenever the host changes the selection, so the view model receives one
    // OnTabSelected on first composition and one more per change.
    LaunchedEffect(selectedBottomBarItemsEnum) {
        viewModel.onTriggerEvent(ShoppingCartAndFavoriteTabEvent.OnTabSelected(selectedBottomBarItemsEnum))
    }
    // Keyed on Unit, so this runs once while the screen stays in composition. The FAVORITE check
    // sees only the initial selection; later switches to favorites call handleNavigateToLogin from
    // the tab click instead. The collect below suspends for as long as the screen is shown.
    LaunchedEffect(Unit) {
        if (selectedBottomBarItemsEnum == BottomBarItemsEnum.FAVORITE) {
            viewModel.handleNavigateToLogin()
        }

        // Only OnPreviousTab and NavigateNext reach the host; this screen ignores every other
        // event emitted here.
        viewModel.uiEvent.collect { uiEvent ->
            when (uiEvent) {
                is ShoppingCartAndFavoriteTabEvent.OnPreviousTab -> {
                    goPreviousTab.invoke()
                }
                is ShoppingCartAndFavoriteTabEvent.NavigateNext -> {
                    navigate.invoke(uiEvent.navigation)
                }
                else -> Unit
            }
        }
    }
    // Drawn in addition to, not instead of, the content below, so the screen stays composed while
    // loading.
    if (uiState.value.isScreenLoading) {
        DefactoLoading()
    }

    // true selects the tabbed layout; false falls back to showing one screen chosen straight from
    // selectedBottomBarItemsEnum.
    if (uiState.value.tabScreenVariant) {
        Box(modifier = Modifier.baseScreen()) {
            Column(modifier = Modifier.fillMaxSize()) {
                NavHeaderBar(
                    onBackClick = {
                        viewModel.onTriggerEvent(ShoppingCartAndFavoriteTabEvent.OnPreviousTab)
                    },
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // One item per entry in tabs. Clicking the tab that already matches the host's
                    // selection does nothing, and for FAVORITE handleNavigateToLogin runs before
                    // the host callback.
                    uiState.value.tabs.forEach { tab ->
                        ShoppingTabItem(
                            model = tab,
                            onClick = {
                                if (tab.type == selectedBottomBarItemsEnum) return@ShoppingTabItem

                                when (tab.type) {
                                    BottomBarItemsEnum.BASKET -> {
                                        onBasketTabClick()
                                    }

                                    BottomBarItemsEnum.FAVORITE -> {
                                        viewModel.handleNavigateToLogin()
                                        onFavoriteTabClick()
                                    }

                                    else -> Unit
                                }
                            }
                        )
                    }
                }
                // New content slides in from the right, offset by its full width, while the old
                // content leaves to the left and both fade. For a 400 px wide pane the new one
                // starts at x = 400 and the old one ends at x = -400, the same direction whichever
                // tab is picked.
                AnimatedContent(
                    targetState = tabIndex.value,
                    transitionSpec = {
                        (slideInHorizontally { width -> width } + fadeIn()) with
                                (slideOutHorizontally { width -> -width } + fadeOut())
                    }
                ) { targetTab ->
                    when (targetTab) {
                        BottomBarItemsEnum.BASKET -> {
                            // Basket count changes are pushed into the view model as events.
                            // Snackbar requests from the basket are shown through this screen's
                            // host state rather than by the basket screen itself.
                            ShoppingCartScreenV2(
                                navigate = navigate,
                                changeTab = changeTab,
                                navigateBack = navigateBack,
                                goPreviousTab = goPreviousTab,
                                navToCouponProducts = navToCouponProducts,
                                onBasketCountChanged = { count ->
                                    viewModel.onTriggerEvent(
                                        ShoppingCartAndFavoriteTabEvent.OnBasketCountChanged(count)
                                    )
                                },
                                onShowSnackBar = { message ,isSuccess->
                                    scope.launch {
                                        // Set before showing, so SnackBarView renders the style
                                        // that matches this message.
                                        isSuccessSnackbar.value = isSuccess
                                        // SnackbarHostState shows one snackbar at a time and
                                        // queues later calls, so the current one is dismissed
                                        // first to make the new message appear at once.
                                        // showSnackbar suspends until the snackbar is dismissed or
                                        // times out, hence the launch in scope.
                                        snackBarHostState.currentSnackbarData?.dismiss()
                                        snackBarHostState.showSnackbar(message.orEmpty())
                                    }
                                },
                                onDismissSnackBar = {
                                    snackBarHostState.currentSnackbarData?.dismiss()
                                },
                            )
                        }

                        BottomBarItemsEnum.FAVORITE -> {
                            FavoriteScreen(
                                entry = entry,
                                navigate = navigate,
                                changeTab = changeTab,
                                navigateBack = navigateBack,
                                goPreviousTab = goPreviousTab,
                                continueShopping = continueShopping,
                            )
                        }

                        else -> Unit
                    }
                }
            }

            // Placed after the Column inside the Box, so it is drawn above the tab content and
            // aligned to the top.
            SnackBarView(
                isSuccessSnackbar.value,
                hostState = snackBarHostState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 16.dp, end = 16.dp),
            )
        }
    } else {
        // The fallback layout has no header, tab row, animation or shared snackbar. Any item other
        // than BASKET or FAVORITE leaves the screen empty apart from a possible loading indicator.
        if (selectedBottomBarItemsEnum == BottomBarItemsEnum.BASKET) {
            ShoppingCartScreen(
                navigate = navigate,
                changeTab = changeTab,
                navigateBack = navigateBack,
                goPreviousTab = goPreviousTab,
                navToCouponProducts = navToCouponProducts
            )
        } else if (selectedBottomBarItemsEnum == BottomBarItemsEnum.FAVORITE){
            FavoriteScreen(
                entry = entry,
                navigate = navigate,
                changeTab = changeTab,
                navigateBack = navigateBack,
                goPreviousTab = goPreviousTab,
                continueShopping = continueShopping
            )
        }
    }
}

/**
 * Draws a tab label with an optional heart icon and, when selected, an underline; the tab is not
 * clickable while selected.
 */
@Composable
private fun ShoppingTabItem(
    model: TabUiModel,
    onClick: () -> Unit
) {

    val textMeasurer = rememberTextMeasurer()
    // Measures the title in the selected style (w400, 12 sp) even for unselected tabs. Only the
    // underline uses this width, and it appears only when selected, so it matches the drawn title.
    // Pixels are converted to dp with the current density; for example, 120 px at density 3 gives
    // 40 dp.
    val textWidth = with(LocalDensity.current) {

        textMeasurer.measure(
            text = model.title,
            style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
        ).size.width.toDp()
    }

    Box(
        modifier = Modifier
            .height(42.dp)
            .clickable(enabled = !model.isSelected, onClick = onClick),
    ) {
        Column(
            modifier = Modifier.height(42.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            // Weight alone marks selection: w400 when selected, w300 otherwise, both 12 sp in the
            // same black.
            val textStyle = if (model.isSelected) DefactoTypography.current.w400.copy(
                fontSize = 12.sp,
                color = localColorsPalette.current.blackDefault
            ) else DefactoTypography.current.w300.copy(
                fontSize = 12.sp,
                color = localColorsPalette.current.blackDefault
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = model.title,
                    style = textStyle,
                )

                // Only the favorite tab carries an icon, and it swaps to the filled heart when
                // selected.
                if (model.type == BottomBarItemsEnum.FAVORITE) {
                    Image(
                        painter = painterResource(
                            if (model.isSelected) R.drawable.ic_heart_black_common
                            else R.drawable.ic_sticky_like
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .padding(start = 5.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
            // The underline spans the measured title, plus room for the heart icon on the favorite tab
            val extraWidth = if (model.type == BottomBarItemsEnum.FAVORITE) 8.dp else 0.dp
            // For example, a favorite title measured at 40 dp gives a 48 dp underline, while a
            // basket title at 40 dp gives a 40 dp one.
            if (model.isSelected) {
                Box(
                    modifier = Modifier.width(textWidth + extraWidth)
                        .height(1.2.dp)
                        .background(localColorsPalette.current.blackDefault)
                )
            }
        }

    }
}
