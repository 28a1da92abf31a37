/*
 * Builds the product detail screen: a scrolling list of header, media, info, payment, rating, CMS
 * and recommendation items, plus size and length bottom sheets and a bottom bar that hides near
 * the recommendations. Every user action goes out through onTriggerEvent as a ProductDetailEvent,
 * and the screen only redraws from the ProductDetailState it is handed. DetailContentV2 watches
 * the list's scroll state and passes it to isBottomBarVisibleNow, which sets a remembered flag
 * that PdpBottomBarOverlay reads. That check finds recommendation rows by the "pdp_rec_row_" key
 * prefix, so the row keys and the check must change together. The private event builders turn a
 * recommendation ProductBanner into analytics events.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.ShimmerAnimation
import com.zenlelor.safeClickable
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.toSafeDouble
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

@Composable
fun DetailContentV2(
    modifier: Modifier = Modifier,
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    onBackPressed: () -> Unit,
    lazyListState: LazyListState,
    basketItemDisplayCount: String,
    pagerState: PagerState,
    onCopyText: (String) -> Unit,
) {
    // Holds the position of the last tap inside the root Box, in that Box's own coordinates, and
    // is written only by the tap detector on it.
    var bubblePosition by remember { mutableStateOf(Offset.Zero) }

    // Stock availability of the selected size (null when no size is selected)
    val selectedSizeOutOfStock =
        viewState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.outOfStock?.not()

    // ✅ Inline threshold calculation
    val density = LocalDensity.current
    // 60 dp in pixels (180 px at density 3), the visible height a recommendation row must pass
    // before the horizontal layout counts as reaching the bottom; keyed on density so it follows
    // display changes.
    val thresholdPx = remember(density) { with(density) { 60.dp.roundToPx() } }
    // 200 dp in pixels (600 px at density 3), how far the first item must scroll before the
    // horizontal layout may hide the bottom bar.
    val scrollThresholdPx = remember(density) { with(density) { 200.dp.roundToPx() } }

    // Starts true so the bar shows before the scroll listener emits anything; only the listener
    // below writes it.
    val bottomBarVisible = remember { mutableStateOf(true) }

    // derivedStateOf makes readers recompose only when this Boolean flips, not on every scrolled
    // pixel; the header and product info items read it.
    val isScrolled = remember {
        derivedStateOf {
            // ✅ İlk sıra geçtiyse VEYA 50px'den fazla scroll edildiyse
            lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 50
        }
    }
    // Shared impression record passed to both recommendation renderers; a plain map, so writing to
    // it causes no recomposition, and remember keeps it across recompositions of this screen.
    val map = remember { mutableMapOf<Any, Any>() }

    // Main Product Bottom Sheet States
    val sizeBottomSheetConfig =
        rememberModalBottomSheetState(skipPartiallyExpanded = true) // ✅ YARI AÇIK DURUMU DEVRE DIŞI BIRAK
    // Each sheet has its own state so the main product and recommendation sheets open and close
    // independently; skipPartiallyExpanded opens each one straight to full height.
    val lengthBottomSheetConfig =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Recommendation Bottom Sheet States
    val recommendationSizeBottomSheetConfig = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Used only while a recommendation length sheet is shown.
    val recommendationLengthBottomSheetConfig = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Handle color area scroll request
    LaunchedEffect(viewState.shouldScrollToColorArea) {
        // The effect is keyed on the flag, so it runs again only when the flag changes; sending
        // the completion event lets the state clear the flag, and without that a later request
        // would leave the key unchanged and never scroll.
        if (viewState.shouldScrollToColorArea) {
            // animateScrollToItem suspends until the animation ends, so the completion event below
            // is sent only after the list is at the top.
            lazyListState.animateScrollToItem(0) // Scroll to top
            // Reports that the scroll has finished.
            onTriggerEvent(ProductDetailEvent.OnColorAreaScrollCompleted)
        }
    }

    // The scroll listener is not restarted on state changes, so these wrappers give it the latest
    // values; because they are State, reading them inside snapshotFlow also makes it check again
    // when they change.
    val currentHasRecommendations by rememberUpdatedState(!viewState.pdpRecommendationProducts.isNullOrEmpty())
    val currentPdpVerticalVariant by rememberUpdatedState(viewState.pdpVerticalVariant)
    // The localized label is looked up once and reused as the recommendation header text and tab
    // name.
    val interestedTxt = remember { localRemote("product.detail.interested") }

    // Built once from the label; it must keep the same "Product Screen-Recommendation-" prefix as
    // the eventName built in the analytics helpers.
    val pdpRecommendationItemListName =
        remember { "Product Screen-Recommendation-$interestedTxt" }

    // PDP recommendation products (actual loaded data)
    val pdpRecommendationProducts = viewState.pdpRecommendationProducts
    // Chunk for recommendation grid, 3 products per row
    val pdpRecommendationProductRows = remember(pdpRecommendationProducts) {
        // Groups products three per row, e.g. 7 products become rows of 3, 3 and 1; null gives an
        // empty list, which picks the insider carousel branch below.
        pdpRecommendationProducts?.chunked(3) ?: emptyList()
    }

    // ── Scroll listener: bottom bar visibility follows the scroll position and the recommendation rows ──
    LaunchedEffect(lazyListState, thresholdPx) {
        // snapshotFlow runs the check again whenever a state it read changes (layout info, scroll
        // index or offset, the two updated values). distinctUntilChanged drops repeats, and the
        // debounce means a new value must hold for 80 ms before it reaches bottomBarVisible, so
        // quick flips at a threshold never show. Only thresholdPx is a key; scrollThresholdPx
        // comes from the same density, so a restart on one covers both.
        snapshotFlow {
            // Works only from layout data, so the same inputs always give the same answer.
            isBottomBarVisibleNow(
                lazyListState      = lazyListState,
                scrolledThreshold  = scrollThresholdPx,
                bottomThreshold    = thresholdPx,
                hasRecommendations = currentHasRecommendations,
                isVerticalVariant  = currentPdpVerticalVariant
            )
        }
            .distinctUntilChanged() // Sadece Boolean değişince tetikler
            .debounce(80)           // ── 80ms sessiz pencere
            .collect { bottomBarVisible.value = it }
    }

    // Main Product Bottom Sheets
    if (viewState.isSizeBottomSheetVisible) {
        // Shown while the state flag is set; dismissing sends HideSizeBottomSheet, and the state
        // owner clears the flag that removes this sheet. An empty dragHandle shows no handle.
        ModalBottomSheet(
            onDismissRequest = { onTriggerEvent(ProductDetailEvent.HideSizeBottomSheet) },
            sheetState = sizeBottomSheetConfig,
            shape = RectangleShape,
            dragHandle = {}
        ) {
            // The selected size is the first entry marked isSelected, or null when none is; a
            // missing long code becomes "", and size offers are on only when a
            // sizeOfferDescription is present.
            SizeSelectionBottomSheet(
                title = localRemote("select.size"),
                model = viewState.sizes,
                selectedSize = viewState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.productVariantSubSize,
                onDismiss = { onTriggerEvent(ProductDetailEvent.HideSizeBottomSheet) },
                onTriggerEvent = onTriggerEvent,
            )
        }
    }

    // Length selection for the main product, shown and hidden like the size sheet.
    if (viewState.isLengthBottomSheetVisible) {
        // Dismissing sends HideLengthBottomSheet so the state clears the visibility flag.
        ModalBottomSheet(
            onDismissRequest = { onTriggerEvent(ProductDetailEvent.HideLengthBottomSheet) },
            sheetState = lengthBottomSheetConfig,
            shape = RectangleShape,
            dragHandle = {}
        ) {
            // Gets both the selected length and the selected size, each found by the first
            // isSelected entry.
            LengthSelectionBottomSheet(
                title = localRemote("select.lenght"),
                list = viewState.length,
                selectedLength = viewState.length?.firstOrNull { it?.isSelected == true }?.productVariantSubLenght,
                selectedSizeName = viewState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.productVariantSubSize,
                onDismiss = { onTriggerEvent(ProductDetailEvent.HideLengthBottomSheet) },
                onBackPressed = {
                    onTriggerEvent(ProductDetailEvent.HideLengthBottomSheet)
                    onTriggerEvent(ProductDetailEvent.ShowSizeBottomSheet)
                },
                onTriggerEvent = onTriggerEvent,
                productLongCode = viewState.productBaseData?.productLongCode ?: "",
                isFindMySizeVisible = viewState.isFindMySizeVisible.safeGetFalse()
            )
        }
    }

    // Recommendation Bottom Sheets
    if (viewState.isRecommendationSizeBottomSheetVisible) {
        // Read outside the sheet; when it is null the sheet still opens but the let below shows
        // nothing inside it.
        val recommendationDetail = viewState.recommendationDetail
        // Every way of dismissing sends CloseRecommendationBottomSheets, which covers both
        // recommendation sheets.
        ModalBottomSheet(
            onDismissRequest = { onTriggerEvent(ProductDetailEvent.CloseRecommendationBottomSheets) },
            sheetState = recommendationSizeBottomSheetConfig,
            shape = RectangleShape,
            dragHandle = {}
        ) {
            // For recommendations, productLongCode is filled with the recommendation's
            // productVariantIndex rather than a long code.
            recommendationDetail?.let { detail ->
                SizeSelectionBottomSheet(
                    title = localRemote("select.size"),
                    model = detail.sizes,
                    selectedSize = detail.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.productVariantSubSize,
                    onDismiss = { onTriggerEvent(ProductDetailEvent.CloseRecommendationBottomSheets) },
                    onTriggerEvent = { event ->
                        if (event is ProductDetailEvent.SelectSize) {
                            // Turns a plain SelectSize into OnRecommendationSelectSize so the
                            // choice applies to the recommended product and not the main one.
                            onTriggerEvent(
                                ProductDetailEvent.OnRecommendationSelectSize(
                                    event.size
                                )
                            )
                        } else {
                            // Every other event passes through unchanged.
                            onTriggerEvent(event)
                        }
                    },
                )
            }
        }
    }

    // Length selection for a recommended product, built like the size sheet above.
    if (viewState.isRecommendationLengthBottomSheetVisible) {
        // As with the size sheet, a null detail leaves the open sheet empty.
        val recommendationDetail = viewState.recommendationDetail
        // Uses its own sheet state, separate from the main length sheet.
        ModalBottomSheet(
            onDismissRequest = { onTriggerEvent(ProductDetailEvent.CloseRecommendationBottomSheets) },
            sheetState = recommendationLengthBottomSheetConfig,
            shape = RectangleShape,
            dragHandle = {}
        ) {
            // Here the find-my-size action closes the recommendation sheets and then sends
            // OnRecommendationAddToBasket with the variant index and recommendation type.
            recommendationDetail?.let { detail ->
                LengthSelectionBottomSheet(
                    title = localRemote("select.lenght"),
                    list = detail.length,
                    selectedLength = detail.length?.firstOrNull { it?.isSelected == true }?.productVariantSubLenght,
                    onDismiss = { onTriggerEvent(ProductDetailEvent.CloseRecommendationBottomSheets) },
                    onBackPressed = {
                        onTriggerEvent(ProductDetailEvent.CloseRecommendationBottomSheets)
                        onTriggerEvent(
                            ProductDetailEvent.OnRecommendationAddToBasket(
                                detail.productVariantIndex,
                                detail.recommendationType
                            )
                        )
                    },
                    onTriggerEvent = { event ->
                        if (event is ProductDetailEvent.SelectLength) {
                            // Turns SelectLength into OnRecommendationSelectLength so the main
                            // product's length stays as it is.
                            onTriggerEvent(ProductDetailEvent.OnRecommendationSelectLength(event.length))
                        } else {
                            // Other events are sent on unchanged.
                            onTriggerEvent(event)
                        }
                    },
                    productLongCode = detail.productVariantIndex,
                    isFindMySizeVisible = viewState.isFindMySizeVisible.safeGetFalse()
                )
            }
        }
    }

    // Feeds the pullToRefresh modifier; because isRefreshing is fixed at false and onRefresh has
    // no body, a finished pull starts no work from this composable.
    val pullToRefreshState = rememberPullToRefreshState()

    // Modifier order matters: the navigation bar inset padding comes before the background, so the
    // background is drawn only inside the padded area; pointerInput(Unit) installs the tap
    // detector once.
    Box(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.navigationBars)
            .fillMaxSize()
            .background(com.zenlelor.theme.localColorsPalette.current.productDetailBg)
            .pointerInput(Unit) {
                // Tap detection only records the offset, so list items still get their own clicks.
                detectTapGestures(
                    onTap = { offset -> bubblePosition = offset }
                )
            }
            .pullToRefresh(
                isRefreshing = false,
                state = pullToRefreshState,
                threshold = 50.dp,
                onRefresh = { }
            )
    ) {

        // Loading takes priority over the not-found message; content is shown only when neither
        // applies.
        if (viewState.isFirstInitialLoading) {
            // Uses the same lazyListState as the loaded list, so the sticky header is item 0 in
            // both lists.
            LazyColumn(
                modifier = Modifier
                    .background(com.zenlelor.theme.localColorsPalette.current.white)
                    .padding(horizontal = 30.dp),
                state = lazyListState,
            ) {
                // stickyHeader keeps the header pinned at the top while the skeleton scrolls.
                stickyHeader {
                    DetailHeaderContent(
                        viewState = viewState,
                        onTriggerEvent = onTriggerEvent,
                        basketItemDisplayCount = basketItemDisplayCount,
                        onBackPressed = onBackPressed,
                        isScrolled = isScrolled.value
                    )
                }

                item {
                    // A placeholder image and shimmer bars stand in for the product until the
                    // first load finishes.
                    ProductDetailShimmerSkeleton()
                }
            }
        } else if (!(viewState.productInfoNotFoundMessage.isNullOrBlank())) {
            // Shown when productInfoNotFoundMessage has any non-blank text.
            DetailErrorView(viewState = viewState, onBackPressed = onBackPressed)
        } else {

            // The 120 dp bottom content padding lets the last items scroll above the bottom bar,
            // which is drawn over the list rather than inside it.
            LazyColumn(
                modifier = Modifier
                    .background(com.zenlelor.theme.localColorsPalette.current.white)
                    .padding(horizontal = 30.dp),
                state = lazyListState,
                contentPadding = PaddingValues(bottom = 120.dp) // ✅ Bottom padding ile bar alanı
            ) {
                // The same pinned header as in the loading list, with isScrolled passed through.
                stickyHeader {
                    DetailHeaderContent(
                        viewState = viewState,
                        onTriggerEvent = onTriggerEvent,
                        basketItemDisplayCount = basketItemDisplayCount,
                        onBackPressed = onBackPressed,
                        isScrolled = isScrolled.value
                    )
                }


                // The one item shared by both layouts right after the header.
                item {
                    // Also gets isScrolled, so it recomposes only when the scrolled flag flips.
                    ProductInfoContent(
                        viewState = viewState,
                        onTriggerEvent = onTriggerEvent,
                        isScrolled = isScrolled.value
                    )
                }

                // Vertical Variant
                if (viewState.pdpVerticalVariant) {
                    // İlk görsel (hero)
                    viewState.medias?.firstOrNull()?.let { firstMedia ->
                        item(key = firstMedia.productPictureName ?: firstMedia.productVideoUrl) {
                            // The first media is the hero; its key is the picture name, else the
                            // video URL, and when both are null the item falls back to the list's
                            // default key.
                            MediaHeroContent(
                                media = firstMedia,
                                viewModel = onTriggerEvent,
                                viewState = viewState
                            )
                        }
                    }

                    // Benefits appear only when the state has a benefits value.
                    viewState.benefits?.let {
                        // In the vertical layout, BenefitsContent sits between the hero and the
                        // remaining media.
                        item {
                            BenefitsContent(
                                viewState = viewState,
                                viewModel = onTriggerEvent,
                                onCopyText = onCopyText
                            )
                        }
                    }

                    // Geri kalan görseller
                    if (viewState.medias != null && viewState.medias!!.size > 1) {
                        // maxImageCount caps the total including the hero, e.g. 8 medias with
                        // maxImageCount 5 give take(5) then drop(1), so 4 thumbnails; a cap of 1
                        // or less leaves none, and null uses every media.
                        val maxImageCount = viewState.maxImageCount ?: viewState.medias!!.size
                        // Taking before dropping makes the cap count the hero image too.
                        val remainingMedias = viewState.medias!!
                            .take(maxImageCount)
                            .drop(1)

                        // The index passed on is the position within remainingMedias, so 0 is the
                        // second media overall.
                        itemsIndexed(
                            items = remainingMedias,
                            key = { _, media ->
                                media?.productPictureName ?: media?.productVideoUrl ?: ""
                            }
                        ) { index, media ->
                            MediaThumbnailContent(
                                remainingMedias = remainingMedias,
                                viewModel = onTriggerEvent,
                                index = index,
                                media = media
                            )
                        }
                    }
                }

                // Horizontal Variant
                else {
                    // Başlık bilgileri
                    item {
                        // The horizontal layout shows this pager-driven header item instead of a
                        // hero and thumbnails.
                        PdpVerticalHeaderContent(
                            viewState = viewState,
                            pagerState = pagerState,
                            onTriggerEvent = onTriggerEvent,
                            basketItemDisplayCount = basketItemDisplayCount
                        )
                    }

                    // Benefits
                    viewState.benefits?.let {
                        // Benefits summary shown only when benefits is non-null.
                        item {
                            // The horizontal layout uses the summary form and gets onCopyText.
                            BenefitsSummaryContent(
                                viewState = viewState,
                                onTriggerEvent = onTriggerEvent,
                                onCopyText = onCopyText
                            )
                        }
                    }
                }

                // Product detail sections, shared by both layouts.
                item {
                    // Follows the layout-specific items, so it is the first item both layouts
                    // share after ProductInfoContent.
                    ProductDetailSectionContent(
                        viewState = viewState,
                        onTriggerEvent = onTriggerEvent
                    )
                }

                // Benefits Footer (her iki variant için)
                viewState.benefits?.let {
                    // Benefits footer for both layouts, again only when benefits is non-null.
                    item {
                        // Added after the detail sections, whichever layout is shown.
                        BenefitsFooterContent(
                            viewState = viewState,
                            viewModel = onTriggerEvent
                        )
                    }
                }

                // Payment info is always added in the loaded state.
                item {
                    // Takes the whole state and the event callback.
                    PaymentInfoContent(
                        viewState = viewState,
                        viewModel = onTriggerEvent
                    )
                }

                // Ratings are shown only when there is a rating object with a non-empty ratings
                // list and productDetailProductRatingEnable passes safeGetFalse.
                viewState.productVariantRating?.let { rating ->
                    val ratings = rating.ratings
                    // All three conditions must hold, or no rating item is added.
                    if (ratings != null && ratings.isNotEmpty() && viewState.productDetailProductRatingEnable.safeGetFalse()) {
                        // A single item holds the whole rating block.
                        item {
                            // Reads the ratings from viewState itself, not from the checked local.
                            RatingContent(
                                viewState = viewState,
                                viewModel = onTriggerEvent
                            )
                        }
                    }
                }

                // One lazy item per payment-info CMS entry, so a null or empty list adds nothing.
                viewState.cmsModuleItemsPaymentInfo?.let { items ->
                    if (items.isNotEmpty()) {
                        // Each item gets only its index and reads the entry from viewState.
                        items(items.size) { index ->
                            CmsModuleItemContent(
                                viewState = viewState,
                                viewModel = onTriggerEvent,
                                index = index
                            )
                        }
                    }
                }

                // The CMS footer always sits between the payment-info items and the return items.
                item {
                    // Added even when both CMS lists are empty.
                    CmsModuleFooterContent(viewModel = onTriggerEvent, viewState = viewState)
                }

                // One lazy item per return CMS entry, added the same way as the payment-info
                // entries.
                viewState.cmsModuleItemsPaymentReturn?.let { items ->
                    if (items.isNotEmpty()) {
                        // Again each item looks up its entry by index.
                        items(items.size) { index ->
                            CmsModuleReturnContent(
                                viewState = viewState,
                                viewModel = onTriggerEvent,
                                index = index
                            )
                        }
                    }
                }

                // Insider carousel items, used only when there are no PDP recommendation rows.
                val recommendationProducts = viewState.recommendationProducts

                // Grid rows of the loaded PDP recommendations; otherwise the insider carousel
                if (pdpRecommendationProductRows.isNotEmpty()) {
                    // Fixed keys and content types let the list reuse these compositions as they
                    // scroll in and out.
                    item(key = "pdp_rec_header", contentType = "pdp_rec_header") {
                        // The header text is the localized label looked up above.
                        RecommendationHeaderContent(
                            tabName = interestedTxt
                        )
                    }
                    // Row keys must begin with "pdp_rec_row_": isBottomBarVisibleNow finds the
                    // first visible row by that prefix, and other keys would keep the bar from
                    // ever hiding.
                    itemsIndexed(
                        pdpRecommendationProductRows,
                        key = { idx, _ -> "pdp_rec_row_$idx" },
                        contentType = { _, _ -> "pdp_rec_row" }
                    ) { rowIndex, rowItems ->
                        RecommendationRowContent(
                            rowItems = rowItems,
                            viewState = viewState,
                            impressionedProducts = map,
                            tabName = "pdp_recommendation",
                            pdpRecommendationTabName = interestedTxt,
                            itemListName = pdpRecommendationItemListName,
                            onTriggerEvent = onTriggerEvent
                        )
                    }
                } else if (!recommendationProducts.isNullOrEmpty()) {
                    // This key lacks the row prefix, but the bar check already returns visible
                    // when there are no PDP recommendations, which is the only case that reaches
                    // here.
                    item(key = "pdp_recommendation_insider") {
                        // Shares the same impression map as the grid rows.
                        RecommendationInsiderContent(
                            viewState = viewState,
                            viewModel = onTriggerEvent,
                            carouselItems = recommendationProducts,
                            impressionedProducts = map
                        )
                    }
                }
            }

            // Drawn after the LazyColumn inside the Box, so it sits on top. isVisible is a lambda,
            // so only the overlay reads the flag and recomposes when it changes. isSizeAvailable
            // gets the negated outOfStock of the selected size, so true means in stock, and null,
            // when no size is selected, goes through safeGetTrue.
            PdpBottomBarOverlay(
                isVisible        = { bottomBarVisible.value },
                isSizeAvailable  = selectedSizeOutOfStock.safeGetTrue(),
                onTriggerEvent   = onTriggerEvent,
                viewState        = viewState
            )
        }

    }

    // Follows colorLoading: it enters by sliding in from the right edge (the start offset equals
    // its full width) and leaves by fading out.
    AnimatedVisibility(
        visible = viewState.colorLoading,
        enter = slideInHorizontally(initialOffsetX = { it }),
        exit = fadeOut()
    ) {
    }
}

/**
 * Decides whether the bottom bar should show from the current list layout. Worked example for the
 * horizontal layout at density 3 (thresholds 600 and 180 px): with the first item scrolled 650 px
 * and a row showing 250 px, both conditions hold and the result is false; if the row shows only
 * 150 px, the result is true.
 */
private fun isBottomBarVisibleNow(
    lazyListState: LazyListState,
    scrolledThreshold: Int,
    bottomThreshold: Int,
    hasRecommendations: Boolean,
    isVerticalVariant: Boolean,
): Boolean {
    // With no PDP recommendations there are no rows to reach, so the bar always shows.
    if (!hasRecommendations) return true

    val layoutInfo = lazyListState.layoutInfo
    // Visible height of the first recommendation row, -1 when none is on screen
    val recommendationItem = layoutInfo.visibleItemsInfo.firstOrNull {
        it.key.toString().startsWith("pdp_rec_row_")
    }?.let { item ->
        when {
            // A row inside the viewport counts at full size; the top-clip branch comes before the
            // bottom check, so a row cut at both ends counts as size plus offset.
            item.offset >= 0 && (item.offset + item.size) <= layoutInfo.viewportEndOffset -> item.size
            item.offset < 0 -> item.size + item.offset
            (item.offset + item.size) > layoutInfo.viewportEndOffset -> layoutInfo.viewportEndOffset - item.offset
            else -> 0
        }
    } ?: -1

    // Once past the first item, the value is forced just above the threshold; otherwise the first
    // item's scroll offset is compared, e.g. 650 > 600 is true.
    val scrolledPastThreshold = if (lazyListState.firstVisibleItemIndex > 0) {
        scrolledThreshold + 1
    } else {
        lazyListState.firstVisibleItemScrollOffset
    } > scrolledThreshold

    // The bottom is reached only when a row is visible: in the vertical layout any positive
    // visible height is enough, in the horizontal one it must be more than bottomThreshold pixels.
    val isBottomReached = recommendationItem != -1 && if (isVerticalVariant) {
        recommendationItem > 0
    } else {
        recommendationItem > bottomThreshold
    }

    // The vertical layout hides the bar as soon as a row shows; the horizontal layout also needs
    // the scroll to be past the threshold.
    return if (isVerticalVariant) {
        !isBottomReached
    } else {
        !(scrolledPastThreshold && isBottomReached)
    }
}

/**
 * BoxScope receiver lets the overlay align itself to the bottom of the parent Box.
 */
@Composable
private fun BoxScope.PdpBottomBarOverlay(
    isVisible: () -> Boolean,
    isSizeAvailable: Boolean,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    viewState: ProductDetailState
) {

    // Calling the lambda here keeps the state read in this composable, so changes to the flag do
    // not recompose the parent list.
    val isAddToBasketVisible = isVisible()

    // Fades and slides in from its own height over 150 ms, and leaves the same way in reverse.
    androidx.compose.animation.AnimatedVisibility(
        visible = isAddToBasketVisible,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = androidx.compose.animation.fadeIn(tween(150)) + slideInVertically(tween(150)) { it },
        exit = androidx.compose.animation.fadeOut(
            tween(150)
        ) + slideOutVertically(tween(150)) { it }
    ) {
        // Horizontal padding matches the 30 dp used by the list.
        val modifier: Modifier = Modifier.padding(horizontal = 30.dp)

        // addDirectly is true whenever productMatrixVariantId is non-null.
        ProductDetailBottomBarV2(
            inStock = isSizeAvailable,
            addDirectly = viewState.productMatrixVariantId != null,
            modifier = modifier,
            onTriggerEvent = onTriggerEvent,
            viewState = viewState,
            model = viewState.description
        )
    }
}

/**
 * Loading skeleton: a 2:3 placeholder image covered by a shimmer, then three shimmer text bars.
 */
@Composable
internal fun ProductDetailShimmerSkeleton(modifier: Modifier = Modifier) {
    // Fills the width with a white background like the loaded list.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(com.zenlelor.theme.localColorsPalette.current.white)
    ) {
        // Image area with 2:3 ratio
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .padding(bottom = 16.dp)
        ) {
            // The placeholder fills the padded area, stretched by FillBounds.
            Image(
                painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_defacto_placeholder),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // matchParentSize sizes the shimmer to the Box without changing how the Box is
            // measured, so it covers the image exactly.
            ShimmerAnimation(modifier = Modifier.matchParentSize())
        }

        // Text lines
        ShimmerAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
        // Gap between the first and second text bars.
        Spacer(modifier = Modifier.height(4.dp))
        ShimmerAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
        // Wider gap before the third bar.
        Spacer(modifier = Modifier.height(8.dp))
        ShimmerAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
    }
}

/**
 * Builds the view-item-list analytics event for one recommendation banner and sends it as
 * SendRecommendationsViewItemListOneEvent.
 */
internal fun sendPdpRecommendationItemViewEvent(
    item: com.zenlelor.model.productlist.ProductBanner,
    index: Int,
    tabName: String,
    currencyName: String,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    // The first stack frame from a .kt file is normally this function's own, so the name comes
    // from this file, with ".kt" removed; "Unknown" is used when that frame's fileName is
    // null or no frame matches.
    val className =
        Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(
            ".kt"
        ) ?: "Unknown"
    // Logs the name that was found, through Timber at debug level.
    Timber.d("ClassNameLog:: className: $className")
    // Fixed page type for all recommendation events.
    val pageType = "Product Screen"
    // Missing string fields fall back to "" so the event always gets non-null text.
    val productSku = item.productLongCode ?: ""
    val productName = item.header
    val itemBrand = item.brand ?: ""
    // Position is 1-based: index 0 is sent as "1".
    val itemPosition = (index + 1).toString()
    val h1SegmentName = item.catlv1name ?: ""
    val h2CategoryName = item.catlv2name ?: ""
    val h3CategoryName = item.catlv3name ?: ""
    // A missing color is sent as the literal "color".
    val itemVariantName = item.color ?: "color"
    // discountedPrice is parsed from text; a null or unparsable value becomes null before safeGet,
    // then FinalPriceCalculator picks the final price.
    val price = com.zenlelor.analyser.FinalPriceCalculator.finalPrice(
        item.price,
        productVariantDiscountedPriceInclTax = item.discountedPrice?.toDoubleOrNull().safeGet(),
        productVariantCampaignDiscountedPriceInclTax = item.campaignDiscountedPrice
    ).safeGet()
    // Same "Product Screen-Recommendation-" prefix as pdpRecommendationItemListName, so both name
    // the same list when tabName is the localized label.
    val eventName = "Product Screen-Recommendation-$tabName"
    // Arguments are positional, so their order must match the event constructor.
    onTriggerEvent(
        ProductDetailEvent.SendRecommendationsViewItemListOneEvent(
            pageType, className, productSku, productName, itemBrand, itemPosition,
            h1SegmentName, h2CategoryName, h3CategoryName, itemVariantName, price,
            eventName, "DF", currencyName
        )
    )
}

/**
 * Sends two events for a recommendation click: SelectRecommendationItem first, then
 * SendRecommendationsSelectItemEvent with the same analytics fields as the view event.
 */
internal fun selectPdpRecommendationItemEvent(
    item: com.zenlelor.model.productlist.ProductBanner,
    index: Int,
    tabName: String,
    currencyName: String,
    recommendationId: Int,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    // Worked out once and used as productPriceValue, listPrice and the second event's price.
    val price = com.zenlelor.analyser.FinalPriceCalculator.finalPrice(
        item.price,
        productVariantDiscountedPriceInclTax = item.discountedPrice?.toDoubleOrNull().safeGet(),
        productVariantCampaignDiscountedPriceInclTax = item.campaignDiscountedPrice
    ).safeGet()
    // Missing code becomes "".
    val productLongCode = item.productLongCode ?: ""
    // The banner header is used as the product name.
    val productName = item.header
    // Always three category entries, with "" in any level that is missing.
    val productCategoryList: List<String> = listOf(
        item.catlv1name ?: "",
        item.catlv2name ?: "",
        item.catlv3name ?: ""
    )
    // First image name, or "" when there are no images.
    val productItemUrl: String = item.imageContent.firstOrNull()?.imageName ?: ""
    // Holds item.color and is sent as variantName; the second event's brand field uses item.brand
    // instead.
    val itemBrand: String = (item.color ?: "")
    // discountedPrice text parsed to a Double, null or unparsable becoming null before safeGet.
    val salePrice = (item.discountedPrice?.toDoubleOrNull()).safeGet()
    // Same parsing for campaignDiscountedPrice, with commas turned into dots first as on the card.
    val discountedPrice = (item.campaignDiscountedPrice.toSafeDouble()).safeGet()
    // recommendationId is sent as productVariantIndex.
    onTriggerEvent(
        ProductDetailEvent.SelectRecommendationItem(
            productID = productLongCode,
            productName = productName,
            taxonomy = productCategoryList,
            imageURL = productItemUrl,
            price = price,
            currency = currencyName,
            finalPrice = price,
            productVariantColorName = itemBrand,
            campaignPrice = salePrice,
            discountedPrice = discountedPrice,
            recommendationId = recommendationId
        )
    )

    // Same stack-frame lookup as in the view event.
    val className =
        Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(
            ".kt"
        ) ?: "Unknown"
    // Logs the name that was found.
    Timber.d("ClassNameLog:: className: $className")
    // Page type matches the view event.
    val pageType = "Product Screen"
    // Second set of fields, read the same way as in the view event.
    val productSku2 = item.productLongCode ?: ""
    // Header again used as the name.
    val productName2 = item.header
    // Brand comes from item.brand here.
    val itemBrand2 = item.brand ?: ""
    // Again 1-based.
    val itemPosition = (index + 1).toString()
    // Category levels, "" when missing.
    val h1SegmentName = item.catlv1name ?: ""
    // Second category level.
    val h2CategoryName = item.catlv2name ?: ""
    // Third category level.
    val h3CategoryName = item.catlv3name ?: ""
    // Literal "color" when the banner has none.
    val itemVariantName = item.color ?: "color"
    // Event name shares the list-name prefix.
    val eventName = "Product Screen-Recommendation-$tabName"
    // Positional arguments in the same order as the view event.
    onTriggerEvent(
        ProductDetailEvent.SendRecommendationsSelectItemEvent(
            pageType,
            className,
            productSku2,
            productName2,
            itemBrand2,
            itemPosition,
            h1SegmentName,
            h2CategoryName,
            h3CategoryName,
            itemVariantName,
            price,
            eventName,
            "DF",
            currencyName
        )
    )
}

/**
 * One recommendation card: a clickable 2:3 image with a quick-add button at the bottom right and
 * an optional badge at the top left, then the lowest price below.
 */
@Composable
internal fun PdpRecommendationProductItem(
    banner: com.zenlelor.model.productlist.ProductBanner,
    modifier: Modifier = Modifier,
    addToBasketLoading: Boolean = false,
    onProductClick: () -> Unit,
    onAddToBasketClick: () -> Unit
) {
    // The caller's modifier sets the card's width.
    Column(
        modifier = modifier,
    ) {
        // The fixed 2:3 ratio keeps cards in a row the same height before their images load.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
        ) {
            // Only the image is clickable for onProductClick; the add button handles its own
            // clicks.
            com.zenlelor.DefactoAsyncImage(
                modifier = Modifier
                    .fillMaxSize()
                    .safeClickable(onClick = onProductClick),
                model = banner.imageContent.firstOrNull()?.imageName,
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            )

            // Shows a progress state while addToBasketLoading is true.
            com.zenlelor.components.button.CircularIconWithProgress(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 10.dp,
                        bottom = 10.dp
                    ),
                iconResId = com.zenlelor.features.common.R.drawable.ic_quick_add_to_cart_v2,
                contentDescription = "Add to basket",
                isLoading = addToBasketLoading,
                onClick = onAddToBasketClick,
                size = 20.dp,
                backgroundSize = 20.dp,
                iconSize = 12.dp
            )

            // Kombin Badge
            banner.recommendationCombinBadgeUrl?.let { badgeUrl ->
                com.zenlelor.DefactoAsyncImageDpScaled(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(vertical = 10.dp),
                    model = badgeUrl
                )
            }

        }

        // Gap between the image and the price.
        Spacer(modifier = Modifier.height(8.dp))
        
        // Candidate prices with nulls removed; the campaign price text has commas turned into dots
        // before parsing, e.g. "199,99" becomes 199.99, and text that still fails to parse is
        // dropped.
        val priceList = listOfNotNull(
            banner.price,
            banner.discountedPriceDouble,
            banner.campaignDiscountedPrice?.replace(",", ".")?.toDoubleOrNull()
        )
        
        // Shows the lowest, e.g. 299.99, 249.99 and 199.99 show 199.99; the fallback is reached
        // only when the list is empty, which means banner.price itself was not in it.
        val minPrice = priceList.minOrNull() ?: banner.price
        // Formatted with the currency by getPriceWithCurrency.
        val displayPrice = minPrice.getPriceWithCurrency()
        
        // Small 10 sp text with matching line height keeps the price line compact under the image.
        Text(
            text = displayPrice,
            style = com.zenlelor.DefactoTypography.current.w300.copy(
                color = com.zenlelor.theme.localColorsPalette.current.blackDefault,
                fontSize = 10.sp,
                lineHeight = 10.sp
            )
        )
    }
}
