/*
 * Registers the product area's destinations (product lists, product detail and its sub-pages,
 * reviews, size guide flow, search, store lookup, chat webview and virtual try-on) on a
 * NavGraphBuilder through type-safe composable routes. Every destination gets its enter and exit
 * animations from the shared base helpers, gated by disableAnimations, and several route classes
 * render the same screen and differ only in those animations. Screens never receive the controller
 * itself: they get navigateTo, which forwards to safeNavigate, plus the caller's navigateBack and
 * changeTab callbacks. A few destinations change the back stack directly by popping before a
 * navigation, using popUpTo to drop a whole flow, or writing flags into a savedStateHandle.
 * getCurrentSelectedTab scans the back stack to find which bottom-bar tab is active.
 */
package com.zenlelor.product.navigation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.zenlelor.base.enterDown
import com.zenlelor.base.enterEnd
import com.zenlelor.base.enterStart
import com.zenlelor.base.enterUp
import com.zenlelor.base.exitDown
import com.zenlelor.base.exitEnd
import com.zenlelor.base.exitStart
import com.zenlelor.base.exitUp
import com.zenlelor.enums.BarcodeScreenSourcePageTypeEnum
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.extensions.safeNavigate
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.aideha.DfChatWebview
import com.zenlelor.product.productList.ProductListMainScreen
import com.zenlelor.product.productaddreview.ProductAddReviewScreen
import com.zenlelor.product.productdetail.ProductDetailScreen
import com.zenlelor.product.productdetail.info.ProductInfoScreen
import com.zenlelor.product.productdetail.measurement.MeasurementScreen
import com.zenlelor.product.productdetail.moduleContent.ModuleContentScreen
import com.zenlelor.product.productdetail.productcare.ProductCareScreen
import com.zenlelor.product.productdetail.productcare.ProductCareScreenV2
import com.zenlelor.product.productdetail.productreturnchange.ProductReturnChangeScreen
import com.zenlelor.product.productdetail.productreview.ProductReviewScreen
import com.zenlelor.product.productdetail.productreview.ReviewGalleryScreen
import com.zenlelor.product.productdetail.searchstore.SearchStoreScreen
import com.zenlelor.product.productdetail.searchstore.StoreMapsScreen
import com.zenlelor.product.productdetail.sizeguide.SizeGuideScreen
import com.zenlelor.product.productdetail.sizeguide.pages.SizeChartScreen
import com.zenlelor.product.productdetail.sizeguide.pages.SizeInformationScreen
import com.zenlelor.product.productdetail.sizeguide.pages.SizeOptionScreen
import com.zenlelor.product.productdetail.sizeguide.pages.SizeResultScreen
import com.zenlelor.product.search.SearchScreen
import com.zenlelor.product.search.barcode.BarcodeScreen
import com.zenlelor.product.search.imagesearchlist.ImageSearchListScreen
import com.zenlelor.product.search.uploadimage.ImageSearchScreen
import com.zenlelor.product.virtualtryon.VirtualTryOnScreen
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@OptIn(
    ExperimentalSharedTransitionApi::class,
    ExperimentalAnimationApi::class
)
/**
 * activeController serves every navigation call and every back stack read in this graph.
 * transitionScope, together with each destination's own AnimatedVisibilityScope, is passed only to
 * the list, detail, search and image-search screens. A transition lambda given as null makes that
 * direction fall back to the NavHost's own transitions.
 */
fun NavGraphBuilder.productNavHost(
    activeController: NavHostController,
    disableAnimations: Boolean,
    navigateBack: () -> Unit,
    changeTab: (NavSources) -> Unit,
    goPreviousTab: () -> Unit,
    transitionScope: SharedTransitionScope,
) {
    // Screens receive ::navigateTo as their navController callback, so a screen's forward
    // navigation always goes through safeNavigate and never through a bare navigate call.
    fun navigateTo(route: NavSources) = activeController.safeNavigate(route)

    // Default list entry animates in with enterStart and out with exitEnd when popped. Being
    // covered by another screen, or revealed again, uses the NavHost transitions.
    composable<NavSources.NavProductListMainScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) {
        ProductListMainScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack,
            changeTab = changeTab,
            animatedVisibilityScope = this,
            sharedTransitionScope = transitionScope
        )
    }

    // Renders the same list screen as the route above, but all four transitions are null, so
    // disableAnimations is never consulted and only the NavHost transitions apply.
    composable<NavSources.NavProductListMainScreenNoAnimation>(
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null
    ) {
        ProductListMainScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack,
            changeTab = changeTab,
            animatedVisibilityScope = this,
            sharedTransitionScope = transitionScope
        )
    }

    // List variant used from the home screen, which uses the vertical enterDown and exitUp pair
    // instead of the horizontal one.
    composable<NavSources.NavProductListMainScreenFromHome>(
        enterTransition = { enterDown(disableAnimations) },
        popExitTransition = { exitUp(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) {
        ProductListMainScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack,
            changeTab = changeTab,
            animatedVisibilityScope = this,
            sharedTransitionScope = transitionScope
        )
    }

    composable<NavSources.NavDetailScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) {
        // Back navigation first stores notRefresh = true in the previous entry's savedStateHandle
        // and only then calls navigateBack, so the flag is already written when the back stack
        // changes.
        ProductDetailScreen(
            navigate = ::navigateTo,
            navigateBack = {
                activeController.previousBackStackEntry?.savedStateHandle?.set("notRefresh", true)
                navigateBack()
            },
            changeTab = changeTab,
            animatedVisibilityScope = this,
            sharedTransitionScope = transitionScope,
            navigateWithPop = { route ->
                // Navigates to the route after removing the current screen from the back stack
                activeController.safeNavigate(route) {
                    activeController.popBackStack()
                }
            }
        )
    }

    // Review list has no per-destination animations in either direction.
    composable<NavSources.NavProductReviewScreen>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) {
        ProductReviewScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack,
            changeTab = changeTab
        )
    }

    composable<NavSources.NavProductAddReviewScreen>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) {
        // The refresh key is written to the previous entry. Every exit path below decides the value
        // of the refresh key before leaving.
        ProductAddReviewScreen(
            navigate = ::navigateTo,
            navigateBack = {
                activeController.previousBackStackEntry?.savedStateHandle?.set("refresh", false)
                navigateBack()
            },
            onDismiss = {
                activeController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
                activeController.popBackStack()
            },
            continueShopping = {
                val currentTab = getCurrentSelectedTab(activeController)
                activeController.popBackStack(route = currentTab.navigation, inclusive = false)
                changeTab(BottomBarItemsEnum.HOME.navigation)
                activeController.popBackStack(route = BottomBarItemsEnum.HOME.navigation, inclusive = false)
            }
        )
    }

    // Return-and-exchange info only needs a way back, so it gets no navigation callback.
    composable<NavSources.ProductReturnChangeScreen>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) {
        ProductReturnChangeScreen(
            navigateBack = navigateBack
        )
    }

    // Stock notification renders SearchStoreScreen. The variant below shows the same screen and
    // differs only by the enterUp/exitDown animations.
    composable<NavSources.NavProductStockNotifyScreen>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) {
        SearchStoreScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack
        )
    }

    composable<NavSources.NavProductStockNotifyScreenUpFromBottomAnimation>(
        enterTransition = { enterUp(disableAnimations) },
        popExitTransition = { exitDown(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) {
        SearchStoreScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack
        )
    }

    // Map view of stores, back navigation only.
    composable<NavSources.NavStoreMapsScreen>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) {
        StoreMapsScreen(
            navigateBack = navigateBack
        )
    }

    // The route arguments are decoded from the entry with toRoute, so the image URL and tab index
    // come from the NavMeasurementScreen object that was navigated to.
    composable<NavSources.NavMeasurementScreen>(
        enterTransition = { enterUp(disableAnimations) },
        popExitTransition = { exitDown(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) { navBackStackEntry ->
        val args = navBackStackEntry.toRoute<NavSources.NavMeasurementScreen>()
        val productImage = args.productImageUrl
        val selectedTab = args.sizeChartTabIndex

        MeasurementScreen(
            imageUrl = productImage,
            sizeChartId = selectedTab,
            navigateBack = navigateBack,
            navigate = ::navigateTo
        )
    }

    // Product info slides in with enterStart and leaves with exitEnd on pop.
    composable<NavSources.NavProductInfoScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) {
        ProductInfoScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack
        )
    }

    // Two care screen versions are registered under separate route classes. Which one opens
    // depends on the route the caller navigates to.
    composable<NavSources.NavProductCareScreen>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) {
        ProductCareScreen(
            navigateBack = navigateBack
        )
    }

    composable<NavSources.NavProductCareScreenV2>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) {
        ProductCareScreenV2(
            navigateBack = navigateBack
        )
    }

    // Unlike the other destinations, this one reads the raw arguments bundle by key instead of
    // using toRoute.
    composable<NavSources.NavReviewGalleryScreen>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) { navBackStackEntry ->
        val mediaJson = navBackStackEntry.arguments?.getString("media")
        // The media argument is a JSON string array, e.g. ["a.jpg","b.jpg"] decodes to a two-item
        // list. A missing argument, the JSON literal null, or malformed text that throws
        // SerializationException all end up as null, which becomes an empty list below.
        val media: List<String>? = mediaJson?.let {
            try {
                Json.decodeFromString<List<String>?>(it)
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                null
            }
        }
        // Bundle.getInt already returns 0 for a missing key, so the ?: 0 fallback only applies
        // when the whole arguments bundle is null.
        val selectedIndex = navBackStackEntry.arguments?.getInt("selectedIndex") ?: 0
        ReviewGalleryScreen(
            images = media ?: emptyList(),
            selectedIndex = selectedIndex,
            navigateBack = navigateBack
        )
    }

    // This is the only horizontal variant that sets all four transitions, so it also animates when
    // another screen covers it and when it is revealed again on pop.
    composable<NavSources.NavModuleContentScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) },
        exitTransition = { exitEnd(disableAnimations) },
        popEnterTransition = { enterStart(disableAnimations) }
    ) { navBackStackEntry ->
        val args = navBackStackEntry.toRoute<NavSources.NavModuleContentScreen>()
        val content = args.content
        val header = args.header

        ModuleContentScreen(
            navController = ::navigateTo,
            content = content,
            header = header,
            navigateBack = navigateBack
        )
    }

    // Same content screen, opened with the vertical enterUp/exitDown pair. Its arguments are
    // decoded from its own route class.
    composable<NavSources.NavModuleContentScreenUpFromBottomAnimation>(
        enterTransition = { enterUp(disableAnimations) },
        popExitTransition = { exitDown(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) { navBackStackEntry ->
        val args = navBackStackEntry.toRoute<NavSources.NavModuleContentScreenUpFromBottomAnimation>()
        val content = args.content
        val header = args.header

        ModuleContentScreen(
            navController = ::navigateTo,
            content = content,
            header = header,
            navigateBack = navigateBack
        )
    }

    // Size guide entry with enterEnd/exitStart. The route class used here, or the DownToUp variant
    // below, decides where the size result screen later pops back to.
    composable<NavSources.NavProductSizeGuide>(
        enterTransition = { enterEnd(disableAnimations) },
        popExitTransition = { exitStart(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) {
        SizeGuideScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack
        )
    }

    composable<NavSources.NavProductSizeGuideDownToUpAnimation>(
        enterTransition = { enterUp(disableAnimations) },
        popExitTransition = { exitDown(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) {
        SizeGuideScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack
        )
    }

    // The size information, chart and option steps carry no animations of their own.
    composable<NavSources.NavSizeInformation>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) {
        SizeInformationScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack
        )
    }

    composable<NavSources.NavSizeChart>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) {
        SizeChartScreen(
            navigateBack = navigateBack
        )
    }

    composable<NavSources.NavSizeOption>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) {
        SizeOptionScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack
        )
    }

    composable<NavSources.NavSizeResult>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) { navBackStackEntry ->
        val args = navBackStackEntry.toRoute<NavSources.NavSizeResult>()
        // Tells which size guide route class started this flow, so the matching entry can be
        // removed.
        val sourceWithAnimation = args.isSourceWithAnimation

        // Any navigation from the result screen first pops up to and including the size guide
        // entry. This drops the guide and every step pushed after it, so the new destination takes
        // the guide's place on the stack.
        SizeResultScreen(
            navigateBack = navigateBack,
            popBack = { navSource ->
                activeController.safeNavigate(navSource) {
                    // If the flag does not match the variant actually on the stack, popUpTo names
                    // a destination that is not there.
                    if (sourceWithAnimation){
                        popUpTo(NavSources.NavProductSizeGuideDownToUpAnimation::class){
                            inclusive = true
                        }
                    }else{
                        popUpTo(NavSources.NavProductSizeGuide::class){
                            inclusive = true
                        }
                    }
                }
            }
        )
    }

    composable<NavSources.NavSearchMainScreen>(
        enterTransition = { enterUp(disableAnimations) },
        popExitTransition = { exitDown(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) { navBackStackEntry ->
        val args = navBackStackEntry.toRoute<NavSources.NavSearchMainScreen>()
        // The gender id is optional in the route. orEmpty passes an empty string to the screen
        // when it is absent.
        val genderId = args.searchGenderId

        SearchScreen(
            navigate = ::navigateTo,
            changeTab = { tab -> tab?.let { changeTab(it) } },
            navigateBack = navigateBack,
            animatedVisibilityScope = this,
            sharedTransitionScope = transitionScope,
            searchGenderId = genderId.orEmpty()
        )
    }

    // Barcode screen animates on all four transitions, including when covered by the next screen
    // and when revealed again.
    composable<NavSources.NavSearchBarcodeScreen>(
        enterTransition = { enterEnd(disableAnimations) },
        popExitTransition = { exitStart(disableAnimations) },
        exitTransition = { exitStart(disableAnimations) },
        popEnterTransition = { enterEnd(disableAnimations) }
    ) {
        BarcodeScreen(
            navController = ::navigateTo,
            navigateBack = navigateBack,
            popUpGotoPage = { route, sourcePageType ->
                activeController.safeNavigate(route) {
                    // sourcePageType is converted to Int and compared with each enum's type value
                    // in turn. A value matching none of the three leaves the options empty, so the
                    // route is pushed on top of the barcode screen.
                    if (sourcePageType.toInt() == BarcodeScreenSourcePageTypeEnum.HOME_SCREEN.type) { // Home
                        popUpTo(NavSources.NavHomeLandingScreen::class) {
                            inclusive = false
                        }
                    } else if (sourcePageType.toInt() == BarcodeScreenSourcePageTypeEnum.MENU_PAGE.type) { // Menü Page
                        popUpTo(NavSources.NavMenuScreen::class) {
                            inclusive = false
                        }
                    } else if (sourcePageType.toInt() == BarcodeScreenSourcePageTypeEnum.SUB_MENU_PAGE.type) { // Alt Menu Page
                        popUpTo(NavSources.NavSubMenuScreen::class) {
                            inclusive = false
                        }
                    }
                }
            }
        )
    }

    // Image upload step of visual search, entering with enterEnd and exiting with exitStart on
    // pop.
    composable<NavSources.NavSearchUploadImageScreen>(
        enterTransition = { enterEnd(disableAnimations) },
        popExitTransition = { exitStart(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) {
        ImageSearchScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack
        )
    }

    // Results of an image search, which takes part in shared transitions like the main product
    // list.
    composable<NavSources.NavSearchImageProductListScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) },
        exitTransition = null,
        popEnterTransition = null
    ) {
        ImageSearchListScreen(
            navigate = ::navigateTo,
            navigateBack = navigateBack,
            scope = this,
            sharedScope = transitionScope,
            changeTab = changeTab
        )
    }

    composable<NavSources.NavOrderDfChatWebviewScreen>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) { navBackStackEntry ->
        val args = navBackStackEntry.toRoute<NavSources.NavOrderDfChatWebviewScreen>()
        // All four values come from the decoded NavOrderDfChatWebviewScreen route object.
        val url = args.url
        val screenName = args.screenName
        val virtualTryOnList = args.virtualTryOnList
        val pdpFirstImageUrl = args.pdpFirstImageUrl

        DfChatWebview(
            url = url,
            screenName = screenName,
            virtualTryOnList = virtualTryOnList,
            pdpFirstImageUrl = pdpFirstImageUrl,
            navigateBack = remember(navigateBack){{
                navigateBack()
            }},
            navToCouponProducts = { navPage ->
                changeTab(BottomBarItemsEnum.CATEGORY.navigation)
                activeController.navigate(navPage)
            },
            navigate = { navPage ->
                activeController.safeNavigate(navPage)
            },
            changeTab = remember(changeTab) {{ tab ->
                changeTab(tab)
            }},
        )
    }

    // Virtual try-on gets both image URLs from its route and, like the webview, a remembered back
    // callback.
    composable<NavSources.NavVirtualTryOnScreen>(
        enterTransition = null,
        popExitTransition = null,
        exitTransition = null,
        popEnterTransition = null
    ) { navBackStackEntry ->
        val args = navBackStackEntry.toRoute<NavSources.NavVirtualTryOnScreen>()
        val insiderImageUrl = args.insiderImageUrl
        val pdpFirstImageUrl = args.pdpFirstImageUrl
        VirtualTryOnScreen(
            insiderImageUrl = insiderImageUrl,
            virtualTryOnList = args.virtualTryOnList,
            pdpFirstImageUrl = pdpFirstImageUrl,
            navigate = ::navigateTo,
            navigateBack = remember(navigateBack){{
                navigateBack()
            }}
        )
    }
}

/**
 * Mevcut aktif sekmeyi tespit eder.
 *
 * @return Seçili olanın [BottomBarItemsEnum] karşılığı. Bulunamazsa [BottomBarItemsEnum.HOME].
 */
private fun getCurrentSelectedTab(mainNavController: NavHostController): BottomBarItemsEnum {
    // Takes a snapshot of every entry currently on the controller's back stack, not just the top
    // one.
    val allBackStackEntries = mainNavController.currentBackStack.value
    // Tabs are checked in enum declaration order, and the first tab with a matching entry is
    // returned. If two tabs both have entries on the stack, the earlier-declared one wins.
    for (item in BottomBarItemsEnum.entries) {
        // HOME is skipped here because it is already the fallback result.
        if (item == BottomBarItemsEnum.HOME) continue
        // The tab route's canonical class name is the text searched for. A class without a
        // canonical name, such as a local or anonymous one, is skipped.
        val navClassName = item.navigation::class.java.canonicalName ?: continue
        // The match is a substring test on each destination's route string. For example, a route
        // text containing the tab object's fully qualified name counts as that tab being on the
        // stack.
        val targetEntry = allBackStackEntries.find { entry ->
            entry.destination.route?.contains(navClassName) == true
        }
        if (targetEntry != null) {
            return item
        }
    }
    return BottomBarItemsEnum.HOME
}
