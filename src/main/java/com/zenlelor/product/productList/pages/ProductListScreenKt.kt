/*
 * Builds the lazy list for a product listing screen from its state. The list holds a header or
 * search label, the filters, an optional shown-products block with a bar, then loading
 * placeholders, an empty message, grid rows or single cards, and a footer. The scroll direction
 * lives in a MutableState that setScrollDirectionUp writes and buildProductListItems reads. Items
 * appear on screen in the order they are added.
 */
package com.zenlelor.product.productList.pages

import android.text.TextUtils
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoAsyncImageDpScaled
import com.zenlelor.DefactoTypography
import com.zenlelor.components.RatingView
import com.zenlelor.components.button.CircularIconWithProgress
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R as CommonR
import com.zenlelor.features.product.R
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.buyCombine.BuyCombineEvent
import com.zenlelor.product.buySimilar.BuySimilarEvent
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.utility.StampPosition
import com.zenlelor.utility.calculateAlignment
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow

// State accessors for the screen's boolean flags, and the builder that fills the lazy list
// with the product sections.
fun setScrollDirectionUp(state: MutableState<Boolean>, isUp: Boolean) {
    state.value = isUp
}

private fun isScrollDirectionUp(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun buildProductListItems(
    textState: String?,
    viewModel: ProductListState,
    column: ColumnScope,
    list: List<List<ProductBanner>>,
    action: (ProductListEvent) -> Unit,
    uiEvent: SharedFlow<ProductListEvent>,
    scrollDirectionUp: MutableState<Boolean>,
    logged: SnapshotStateList<Any?>,
    ani: AnimatedVisibilityScope,
    shared: SharedTransitionScope,
    scope: CoroutineScope,
    screenName: String,
    focus: FocusManager,
    keyboard: SoftwareKeyboardController?,
    plan: LazyListScope
) {
    // A null textState marks the plain listing and shows the header; a non-blank textState shows
    // the search item instead, and a blank one shows neither.
    if (textState == null) {
        plan.item {
            ProductListItemHeader(viewModel, action)
        }
    }

    if (textState != null && !textState.isBlank()) {
        plan.item {
            ProductListItemSearch(viewModel, textState)
        }
    }

    // Filters are added in every state, including during loading and when no products are found.
    plan.item {
        ProductListItemFilters(viewModel, action, uiEvent, textState)
    }

    // Comparing with true means any other value skips the shown block, its divider and the bar
    // together.
    if (viewModel.hasShowProduct == true) {
        plan.item {
            ProductListItemShown(viewModel)
        }
        plan.item {
            HomeDivider()
        }

        // While scrolling up the bar sticks to the top, otherwise it scrolls with the list
        if (isScrollDirectionUp(scrollDirectionUp)) {
            plan.stickyHeader {
                ProductListStickyHeader(viewModel, action)
            }
        } else {
            plan.item {
                ProductListItemBar(viewModel, action)
            }
        }
    }

    // While the first load runs, exactly two placeholders stand in for products, shaped for grid
    // or list mode, and the empty check below is never reached.
    if (viewModel.isFirstInitialLoading) {
        if (viewModel.isGridMode) {
            plan.items(count = 2, key = null, contentType = { null }) {
                ProductListInitialLoadingGridItemLoader()
            }
        } else {
            plan.items(2, null, { null }) {
                ProductListInitialLoadingItemLoader()
            }
        }
    } else {
        if (viewModel.totalProductCount == 0) {
            plan.item {
                ProductListEmpty(viewModel)
            }
        } else {
            if (viewModel.isGridMode) {
                // Built once from the column's weight and shared by every grid row, leaving 8 dp
                // below each row.
                val spacingModifier = with(column) { Modifier.weight(1f) }
                    .fillMaxHeight(1f)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)

                // All grid rows share one constant content type, so the list can reuse a row's
                // layout for any other row.
                plan.items(
                    list.size,
                    { rowIndex ->
                        val row = list[rowIndex]
                        // Keys combine the row index with the variant index of the row's first two
                        // products, falling back to fixed text. For example, row 3 holding one
                        // product becomes grid_row_3_<its index>_empty_second_3_1. The row index
                        // keeps keys distinct even when the same products repeat.
                        val firstProduct = row.firstOrNull()
                        val firstKey = firstProduct?.productVariantIndex ?: ("empty_first_${rowIndex}_0")
                        val secondProduct = row.getOrNull(1)
                        val secondKey = secondProduct?.productVariantIndex ?: ("empty_second_${rowIndex}_1")

                        "grid_row_${rowIndex}_${firstKey}_$secondKey"
                    },
                    { "grid_row_layout" }
                ) { rowIndex ->
                    val row = list[rowIndex]
                    ProductListGridRow(
                        rowIndex = rowIndex,
                        productPair = row,
                        logged = logged,
                        textState = textState,
                        viewModel = viewModel,
                        action = action,
                        modifier = spacingModifier,
                        animatedVisibilityScope = ani,
                        sharedTransitionScope = shared,
                        scope = scope,
                        screenName = screenName
                    )
                }
            } else {
                val products = viewModel.productList
                // Single mode reads productList directly instead of the paired rows. Each key
                // joins the variant index with the position, so repeated variants still get
                // distinct keys.
                plan.items(
                    products.size,
                    { index ->
                        "single_${products[index].productVariantIndex}_$index"
                    }
                ) { index ->
                    val product = products[index]
                    ProductListCardItem(
                        index = index,
                        product = product,
                        viewModel = viewModel,
                        action = action,
                        animatedVisibilityScope = ani,
                        sharedTransitionScope = shared,
                        logged = logged,
                        textState = textState,
                        scope = scope,
                        screenName = screenName
                    )
                }
            }
        }
    }

    // The footer always closes the list, after the loading, empty or product content, and receives
    // the focus manager and keyboard controller.
    plan.item {
        ProductListItemFooter(viewModel, focus, keyboard, action)
    }
}

/*
 * Renders one product card for a product grid: a swipeable image pager overlaid with a new-product
 * badge, positioned stamps, a favorite toggle and a quick-add-to-basket button, followed by title,
 * rating, price and a color-variant count. Every user action is sent as an event to three optional
 * callbacks (product list, buy-similar, buy-combine), so one card serves all three screens; each
 * callback defaults to a no-op. The only local state is the pager position and a short-lived
 * basket loading flag, both keyed to productVariantIndex. On the first card, a one-time hint
 * animation swipes one image forward and back, then asks the list to turn the hint off.
 */


/**
 * Lays out one product banner: the image pager with its badges, stamps and
 * action icons, then the title, rating, price and picture count.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ProductListContent(
    item: ProductBanner,
    modifier: Modifier = Modifier,
    onProductListEvent: (ProductListEvent) -> Unit = {},
    onBuySimilarEvent: (BuySimilarEvent) -> Unit = {},
    onBuyCombineEvent: (BuyCombineEvent) -> Unit = {},
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    isFirst: Boolean = false,
    isFirstTimeEnabled: Boolean = false,
    startAnimationKey: String? = null,
    quantityKey: String? = null,
    quantity: Int? = null
) {
    // Keying on productVariantIndex ties the remembered pager state and loading flag to one
    // variant, so a different variant in the same slot starts fresh at its middle page instead of
    // reusing the previous card's state.
    key(item.productVariantIndex) {
        val productImages = item.imageContent
        // The size is recomputed only when the image list instance changes, and it drives the page
        // count, the middle page and the page-to-image modulo below.
        val imageCount = remember(productImages) { productImages.size }
        // With zero or one image the pager shows exactly that many pages and cannot loop; with two
        // or more it gets Int.MAX_VALUE virtual pages. With zero pages the page lambda never runs,
        // so the later page % imageCount never divides by zero.
        val pageCount = if (imageCount < 2) imageCount else Int.MAX_VALUE
        // Start near the middle of the virtual page range so the pager can scroll both ways endlessly
        val middlePage = remember(imageCount) {
            // Rounds Int.MAX_VALUE / 2 down to a multiple of imageCount so the start page maps to
            // image 0. Example: with 4 images, 1073741823 % 4 = 3, giving 1073741820, and
            // 1073741820 % 4 = 0.
            if (imageCount > 0) Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % imageCount else 0
        }
        // The initial page is only the middle page when looping is possible; otherwise page 0 is
        // the only valid start.
        val pagerState = rememberPagerState(
            initialPage = if (imageCount > 1) middlePage else 0,
            pageCount = { pageCount }
        )
        // Set by the basket button's click and cleared by the effect below, so the button shows
        // its progress state briefly rather than until a result arrives.
        var isAddBasketLoading by remember { mutableStateOf(false) }
        // Keyed on pagerState, this runs once per remembered pager. The hint plays only when this
        // is the first card, it has at least two images and the caller still allows it.
        LaunchedEffect(key1 = pagerState) {
            if (isFirst && imageCount > 1 && isFirstTimeEnabled) {
                delay(500)
                // Waits 500 ms, scrolls one page forward over 800 ms, waits again, then scrolls
                // back to the middle page. Because 1 % imageCount is 1 for two or more images, the
                // target is middlePage + 1.
                pagerState.animateScrollToPage(
                    middlePage + 1 % imageCount,
                    animationSpec = tween(
                        durationMillis = 800
                    )
                )
                delay(500)
                pagerState.animateScrollToPage(middlePage, animationSpec = tween(durationMillis = 800))
                // Sent only after both scrolls finish; if the card leaves composition
                // mid-animation, the coroutine is cancelled and this event is never sent.
                onProductListEvent(ProductListEvent.DisableFirstTimeAnimation)
            }
        }
        // Each time the flag turns true, it is reset after 300 ms, which ends the basket button's
        // spinner.
        LaunchedEffect(key1 = isAddBasketLoading) {
            if (isAddBasketLoading) {
                delay(300)
                isAddBasketLoading = false
            }
        }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image area keeps a 2:3 width-to-height ratio, so cards stay the same height
            // whatever the image sizes are.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(
                        2.0f / 3.0f
                    )
            ) {
                // The shared-element pager is used only when both scopes are supplied; otherwise
                // the plain pager below renders the same images without a transition.
                if (sharedTransitionScope != null && animatedVisibilityScope != null) {
                    with(sharedTransitionScope) {
                        // The shared content key is built from productVariantIndex, so the
                        // transition pairs this pager with any element using the same
                        // "image/<index>" key. Its bounds animate over 400 ms.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier
                                .sharedElement(
                                    sharedContentState = rememberSharedContentState(key = "image/${item.productVariantIndex}"),
                                    animatedVisibilityScope = animatedVisibilityScope,
                                    boundsTransform = { _, _ -> tween(400) }
                                )
                                .fillMaxSize()
                        ) { page ->
                            val pageItem = productImages.getOrNull(page % imageCount)
                            // The virtual page is reduced modulo imageCount to pick the real
                            // image; getOrNull makes an out-of-range index yield a null URL
                            // instead of throwing.
                            DefactoAsyncImage(
                                modifier = Modifier
                                    .fillMaxSize(),
                                model = pageItem?.imageName,
                                contentDescription = stringResource(R.string.desc_product_image),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                } else {
                    // Same paging and image mapping as the shared-element branch, without the
                    // sharedElement modifier.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxSize()
                    ) { page ->
                        val pageItem = productImages.getOrNull(page % imageCount)
                        DefactoAsyncImage(
                            modifier = Modifier
                                .fillMaxSize(),
                            model = pageItem?.imageName,
                            contentDescription = stringResource(R.string.desc_product_image),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
                // The new-product badge is drawn only when its URL is present, pinned top-start
                // with 10 dp of top padding.
                item.newProductBadgeUrl?.let {
                    DefactoAsyncImageDpScaled(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(top = 10.dp),
                        model = it
                    )
                }
                // Each stamp is drawn only if it has at least one position entry, and only the
                // first entry is used. A non-empty path is prefixed with the "https:" scheme.
                item.stampImagesV2?.forEach { stampImage ->
                    val stampImagePath = stampImage.stampImagePath
                    val stampImageUrl =
                        if (stampImagePath.isNullOrEmpty()) "" else "https:${stampImage.stampImagePath}"

                    val stampPosition = stampImage.stampImagePositions?.firstOrNull()
                    if (stampPosition != null) {
                        // calculateAlignment turns the horizontal and vertical type ids into an
                        // alignment inside the image Box.
                        val alignment =
                            Modifier.align(
                                calculateAlignment(
                                    StampPosition(
                                        stampPosition.stampImageHorizontalAlignmentTypeId,
                                        stampPosition.stampImageVerticalAlignmentTypeId
                                    )
                                )
                            )
                        // The vertical margin and horizontal margin each default to 0 dp when
                        // absent and are applied as vertical and horizontal padding respectively.
                        val margin = stampPosition.stampImageVerticalMargin?.dp ?: 0.dp
                        val padding = (stampPosition.stampImageHorizontalMargin ?: 0).dp
                        DefactoAsyncImageDpScaled(
                            modifier = alignment
                                .padding(
                                    horizontal = padding,
                                    vertical = margin
                                ),
                            model = stampImageUrl
                        )
                    }
                }
                // The favorite button sits at the top end and its icon reflects item.isFavorite;
                // it never shows a loading state.
                CircularIconWithProgress(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            end = 10.dp,
                            top = 10.dp
                        ),
                    iconResId = if (item.isFavorite) {
                        CommonR.drawable.ic_heart_black_common
                    } else {
                        CommonR.drawable.ic_heart_outlined_common
                    },
                    contentDescription = stringResource(R.string.desc_favorite),
                    isLoading = false,
                    onClick = {
                        if (item.isFavorite) {
                            // A click reports to all three event sinks, so whichever screen
                            // supplied a real handler reacts and the others fall back to their
                            // no-op defaults.
                            onBuyCombineEvent(BuyCombineEvent.RemoveFavoriteClicked(item))
                            onBuySimilarEvent(BuySimilarEvent.RemoveFavoriteClicked(item))
                            onProductListEvent(ProductListEvent.RemoveFavoriteClicked(item))
                        } else {
                            onProductListEvent(ProductListEvent.AddFavoriteClicked(item))
                            onBuyCombineEvent(BuyCombineEvent.AddFavoriteClicked(item))
                            onBuySimilarEvent(BuySimilarEvent.AddFavoriteClicked(item))
                        }
                    }
                )
                // The quick-add button is pinned to the bottom end, with 10 dp padding on that
                // same side; Compose mirrors both in RTL layouts.
                CircularIconWithProgress(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(
                            start = 0.dp,
                            end = 10.dp,
                            bottom = 10.dp
                        ),
                    iconResId = CommonR.drawable.ic_quick_add_to_cart,
                    contentDescription = stringResource(R.string.desc_basket),
                    isLoading = isAddBasketLoading,
                    onClick = {
                        isAddBasketLoading = true
                        onProductListEvent(
                            ProductListEvent.OnQuickAddToBasketClick(
                                item.productVariantIndex,
                                quantity.safeGet()
                            )
                        )
                        onBuySimilarEvent(
                            BuySimilarEvent.OnQuickAddToBasketClick(
                                item.productVariantIndex,
                                startAnimationKey.safeGet(),
                                quantityKey.safeGet(),
                                quantity.safeGet()
                            )
                        )
                        onBuyCombineEvent(
                            BuyCombineEvent.OnQuickAddToBasketClick(
                                item.productVariantIndex,
                                startAnimationKey.safeGet(),
                                quantityKey.safeGet(),
                                quantity.safeGet()
                            )
                        )
                    }
                )
            }
            // Separates the image area from the text block beneath it.
            Spacer(
                modifier = Modifier
                    .height(
                        8.dp
                    )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            ) {
                Spacer(modifier = Modifier.height(2.dp))
                // The header is held to exactly one line and ellipsized, so long titles cannot
                // change the card height.
                Text(
                    text = item.header,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    minLines = 1,
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.black800,
                        fontSize = 11.sp,
                        lineHeight = 11.sp
                    )
                )
                // The row's fixed 24 dp height reserves space even when no rating is shown,
                // keeping text rows aligned across cards.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Ratings appear only when at least one rating exists.
                    if (item.ratingCount > 0) {
                        RatingView(rating = item.rating, reviewCount = item.ratingCount)
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Weight 1 lets the price take all remaining width and pushes the
                    // picture-count control to the far end.
                    Box(modifier = Modifier.weight(1.0f)) {
                        // Nullable price strings are replaced with empty strings via orEmpty
                        // before they reach the price composable.
                        ProductListPriceContent(
                            originalPrice = item.price,
                            priceHeader = item.priceHeader.orEmpty(),
                            discountedPrice = item.discountedPrice.orEmpty(),
                            campaignDiscountedPrice = item.campaignDiscountedPrice.orEmpty(),
                            discountPercent = item.campaignDiscountedRate,
                            modifier = Modifier.padding(end = 8.dp)
                        )
                    }
                    // The color-variant control is shown only for a positive picture count.
                    if (item.pictureCount.safeGet() > 0) {
                        Row(
                            modifier = Modifier
                                .padding(
                                    top = 3.dp
                                )
                                .safeClickable {
                                    // Tapping the count opens the color-variant sheet through all
                                    // three sinks, passing true and the item's color variant list.
                                    onProductListEvent(
                                        ProductListEvent.OpenColorVariantSheet(true, item.productListColorVariants)
                                    )
                                    onBuySimilarEvent(
                                        BuySimilarEvent.OpenColorVariantSheet(true, item.productListColorVariants)
                                    )
                                    onBuyCombineEvent(
                                        BuyCombineEvent.OpenColorVariantSheet(true, item.productListColorVariants)
                                    )
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // In an RTL default locale, the "+N" text comes before the palette
                            // icon; otherwise the icon comes first.
                            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                                Text(
                                    text = "+".plus(item.pictureCount),
                                    maxLines = 1,
                                    style = DefactoTypography.current.w500.copy(
                                        color = LocalColorsPalette.current.blackDefault,
                                        fontSize = 8.sp,
                                        lineHeight = 8.sp
                                    )
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Image(
                                    painter = painterResource(CommonR.drawable.ic_variant_palette_product),
                                    contentDescription = stringResource(R.string.desc_color),
                                    modifier = Modifier.size(9.dp)
                                )
                            } else {
                                Image(
                                    painter = painterResource(CommonR.drawable.ic_variant_palette_product),
                                    contentDescription = stringResource(R.string.desc_color),
                                    modifier = Modifier.size(9.dp)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = "+".plus(item.pictureCount),
                                    maxLines = 1,
                                    style = DefactoTypography.current.w500.copy(
                                        color = LocalColorsPalette.current.blackDefault,
                                        fontSize = 8.sp,
                                        lineHeight = 8.sp
                                    )
                                )
                            }
                        }
                    }
                }
                // Adds 4 dp of space at the bottom of the text block.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}
