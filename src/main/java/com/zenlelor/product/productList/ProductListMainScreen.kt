/*
 * Builds the product listing screen: the first ProductListMainScreen overload gets a Hilt
 * ProductListViewModel, gathers its state and one-off events, and forwards navigation events to
 * the caller's callbacks. When the filter sheet state asks for it, a full filter or sub-filter
 * page replaces the list. Otherwise the stateless overload takes over, driven only by
 * ProductListState and an event callback. It turns sortDialogState and comingSoonSheetState into
 * modal sheets and a timed success dialog, and always composes ProductListScreen underneath.
 * Every user action goes back as a ProductListEvent through onTriggerEvent, so the ViewModel owns
 * all sheet and dialog state.
 */
package com.zenlelor.product.productList

import android.text.TextUtils
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.comingSoonList.pages.ComingSoonListScreen
import com.zenlelor.product.productList.components.SortBottomSheet
import com.zenlelor.product.productList.pages.FilterScreen
import com.zenlelor.product.productList.pages.SubFilterScreen
import com.zenlelor.quickAddToBasket.success.CartConfirmationBar
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import com.zenlelor.product.productList.pages.ProductListScreen
import java.util.HashMap
import java.util.Locale

// Ana ürün listesi ekranı için composable fonksiyon.
// Bu ekran, ürün listesini, filtreleri, sıralamayı, favorileri vs. yönetir ve alt bileşenleri organize eder.
// Parametreler ile navigasyon, filtreleri, başlangıç sorgusu gibi dışarıdan veriler alınır.
@Composable
fun ProductListMainScreen(
    navigate: (navSources: NavSources) -> Unit,
    navigateBack: () -> Unit,
    changeTab: (navSources: NavSources) -> Unit,
    searchQuery: String? = null,
    filters: HashMap<String, String>? = null,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    showFilter: Boolean = true,
    listState: LazyListState = rememberLazyListState(),
    referrerItemListName: String? = null
) {
    // ViewModel üzerinden ekranın durumunu ve işlemlerini alıyoruz.
    val viewModel = hiltViewModel<ProductListViewModel>()
    // State is read through collectAsState, so every new ProductListState recomposes this function
    // and the stateless overload below it.
    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // Filtreleri ViewModel'e aktarıyoruz.
    viewModel.setFilters(filters ?: hashMapOf())

    // Referans liste adı varsa ViewModel'e iletiliyor.
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, the referrer name is sent only on first
        // composition, and a later change to the parameter is not passed on.
        if (referrerItemListName != null) {
            viewModel.onTriggerEvent(ProductListEvent.SetReferrerItemListName(referrerItemListName))
        }
    }

    // Kültür değiştiyse ekranı geri al, değişmediyse favorileri kontrol et
    LaunchedEffect(Unit) {
        // A blank culture in the state counts as not yet known, so favourites are still checked.
        // Navigating back happens only when both cultures are present and differ from each other.
        if (viewState.cultureModel?.languageCulture.isNullOrBlank().not()) {
            if (viewState.cultureModel?.languageCulture != viewModel.settingSharedPref.cultureModel?.languageCulture) {
                navigateBack()
            } else {
                viewModel.onTriggerEvent(ProductListEvent.CheckFavorites)
            }
        } else {
            viewModel.onTriggerEvent(ProductListEvent.CheckFavorites)
        }
    }

    // Ekran ilk kez yüklendiğinde veya state değiştiğinde log gönderme işlemi yapılır.
    DisposableEffect(Unit, viewState.isFirstInitialLoading) {
        // Only listing screens are logged here, because search results are reported separately
        // through sendSearchResultEvent below.
        if (searchQuery.isNullOrBlank()) {  // searchQuery boşsa ve sayfa yüklenmişse loglama yap
            // The effect is keyed on isFirstInitialLoading, so it runs again when loading
            // finishes. For example, while loading is true nothing is sent; once it turns false
            // with screenNameText "Kids", the event "Product Listing Screen-Kids" is sent.
            if (viewState.isFirstInitialLoading.not() && viewState.screenNameText.isNotEmpty()) {
                val screenNameLog = "Product Listing Screen-${viewState.screenNameText}"
                // Çağrı yığınındaki ilk Kotlin dosyasının adı sınıf adı olarak kullanılır.
                val className = Thread.currentThread().stackTrace
                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName
                    ?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                // The class name comes from the current thread's stack trace, and "Unknown" is
                // used if the first Kotlin frame has no file name.
                viewModel.sendScreenEvent(screenNameLog,className)
            }
        }
        // Nothing needs releasing, so the effect is used only for its keyed re-run.
        onDispose { }
    }

    // Navigasyon olaylarını ViewModel'den alıp ilgili callback fonksiyonlarına iletiyoruz.
    LaunchedEffect(Unit) {
        // Collection runs in the remembered composition scope and lasts until this composable
        // leaves composition. Events other than the three navigation kinds are ignored here.
        coroutineScope.launch {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is ProductListEvent.NavigateNext -> navigate(event.navigation)
                    is ProductListEvent.ChangeTab -> changeTab(event.navigation)
                    is ProductListEvent.NavigateBack -> navigateBack()
                    else -> {}
                }
            }
        }
    }

    // Filtre ekranlarını göstermek için koşullar.
    if (showFilter) {
        // The early returns mean that while FILTER or SUB_FILTER is active, only the filter page
        // is composed. The search effect and the list below are then skipped until the state
        // returns to another value.
        when (viewState.filterSheetState) {
            FilterSheetStateEnum.FILTER -> {
                // The ViewModel's onTriggerEvent is passed as a function reference, so filter
                // actions change the same state that decides which page is shown.
                FilterScreen(viewState, viewModel::onTriggerEvent)
                return
            }

            FilterSheetStateEnum.SUB_FILTER -> {
                SubFilterScreen(viewState, viewModel::onTriggerEvent)
                return
            }

            else -> {}
        }
    }

    // Arama sorgusu varsa arama sonucu olayını gönder.
    LaunchedEffect(key1 = Unit, key2 = searchQuery) {
        // Keyed on searchQuery, so a new non-empty query sends a fresh search-result event, while
        // a null or empty query sends nothing.
        if (searchQuery.isNullOrEmpty().not()) {
            viewModel.sendSearchResultEvent()
        }
    }

    // Ürün listesi ekranını çağırıyoruz.
    ProductListMainScreen(
        viewState = viewState,
        uiEvent = viewModel.uiEvent,
        onTriggerEvent = viewModel::onTriggerEvent,
        animatedVisibilityScope = animatedVisibilityScope,
        sharedTransitionScope = sharedTransitionScope,
        searchQuery = searchQuery,
        listState = listState
    )
}

/**
 * The stateless overload takes the state, the event flow and a callback instead of a ViewModel,
 * which is why the preview can call it with plain values.
 */
@Composable
fun ProductListMainScreen(
    viewState: ProductListState,
    uiEvent: SharedFlow<ProductListEvent>,
    onTriggerEvent: (event: ProductListEvent) -> Unit = {},
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    searchQuery: String? = null,
    listState: LazyListState
) {
    // Sıralama/renk varyantı/sepete ekleme sheet'i ve yakında gelecek ürünler sheet'i için State tanımlamaları.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The coming-soon sheet has its own sheet state so it can be shown or hidden apart from the
    // shared sort, colour and quick-add sheet.
    val bottomSheetStateComingSoon = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope lives with the composition and is used to animate the quick-add sheet out before
    // the close event is sent.
    val sheetScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current

    // Ürün detayına geçişte kullanılacak liste adı oluşturuluyor.
    val pdpListingName = remember(viewState.screenNameText, searchQuery) {
        // This name is passed to the detail screen. For example, screenNameText "Jeans" with no
        // query gives "Listing Screen-Jeans", and a query "dress" gives "Search Screen-dress"; a
        // blank query counts as no query.
        if (searchQuery.isNullOrBlank())
            "Listing Screen-${viewState.screenNameText}"
        else
            "Search Screen-${searchQuery}"
    }

    // Sıralama dialogunun açılıp kapanma durumu takip ediliyor.
    LaunchedEffect(key1 = viewState.sortDialogState) {
        // The three dialog kinds share one bottomSheetState, so only one of them is on screen at a
        // time. The visibility checks skip show or hide calls when the sheet is already in the
        // wanted position.
        when (viewState.sortDialogState) {
            ProductDialogStateEnum.QUICK_ADD_TO_BASKET,
            ProductDialogStateEnum.COLOR_VARIANT,
            ProductDialogStateEnum.SORT -> {
                // show suspends while the sheet animates, so this effect coroutine waits until the
                // sheet is open.
                if (bottomSheetState.isVisible.not()) {
                    bottomSheetState.show()
                }
            }

            else -> {
                // When the ViewModel moves to any other dialog state, an open sheet is animated
                // closed.
                if (bottomSheetState.isVisible) {
                    bottomSheetState.hide()
                }
            }
        }
    }

    // Yakında gelecek ürünler sheet'inin açılıp kapanma durumu takip ediliyor.
    LaunchedEffect(key1 = viewState.comingSoonSheetState) {
        // This mirrors the sort sheet logic, but for comingSoonSheetState and its own sheet state.
        when (viewState.comingSoonSheetState) {
            ComingSoonSheetStateEnum.COMING_SOON_LIST -> {
                if (bottomSheetStateComingSoon.isVisible.not()) {
                    bottomSheetStateComingSoon.show()
                }
            }

            else -> {
                if (bottomSheetStateComingSoon.isVisible) {
                    bottomSheetStateComingSoon.hide()
                }
            }
        }
    }

    if (viewState.comingSoonSheetState == ComingSoonSheetStateEnum.COMING_SOON_LIST) {
        // The coming-soon module link is handed over under the "fx_sb2" key. Going back sends
        // ChangeComingSoonSheetState, so the ViewModel decides the next sheet state.
        ComingSoonListScreen(
            hashMapOf(
                "fx_sb2" to viewState.comingSoonModuleModel?.link.toString()
            ),
            function = {
                onTriggerEvent(ProductListEvent.ChangeComingSoonSheetState)
            },
            onTriggerEvent
        )
    }

    // Alt sayfa için ModalBottomSheet tanımlanıyor.
    if (viewState.sortDialogState == ProductDialogStateEnum.SORT) {
        // Seçili sıralama tipi bulunuyor.
        val sortType = viewState.sortList.firstOrNull { it.checked == true }

        // Dismissing by swipe or tapping outside sends OpenSortPopup(false), so the ViewModel
        // clears the dialog state instead of the sheet closing by itself.
        ModalBottomSheet(
            onDismissRequest = { onTriggerEvent.invoke(ProductListEvent.OpenSortPopup(false)) },
            sheetState = bottomSheetState,
            shape = RectangleShape,
            dragHandle = {}
        ) {
            // sortType is the first entry whose checked flag is true, or null when none is
            // checked.
            SortBottomSheet(
                title = "sortorder".localRemote(),
                sortItems = viewState.sortList,
                selectedItem = sortType,
                onTriggerEvent = onTriggerEvent
            )
        }
    }

    // The colour variant sheet uses the same shared sheet state, and its variant list falls back
    // to an empty list when none is selected.
    if (viewState.sortDialogState == ProductDialogStateEnum.COLOR_VARIANT) {
        ModalBottomSheet(
            onDismissRequest = {
                onTriggerEvent.invoke(ProductListEvent.OpenColorVariantSheet(false, null))
            },
            sheetState = bottomSheetState,
            shape = RectangleShape,
            dragHandle = {}
        ) {
            // Picking a variant first closes the sheet through the ViewModel, then sends
            // NavigateNext to the detail screen. The detail screen gets the listing name, the
            // referrer, the sub-category index as a string and the search query.
            ProductColorVariantSheet(
                title = "product.variant.color.options".localRemote(),
                productColorVariants = viewState.selectedProductColorVariants ?: listOf(),
                onClose = {
                    onTriggerEvent.invoke(ProductListEvent.OpenColorVariantSheet(false, null))
                },
                onItemClick = { productVariantIndex ->
                    onTriggerEvent.invoke(
                        ProductListEvent.OpenColorVariantSheet(false, null)
                    )
                    onTriggerEvent.invoke(
                        ProductListEvent.NavigateNext(
                            NavSources.NavDetailScreen(
                                productVariantIndex = productVariantIndex,
                                listingName = pdpListingName,
                                referrerItemListName = viewState.referrerItemListName,
                                listingId = viewState.subCategoryIndex?.toString(),
                                searchQuery = searchQuery
                            )
                        )
                    )
                }
            )
        }
    }

    // The quick-add sheet is composed only in this state, and its close button sits in the
    // drag-handle slot.
    if (viewState.sortDialogState == ProductDialogStateEnum.QUICK_ADD_TO_BASKET) {
        // This flag is remembered inside the if block, so it starts as true each time the
        // quick-add state is entered. QuickAddToBasketSheet changes it through
        // onContentVisibilityChange to show or hide the close button.
        var isVisible by remember { mutableStateOf(true) }

        ModalBottomSheet(
            onDismissRequest = {
                onTriggerEvent(ProductListEvent.CloseQuickAddToBasketSheet)
            },
            sheetState = bottomSheetState,
            shape = RectangleShape,
            dragHandle = {
                if (isVisible) {
                    // The close button row has a white background so it matches the sheet content
                    // below it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(4.dp),
                        // Kapatma butonu yerel ayarın yazım yönüne göre hizalanır.
                        horizontalAlignment = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                            // For right-to-left locales the button goes to the start side;
                            // otherwise it goes to the end side.
                            Alignment.Start
                        } else {
                            Alignment.End
                        }
                    ) {
                        IconButton(
                            onClick = {
                                sheetScope.launch {
                                    // The sheet is animated closed first, and the close event is
                                    // sent only when that coroutine completes, so the state change
                                    // does not cut the animation short.
                                    bottomSheetState.hide()
                                }.invokeOnCompletion { onTriggerEvent(ProductListEvent.CloseQuickAddToBasketSheet) }
                            }
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_remove_common),
                                contentDescription = "Close"
                            )
                        }
                    }
                }
            }
        ) {
            // The listing name and search query are passed on so the sheet's own navigation events
            // carry the same context as the colour variant path.
            QuickAddToBasketSheet(
                viewState = viewState,
                searchQuery = searchQuery,
                pdpListingName = pdpListingName,
                onTriggerEvent = onTriggerEvent,
                onContentVisibilityChange = { isVisible = it }
            )
        }
    }

    // The success dialog closes itself after 3000 ms through onDismiss, which sends the same close
    // event as the quick-add sheet.
    if (viewState.sortDialogState == ProductDialogStateEnum.QUICK_ADD_TO_BASKET_SUCCESS) {
        CustomTimedDismissDialog(
            onDismiss = {
                onTriggerEvent(ProductListEvent.CloseQuickAddToBasketSheet)
            },
            timeoutMillis = 3000L,
            content = {
            // "Go to cart" sends three events in order: an analytics click with a fixed label and
            // the reported screen class, a tab change to the shopping cart, and then closing the
            // dialog state.
            CartConfirmationBar(
                onGoToCart = { screenClass ->
                    // OnGoToCartClick Event
                    onTriggerEvent.invoke(
                        ProductListEvent.SendGoToCartClick(
                        "sepete_git_pop_up",screenClass
                    ))
                    onTriggerEvent.invoke(ProductListEvent.ChangeTab(NavSources.NavShoppingCartScreen))
                    onTriggerEvent.invoke(ProductListEvent.CloseQuickAddToBasketSheet)
                },
                modifier = Modifier.padding(horizontal = 16.dp),
                message = viewState.successMessage ?: ""
            )
        })
    }

    // Ana ürün listesini içeren composable çağrılıyor.
    ProductListScreen(
        viewState = viewState,
        uiEvent = uiEvent,
        onTriggerEvent = onTriggerEvent,
        searchQuery = searchQuery,
        animatedVisibilityScope = animatedVisibilityScope,
        sharedTransitionScope = sharedTransitionScope,
        listState = listState
    )
}

/**
 * Shows a white panel a quarter of the available height tall, with the title and a close icon in
 * one row and the colour variants in a horizontal lazy row below. Each variant is drawn by
 * colorVariantItem, which gets the same onItemClick, so a tap reports that variant's product index
 * as a string to the caller.
 */
@Composable
fun ProductColorVariantSheet(
    title: String,
    productColorVariants: List<ProductListColorVariantsUi>,
    onClose: () -> Unit = {},
    onItemClick: (productIndex: String) -> Unit = { }
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(.25f)
            .background(
                color = LocalColorsPalette.current.white,
                shape = RectangleShape
            )
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                )
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_remove_common),
                contentDescription = "Close",
                modifier = Modifier
                    .size(24.dp)
                    .safeClickable(
                        onClick = onClose
                    )
                    .padding(end = 4.dp),
                tint = LocalColorsPalette.current.blackDefault,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
        ) {
            items(productColorVariants) { colorVariant ->
                colorVariantItem(colorVariant, onItemClick)
            }
        }
    }
}

/**
 * Supplies an anonymous AnimatedVisibilityScope as the receiver of content inside a Box, so
 * composables that need that scope can be previewed outside a real AnimatedVisibility.
 */
@Composable
fun FakeAnimatedVisibilityScope(
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    Box(modifier) {
        object : AnimatedVisibilityScope {
            override val transition: Transition<EnterExitState>
                get() = TODO("Not yet implemented")
        }.apply { content() }
    }
}

/**
 * Previews the stateless overload with an empty list and the NONE dialog state, so no sheet or
 * dialog is composed. SharedTransitionLayout provides the shared transition scope, and the uiEvent
 * flow is a new MutableSharedFlow that this preview never emits to.
 */
@Preview
@Composable
fun ProductListMainScreenPreview() {
    val state = ProductListState(
        sortDialogState = ProductDialogStateEnum.NONE,
        productList = listOf(),
        sortList = listOf(),
        favoritedProductIndexs = emptyList()
    )

    SharedTransitionLayout {
        FakeAnimatedVisibilityScope {
            ProductListMainScreen(
                viewState = state,
                uiEvent = MutableSharedFlow<ProductListEvent>(),
                animatedVisibilityScope = this,
                sharedTransitionScope = this@SharedTransitionLayout,
                listState = rememberLazyListState()
            )
        }
    }
}
