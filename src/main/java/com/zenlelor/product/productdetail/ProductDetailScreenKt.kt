/*
 * Builds the product detail screen from a view model's state stream and routes user actions back
 * to it as events. The outer ProductDetailScreen owns the view model, the image pager state and
 * the back-press handling. It also collects one-off UI events such as scrolls, navigation and
 * haptics, and draws the gallery, share and screenshot-share overlays. It then delegates to a
 * second overload that renders the main content and whichever dialog or bottom sheet the state's
 * dialogState selects. Both layers share the same pager, coroutine scope and haptic handle, so the
 * pager can be scrolled from events, the gallery and the content alike.
 */
package com.zenlelor.product.productdetail

import android.text.TextUtils
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.responseModel.VirtualTryOnItem
import com.zenlelor.presentShareSheet
import com.zenlelor.product.productdetail.components.BottomProductDetailPriceContent
import com.zenlelor.product.productdetail.components.DetailContent
import com.zenlelor.product.productdetail.components.main.DetailBuyCombineView
import com.zenlelor.product.productdetail.components.main.DetailBuySimilarView
import com.zenlelor.product.productdetail.components.main.DetailGalleryView
import com.zenlelor.product.productdetail.components.main.DetailScreenshotShareOverlay
import com.zenlelor.product.productdetail.components.main.DetailShareView
import com.zenlelor.product.productdetail.screenshot.rememberScreenshotDetector
import com.zenlelor.product.virtualtryon.components.VirtualTryOnConsentBottomSheet
import com.zenlelor.quickAddToBasket.QuickAddToBasketScreen
import com.zenlelor.quickAddToBasket.success.CartConfirmationBar
import com.zenlelor.stockNotify.StockNotifyScreen
import com.zenlelor.stockNotify.error.StockNotifyErrorSnackBar
import com.zenlelor.stockNotify.success.StockNotifySuccessSnackBar
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import timber.log.Timber
import unnamed.CopiedProductCodeSnackBar

/**
 * Entry point used by navigation: it wires navigation callbacks into the view model's event stream
 * and passes state down to the stateless overload below.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ProductDetailScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    changeTab: (NavSources) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    navigateWithPop: (NavSources) -> Unit
) {
    // Hilt supplies the view model, scoped to the current navigation entry, so it survives
    // recomposition.
    val viewModel: ProductDetailViewModel = hiltViewModel()
    // Every emission of uiState recomposes this function with the new snapshot.
    val viewState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // The page count follows the media list: a null list gives 1 page and an empty list gives 0
    // pages, which is why every scroll below first checks that medias is not empty.
    val pagerState = rememberPagerState(
        pageCount = { viewState.medias?.size ?: 1 },
    )
    val haptic = LocalHapticFeedback.current

    // Each screenshot taken while this screen is shown is reported to the view model, which can
    // then set the screenshot share overlay flag.
    rememberScreenshotDetector(enabled = true) {
        viewModel.onTriggerEvent(ProductDetailEvent.OnScreenshotDetected)
    }
    // The always-enabled handler is registered first, so it only runs when none of the later,
    // conditionally enabled handlers is active; the most recently added enabled callback wins.
    BackHandler {
        navigateBack()
    }
    LaunchedEffect(Unit) {
        // Runs once per entry into composition to report the screen view.
        val currentClass = FirebaseConstant.screen;
        // The class name comes from the first stack frame whose file name ends in ".kt", with the
        // extension stripped; a null file name or no matching frame gives "Unknown".
        val className = Thread.currentThread().stackTrace.firstOrNull {
            it.fileName?.endsWith(".kt") == true
        }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent(
            screenName = "Product Detail Screen",
            screenClass = className,
        )
    }

    // Buy Combine with Modal
    BackHandler(enabled = viewState.isBuyCombineVisible || viewState.isBuySimilarVisible) {
        // Back closes the buy-combine or buy-similar modal via the view model instead of leaving
        // the screen.
        viewModel.onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
    }
    BackHandler(enabled = viewState.isGalleryVisible) {
        // Closing the gallery on back hides it first, then re-applies the pager's current page in
        // a coroutine, because scrollToPage suspends.
        viewModel.setGalleryVisible(isVisible = false)
        scope.launch {
            if (viewState.medias?.isEmpty() == false) {
                // The guard skips the scroll for an empty media list, where the pager has no
                // pages.
                pagerState.scrollToPage(pagerState.currentPage)
            }
        }
    }
    BackHandler(enabled = viewState.isShareModalVisible) {
        // Back dismisses the share modal only, keeping the user on the screen.
        viewModel.setShareModalVisible(false)
    }
    BackHandler(enabled = viewState.isScreenshotShareOverlayVisible) {
        // Back dismisses the screenshot share overlay through the view model, so its dismissal
        // takes the same event path as the close button.
        viewModel.onTriggerEvent(ProductDetailEvent.DismissScreenshotShareOverlay)
    }

    LaunchedEffect(Unit) {
        // One collector lives for the whole time this composable is shown; it reads uiState.value
        // instead of viewState because the lambda captured at first composition would otherwise
        // see stale state.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is ProductDetailEvent.ScrollTo -> {
                    // An index of -1 means no target and is ignored; otherwise the pager jumps
                    // without animation, for example an index of 2 shows the third image.
                    if (event.index != -1 && viewModel.uiState.value.medias?.isEmpty() == false) {
                        pagerState.scrollToPage(event.index)
                    }
                }

                is ProductDetailEvent.NavigateNext -> {
                    // Destinations chosen by the view model are handed to the navigation callback
                    // from the caller.
                    navigate(event.navigation)
                }

                is ProductDetailEvent.NavigateNextColor -> {
                    // This branch also goes through the plain navigate callback.
                    navigate(event.navigation)
                }

                is ProductDetailEvent.ChangeTab -> {
                    // Tab changes go through the separate changeTab callback instead of navigate.
                    changeTab(event.navigation)
                }

                ProductDetailEvent.NavigateBack -> {
                    // The view model can request a back navigation, which goes through the same
                    // callback as the system back handler.
                    navigateBack()
                }

                ProductDetailEvent.ScrollToImage -> {
                    if (viewModel.uiState.value.medias?.isEmpty() == false) {
                        // Jumps to the last page, pageCount - 1; with 5 media items that is page
                        // 4.
                        pagerState.scrollToPage(pagerState.pageCount - 1)
                    }
                }

                ProductDetailEvent.PerformHapticClick -> {
                    // LongPress is used for the normal haptic click event.
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                }

                ProductDetailEvent.PerformLongHapticClick -> {
                    // Confirm is used for the stronger haptic event.
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                }

                else -> Unit
            }
        }
    }
    // Delegates to the stateless overload, sharing the pager, scope and haptic handle so scrolls
    // and feedback started there affect the same objects.
    ProductDetailScreen(
        viewState = viewState,
        viewModel = viewModel,
        onTriggerEvent = viewModel::onTriggerEvent,
        navToNext = navigate,
        changeTab = changeTab,
        animatedVisibilityScope = animatedVisibilityScope,
        sharedTransitionScope = sharedTransitionScope,
        onBackPressed = navigateBack,
        pagerState = pagerState,
        scope = scope,
        haptic = haptic
    )
    // The gallery reports the page the user picked, and the main pager is moved to that page with
    // zero offset.
    DetailGalleryView(viewState, viewModel) { page ->
        scope.launch {
            // Pager scrolling is forced onto the main dispatcher.
            withContext(Dispatchers.Main) {
                // Scrolling only happens when there is more than one media item; with a single
                // image the pager has nothing to move to, and the non-empty check runs before the
                // non-null assertion.
                if (viewState.medias?.isEmpty() == false && viewState.medias?.size!! > 1) {
                    pagerState.scrollToPage(
                        page = page, pageOffsetFraction = 0f
                    )
                }
            }
        }
    }
    DetailShareView(viewState, viewModel)
    // The screenshot share overlay is composed only while its flag is set, and it covers the full
    // screen inside the system bar insets.
    if (viewState.isScreenshotShareOverlayVisible) {
        val localContext = LocalContext.current
        val product = viewState.productDetail
        // The overlay shows the first media image and the product name, and each becomes an empty
        // string when missing.
        val imageUrl = viewState.medias?.firstOrNull()?.productPictureName.orEmpty()
        val productTitle = product?.productName.orEmpty()
        DetailScreenshotShareOverlay(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize(),
            productImageUrl = imageUrl,
            productName = productTitle,
            productPrice = {
                BottomProductDetailPriceContent(
                    price = viewState.priceModel?.normalPrice?.toDoubleOrNull() ?: 0.0,
                    discountedPrice = viewState.priceModel?.discountedPrice,
                    discountedPriceInclTax = viewState.priceModel?.campaignPrice
                )
            },
            onDismiss = {
                viewModel.onTriggerEvent(ProductDetailEvent.DismissScreenshotShareOverlay)
            },
            onShareClicked = {
                viewModel.onTriggerEvent(ProductDetailEvent.OnScreenshotShareClicked("Share"))
                presentShareSheet(
                    localContext,
                    viewState.productUrl
                )
            }
        )
    }
}

/**
 * Stateless renderer: it draws DetailContent, the buy-similar and buy-combine views and, depending
 * on dialogState, one dialog or sheet; every action is sent back through onTriggerEvent.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
fun ProductDetailScreen(
    viewState: ProductDetailState,
    viewModel: ProductDetailViewModel,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    navToNext: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    onBackPressed: () -> Unit,
    pagerState: PagerState,
    scope: CoroutineScope = rememberCoroutineScope(),
    haptic: HapticFeedback,
) {
    // The list state is owned here so the colorLoading effect below can scroll the content list.
    val listState = rememberLazyListState()
    // Flag consumed by the effect further down; it resets itself to false after scrolling, so
    // setting it to true again relaunches the effect.
    var shouldScrollToLastPage by remember { mutableStateOf(false) }
    // Skipping the partially expanded state makes the sheets open fully or not at all; the same
    // state object drives both the quick-add and virtual try-on sheets.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This local flag lets the quick-add sheet leave composition while dialogState still says
    // QuickAddToBasket, for example after opening the size chart.
    val isSheetVisibleInUI = remember { mutableStateOf(true) }
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    // Re-runs on every dialogState change: None animates the sheet closed and any other state
    // animates it open.
    LaunchedEffect(viewState.dialogState) {
        if (viewState.dialogState == ProductDetailDialogState.None) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
        if (viewState.dialogState is ProductDetailDialogState.QuickAddToBasket) {
            // Entering QuickAddToBasket always shows the sheet again, undoing an earlier hide from
            // the size chart path.
            isSheetVisibleInUI.value = true
        }
    }

    // Badge text: a count of 12 gives "9+", 3 gives "3", and null or 0 gives an empty string.
    val basketItemCount = when {
        viewState.basketItemCount ?: 0 > 9 -> "9+"
        viewState.basketItemCount ?: 0 > 0 -> viewState.basketItemCount.toString()
        else -> ""
    }
    // Performance monitoring stops once product details are non-null; the effect is keyed on
    // productDetail, so it fires again when the details change.
    LaunchedEffect(viewState.productDetail) {
        if (viewState.productDetail != null) {
            onTriggerEvent(ProductDetailEvent.StopPerformanceMonitoring)
        }
    }

    // Exactly one dialog form is composed for the current dialogState; unlisted states, including
    // None, show nothing here.
    when (val dialogState = viewState.dialogState) {
        is ProductDetailDialogState.QuickAddToBasket -> {
            if (isSheetVisibleInUI.value) {
                // Dismissing the sheet by swipe or scrim tap clears dialogState through
                // CloseDetailDialog.
                ModalBottomSheet(
                    onDismissRequest = {
                        onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                    },
                    sheetState = sheetState,
                    shape = RectangleShape,
                    dragHandle = {
                        Column(
                            Modifier
                                .background(Color.White)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = if (TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                                ) == View.LAYOUT_DIRECTION_RTL
                            ) Alignment.Start else Alignment.End
                        ) {
                            // The custom drag handle area is used for the close button; its
                            // alignment is Alignment.Start when the default locale is
                            // right-to-left and Alignment.End otherwise.
                            IconButton(
                                onClick = {
                                    scope.launch {
                                        // The sheet is animated closed first, and
                                        // CloseDetailDialog is sent only after the hide coroutine
                                        // completes, so the state change follows the animation.
                                        sheetState.hide()
                                    }.invokeOnCompletion {
                                        onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                                    }
                                },
                                content = {
                                    Icon(
                                        modifier = Modifier
                                            .padding(end = 10.dp, top = 10.dp),
                                        imageVector = Icons.Default.Close,
                                        contentDescription = "close"
                                    )
                                }
                            )
                        }
                    },
                    content = {
                        QuickAddToBasketScreen(
                            productId = dialogState.id,
                            argument = dialogState.argument,
                            onDetailClick = {
                                onTriggerEvent(
                                    ProductDetailEvent.NavigateNext(
                                        NavSources.NavDetailScreen(it, "Product Screen")
                                    )
                                )
                            },
                            onAddedToBasket = {
                                onTriggerEvent(ProductDetailEvent.SetBasketCount)
                                onTriggerEvent(ProductDetailEvent.ShowSuccessQuickAddToBasket(it))
                            },
                            navToNext = navToNext,
                            showDetails = dialogState.isFromDetail,
                            onBack = {
                                if (viewState.isFindMySizeVisible == true) {
                                    // When Find My Size is enabled the size guide opens with the
                                    // product long code (empty if missing) and the start index;
                                    // otherwise the plain size chart opens with the same index.
                                    onTriggerEvent(
                                        ProductDetailEvent.NavigateNext(
                                            NavSources.NavProductSizeGuide(
                                                viewState.productBaseData?.productLongCode ?: "",
                                                viewState.getStartIndexForSizeChart()
                                            )
                                        )
                                    )
                                } else {
                                    // Fallback size chart route, carrying only the start index.
                                    onTriggerEvent(
                                        ProductDetailEvent.NavigateNext(
                                            NavSources.NavSizeChart(viewState.getStartIndexForSizeChart())
                                        )
                                    )
                                }
                                isSheetVisibleInUI.value = false
                            },
                            onFavoriteChanged = { variantIndex, isFavorite ->
                                onTriggerEvent(ProductDetailEvent.FavoriteStatusUpdated(variantIndex, isFavorite))
                            },
                            onDismiss = {
                                onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                            },
                            parentProductId = viewState.productBaseData?.productLongCode ?: "",
                            sceneName = viewState.sceneName,
                            offset = viewState.offset,
                            carouselPosition = viewState.carouselPosition,
                            referrerModel = dialogState.referrerModel
                        )
                    }
                )
            }

        }

        is ProductDetailDialogState.SuccessQuickAddToBasket -> {
            // Quick-add success shows a confirmation that dismisses itself after 3 seconds, that
            // is 3000 ms, and the message is shown uppercased.
            CustomTimedDismissDialog(
                onDismiss = {
                    onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                },
                content = {
                    CartConfirmationBar(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        message = viewState.successMessage?.uppercase() ?: "",
                        onGoToCart = { screenClass ->
                            viewModel.sendGoToCartClick(
                                screenName = "sepete_git_pop_up",
                                screenClass = screenClass
                            )
                            onTriggerEvent(ProductDetailEvent.SetLoadedBase64BitmapThenNavigate)
                            onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                        }
                    )
                },
                timeoutMillis = 3.seconds.inWholeMilliseconds
            )
        }

        is ProductDetailDialogState.SuccessOnNotify -> {
            // Stock notification success closes itself after 2000 ms, or earlier when its own
            // dismiss is used.
            CustomTimedDismissDialog(
                onDismiss = {
                    onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                },
                content = {
                    StockNotifySuccessSnackBar(
                        onAction = {
                            onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                        },
                        message = viewState.successMessage ?: "",
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                },
                timeoutMillis = 2.seconds.inWholeMilliseconds
            )
        }

        is ProductDetailDialogState.ErrorOnNotify -> {
            // The error text prefers errorMessage, then successMessage, then an empty string; back
            // press does not dismiss this dialog, so it closes through its timer or its own
            // dismiss.
            CustomTimedDismissDialog(
                onDismiss = {
                    onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                },
                content = {
                    StockNotifyErrorSnackBar(
                        onAction = {
                            onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                        },
                        message = viewState.errorMessage ?: viewState.successMessage ?: "",
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                },
                timeoutMillis = 2.seconds.inWholeMilliseconds,
                dismissOnBackPress = false
            )
        }

        is ProductDetailDialogState.OnStockNotify -> {
            // The stock notify flow reports success or error back as events, which switch
            // dialogState to the matching confirmation; a missing size index is passed as an empty
            // string.
            StockNotifyScreen(
                onDismiss = {
                    onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                },
                onSuccessMessage = {
                    onTriggerEvent(ProductDetailEvent.SuccessOnNotify(it))
                },
                onErrorMessage = {
                    onTriggerEvent(ProductDetailEvent.ErrorOnNotify(it))
                },
                productMatrixVariantIndex = viewState.productMatrixVariantId,
                productVariantIndex = viewState.productVariantIndex ?: "",
                productLongCode = viewState.productBaseData?.productLongCode,
                navToNext = navToNext
            )
        }

        is ProductDetailDialogState.SuccessCopiedProductCode -> {
            // The copied-code confirmation ignores taps outside it and closes after 2000 ms or
            // through its own dismiss.
            CustomTimedDismissDialog(
                onDismiss = { onTriggerEvent(ProductDetailEvent.CloseDetailDialog) },
                content = {
                    CopiedProductCodeSnackBar(
                        onDismiss = { onTriggerEvent(ProductDetailEvent.CloseDetailDialog) },
                        message = viewState.successMessage ?: ""
                    )
                },
                timeoutMillis = 2.seconds.inWholeMilliseconds,
                dismissOnClickOutside = false
            )
        }

        is ProductDetailDialogState.VirtualTryOnConsent -> {
            // The consent sheet reuses the shared sheetState, so the dialogState effect above
            // shows and hides it as well.
            VirtualTryOnConsentBottomSheet(
                sheetState = sheetState,
                onDismiss = {
                    onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                },
                onAccept = {
                    onTriggerEvent(ProductDetailEvent.AcceptVirtualTryOnConsent)
                    val vtol = viewState.vtol
                    val encoded = try {
                        // The try-on list is serialized to a JSON string, as a nullable list of
                        // nullable items, so it can travel as a navigation argument; a null list
                        // encodes as JSON null.
                        Json.encodeToString(
                            serializer = ListSerializer(elementSerializer = VirtualTryOnItem.serializer().nullable)
                                .nullable,
                            value = vtol
                        )
                    } catch (e: SerializationException) {
                        // On a serialization failure the model and message are logged, and
                        // navigation continues with an empty string.
                        TimberTagsEnum.Error.sendLog("encodeToString:model = $vtol ${e.message}")
                        ""
                    }
                    val productPictureName = viewState.medias?.firstOrNull()?.productPictureName
                    onTriggerEvent(
                        ProductDetailEvent.NavigateNext(
                            NavSources.NavVirtualTryOnScreen(
                                virtualTryOnList = encoded,
                                pdpFirstImageUrl = productPictureName
                            )
                        )
                    )
                }
            )
        }

        else -> {}
    }

    // When the flag is set, the pager jumps to its last page if there is media, and the flag is
    // cleared in either case.
    LaunchedEffect(shouldScrollToLastPage) {
        if (shouldScrollToLastPage) {
            scope.launch {
                if (viewState.medias?.isEmpty() == false) {
                    pagerState.scrollToPage(pagerState.pageCount - 1)
                }
                shouldScrollToLastPage = false
            }
        }
    }

    // While colors are loading, the content list animates to item index 4.
    LaunchedEffect(viewState.colorLoading) {
        if (viewState.colorLoading) {
            scope.launch {
                listState.animateScrollToItem(4)
            }
        }
    }

    // The content tree is tagged with the "product-detail" description for accessibility and UI
    // tests.
    DetailContent(
        modifier = Modifier.semantics {
            contentDescription = "product-detail"
        },
        viewState = viewState,
        onTriggerEvent = onTriggerEvent,
        onBackPressed = onBackPressed,
        lazyListState = listState,
        basketItemDisplayCount = basketItemCount,
        pagerState = pagerState,
        onCopyText = { code ->
            clipboardManager.setText(AnnotatedString(code))
            scope.launch {
                // The copy callback puts the code on the clipboard, then sends the long haptic
                // event and also performs Confirm feedback directly.
                onTriggerEvent(ProductDetailEvent.PerformLongHapticClick)
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }
    )
    // Both views get the same state and callbacks; the outer overload's back handler closes either
    // one through CloseDetailDialog.
    DetailBuySimilarView(viewState, onTriggerEvent, navToNext, changeTab)
    DetailBuyCombineView(viewState, onTriggerEvent, navToNext, changeTab)
}
