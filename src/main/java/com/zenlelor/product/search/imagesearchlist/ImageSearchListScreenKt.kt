/*
 * Renders the image-search results screen and its product cards, dialogs and a tappable overlay of
 * detected regions over an uploaded image. The public ImageSearchListScreen gets the view model,
 * logs a screen event, collects one-off UI events for navigation, and hands the collected state to
 * a private stateless overload. That overload draws a LazyColumn with a header, the searched
 * image, an optional count and a two-column product grid, plus the color-variant sheet, quick-add
 * sheet, basket-success dialog and a scroll-to-top button. User actions travel back only as
 * ImageSearchListViewEvent values through onTriggerEvent, so the view model owns every state
 * change.
 */
package com.zenlelor.product.search.imagesearchlist

import android.text.TextUtils
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoAsyncImageDpScaled
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.safeClickable
import com.zenlelor.components.RatingView
import com.zenlelor.components.button.CircularIconWithProgress
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.constants.UIConstants
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R as CommonR
import com.zenlelor.features.product.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ReferrerModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productList.pages.ProductListPriceContent
import com.zenlelor.product.search.imagesearchlist.ImageSearchListViewEvent.AddFavoriteClicked
import com.zenlelor.product.search.imagesearchlist.ImageSearchListViewEvent.CloseDialog
import com.zenlelor.product.search.imagesearchlist.ImageSearchListViewEvent.FavoriteStatusUpdated
import com.zenlelor.product.search.imagesearchlist.ImageSearchListViewEvent.OnBasketSuccessDialog
import com.zenlelor.product.search.imagesearchlist.ImageSearchListViewEvent.OnQuickAddToCartClick
import com.zenlelor.product.search.imagesearchlist.ImageSearchListViewEvent.OpenColorVariantSheet
import com.zenlelor.product.search.imagesearchlist.ImageSearchListViewEvent.RemoveFavoriteClicked
import com.zenlelor.product.search.imagesearchlist.ImageSearchListViewEvent.SendGoToCartClick
import com.zenlelor.product.search.models.uploadimage.BoundsDetectionItemUi
import com.zenlelor.quickAddToBasket.QuickAddToBasketScreen
import com.zenlelor.quickAddToBasket.success.CartConfirmationBar
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.utility.calculateAlignment
import com.zenlelor.utility.StampPosition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Stateful entry point that wires the Hilt view model to the stateless screen. Navigation
 * callbacks are used both by the one-off event collector and by the inner screen, and the optional
 * animation scopes are passed through for shared-element transitions on product images.
 */
@Composable
fun ImageSearchListScreen(
    navigate: (navigation: NavSources) -> Unit,
    navigateBack: () -> Unit,
    scope: AnimatedVisibilityScope? = null,
    sharedScope: SharedTransitionScope? = null,
    changeTab: (NavSources) -> Unit,
) {
    val viewModel: ImageSearchListViewModel = hiltViewModel()
    // collectAsState recomposes this function whenever the view model emits a new state, so every
    // child below reads one consistent snapshot.
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the screen event is sent once when this composable enters composition, not
    // again on recomposition.
    LaunchedEffect(Unit) {
        // Takes the first stack frame whose file name ends in ".kt" and strips the extension to
        // get a class label, falling back to "Unknown" when no such frame or file name exists.
        val className = Thread.currentThread().stackTrace.firstOrNull { step -> step.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent(screenName = "Image Search List Screen", screenClass = "$className")
    }

    // Runs for the lifetime of the composition and suspends on collect, so one-off events are
    // handled by the collector built from the three navigation callbacks until the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect(
            NavigationEventCollector(
                navigate = navigate,
                navigateBack = navigateBack,
                changeTab = changeTab
            )
        )
    }
    // The stateless overload does all the drawing; passing only state and the event callback keeps
    // it independent of the view model.
    ImageSearchListScreen(
        state = state,
        onTriggerEvent = viewModel::onTriggerEvent,
        navToBack = navigateBack,
        navigate = navigate,
        scope = scope,
        sharedScope = sharedScope,
        changeTab = changeTab

    )
    // Placed after the screen content so the loading dialog is composed on top of it while
    // state.loading is true.
    DefactoLoadingDialog(isLoading = state.loading)
}

/**
 * Stateless screen body driven entirely by state, and reporting user actions through
 * onTriggerEvent. It owns only UI-local state: the shared bottom-sheet state, the list scroll
 * state, the scroll-to-top flags and a short scroll lock at start.
 */
@Composable
private fun ImageSearchListScreen(
    state: ImageSearchListViewState,
    onTriggerEvent: (ImageSearchListViewEvent) -> Unit,
    navToBack: () -> Unit,
    navigate: (navigation: NavSources) -> Unit,
    scope: AnimatedVisibilityScope? = null,
    sharedScope: SharedTransitionScope? = null,
    changeTab: (NavSources) -> Unit,
) {
    // skipPartiallyExpanded makes every sheet open fully; this one state object is shared by the
    // color-variant sheet and the quick-add sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Scope tied to this composition, used for sheet hiding and the scroll-to-top animation, which
    // are suspend calls that cannot run directly from click handlers.
    val coroutineScope = rememberCoroutineScope()

    val listState = rememberLazyListState()
    // Written by the scroll collector; the scroll-to-top icon is drawn only while this is true.
    val showButton = remember { mutableStateOf(false) }
    val isScrollingUp = remember { mutableStateOf(false) }

    // Plain integer holders that survive recomposition; writing to them does not trigger
    // recomposition, which suits remembering the last scroll position between flow emissions.
    val previousIndex = remember { Ref.IntRef() }
    val previousOffset = remember { Ref.IntRef() }

    // snapshotFlow emits a new index/offset pair each time either value changes while scrolling;
    // the collector compares it with the previous pair stored in the refs to update the two flags.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect(
                ScrollStateCollector(
                    showButton,
                    isScrollingUp,
                    previousIndex,
                    previousOffset
                )
            )
    }
    // The sheet is in composition only while isColorVariant() returns true; dismissing it asks the
    // view model to hide it with a null color list, which clears the selection.
    if (state.isColorVariant) {
        ModalBottomSheet(
            onDismissRequest = {
                onTriggerEvent(
                    OpenColorVariantSheet(
                        isColorVariant = false,
                        selectedProductColorVariants = null
                    )
                )
            },
            sheetState = sheetState,
            shape = RectangleShape,
            dragHandle = {},
            content = {
                SearchImageProductColorVariantSheet(
                    title = localRemote("product.variant.color.options"),
                    productColorVariants = state.selectedProductColorVariants ?: listOf(),
                    onTriggerEvent = onTriggerEvent
                )
            }
        )

    }


    // At most one of these dialogs is shown at a time, since dialogState holds a single value; any
    // other state draws nothing.
    when (val dialogState = state.dialogState) {
        is ImageSearchListDialogState.OpenQuickAddToBasketDialog -> {
            // Stable local reference to the smart-cast dialog state, used inside the sheet's
            // content lambdas.
            val modal = dialogState
            ModalBottomSheet(
                onDismissRequest = { onTriggerEvent(CloseDialog) },
                sheetState = sheetState,
                shape = RectangleShape,
                dragHandle = {
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.End,
                    ) {
                        // Hides the sheet first and sends CloseDialog only in invokeOnCompletion,
                        // so the state change waits for the hide animation; invokeOnCompletion
                        // also runs if the hide is cancelled, so the dialog state is still
                        // cleared.
                        IconButton(
                            onClick = {
                                coroutineScope.launch { sheetState.hide() }
                                    .invokeOnCompletion { onTriggerEvent(CloseDialog) }
                            },
                            content = {
                                Icon(
                                    imageVector = Icons.Filled.KeyboardArrowUp,
                                    contentDescription = stringResource(id = R.string.desc_basket)
                                )
                            }
                        )

                    }
                },
                content = {
                    QuickAddToBasketScreen(
                        productId = modal.pvid,
                        onDetailClick = {
                            navigate(
                                NavSources.NavDetailScreen(it, "Search Screen")
                            )
                        },
                        onAddedToBasket = {
                            onTriggerEvent(CloseDialog)
                            onTriggerEvent(OnBasketSuccessDialog(successMessage = it))
                        },
                        argument = modal.argument,
                        navToNext = navigate,
                        onFavoriteChanged = { id, status ->
                            onTriggerEvent(
                                FavoriteStatusUpdated(
                                    productVariantIndex = id,
                                    isFavorite = status
                                )
                            )
                        },
                        onDismiss = {
                            onTriggerEvent(CloseDialog)
                        },
                        sceneName = state.sceneName,
                        offset = state.offset,
                        referrerModel = ReferrerModel(
                            screenName = "Search Screen",
                            itemListName = "Search Screen-imageSearch"
                        )
                    )
                }
            )
        }

        is ImageSearchListDialogState.OpenSuccessAddToBasket -> {
            // Confirmation dialog that closes itself after a timeout through onDismiss, which
            // clears the dialog state just like a manual close.
            CustomTimedDismissDialog(
                onDismiss = {
                    onTriggerEvent(CloseDialog)
                },
                content = {
                    CartConfirmationBar(
                        onGoToCart = { screenClass ->
                            onTriggerEvent(SendGoToCartClick("sepete_git_pop_up", screenClass))
                            onTriggerEvent(
                                ImageSearchListViewEvent.ChangeTab(
                                    NavSources.NavShoppingCartScreen
                                )
                            )
                            onTriggerEvent(CloseDialog)
                        },
                        message = dialogState.message,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            )
        }

        else -> Unit
    }
    // User scrolling stays disabled for the first 500 ms after the screen appears and is then
    // switched on for good; LaunchedEffect(Unit) makes this run once.
    val canScroll = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(500)
        canScroll.value = true
    }

    Box(modifier = Modifier.baseScreen()) {
        // Single scrolling column for the whole page; the header, image and count are list items
        // too, so they scroll away with the product grid.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            state = listState,
            userScrollEnabled = canScroll.value
        ) {
            item {
                HeaderItemContent(navToBack)(this)
            }
            // Keying the image item by its URI makes a new URI count as a new item, so state
            // remembered inside it is dropped; a null URI falls back to a position-based key.
            item(key = state.imageUri) {
                ImageWithDotsItem(state, onTriggerEvent)(this)
            }
            // The count row appears for any non-negative count, including 0, and is skipped when
            // the count is null.
            if (state.totalProductCount != null && state.totalProductCount >= 0) {
                item {
                    CountItem(state)(this)
                }
            }
            // Splits products into rows of two, e.g. 5 products give 3 rows with the last row
            // holding one product; each row is one lazy item.
            val gridItems = state.productList.chunked(2)
            items(gridItems.size) { index ->
                ImageSearchRowContent(
                    items = gridItems,
                    state = state,
                    onTriggerEvent = onTriggerEvent,
                    animatedVisibilityScope = scope,
                    sharedTransitionScope = sharedScope
                )(this, index)
            }
        }

        // The scroll-to-top icon sits over the list at the bottom-right corner and exists only
        // while showButton is true.
        if (showButton.value) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowUp,
                contentDescription = stringResource(id = R.string.desc_basket),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomEnd)
                    .background(
                        color = LocalColorsPalette.current.black800,
                        shape = RectangleShape
                    )
                    .padding(12.dp)
                    .safeClickable {
                        // Launched in the composition scope because scrolling to the top is a
                        // suspend call and the click handler is not.
                        coroutineScope.launch {
                            scrollListToTop(listState)
                        }
                    },
                tint = LocalColorsPalette.current.white
            )
        }
    }

}

/**
 * One product card: a 2:3 swipeable image pager with badge, stamps, favorite and quick-add
 * buttons, then the title, rating, price and a color-count chip. Every action is reported as an
 * event carrying this item or its variant index and list position.
 */
@Composable
fun SearchImageProductListContent(
    item: ProductBanner,
    modifier: Modifier = Modifier,
    onTriggerEvent: (ImageSearchListViewEvent) -> Unit = {},
    scope: AnimatedVisibilityScope? = null,
    sharedScope: SharedTransitionScope? = null,
    position: Int,
) {
    // Remembered without a key, so the image count (at least 1) is fixed at the first composition
    // of this card.
    val pageCount = remember { item.imageContent.size.coerceAtLeast(1) }
    // The pager reports Int.MAX_VALUE pages and maps each page back with page % pageCount, so
    // swiping forward cycles through the images; with initialPage 0 it cannot swipe backwards past
    // the first image.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = {
        Int.MAX_VALUE
    })

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // aspectRatio of two thirds makes the height 1.5 times the width, e.g. a 180 dp wide card
        // gets a 270 dp tall image area.
        Box(modifier = Modifier
            .fillMaxSize()
            .aspectRatio(UIConstants.PRODUCT_IMAGE_SCALE)
        ) {
            // The shared-element pager is used only when both scopes are present; the key "image/"
            // plus the variant index must match the key used on the destination screen for the
            // transition to connect.
            if (sharedScope != null && scope != null) {
                with(sharedScope) {
                    HorizontalPager(state = pagerState,
                        modifier = Modifier.sharedElement(
                            sharedContentState = rememberSharedContentState(key = "image/${item.productVariantIndex}"),
                            animatedVisibilityScope = scope,
                            boundsTransform = { _, _ -> spring() }).fillMaxSize()) { page ->
                        val actualIndex = page % pageCount

                        // getOrNull gives null data when the index is past the list, so the
                        // request has no image and only the white placeholder shows.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(item.imageContent.getOrNull(actualIndex)?.imageName)
                                .networkCachePolicy(CachePolicy.ENABLED)
                                .diskCachePolicy(CachePolicy.ENABLED)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .build(),
                            contentDescription = stringResource(id = R.string.desc_product_image),
                            modifier = Modifier.fillMaxSize(),
                            placeholder = ColorPainter(LocalColorsPalette.current.white),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            } else {
                // Same looping pager without shared-element animation, used when either scope is
                // missing.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    val actualIndex = page % pageCount

                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(item.imageContent.getOrNull(actualIndex)?.imageName)
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = stringResource(id = R.string.desc_product_image),
                        modifier = Modifier.fillMaxSize(),
                        placeholder = ColorPainter(LocalColorsPalette.current.white),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
            // The badge is drawn only when a badge URL exists, pinned to the top-left corner.
            item.newProductBadgeUrl?.let {
                DefactoAsyncImageDpScaled(
                    model = it,
                    contentDescription = stringResource(id = R.string.desc_product_image),
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(top = 10.dp)
                )
            }


            // Each stamp is placed by its first position entry; stamps with no position list are
            // skipped.
            item.stampImagesV2?.forEach { stampImage ->

                val url = if (stampImage.stampImagePath.isNullOrEmpty()) {
                    ""
                } else {
                    "https:${stampImage.stampImagePath}"
                }
                val position = stampImage.stampImagePositions?.firstOrNull()


                if (position != null) {

                    // The two alignment type ids are turned into a Box alignment by
                    // calculateAlignment.
                    val alignment = StampPosition(
                        horizontalPosition = position.stampImageHorizontalAlignmentTypeId,
                        verticalPosition = position.stampImageVerticalAlignmentTypeId
                    ).calculateAlignment()

                    // Margins are read as dp values and default to 0 when missing, then applied as
                    // padding on both sides of that axis.
                    val verticalDp = position.stampImageVerticalMargin?.toFloat() ?: 0F
                    val horizontalDp = position.stampImageHorizontalMargin?.toFloat() ?: 0F

                    DefactoAsyncImageDpScaled(
                        model = url,
                        modifier = Modifier
                            .align(alignment)
                            .padding(horizontal = horizontalDp.dp, vertical = verticalDp.dp),
                    )
                }

            }



            // Favorite
            CircularIconWithProgress(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 10.dp, end = 10.dp),
                if (item.isFavorite) CommonR.drawable.ic_heart_black_common else CommonR.drawable.ic_heart_outlined_common,
                stringResource(
                    id = R.string.desc_favorite
                ),
                false,
                onClick = {
                    if (item.isFavorite) onTriggerEvent(
                        RemoveFavoriteClicked(
                            item
                        )
                    )
                    else onTriggerEvent(
                        AddFavoriteClicked(
                            item
                        )
                    )
                }
            )
            // The quick-add button sends this card's variant index and list position; the
            // quick-add sheet opens only once the view model answers with the matching dialog
            // state.
            CircularIconWithProgress(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 10.dp, end = 10.dp),
                CommonR.drawable.ic_quick_add_to_cart,
                stringResource(
                    id = R.string.desc_basket
                ),
                false,
                onClick = {
                    onTriggerEvent(
                        OnQuickAddToCartClick(
                            productId = item.productVariantIndex,
                            offset = position
                        )
                    )
                }
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title is limited to one line with an ellipsis, so cards in a row keep the same
            // height.
            Text(
                text = item.header,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                minLines = 1,
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.black800,
                    fontSize = 10.sp,
                    lineHeight = 10.sp
                )
            )

            // The row keeps a fixed 24 dp height even when no rating is drawn, so cards with and
            // without ratings line up.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The rating appears only when at least one rating exists.
                if (item.ratingCount > 0) {
                    RatingView(
                        rating = item.rating,
                        reviewCount = item.ratingCount,
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets the price take all width left over by the color chip.
                Box(modifier = Modifier.weight(1f)) {
                    ProductListPriceContent(
                        originalPrice = item.price,
                        priceHeader = item.priceHeader ?: "",
                        discountedPrice = item.discountedPrice ?: "",
                        campaignDiscountedPrice = item.campaignDiscountedPrice ?: "",
                        discountPercent = item.campaignDiscountedRate,
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }

                // The color chip appears only when the value returned by safeGet is above zero,
                // e.g. 3 shows "+3".
                if (item.pictureCount.safeGet() > 0) {
                    // Ürünün farklı renk seçenekleri
                    Row(
                        modifier = Modifier
                            .safeClickable {
                                onTriggerEvent(
                                    OpenColorVariantSheet(
                                        isColorVariant = true,
                                        selectedProductColorVariants = item.productListColorVariants
                                    )
                                )
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The direction comes from the default Locale, not from Compose's layout
                        // direction; for right-to-left locales the count is placed before the
                        // palette icon.
                        val direction = TextUtils.getLayoutDirectionFromLocale(
                            Locale.getDefault()
                        )
                        val isRtl = direction == View.LAYOUT_DIRECTION_RTL

                        if (isRtl) {
                            Text(
                                text = "+${item.pictureCount}",
                                maxLines = 1,
                                style = DefactoTypography.current.w500.copy(
                                    color = LocalColorsPalette.current.blackDefault,
                                    fontSize = 8.sp,
                                    lineHeight = 8.sp
                                )
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = CommonR.drawable.ic_variant_palette_product),
                                contentDescription = stringResource(R.string.desc_color),
                                modifier = Modifier.size(10.dp)
                            )
                        } else {
                            Image(
                                painter = painterResource(id = CommonR.drawable.ic_variant_palette_product),
                                contentDescription = stringResource(R.string.desc_color),
                                modifier = Modifier.size(10.dp)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = "+${item.pictureCount}",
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

        }
    }

}

/**
 * Bottom-sheet body listing a product's color variants in a horizontal row under a title bar with
 * a close icon. It takes a quarter of the available height, and closing sends the same hide event
 * as dismissing the sheet.
 */
@Composable
fun SearchImageProductColorVariantSheet(
    title: String,
    productColorVariants: List<ProductListColorVariantsUi>,
    onTriggerEvent: (ImageSearchListViewEvent) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.25f)
            .background(
                color = LocalColorsPalette.current.white, shape = RectangleShape
            )
            .padding(horizontal = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed 56 dp title bar with the title on the left and the close icon pushed to the right
        // by SpaceBetween.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                ),
            )

            Icon(
                painter = painterResource(id = CommonR.drawable.ic_remove_common),
                contentDescription = "Close",
                modifier = Modifier
                    .size(30.dp)
                    .safeClickable {
                        // Closing sends show = false with a null list, the same event the sheet's
                        // own dismiss sends, so both paths clear the selection the same way.
                        onTriggerEvent(
                            OpenColorVariantSheet(
                                isColorVariant = false,
                                selectedProductColorVariants = null
                            )
                        )
                    }
                    .padding(end = 4.dp),
                tint = LocalColorsPalette.current.blackDefault
            )

        }


        // Each variant is drawn by productColorVariantItem, which receives the same event
        // callback.
        LazyRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            items(productColorVariants.size) { index ->
                ColorVariantItemContent(
                    items = productColorVariants,
                    onTriggerEvent = onTriggerEvent
                )(this, index)
            }

        }

    }
}

/**
 * Shows an image and overlays a tappable 35 dp dot for each detected bound, placed from the
 * bound's normalized center within the container size. The currently selected bound's dot is
 * hidden; tapping a dot reports its index through onSelectBound.
 */
@Composable
fun ImageWithDotsOverlay(
    imageUri: String?,
    boundsList: List<BoundsDetectionItemUi>,
    selectedBoundsIndex: Int?,
    onSelectBound: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the loaded image's size in pixels; it starts at zero and is written once, inside
    // onSizeChanged.
    var imageSize by remember { mutableStateOf(IntSize.Zero) }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The size is recorded only on the first success with a non-zero height while the stored
        // width is still 0, so later loads do not overwrite it.
        DefactoAsyncImage(
            modifier = Modifier.fillMaxSize(),
            model = imageUri,
            onSizeChanged = { success ->
                if ((success.height.value != 0f) && imageSize.width == 0) {
                    imageSize = IntSize(success.width.value.toInt(), success.height.value.toInt())
                }
            }
        )

        // Container bounds in pixels from the layout constraints; the dot offsets scale from these
        // and not from the image's own size.
        val containerWidth = constraints.maxWidth
        val containerHeight = constraints.maxHeight

        boundsList.forEachIndexed { index, bound ->
            val xNorm = bound.center?.getOrNull(0) ?: 0.5
            val yNorm = bound.center?.getOrNull(1) ?: 0.5

            // With a null selection every dot is drawn; otherwise only the selected index is
            // skipped.
            val isSelected = selectedBoundsIndex != null && index == selectedBoundsIndex
            if (!isSelected) {
                // The offset moves the dot's top-left corner to the computed point, e.g. 1080 px
                // width times 0.25 gives 270 px, which is 90 dp at density 3.
                Box(
                    modifier = Modifier
                        .absoluteOffset(
                            x = toDpDouble((containerWidth * xNorm)),
                            y = toDpDouble((containerHeight * yNorm))
                        )
                        .size(35.dp)
                        .background(
                            Color.White.copy(alpha = 0.6f),
                            CircleShape
                        )
                        .safeClickable {
                            onSelectBound(index)
                        }
                )
            }
        }
    }
}

/**
 * Converts a pixel amount given as Double into Dp using the current screen density, going through
 * Float. It is composable only because it reads LocalDensity.
 */
@Composable
fun toDpDouble(value: Double): Dp {
    val density = LocalDensity.current
    return with(density) {
        value.toFloat().toDp()
    }
}
