/*
 * Builds the product search screen in Compose. An outer SearchScreen owns the SearchViewModel and
 * a ProductListViewModel. A stateless inner SearchScreen draws the tabs, the search bar, and
 * either suggestions or results from a SearchState. User actions go to viewModel.onTriggerEvent as
 * SearchEvent values. Navigation comes back through the view model's uiEvent flow, which the outer
 * function maps onto its navigate, changeTab and navigateBack callbacks. The outer function also
 * hosts the basket dialog, the quick-add sheet and the microphone permission launcher. It swaps
 * the search UI for filter pages when the product list's filter sheet state asks for it.
 */
package com.zenlelor.product.search

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoIcon
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.button.CircularIconWithProgress
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.model.ReferrerModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.cms.responseModel.GenderTabItemModel
import com.zenlelor.network.cms.responseModel.toGenderTabItem
import com.zenlelor.product.productList.FilterSheetStateEnum
import com.zenlelor.product.productList.ProductListMainScreen
import com.zenlelor.product.productList.ProductListViewModel
import com.zenlelor.product.productList.pages.FilterScreen
import com.zenlelor.product.productList.pages.SubFilterScreen
import com.zenlelor.product.search.components.SearchBarSection
import com.zenlelor.product.search.components.SearchWithIcons
import com.zenlelor.product.search.components.VoiceSearchDialog
import com.zenlelor.quickAddToBasket.QuickAddToBasketScreen
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stateful entry point. It gets both view models through Hilt, turns their state flows into
 * Compose state, and chooses between the filter pages and the search content. Everything below it
 * receives plain state and callbacks.
 */
@Composable
fun SearchScreen(
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources?) -> Unit,
    navigateBack: () -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    searchGenderId: String,
) {
    val viewModel: SearchViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the quick-add sheet open straight to its full height instead of
    // stopping half open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The list state is remembered here rather than in the inner SearchScreen. The when block
    // below can show FilterScreen or SubFilterScreen, which removes the inner screen from
    // composition; state remembered there would reset its scroll position.
    val listState = rememberLazyListState()

    // productListState is read only for filterSheetState, which decides whether filter pages
    // replace the search content.
    val productListViewModel: ProductListViewModel = hiltViewModel()
    val productListState by productListViewModel.uiState.collectAsState()

    // Keyed on Unit, so the collector starts once when the screen enters composition and is not
    // restarted on recomposition. Only the three navigation events are acted on; the else branch
    // ignores every other SearchEvent reaching the flow.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { uiEvent ->
            when (uiEvent) {
                is SearchEvent.NavigateNext -> navigate(uiEvent.navigation)
                is SearchEvent.ChangeTab -> changeTab(uiEvent.navigation)
                SearchEvent.NavigateBack -> navigateBack()
                else -> Unit
            }
        }
    }

    // The permission result arrives asynchronously and is handed to the view model as
    // OnMicrophonePermissionResult. The request itself is started from the inner screen through
    // the launchPermission callback.
    val voiceSearchLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        viewModel.onTriggerEvent(SearchEvent.OnMicrophonePermissionResult(isGranted))
    }

    // The dialog stays in composition only while showBasketDialog is true. Its dismissal is
    // reported as CloseBasketDialog rather than hidden locally, so it disappears only when the
    // state flag changes.
    if (uiState.showBasketDialog) {
        CustomTimedDismissDialog(
            onDismiss = {
                viewModel.onTriggerEvent(SearchEvent.CloseBasketDialog)
            },
            timeoutMillis = 3000L,
            content = {
                BasketDialogContent(rememberUpdatedState(uiState), changeTab, viewModel)()
            }
        )
    }

    // The sheet exists only while quickAddToBasket is non-null. A swipe or outside tap
    // (onDismissRequest), the close button and the content's onClose all end in CloseDetailDialog,
    // so the sheet leaves only when that event clears the model.
    uiState.quickAddToBasket?.let { quickAddToBasketModel ->
        ModalBottomSheet(
            onDismissRequest = {
                viewModel.onTriggerEvent(SearchEvent.CloseDetailDialog)
            },
            sheetState = sheetState,
            shape = RectangleShape,
            dragHandle = {
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {
                    // The sheet is hidden first and the view model is told afterwards. Clearing
                    // the model straight away would drop the ModalBottomSheet from composition
                    // mid-animation. invokeOnCompletion also runs if the hide coroutine is
                    // cancelled, so the close event is sent either way.
                    IconButton(
                        onClick = {
                            coroutineScope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    viewModel.onTriggerEvent(SearchEvent.CloseDetailDialog)
                                }
                        },
                        content = {
                            DefactoIcon(
                                Icons.Default.Close,
                                "Close Icon",
                                localColorsPalette.current.blackDefault
                            )
                        }
                    )
                }
            },
        ) {
            // Detail navigation goes through the view model as a NavigateNext event, while
            // navigateNext receives the outer navigate callback directly. The referrer key appends
            // the typed query: typing "dress" gives "Search Screen-dress", and an empty query
            // gives "Search Screen-".
            QuickAddToBasketScreen(
                productId = quickAddToBasketModel.id,
                onDetailClick = { id ->
                    viewModel.onTriggerEvent(
                        SearchEvent.NavigateNext(
                            NavSources.NavDetailScreen(
                                id,
                                "Search Screen",
                            )
                        )
                    )
                },
                onAddedToBasket = { basketIconImage ->
                    viewModel.onTriggerEvent(SearchEvent.ShowBasketDialog(basketIconImage))
                },
                navToNext = navigate,
                referrerModel = ReferrerModel(
                    screenName = "Search Screen",
                    itemListName = "Search Screen-" + uiState.typedQuery
                ),
                searchQuery = uiState.typedQuery,
                argument = quickAddToBasketModel.argument,
                sceneName = uiState.sceneName,
                offset = uiState.offset,
                onDismiss = { viewModel.onTriggerEvent(SearchEvent.CloseDetailDialog) },
            )
        }
    }

    // FILTER and SUB_FILTER do not overlay the search screen; they replace it. The inner
    // SearchScreen and everything it remembers leave composition until the state returns to any
    // other value.
    when (productListState.filterSheetState) {
        FilterSheetStateEnum.FILTER -> {
            FilterScreen(
                viewState = productListState,
                onTriggerEvent = productListViewModel::onTriggerEvent
            )
        }

        FilterSheetStateEnum.SUB_FILTER -> {
            SubFilterScreen(
                viewState = productListState,
                onTriggerEvent = productListViewModel::onTriggerEvent
            )
        }

        else -> {
            // shouldShowDeha and dehaTags are read from the view model itself rather than from
            // uiState. The search content itself comes only from uiState and the callbacks passed
            // here.
            SearchScreen(
                shouldShowDeha = viewModel.shouldShowDeha,
                dehaTags = viewModel.dehaTags,
                viewState = uiState,
                onTriggerEvent = viewModel::onTriggerEvent,
                animatedVisibilityScope = animatedVisibilityScope,
                sharedTransitionScope = sharedTransitionScope,
                listState = listState,
                searchGenderId = searchGenderId,
                launchPermission = {
                    voiceSearchLauncher.launch(Manifest.permission.RECORD_AUDIO)
                },
            )
        }
    }
}

/**
 * Stateless search content. Everything it draws comes from viewState and its parameters, and every
 * user action is reported through onTriggerEvent or launchPermission.
 */
@Composable
fun SearchScreen(
    shouldShowDeha: Boolean,
    dehaTags: List<String>,
    viewState: SearchState,
    onTriggerEvent: (SearchEvent) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    listState: LazyListState,
    searchGenderId: String,
    launchPermission: () -> Unit
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Shared with the root Column's clickable so taps on empty space are handled without a ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so the impression is decided from viewState as it is at first composition. If
    // searchBarNewDesingEnableForApp changes afterwards, the effect does not run again.
    LaunchedEffect(Unit) {
        if (viewState.searchBarNewDesingEnableForApp.safeGetFalse()) {
            onTriggerEvent(
                SearchEvent.CameraButtonEvent(
                    name = "fe_camera_button_impression",
                    appViewName = "Search AppBar"
                )
            )
        }

    }

    if (viewState.isVoiceDialogVisible) {
        VoiceSearchDialog(
            viewState,
            onTriggerEvent,
            focusManager,
            keyboardController
        )
    }

    // Keyed on shouldShowSettingsDialog, so it runs on every change of the flag but acts only when
    // it becomes true. It opens the system app-details page using a package URI built from
    // context.packageName, then closes the voice dialog. Opening the page again needs the flag to
    // go false and back to true.
    LaunchedEffect(viewState.shouldShowSettingsDialog) {
        if (viewState.shouldShowSettingsDialog) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
            }
            context.startActivity(intent)
            onTriggerEvent(SearchEvent.ToggleVoiceDialog(false))
        }
    }
    LaunchedEffect(viewState.shouldShowPermissionRequest) {
        if (viewState.shouldShowPermissionRequest) {
            // Waits 400 ms before requesting the permission. If shouldShowPermissionRequest turns
            // false during the wait, the key change cancels the effect and no request is launched.
            delay(400)
            launchPermission()
        }
    }


    // The clickable has no indication, so tapping empty space clears focus and hides the keyboard
    // with no ripple. Children with their own click handlers receive their taps first.
    Column(
        modifier = Modifier
            .baseScreen()
            .clickable(interactionSource = interactionSource, indication = null) {
                focusManager.clearFocus()
                keyboardController?.hide()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Gender tabs appear only while CMS tabs exist and no product list query is active, so the
        // tab row is hidden while results are shown.
        if (viewState.cmsTabs.isNotEmpty() && viewState.productListQuery == null) {
            SearchCustomTabView(
                viewState = viewState,
                onTriggerEvent = onTriggerEvent
            )
        }

        Spacer(modifier = Modifier.height(18.dp))

        SearchBarSection(
            modifier = Modifier.padding(
                start = 8.dp,
                end = 8.dp
            ),
            searchQuery = viewState.typedQuery,
            searchGenderId = searchGenderId,
            onTriggerEvent = onTriggerEvent,
            viewState = viewState
        )

        // Compared with false explicitly, so the icon row shows only when the flag is false: null
        // hides it just like true. It is also hidden while results are shown.
        if (viewState.searchBarNewDesingEnableForApp == false && viewState.productListQuery == null) {
            Spacer(modifier = Modifier.height(18.dp))

            // Camera and barcode clicks hide the keyboard and clear focus before navigating. The
            // barcode click also sends the stack-derived file name as an analytics label before
            // navigating, passing the source page type from viewState. The microphone click only
            // asks the view model to show the voice dialog.
            SearchWithIcons(
                modifier = Modifier.padding(
                    start = 8.dp,
                    end = 8.dp
                ),
                onUploadClicked = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onTriggerEvent(SearchEvent.NavigateNext(NavSources.NavSearchUploadImageScreen))
                },
                onVoiceClicked = {
                    onTriggerEvent(SearchEvent.ToggleVoiceDialog(true))
                },
                onScanClicked = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    // Name of the first Kotlin source file on the call stack
                    val className = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                        ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    onTriggerEvent(SearchEvent.SendSearchClickAnalytics(className))
                    onTriggerEvent(
                        SearchEvent.NavigateNext(
                            NavSources.NavSearchBarcodeScreen(
                                viewState.barcodeScreenSourcePageType.safeGet()
                            )
                        )
                    )
                },
                viewState = viewState
            )
        }

        // Sits above both the results and the suggestion list and is driven only by isLoading.
        DefactoLoading(isLoading = viewState.isLoading)

        // A non-null productListQuery switches the screen from suggestions to the embedded product
        // list.
        if (viewState.productListQuery != null) {
            Spacer(modifier = Modifier.height(8.dp))

            val productListQuery = viewState.productListQuery
            // The facet map is rebuilt on every recomposition from the current state. For
            // productListQuery "shirt", genderKey "g" and genderValue "w", it holds FreeText to
            // "shirt" and "g" to "w". An empty query adds no FreeText entry, and a gender pair
            // with either part null is left out.
            val searchAppliedSelectedFacetMap = hashMapOf<String, String>()

            if (viewState.productListQuery.isNotEmpty()) {
                searchAppliedSelectedFacetMap["FreeText"] = viewState.productListQuery
            }

            if (viewState.genderKey != null && viewState.genderValue != null) {
                searchAppliedSelectedFacetMap[viewState.genderKey] = viewState.genderValue
            }

            // The searchGenderId parameter is stored under fx_gnd last. If genderKey were also
            // "fx_gnd", this put would overwrite the gender value added above.
            if (viewState.searchGenderId.isNullOrEmpty().not()) {
                searchAppliedSelectedFacetMap["fx_gnd"] = searchGenderId
            }

            // Navigation from the embedded list is wrapped into SearchEvents for the view model
            // instead of calling the outer callbacks directly. The hoisted listState is passed in
            // so the list keeps its position across the filter pages.
            ProductListMainScreen(
                navigate = {
                    onTriggerEvent(
                        SearchEvent.NavigateNext(it)
                    )
                },
                navigateBack = { onTriggerEvent(SearchEvent.NavigateBack) },
                changeTab = { onTriggerEvent(SearchEvent.ChangeTab(it)) },
                searchQuery = productListQuery,
                filters = searchAppliedSelectedFacetMap,
                animatedVisibilityScope = animatedVisibilityScope,
                sharedTransitionScope = sharedTransitionScope,
                listState = listState,
                referrerItemListName = "Search Screen",
            )

        } else {
            // weight(1f) gives the list the height left below the tab row, search bar and icons,
            // so only this part scrolls.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 8.dp)
            ) {

                // Non-null autoCompleteData shows the suggestion header and rows. Null shows the
                // default content: recent searches, the Deha section, categories and the footer
                // sections.
                if (viewState.autoCompleteData != null) {

                    // Any missing level among wcac, ac or acd yields an empty list, and then only
                    // the header item is shown.
                    val autoCompleteList =
                        viewState.autoCompleteData.wcac?.ac?.acd ?: emptyList()

                    item {
                        SearchAutoCompleteHeader(
                            viewState = viewState,
                            keyboardController = keyboardController,
                            focusManager = focusManager,
                            onTriggerEvent = onTriggerEvent,
                            searchGenderId = searchGenderId,
                        )
                    }

                    // Entries whose type is "generic" are dropped. For a list typed generic, x,
                    // generic, only the x entry becomes a row.
                    items(items = autoCompleteList.filterNot { it.type == "generic" }) { itemSearch ->
                        SearchAutoCompleteItem(
                            item = itemSearch,
                            viewState = viewState,
                            keyboardController = keyboardController,
                            focusManager = focusManager,
                            onTriggerEvent = onTriggerEvent,
                            searchGenderId = searchGenderId
                        )
                    }
                } else {
                    // Checked against true, so a null flag shows neither this header nor the icon
                    // row above.
                    if(viewState.searchBarNewDesingEnableForApp == true) {
                        item {
                            SearchHeaderTop(onTriggerEvent, viewState, keyboardController, focusManager)
                        }
                    }

                    // The divider and the recent list are separate lazy items, and both are
                    // skipped when there are no recent searches.
                    if (viewState.recentSearches.isNotEmpty()) {
                        item {
                            SearchRecentDivider()
                        }
                        item {
                            SearchRecentSearches(
                                viewState = viewState,
                                searchGenderId = searchGenderId,
                                onTriggerEvent = onTriggerEvent
                            )
                        }
                    }


                    // The Deha section needs both the view model's shouldShowDeha and a logged-in
                    // user.
                    if (shouldShowDeha && viewState.isUserLogin) {
                        item {
                            SearchDehaSection(
                                onTriggerEvent = onTriggerEvent,
                                dehaTags = dehaTags
                            )
                        }
                    }


                    // The category, footer and bottom sections are always emitted in the default
                    // content, in this order.
                    item {
                        SearchCategorySection(
                            viewState = viewState,
                            keyboardController = keyboardController,
                            focusManager = focusManager,
                            onTriggerEvent = onTriggerEvent,
                            searchGenderId = searchGenderId
                        )
                    }

                    item {
                        SearchFooterSection(
                            viewState = viewState,
                            onTriggerEvent = onTriggerEvent,
                        )
                    }

                    item {
                        SearchBottomSection(
                            viewState = viewState,
                            focusManager = focusManager,
                            keyboardController = keyboardController,
                            onTriggerEvent = onTriggerEvent
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun PreviewSearchMainScreen() {
    SharedTransitionLayout {

    }
}

/**
 * Draws a horizontally scrollable row of gender tabs with an underline under the selected one.
 * Both tab clicks and selection changes are reported as SearchEvents.
 */
@Composable
fun SearchCustomTabView(
    viewState: SearchState,
    onTriggerEvent: (SearchEvent) -> Unit
) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val scrollState = rememberScrollState()

    // A tab titled with localRemote("all"), with null gender key and value, is prepended, so tab
    // indexes are one ahead of cmsTabs. With two CMS tabs the list has three entries, and
    // selectedTabIndex 2 means the second CMS tab. The list is rebuilt on every recomposition.
    val tabs = viewState.cmsTabs.map { it.toGenderTabItem() }.let {
        val allTab = GenderTabItemModel(
            localRemote("all"),
            null,
            null,
            Int.MIN_VALUE,
            ""
        )
        listOf(allTab) + it
    }
    val selectedTabIndex = viewState.selectedTabIndex

    // Runs on first composition and again whenever selectedTabIndex changes, sending the
    // stack-derived file name as the label. An index outside the tab list sends an empty gender
    // title instead of throwing.
    LaunchedEffect(selectedTabIndex) {
        // Name of the first Kotlin source file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        onTriggerEvent(
            SearchEvent.SendSearchGenderEvent(
                screenName = "search_gender_category",
                screenClass = className,
                genderCategory = tabs.getOrNull(selectedTabIndex)?.title ?: ""
            )
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        // The row scrolls horizontally so any number of tabs fits, with 24 dp between tabs and 16
        // dp of padding at both ends.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .horizontalScroll(scrollState),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            tabs.forEachIndexed { index, item ->
                val isSelected = selectedTabIndex == index
                // The title is measured in pixels at the same 14 sp as the Text below, then
                // converted with the current density. A 42 px title at density 2 gives 21 dp, and
                // the underline becomes 30 dp after adding 9 dp.
                val itemWidth = with(density) {
                    textMeasurer.measure(
                        text = item.title,
                        style = TextStyle(fontSize = 14.sp)
                    ).size.width.toDp()
                }

                Column(
                    modifier = Modifier.safeClickable(
                        onClick = {
                            onTriggerEvent(SearchEvent.SelectGenderTab(index, item.genderKey, item.genderValue, item.title))
                        }
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = item.title,
                        fontSize = 14.sp,
                        style = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.blackDefault,
                            fontWeight = if (isSelected) FontWeight.W700 else FontWeight.W400
                        )
                    )
                    // The spacer is present for every tab, so titles stay aligned whether or not
                    // an underline is drawn beneath them.
                    Spacer(modifier = Modifier.height(8.dp))
                    if (isSelected) {
                        Box(
                            modifier = Modifier
                                .width(itemWidth + 9.dp)
                                .height(1.dp)
                                .background(localColorsPalette.current.blackDefault)
                        )
                    }
                }
            }
        }
    }

    // Emitted after the Column rather than inside it, so the caller's layout places the divider
    // directly beneath the tab row.
    HorizontalDivider(
        color = localColorsPalette.current.gray200,
        thickness = 0.5.dp
    )
}

/**
 * Recently viewed product card: a 138 by 176 dp image with a quick-add button in its bottom-end
 * corner and a single-line name underneath.
 */
@Composable
fun LastVisitedProductItemView(
    modifier: Modifier = Modifier,
    item: LastVisitedProduct,
    onBasketClick: () -> Unit,
    onClick: () -> Unit
) {
    // Clicks on the card body go to onClick, while the quick-add button handles its own clicks
    // through onBasketClick.
    Column(
        modifier = modifier.safeClickable(
            onClick = { onClick() }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // FillWidth scales the image to the 138 dp width while keeping its aspect ratio, so
            // the 176 dp height may not be filled exactly.
            DefactoAsyncImage(
                modifier = Modifier
                    .width(138.dp)
                    .height(176.dp),
                model = item.productPictureName,
                contentDescription = "Product Image",
                contentScale = ContentScale.FillWidth
            )

            // Aligned within the Box to the image's bottom-end corner, 8 dp in from the right and
            // bottom edges.
            CircularIconWithProgress(
                modifier = Modifier
                    .align(alignment = Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 8.dp),
                iconResId = R.drawable.ic_quick_add_to_cart_v2,
                onClick = onBasketClick,
                isLoading = false,
                contentDescription = "Quick Add Icon"
            )
        }

        Spacer(modifier = Modifier.height(2.dp))

        // The width matches the image, so long names end in an ellipsis at the image edge. A null
        // productName shows as empty text.
        Text(
            modifier = Modifier.width(138.dp),
            text = item.productName ?: "",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DefactoTypography.current.w800.copy(
                color = localColorsPalette.current.pureBlack,
                fontSize = 12.sp
            )
        )
    }
}
