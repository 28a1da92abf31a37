/*
 * Renders the product detail screen body. DetailContentV1 builds a LazyColumn whose sections are
 * chosen by which ProductDetailState fields are present, topped by a sticky header and optionally
 * overlaid by a bottom bar and a colour-loading overlay. rememberExpandableNestedScrollConnection
 * turns a drag at the top of the list into a downward pull of up to 100 dp. When scrolling stops,
 * a pull that reached 100 dp calls onBackPressed; any shorter pull animates back to zero.
 * BubblePopUp places a pointer bubble above the item whose position and size are stored in the
 * state, and TwoLineText splits a string into two measured lines.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.quickAddToBasket.components.bubblecard.BubbleCard
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun DetailContent(
    modifier: Modifier = Modifier,
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    onBackPressed: () -> Unit,
    lazyListState: LazyListState,
    basketItemDisplayCount: String,
    pagerState: PagerState,
    onCopyText: (String) -> Unit,
) {
    // Every argument is forwarded unchanged to DetailContentV2, so this entry point never reaches
    // DetailContentV1 and has no navigation, shared-transition, header-visibility or bottom-bar
    // inputs.
    DetailContentV2(
        modifier = modifier,
        viewState = viewState,
        onTriggerEvent = onTriggerEvent,
        onBackPressed = onBackPressed,
        lazyListState = lazyListState,
        basketItemDisplayCount = basketItemDisplayCount,
        pagerState = pagerState,
        onCopyText = onCopyText,
    )
}
    // @param viewState Ekran durumu.
    // @param onTriggerEvent Eventleri tetikleyen lambda.
    // @param navToNext Navigasyon olaylarn ilen lambda.
    // @param animatedVisibilityScope Animasyon grnrlk kapsam.
    // @param onBackPressed Geri dmesi tkland.
    // @param lazyListState LazyList durumu.
    // @param isHeaderVisible zel balk grnt durumu.
    // @param basketItemDisplayCount Sepetteki rn says.
    // @param pagerState Balk pager durumu.
    // @param shouldScrollTChange krusel scroll'unu kontrol eden lambda.
    // @param showBottomBar Alt barın gösterilip gösterilmeyeceği.
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun DetailContentV1(
    modifier: Modifier = Modifier,
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    navToNext: (NavSources) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    onBackPressed: () -> Unit,
    lazyListState: LazyListState,
    isHeaderVisible: Boolean,
    basketItemDisplayCount: String,
    pagerState: PagerState,
    shouldScrollTChange: (Boolean) -> Unit,
    showBottomBar: Boolean,
) {
    // nfok kutucuunun konum
    var offset by remember { mutableStateOf(Offset.Zero) }

    // This is null when there are no sizes or no selected size, and true only when the first
    // selected size is not out of stock; the bottom bar receives it after safeGetTrue.
    val sizeButtonValidation =
        viewState.sizes?.productDetailSize?.firstOrNull { it?.isSelected == true }?.outOfStock?.not()

    // Reklam pikseli i takip etme
    val loggedItemsMap = remember { mutableMapOf<String, List<Int>>() }

    val state = rememberPullToRefreshState()
    // The description section gets the MutableState object itself, while the bottom bar gets only
    // its current value, so a change made there recomposes the bar.
    val priceIsVisible = remember { mutableStateOf(false) }

    // This is called outside the Box and draws nothing unless the state carries a popup type, an
    // item offset and an item size.
    BubblePopUp(viewState, onTriggerEvent)

    var currentOffset by remember { mutableStateOf(0.dp) }
    // expanded decides whether the list is shifted at all, and currentOffset holds the pull
    // distance written by the nested scroll connection.
    var expanded by remember { mutableStateOf(false) }

    // The offset animates over 100 ms toward currentOffset while expanded and toward 0 dp
    // otherwise, so a released short pull slides back rather than jumping.
    val animatedOffset by animateDpAsState(
        targetValue = if (expanded) currentOffset else 0.dp,
        animationSpec = tween(durationMillis = 100),
        label = "paddingAnimation"
    )

    // This flag keeps onBackPressed from being called again by later scroll stops while the pull
    // is still at full length; nothing in this composable sets it back to false.
    var isBackDispatched by remember { mutableStateOf(false) }

    // Keying on lazyListState restarts the collector only when a different list state is passed
    // in; distinctUntilChanged makes each stop of scrolling produce a single decision.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.isScrollInProgress }
            .distinctUntilChanged()
            .collect { isScrollInProgress ->
                if (!isScrollInProgress) {
                    // The connection clamps the offset to 0–100 dp, so only a pull that hit the
                    // cap navigates back; for example, a pull that ended at 80 dp resets to 0
                    // instead.
                    if (currentOffset >= 100.dp && !isBackDispatched) {
                        isBackDispatched = true
                        onBackPressed()
                    } else {
                        expanded = false
                        currentOffset = 0.dp
                    }
                }
            }
    }

    // The connection is rebuilt whenever currentOffset changes, because it captures the offset as
    // a plain value and computes the next offset from it.
    val nestedScrollConnection = rememberExpandableNestedScrollConnection(
        lazyListState = lazyListState,
        currentOffset = currentOffset,
        onOffsetChanged = { currentOffset = it },
        onExpand = { expanded = true },
    )

    Box(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.navigationBars)
            .fillMaxSize()
            .background(localColorsPalette.current.productDetailBg)
            .nestedScroll(nestedScrollConnection)
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        offset = it
                    },
                )
            }
            .pullToRefresh(
                isRefreshing = false,
                state = state,
                threshold = 50.dp,
                onRefresh = { },
            )
    ) {
        // Swipe hareketini kısa bir gecikmeyle etkinleştirir.
        var userScrollEnabled by remember { mutableStateOf(false) }

        // For the first 1000 ms (1200 ms in RTL) after the Box content enters composition, the
        // list ignores user drags.
        LaunchedEffect(Unit) {
            if (viewState.culture?.isRightToLeftLanguage.safeGetFalse()) {
                // RTL dillerde biraz daha uzun beklenir.
                delay(1200L)
            } else {
                delay(1000L)
            }
            // Programmatic scrolling through lazyListState works even before this flag becomes
            // true; only user gestures are blocked.
            userScrollEnabled = true
        }

        // A non-blank not-found message replaces both the list and the bottom bar with the error
        // page; a null or blank message shows the normal content.
        if (!viewState.productInfoNotFoundMessage.isNullOrBlank()) {
            DetailErrorView(
                onBackPressed = onBackPressed,
                viewState = viewState,
            )
        } else {
            // The offset modifier moves the drawn list down by animatedOffset without changing its
            // measured size, which produces the pull-down effect.
            LazyColumn(
                modifier = Modifier.offset { IntOffset(0, animatedOffset.roundToPx()) },
                state = lazyListState,
                userScrollEnabled = userScrollEnabled,
            ) {
                // The outer Box scope is passed explicitly because the receiver inside a list item
                // lambda is the item scope, not the Box scope.
                stickyHeader {
                    DetailStickyHeader(
                        boxScope = this@Box,
                        viewState = viewState,
                        isHeaderVisible = isHeaderVisible,
                        onTriggerEvent = onTriggerEvent,
                        basketItemDisplayCount = basketItemDisplayCount
                    )
                }

                item {
                    DetailHeaderSection(
                        viewState = viewState,
                        pagerState = pagerState,
                        onTriggerEvent = onTriggerEvent,
                        basketItemDisplayCount = basketItemDisplayCount
                    )
                }

                // The similar-type item appears only when three conditions hold: the region is
                // Turkey, the combine flag is exactly true, and similarType is non-null.
                if (viewState.isRegionTurkey && viewState.isSyteCombineEnable == true){
                    if (viewState.similarType != null){
                        item {
                            DetailSimilarTypeSection(
                                viewState = viewState,
                                onTriggerEvent = onTriggerEvent,
                                shouldScrollTChange = shouldScrollTChange
                            )
                        }
                    }
                }

                // Each item from here on is added only when its data exists, so item indexes in
                // lazyListState shift with the state rather than staying fixed.
                viewState.description?.let {
                    item {
                        DetailDescriptionSection(
                            descriptionUiModel = it,
                            viewState = viewState,
                            onTriggerEvent = onTriggerEvent,
                            priceIsVisible = priceIsVisible
                        )
                    }
                }

                item {
                    DetailSpacerItem()
                }

                if (!viewState.colors.isNullOrEmpty()) {
                    item {
                        DetailColorsSection(
                            viewState = viewState,
                            onTriggerEvent = onTriggerEvent
                        )
                    }
                }

                if (viewState.sizes != null) {
                    item {
                        DetailSizesSection(
                            viewState = viewState,
                            onTriggerEvent = onTriggerEvent
                        )
                    }
                }

                viewState.benefits?.let {
                    item {
                        DetailBenefitsSection(
                            viewState = viewState,
                            benefitsUIModel = it,
                            onTriggerEvent = onTriggerEvent
                        )
                    }
                }

                // Ratings need both a non-empty ratings list and the rating flag to be enabled;
                // either one alone hides the section.
                if (!viewState.productVariantRating?.ratings.isNullOrEmpty() && viewState.productDetailProductRatingEnable.safeGetFalse()) {
                    item {
                        DetailRatingSection(
                            viewState = viewState,
                            onTriggerEvent = onTriggerEvent
                        )
                    }
                }

                if (viewState.isDetailContentVisible){
                    item {
                        DetailContentVisibleSection(navToNext = navToNext)
                    }
                }

                // Both product carousels share the same remembered loggedItemsMap, so an entry
                // recorded by either one lasts as long as this composable stays in composition.
                if(viewState.isSyteSimilarProductVisible == true) {
                    item {
                        DetailSyteSimilarSection(
                            viewState = viewState,
                            onTriggerEvent = onTriggerEvent,
                            loggedItemsMap = loggedItemsMap
                        )
                    }
                }

                viewState.recommendationProducts?.let {
                    item {
                        DetailRecommendationsSection(
                            viewState = viewState,
                            onTriggerEvent = onTriggerEvent,
                            recommendationProducts = it,
                            loggedItemsMap = loggedItemsMap
                        )
                    }
                }

                item {
                    DetailFooterItem()
                }
            }
            // The bar is aligned to the bottom centre over the list rather than below it, and the
            // bar adds directly whenever productMatrixVariantId is non-null.
            if(showBottomBar){
                ProductDetailBottomBar(
                    onTriggerEvent =onTriggerEvent,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    inStock = sizeButtonValidation.safeGetTrue(),
                    addDirectly = viewState.productMatrixVariantId != null,
                    viewState = viewState,
                    showPrice = priceIsVisible.value,
                    model = viewState.description
                )

            }
        }
    }

    // Yükleniyor animasyonu.
    AnimatedVisibility(
        visible = viewState.colorLoading,
        enter = slideInHorizontally(initialOffsetX = { it }), // Slide in from right
        exit = fadeOut(), // Fade out when overlay disappears
    ) {
        // The overlay is placed after and outside the Box, so it draws above the screen content
        // while colorLoading is true.
        DetailColorLoading()
    }
}

/**
 * Both parameters have defaults, so with no arguments the page shows the message from a fresh
 * ProductDetailState and has a back arrow that does nothing.
 */
@Composable
fun DetailErrorView(
    onBackPressed: () -> Unit = {},
    viewState: ProductDetailState = ProductDetailState(),
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(localColorsPalette.current.white)
            .safeClickable {
            }
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painterResource(R.drawable.ic_arrow_left_common),
                contentDescription = "Back Button",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(48.dp)
                    .padding(15.dp)
                    .safeClickable {
                        // Because size(48.dp) comes before padding(15.dp), the arrow is drawn in
                        // an 18 dp area centred in a 48 dp slot at the start of the top row.
                        onBackPressed()
                    },
            )
            Icon(
                painter = painterResource(R.drawable.ic_defacto_logo),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
                tint = Color.Black,
            )
        }
        Text(
            text = viewState.productInfoNotFoundMessage.safeGet(),
            modifier = Modifier.align(Alignment.Center),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * Width and height start at 1 px because the bubble's real size is unknown until its first layout;
 * after onGloballyPositioned reports the size, the popup recomposes at the corrected position.
 */
@Composable
fun BubblePopUp(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    var componentHeight by remember { mutableIntStateOf(1) }
    var componentWidth by remember { mutableIntStateOf(1) }
    val layoutDirection = LocalLayoutDirection.current
    val configuration = LocalConfiguration.current
    // The screen width in pixels is used only to mirror x positions for right-to-left layouts.
    val screenWidth = with(LocalDensity.current) { configuration.screenWidthDp.dp.toPx() }

    val bubblePopupType = viewState.bubblePopupType

    if (bubblePopupType != null && viewState.selectedItemOffset != null && viewState.selectedItemSize != null) {
        val isRtl = layoutDirection == LayoutDirection.Rtl
        val offsetX = if (isRtl) {
            // The bubble is centred over the item: with item x 200, item width 100 and bubble
            // width 160, LTR gives 200 − 80 + 50 = 170; in RTL on a 1080 px screen, 1080 − 200 −
            // 80 − 50 = 750, measured from the right edge, which yields the same centre.
            screenWidth.toInt() - viewState.selectedItemOffset.x.toInt() - (componentWidth / 2) - (viewState.selectedItemSize.width / 2)
        } else {
            viewState.selectedItemOffset.x.toInt() - (componentWidth / 2) + (viewState.selectedItemSize.width / 2)
        }

        Popup(
            alignment = Alignment.TopStart,
            offset = IntOffset(
                x = offsetX,
                y = viewState.selectedItemOffset.y.toInt() - componentHeight,
            ),
            onDismissRequest = {
                onTriggerEvent(ProductDetailEvent.ResetPopup)
            },
        ) {
            BubbleCard(
                modifier = Modifier.onGloballyPositioned {
                    componentWidth = it.size.width
                    componentHeight = it.size.height
                },
                color = Color.White,
                offset = IntOffset(
                    x = if (isRtl) {
                        // In RTL the pointer x is the distance from the right edge of the screen
                        // to the item's right edge; for an item spanning 200–300 on a 1080 px
                        // screen, that is 1080 − 200 − 100 = 780.
                        screenWidth.toInt() - viewState.selectedItemOffset.x.toInt() - viewState.selectedItemSize.width
                    } else {
                        viewState.selectedItemOffset.x.toInt()
                    },
                    y = viewState.selectedItemOffset.y.toInt(),
                ),
            ) {
                DetailContentBubble(
                    bubbleType = bubblePopupType,
                    viewState = viewState,
                )
            }
        }
    }
}

@Composable
fun rememberExpandableNestedScrollConnection(
    lazyListState: LazyListState,
    currentOffset: Dp,
    onOffsetChanged: (Dp) -> Unit,
    onExpand: () -> Unit,
): NestedScrollConnection {
    val density = LocalDensity.current
    return remember(lazyListState, currentOffset, density) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // When the list is scrolled away from its very top and there is no active pull, the
                // list handles the scroll by itself; every other pre-scroll sets expanded to true.
                if ((lazyListState.firstVisibleItemIndex != 0 || lazyListState.firstVisibleItemScrollOffset != 0) && currentOffset == 0.dp) {
                    return Offset.Zero
                }

                onExpand()

                val scrollAmount = available.y
                // Pulling down is damped harder than pushing back up: a 50 px drag down adds 10 px
                // to the offset, while a 50 px drag up subtracts 40 px, clamped to 0–100 dp.
                val scaleFactor = if (scrollAmount > 0) 0.2f else 0.8f
                val newPadding = (currentOffset + with(density) { (scrollAmount * scaleFactor).toDp() })
                    .coerceIn(0.dp, 100.dp)

                onOffsetChanged(newPadding)
                // Only the actual change is reported as consumed; for example, going from 30 to 40
                // consumes 10 of a 50 drag and leaves 40 for the list. At the 0 or 100 limits
                // nothing is consumed, so the list scrolls normally.
                return Offset(0f, with(density) { (newPadding - currentOffset).toPx() })
            }
        }
    }
}

/**
 * Each word goes to whichever line is currently narrower, with ties going to the first line, so
 * words alternate between lines; for example, "one two three" becomes "one three" over "two"
 * whenever "one" is wider than the empty second line.
 */
@Composable
fun TwoLineText(text: String, style: TextStyle) {
    val textMeasurer = rememberTextMeasurer()
    // Empty text splits into one empty word, which produces an empty first line, an empty second
    // line and a width of 0.
    val words = text.split(" ")
    var firstLine = ""
    var secondLine = ""
    var firstLineWidth = 0
    var secondLineWidth = 0
    var maxLineWidth by remember { mutableIntStateOf(0) }
    var firstLineResult by remember { mutableStateOf("") }
    var secondLineResult by remember { mutableStateOf("") }
    for (word in words) {
        val firstLineCandidate = if (firstLine.isEmpty()) word else "$firstLine $word"
        // Both lines are measured with the style passed in, and each word measures both
        // candidates even though only one is kept.
        val newFirstWidth =
            textMeasurer.measure(AnnotatedString(firstLineCandidate), style).size.width
        val secondLineCandidate = if (secondLine.isEmpty()) word else "$secondLine $word"
        val newSecondWidth =
            textMeasurer.measure(AnnotatedString(secondLineCandidate), style).size.width
        if (firstLineWidth <= secondLineWidth) {
            firstLine = firstLineCandidate
            firstLineWidth = newFirstWidth
        } else {
            secondLine = secondLineCandidate
            secondLineWidth = newSecondWidth
        }
    }
    // The whole split is recomputed on every recomposition, and the results are then written into
    // remembered state.
    firstLineResult = firstLine
    secondLineResult = secondLine
    maxLineWidth = maxOf(firstLineWidth, secondLineWidth)

    // The width is fixed to the wider measured line, so the two strings are joined by a newline
    // and laid out within that width.
    Text(
        text = firstLineResult + "\n" + secondLineResult,
        modifier = Modifier.width(with(LocalDensity.current) { maxLineWidth.toDp() }),
        style = style,
    )
}
