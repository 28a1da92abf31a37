/*
 * Renders a product listing or search result as a lazy column of two-product rows, with paging,
 * scroll tracking and a scroll-to-top button. The incoming product list is chunked into pairs. The
 * list's layout info drives a derived flag that sends GetMoreData near the end, and a snapshot
 * flow feeds scroll position into a shared direction flag. One-shot effects at first composition
 * run the search helper, start collecting UI events against the shared list state, and unlock user
 * scrolling after a delay. The remembered coroutine scope, focus manager, keyboard controller and
 * chunked rows are all handed to buildProductListItems.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.ShimmerAnimation
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.baseScreen
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@Composable
fun ProductListScreen(
    viewState: ProductListState,
    uiEvent: SharedFlow<ProductListEvent>,
    onTriggerEvent: (ProductListEvent) -> Unit = {},
    searchQuery: String? = null,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    listState: LazyListState
) {
    // Pairs products for two-column rows: five products give [[a,b],[c,d],[e]], so the last row
    // may hold a single item. It is recomputed only when the list value changes.
    val productList: List<List<ProductBanner>> =
        remember(viewState.productList) { viewState.productList.chunked(2) }
    val controller: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val manager: FocusManager = LocalFocusManager.current
    val screenName =
        remember(viewState.screenNameText, searchQuery) {
            // A null or blank query such as "  " falls back to the listing label built from
            // screenNameText.
            if (searchQuery.isNullOrBlank().not()) {
                "Search Screen-$searchQuery"
            } else {
                "Listing Screen-${viewState.screenNameText}"
            }
        }
    val scope: CoroutineScope = rememberCoroutineScope()
    // The list is kept across recompositions and only passed down to buildProductListItems; this screen
    // never reads it.
    val productBanners: SnapshotStateList<ProductBanner> = remember { mutableStateListOf() }

    // Observe when we need to load more data
    val shouldLoadMore by remember(viewState.productList, viewState.isLoading, viewState.swipedLastPage) {
        // The remember keys rebuild the derived state when the loading flags change, because those
        // are captured plain values rather than snapshot reads. With 20 rows and a last visible
        // index of 15, 15 >= 20 - 5 holds. On an empty list the index defaults to 0 and 0 >= -5,
        // so it is true unless loading or on the last page.
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            (lastVisibleItem?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 5 && !viewState.isLoading && !viewState.swipedLastPage
        }
    }

    // Keyed on the boolean, so the event fires once per false-to-true change, not on every scroll
    // frame.
    LaunchedEffect(key1 = shouldLoadMore) {
        if (shouldLoadMore) {
            onTriggerEvent(ProductListEvent.GetMoreData)
        }
    }

    val scrollDirectionUp = remember { mutableStateOf(true) }
    LaunchedEffect(listState) {
        // snapshotFlow re-reads the layout on each change and emits only when the triple differs
        // from the previous one.
        snapshotFlow {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            val lastItem = lastVisibleItem?.let {
                // This is true only when the final row is laid out; when nothing is visible, the
                // null falls back to false.
                it.index == listState.layoutInfo.totalItemsCount - 1
            } ?: false
            val firstItem = listState.firstVisibleItemIndex == 0
            Triple(lastItem, firstItem, listState.lastScrolledForward)
        }.collect(ScrollDirectionCollector(scrollDirectionUp))
    }

    // The button shows once the first visible row index reaches 4.
    val showScrollToTop by
        remember { derivedStateOf { listState.firstVisibleItemIndex > 3 } }

    LaunchedEffect(Unit) {
        // The search helper gets the query and event callback on the IO dispatcher, once per entry
        // into composition.
        scope.launch(Dispatchers.IO) {
            searchProducts(searchQuery, onTriggerEvent)
        }
    }

    LaunchedEffect(Unit) {
        scope.launch {
            // Collection shares listState with the LazyColumn, so the events it handles act on the
            // same list being shown.
            collectUiEvents(uiEvent, listState)
        }
    }

    // User scrolling is enabled shortly after the screen is first shown
    var userScrollEnabled by remember { mutableStateOf(false) }
    // Keyed on Unit, so scrolling stays off for the first 500 ms and is enabled once.
    LaunchedEffect(Unit) {
        delay(500)
        userScrollEnabled = true
    }

    Box(modifier = Modifier.baseScreen(viewState.isFullScreen), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            LazyColumn(
                modifier = Modifier.semantics { contentDescription = "product-list" }.fillMaxSize(),
                state = listState,
                userScrollEnabled = userScrollEnabled
            ) {
                // columnScope passes the enclosing Column receiver into the lazy list builder,
                // where only the LazyListScope receiver would otherwise be available.
                @Suppress("UNCHECKED_CAST")
                buildProductListItems(
                    textState = searchQuery,
                    viewModel = viewState,
                    column = this@Column,
                    list = productList,
                    action = onTriggerEvent,
                    uiEvent = uiEvent,
                    scrollDirectionUp = scrollDirectionUp,
                    logged = productBanners as SnapshotStateList<Any?>,
                    ani = animatedVisibilityScope,
                    shared = sharedTransitionScope,
                    scope = scope,
                    screenName = screenName,
                    focus = manager,
                    keyboard = controller,
                    plan = this
                )
            }
        }

        if (showScrollToTop) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowUp,
                contentDescription = stringResource(R.string.desc_basket),
                modifier =
                Modifier
                    .safeClickable(
                        onClick = {
                            scope.launch {
                                // Jumps without animation to row 0, which makes
                                // firstVisibleItemIndex 0 and so hides this button.
                                listState.scrollToItem(0)
                            }
                        }
                    )
                    .padding(16.dp)
                    .align(Alignment.BottomEnd)
                    .background(LocalColorsPalette.current.black800, RectangleShape)
                    .padding(12.dp),
                tint = LocalColorsPalette.current.white
            )
        }
    }
}

/*
 * Picks one of four price layouts for a product list item, based on which inputs are present: a
 * non-blank header with a campaign price, a non-blank header without one, no header with a
 * positive discount percent, or no header and no discount. Every layout stacks its rows in one
 * Column and formats each amount through getPriceWithCurrency. Styles come from
 * DefactoTypography.current and LocalColorsPalette.current. A struck-through original price
 * appears only where a discounted price is found to be lower, and the header branches and the
 * plain branch test that in different ways.
 */


// Draws the price block of a product list item: the original price, the discounted
// price and the campaign price, laid out according to which of them are present.
@Composable
fun ProductListPriceContent(
    originalPrice: Double,
    priceHeader: String?,
    discountedPrice: String?,
    campaignDiscountedPrice: String?,
    discountPercent: Double? = null,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes only on this outer Column. Every inner row and spacer uses a
    // fresh Modifier, so caller padding or sizing affects the whole block and never a single line.
    Column(modifier = modifier) {
        // Null, empty and whitespace-only headers all take the else branch. Through the
        // isNullOrBlank contract, priceHeader is smart-cast to non-null String inside this branch.
        if (!priceHeader.isNullOrBlank()) {
            // This test uses isNullOrEmpty rather than isNullOrBlank, so a whitespace-only
            // campaign price still takes the campaign layout.
            if (!campaignDiscountedPrice.isNullOrEmpty()) {
                // FlowRow lets the price move onto a new line under the header when the width is
                // too small for both, instead of clipping the header.
                FlowRow {
                    Text(
                        text = "$priceHeader ",
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.discountRed,
                            lineHeight = 12.sp,
                            fontSize = 12.sp
                        )
                    )
                    // Both texts on this line share the same red 12sp bold style, so the header
                    // and the campaign price read as one label.
                    Text(
                        text = "${campaignDiscountedPrice.getPriceWithCurrency()}",
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.discountRed,
                            lineHeight = 12.sp,
                            fontSize = 12.sp
                        )
                    )
                }

                // This 4dp gap separates the red campaign line from the smaller 10sp price line
                // below it.
                Spacer(modifier = Modifier.height(4.dp))

                // An unparsable or missing discounted price counts as 0.0
                if ((discountedPrice?.toDoubleOrNull() ?: 0.0) < originalPrice) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = originalPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorGray,
                                lineHeight = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                fontSize = 10.sp
                            )
                        )
                        // In this Row and the matching ones below, an explicit 4dp spacer sets the
                        // gap. The no-header discount layout uses Arrangement.spacedBy(8.dp)
                        // instead.
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = discountedPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.black800,
                                lineHeight = 10.sp,
                                fontSize = 10.sp,
                            ),
                        )
                    }
                } else {
                    // This is reached when the discounted value is equal to or above the original,
                    // for example "120" against 100.0. The original still shows, gray and struck
                    // through, with no price beside it.
                    Text(
                        text = originalPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.ordersListColorGray,
                            lineHeight = 10.sp,
                            textDecoration = TextDecoration.LineThrough,
                            fontSize = 10.sp
                        )
                    )
                }

            } else {
                // priceHeader is already non-null here, so toString gives it back unchanged. Only
                // the header shows on this line, cut to one line with an ellipsis.
                Text(
                    text = priceHeader.toString(),
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.discountRed,
                        lineHeight = 12.sp,
                        fontSize = 12.sp
                    ),
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )

                Spacer(modifier = Modifier.height(4.dp))

                // An unparsable or missing discounted price counts as 0.0
                if ((discountedPrice?.toDoubleOrNull() ?: 0.0) < originalPrice) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = originalPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorGray,
                                lineHeight = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                fontSize = 10.sp
                            )
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = discountedPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.black800,
                                lineHeight = 10.sp,
                                fontSize = 10.sp
                            ),

                            )
                    }
                } else {
                    // Unlike the else case in the campaign layout, this original price is black,
                    // 12sp bold and not struck through, so it reads as the current price.
                    Text(
                        text = originalPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.black800,
                            lineHeight = 12.sp,
                            fontSize = 12.sp
                        )
                    )
                }
            }
        } else {
            // A null, zero or negative discountPercent falls through to the plain layout. Any
            // value above 0, such as 0.01, selects the three-line discount layout.
            if (discountPercent != null && discountPercent > 0) {
                // In this branch priceHeader is null or blank, so the header adds nothing visible
                // or only whitespace after the "%" sign. campaignDiscountedPrice is placed in the
                // text as it stands, with no currency formatting.
                Text(
                    text = "%${priceHeader ?: ""} $campaignDiscountedPrice",
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.discountRed,
                        lineHeight = 12.sp,
                        fontSize = 12.sp
                    ),
                    overflow = TextOverflow.Ellipsis, maxLines = 1
                )

                Spacer(modifier = Modifier.height(4.dp))

                // spacedBy puts 8dp between the struck original and the discounted price, which is
                // wider than the 4dp gap in the other rows.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = originalPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.black500,
                            lineHeight = 10.sp,
                            textDecoration = TextDecoration.LineThrough,
                            fontSize = 10.sp
                        )
                    )

                    Text(
                        text = discountedPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.black800,
                            lineHeight = 10.sp,
                            fontSize = 10.sp
                        )
                    )
                }
                // A third line follows with the campaign price, formatted with currency and in
                // black, below the original and discounted pair.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "${campaignDiscountedPrice.getPriceWithCurrency()}",
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.black800,
                        lineHeight = 10.sp,
                        fontSize = 10.sp
                    )
                )
            } else {
                if (!discountedPrice.isNullOrBlank() && discountedPrice.toDoubleOrNull() != null &&
                    discountedPrice.toDouble() < originalPrice
                ) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = originalPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.black500,
                                lineHeight = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                fontSize = 10.sp
                            ),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = discountedPrice.getPriceWithCurrency(),
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.black800,
                                lineHeight = 10.sp,
                                fontSize = 10.sp
                            ),
                        )
                    }
                    // Both outcomes of this branch end with the same 14dp gap, so the trailing
                    // space does not depend on which price line was drawn.
                    Spacer(modifier = Modifier.height(14.dp))
                } else {
                    // This is the fallback when there is no usable lower discount: only the
                    // original price shows, bold black at 12sp font size over a 10sp line height.
                    Text(
                        text = originalPrice.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                            color = LocalColorsPalette.current.black800,
                            fontSize = 12.sp,
                            lineHeight = 10.sp
                        ),
                    )

                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
        }
    }
}

/*
 * Builds product-list UI pieces and analytics events: a design-time price preview, a shimmer
 * placeholder shaped like a product card, and two suspend functions that flatten ProductBanner
 * data into ProductListEvent objects. The event builders send their results only through the
 * caller's onTriggerEvent callback and keep no state of their own. Missing text fields become
 * empty strings, and prices come from FinalPriceCalculator.finalPrice passed through safeGet.
 * selectItemViewEvent sends two events in a fixed order: first SearchProductDetail, then
 * SendSelectItemEvent.
 */


/**
 * Calls ProductListPriceContent with fixed sample arguments, so it runs only in the design-time
 * preview.
 */
@Preview(showBackground = true)
@Composable
fun ProductListPriceContentPreview() {
    ProductListPriceContent(
        1500.0,
        "Sepette",
        "1200",
        "1100",
        20.0
    )
}

/**
 * Mimics a product card while data loads: a 2:3 image area, then three 20dp shimmer bars separated
 * by spacers.
 */
@Composable
fun ShimmerItem(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Placeholder image with a shimmer overlay of the same size
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
        ) {
            // FillBounds stretches the placeholder to the whole 2:3 box, so the image adds no
            // letterbox gaps.
            Image(
                painter = painterResource(id = R.drawable.ic_defacto_placeholder),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // matchParentSize sizes the shimmer to the Box without changing the Box's own size, so
            // the overlay covers exactly the image area.
            ShimmerAnimation(
                modifier = Modifier.matchParentSize()
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        ShimmerAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        ShimmerAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        )
        // The wider 16dp gap sets the last bar apart from the two bars above it.
        Spacer(modifier = Modifier.height(16.dp))

        ShimmerAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        )

    }
}

/**
 * Reports up to two items shown side by side. The item at index appears as position index+1 and
 * its neighbour as index+2, so index 4 gives positions "5" and "6".
 */
suspend fun sendItemViewEvent(
    item1: ProductBanner,
    item2: ProductBanner? = null,
    index: Int,
    currencyName: String,
    screenClass: String,
    searchQuery: String? = null,
    subCategoryIndex: Int? = null,
    totalProductCount: Int? = null,
    itemListName: String,
    onTriggerEvent: (ProductListEvent) -> Unit,
) {
    // isNullOrBlank treats a whitespace-only query as no query, so that case is labelled as the
    // listing screen.
    val searchVal = if (!searchQuery.isNullOrBlank()) "Search Screen" else "Listing Screen"
    val item1ProductId = item1.productLongCode ?: ""
    val item1productName = item1.header
    val item1ProductBrand = item1.brand ?: ""
    val item1ProductPosition = (index + 1).toString()
    val item1ProductCat1 = item1.catlv1name ?: ""
    val item1ProductCat2 = item1.catlv2name ?: ""
    val item1ProductCat3 = item1.catlv3name ?: ""
    // A missing colour is sent as the literal "color", not as an empty string.
    val item1ProductColor = item1.color ?: "color"
    val item1Price = (
        FinalPriceCalculator.finalPrice(
            item1.price,
            (item1.discountedPrice?.toDoubleOrNull()).safeGet(),
            item1.campaignDiscountedPrice
        )
    ).safeGet()
    // When item2 is null, its text fields become empty strings and its colour becomes "color". Its
    // position is still index+2.
    val item2ProductId = item2?.productLongCode ?: ""
    val item2productName = item2?.header ?: ""
    val item2ProductBrand = item2?.brand ?: ""
    val item2ProductPosition = (index + 2).toString()
    val item2ProductCat1 = item2?.catlv1name ?: ""
    val item2ProductCat2 = item2?.catlv2name ?: ""
    val item2ProductCat3 = item2?.catlv3name ?: ""
    val item2ProductColor = item2?.color ?: "color"
    val item2Price = (item2?.price).safeGet()

    // subCategoryIndex may be null, and Kotlin's toString on a null Int produces the text "null".
    onTriggerEvent(
        ProductListEvent.SendViewItemListEvent(
            screenName = searchVal,
            screenClass = screenClass,
            itemId1 = item1ProductId,
            itemName1 = item1productName,
            itemBrand1 = item1ProductBrand,
            itemIndex1 = item1ProductPosition,
            itemCategory1_1 = item1ProductCat1,
            itemCategory2_1 = item1ProductCat2,
            itemCategory3_1 = item1ProductCat3,
            itemVariant1 = item1ProductColor,
            itemPrice1 = item1Price,
            itemListName = itemListName,
            itemId2 = item2ProductId,
            itemName2 = item2productName,
            itemBrand2 = item2ProductBrand,
            itemIndex2 = item2ProductPosition,
            itemCategory1_2 = item2ProductCat1,
            itemCategory2_2 = item2ProductCat2,
            itemCategory3_2 = item2ProductCat3,
            itemVariant2 = item2ProductColor,
            itemPrice2 = item2Price,
            itemListId = subCategoryIndex.toString(),
            currency = currencyName,
            listOfItemCount = totalProductCount
        )
    )
}

/**
 * Records a tap on one product, requesting its detail view first and then sending the select-item
 * analytics event.
 */
suspend fun selectItemViewEvent(
    item: ProductBanner,
    index: Int,
    currencyName: String,
    screenClass: String,
    screenName: String,
    subCategoryIndex: Int,
    searchQuery: String? = null,
    onTriggerEvent: (ProductListEvent) -> Unit,
) {
    // Unlike sendItemViewEvent, this uses isNullOrEmpty, so a query of "  " still gets the search
    // labels, with the query appended.
    val screenType = if (!searchQuery.isNullOrEmpty()) {
        "Search Katalog Screen - $searchQuery"
    } else {
        "Listing Screen - $screenName"
    }
    val searchVal = if (!searchQuery.isNullOrEmpty()) {
        "Search Katalog Screen"
    } else {
        "Listing Screen"
    }

    // Search katalogundan çağrı için searchQuery doldur
    onTriggerEvent(ProductListEvent.SearchProductDetail(item.productLongCode ?: "", searchQuery))

    val itemId = item.productLongCode ?: ""
    val itemName = item.header
    val itemBrand = item.brand ?: ""
    val itemPosition = (index + 1).toString()
    val itemCat1 = item.catlv1name ?: ""
    val itemCat2 = item.catlv2name ?: ""
    val itemCat3 = item.catlv3name ?: ""
    val itemColor = item.color ?: "color"
    // Computes the price the same way as item1Price in sendItemViewEvent, so view and select
    // events report matching prices.
    val itemPrice = (
        FinalPriceCalculator.finalPrice(
            item.price,
            (item.discountedPrice?.toDoubleOrNull()).safeGet(),
            item.campaignDiscountedPrice
        )
    ).safeGet()
    // This local index hides the index parameter from here on. itemPosition above was already
    // built from the parameter, while the event's index field carries subCategoryIndex.
    val index = subCategoryIndex.toString()
    // Runs only after SearchProductDetail has been sent above, so the detail request always comes
    // before the analytics event.
    onTriggerEvent(
        ProductListEvent.SendSelectItemEvent(
            screenName = searchVal,
            screenClass = screenClass,
            itemId1 = itemId,
            itemName1 = itemName,
            itemBrand1 = itemBrand,
            itemIndex1 = itemPosition,
            itemCategory1 = itemCat1,
            itemCategory2 = itemCat2,
            itemCategory3 = itemCat3,
            itemVariant1 = itemColor,
            itemPrice1 = itemPrice,
            itemListId = index,
            itemListName = screenType,
            currency = currencyName
        )
    )
}
