/*
 * Shows "coming soon" products as a four-column grid inside a modal bottom sheet, and sends
 * analytics events when products scroll into view or are tapped. The first ComingSoonListScreen
 * gets the Hilt view model, loads the first page and requests later pages as the user nears the
 * end of the list. It then passes the collected state to the second, stateless
 * ComingSoonListScreen, which draws the sheet. The two private helpers turn a ProductBanner into
 * the flat fields of a view-item or select-item ProductListEvent. The screen never changes the
 * view model's state directly: paging goes through ComingSoonListEvent, and analytics goes through
 * the onTriggerEvent callback.
 */
package com.zenlelor.product.comingSoonList.pages

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.comingSoonList.ComingSoonListEvent
import com.zenlelor.product.comingSoonList.ComingSoonListState
import com.zenlelor.product.comingSoonList.ComingSoonListViewModel
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.components.ComingSoonListContent
import com.zenlelor.product.productList.pages.ProductListInitialLoadingGridItemLoader
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stateful entry point: filter is only used for the first load, function runs when the sheet is
 * closed, and onTriggerEvent receives the analytics events built further down.
 */
@Composable
fun ComingSoonListScreen(
    filter: HashMap<String, String>,
    function: () -> Unit = {},
    onTriggerEvent: (ProductListEvent) -> Unit
) {
    val listState = rememberLazyListState()
    val model: ComingSoonListViewModel = hiltViewModel<ComingSoonListViewModel>()
    val viewState by model.uiState.collectAsState()
    // Holds the product positions that have already sent a view event; it is remembered here so it
    // lasts across recompositions of the stateless screen.
    val loggedItems = remember { mutableStateListOf<Int>() }

    val comingSoonProductList = viewState.comingSoonProductList
    val loading = viewState.isLoading
    val swipedLastPage = viewState.swipedLastPage

    // Request the next page once the last visible item is within 5 items of the end
    val shouldLoadMore by remember(comingSoonProductList, loading, swipedLastPage) {
        // The remember keys rebuild this derived state when the list, the loading flag or the
        // last-page flag change, and listState.layoutInfo is read inside it. totalItemsCount
        // counts LazyColumn rows of four products, not products. For example, 40 products make 10
        // rows, so a last visible row index of 5 or more meets the threshold. With no rows at all,
        // the index falls back to 0 and 0 >= -5 holds, so a load is requested unless loading or
        // already on the last page.
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            (lastVisibleItem?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 5 &&
                    !viewState.isLoading && !viewState.swipedLastPage
        }
    }

    // Runs once for this composition and starts the first page with the given filter.
    LaunchedEffect(Unit) {
        model.loadPageData(filter)
    }

    // Restarts only when shouldLoadMore flips, so a continuously true value sends GetMoreData once
    // until loading or the list changes it back.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) model.onTriggerEvent(ComingSoonListEvent.GetMoreData)
    }

    // Delegates drawing: ProductListEvent analytics goes to the caller's callback, and
    // ComingSoonListEvent goes straight to the view model.
    ComingSoonListScreen(viewState, loggedItems, function, onTriggerEvent, listState, model::onTriggerEvent)
}

/**
 * Stateless sheet: everything it shows comes from viewState, and all actions leave through the two
 * callbacks or function.
 */
@SuppressLint("MutableCollectionMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComingSoonListScreen(viewState: ComingSoonListState, loggedItems: SnapshotStateList<Int>, function: () -> Unit = {}, onTriggerEvent: (ProductListEvent) -> Unit, listState: LazyListState, onComingSoonListEvent: (ComingSoonListEvent) -> Unit) {

    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val rectangleShape: Shape = RectangleShape
    // The list ignores user scroll gestures until 500 ms after this screen first composes.
    var userScrollEnabled by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        delay(500)
        userScrollEnabled = true
    }

    // Both the dismiss request and the close icon start hiding the sheet in a coroutine and call
    // function at once, without waiting for the hide animation to finish.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                sheetState.hide()
            }
            function.invoke()
        },
        modifier = Modifier.padding(0.dp),
        sheetState = sheetState,
        shape = rectangleShape
    ) {
        // Height is 90% of the screen height in dp, for example 800 → 720 dp. Because height comes
        // first, the later fillMaxSize only stretches the width inside that fixed height.
        Column(
            modifier = Modifier
                .height(LocalConfiguration.current.screenHeightDp.times(0.9f).dp)
                .fillMaxSize()
                .background(LocalColorsPalette.current.white)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = localRemote("product.search"),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault, fontSize = 14.sp, textAlign = TextAlign.Center
                    )
                )

                // The close icon repeats the dismiss path, so closing by tap and closing by swipe
                // behave the same.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close Button",
                    modifier = Modifier
                        .size(24.dp)
                        .safeClickable {
                            scope.launch {
                                sheetState.hide()
                            }
                            function.invoke()
                        }
                )
            }

            // The list is 80% of the screen height, and it shares listState with the stateful
            // overload so that paging can read its layout.
            LazyColumn(
                modifier = Modifier
                    .height(LocalConfiguration.current.screenHeightDp.times(0.8f).dp)
                    .fillMaxSize(),
                state = listState,
                userScrollEnabled = userScrollEnabled
            ) {

                // Three states in order: two placeholders during the first load, a centred
                // friendly message (empty text if null) when the total count is zero, and
                // otherwise the product grid.
                if (viewState.isFirstInitialLoading) {
                    items(2) {
                        ProductListInitialLoadingGridItemLoader()
                    }
                } else if (viewState.totalProductCount == 0) {
                    item {
                        Spacer(modifier = Modifier.height(48.dp))
                        Text(
                            text = viewState.friendlyMessage ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.blackDefault,
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                } else {
                    // Splits products into rows of four: 10 products give rows of 4, 4 and 2.
                    val chunkedList = viewState.comingSoonProductList.chunked(4)

                    // Each key joins the row index with every productVariantIndex in the row, for
                    // example "custom_grid_row_1_7_8_9_10". The row index keeps keys unique even
                    // when variant indexes repeat.
                    itemsIndexed(
                        items = chunkedList,
                        key = { index, rowItems ->
                            val firstItemKey = rowItems.firstOrNull()?.productVariantIndex ?: "empty_first_${index}_0"
                            val remainingItemKeys = rowItems.drop(1).joinToString("_") { it.productVariantIndex.toString() }
                            "custom_grid_row_${index}_${firstItemKey}_${remainingItemKeys}"
                        },
                        contentType = { _, _ -> "GridProductItem" }
                    ) { index, rowItems ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each product takes an equal weight of the row. The visibility check
                            // and the logged set both use the product's position in the list, so
                            // each product in a row sends its own view event.
                            rowItems.forEachIndexed { column, product ->
                                val position = index * 4 + column
                                ComingSoonListContent(
                                    product,
                                    Modifier
                                        .weight(1f)
                                        .isVisibleAlsoDo({ !loggedItems.contains(position) }) {
                                            // Marking the product before sending keeps later
                                            // visibility callbacks from logging it again. The
                                            // stack walk below takes the first frame whose file
                                            // name ends in ".kt", and "Unknown" is used when no
                                            // frame matches or that frame has no file name.
                                            loggedItems.add(position)
                                            // Screen class is the first Kotlin source file found on the call stack
                                            val screenClass = Thread.currentThread().stackTrace
                                                .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                                                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                            Timber.d("ClassNameLog:: className: $screenClass")
                                            // position is the product's place in the list, so
                                            // the event's position string is position + 1.
                                            // Position 2 reports "3".
                                            sendItemViewEvent(
                                                product,
                                                index = position,
                                                currencyName = viewState.currencyName ?: "",
                                                screenClass = screenClass,
                                                subCategoryIndex = viewState.subCategoryIndex,
                                                totalProductCount = viewState.totalProductCount,
                                                onTriggerEvent = onTriggerEvent
                                            )
                                            Timber.d("ItemVisibleLog:: ProductList - One - index: $index loggedItems: $loggedItems product1: ${product.header} product2: null")
                                        },
                                    true, onTriggerEvent, {}, {}, onComingSoonListEvent = onComingSoonListEvent, onClick = {
                                        val currencyName = viewState.currencyName ?: ""
                                        // Screen class is the first Kotlin source file found on the call stack
                                        val screenClass = Thread.currentThread().stackTrace
                                            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                                            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                        Timber.d("ClassNameLog:: className: $screenClass")
                                        selectItemViewEvent(product, index = position, currencyName = currencyName, screenClass = screenClass, subCategoryIndex = viewState.subCategoryIndex ?: -1, onTriggerEvent = onTriggerEvent)
                                    }, favoriteIconSize = 16)

                            }

                            // Pads a short last row with weighted spacers. A row of 2 gets 2
                            // spacers, so its cells keep the same width as cells in full rows.
                            val emptySlots = 4 - rowItems.size
                            repeat(emptySlots) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }

                }
            }

        }
    }
}

/**
 * Builds one view-item event that can carry two products. The caller here passes only item1, so
 * every item2 field takes its fallback: empty strings, "color" and the position index + 2.
 */
private fun sendItemViewEvent(item1: ProductBanner, item2: ProductBanner? = null, index: Int, currencyName: String, screenClass: String, subCategoryIndex: Int? = null, totalProductCount: Int? = null, onTriggerEvent: (ProductListEvent) -> Unit) {
    val id1 = item1.productLongCode ?: ""
    val brandName1 = item1.header
    val manufacturer1 = item1.brand ?: ""
    // Positions are one-based, so index 0 becomes "1".
    val indexNumberAndPageType1 = (index + 1).toString()
    val cat11 = item1.catlv1name ?: ""
    val cat21 = item1.catlv2name ?: ""
    val cat31 = item1.catlv3name ?: ""
    val variant1 = item1.color ?: "color"
    // The price is taken through FinalPriceCalculator from the normal, discounted and campaign
    // prices. A discounted price string that doesn't parse becomes null before safeGet.
    val finalPrice1 = FinalPriceCalculator.finalPrice(productPriceInclTax = item1.price, productVariantDiscountedPriceInclTax = item1.discountedPrice?.toDoubleOrNull().safeGet(), productVariantCampaignDiscountedPriceInclTax = item1.campaignDiscountedPrice).safeGet()

    val id2 = item2?.productLongCode ?: ""
    val brandName2 = item2?.header ?: ""
    val manufacturer2 = item2?.brand ?: ""
    val indexNumberAndPageType2 = (index + 2).toString()
    val cat12 = item2?.catlv1name ?: ""
    val cat22 = item2?.catlv2name ?: ""
    val cat32 = item2?.catlv3name ?: ""
    val variant2 = item2?.color ?: "color"
    // The second product uses its plain price, not a calculated final price.
    val finalPrice2 = item2?.price.safeGet()

    // A null subCategoryIndex becomes the text "null" here, because Kotlin's toString on a
    // nullable value gives "null".
    val firstSubCategoryIndex = subCategoryIndex.toString()

    // The arguments are positional and must stay in the order the event expects: the fields of the
    // first product, the list name, the fields of the second product, then the subcategory, the
    // currency and the total count.
    onTriggerEvent(ProductListEvent.SendViewItemListEvent("Listing Screen", screenClass, id1, brandName1, manufacturer1, indexNumberAndPageType1, cat11, cat21, cat31, variant1, finalPrice1, "Listing Screen-Çok Yakında", id2, brandName2, manufacturer2, indexNumberAndPageType2, cat12, cat22, cat32, variant2, finalPrice2, firstSubCategoryIndex, currencyName, totalProductCount))

}

/**
 * Builds the select-item event for a tapped product, with the same field rules as the first
 * product in sendItemViewEvent.
 */
private fun selectItemViewEvent(item: ProductBanner, index: Int, currencyName: String, screenClass: String, subCategoryIndex: Int, onTriggerEvent: (ProductListEvent) -> Unit) {
    val id = item.productLongCode ?: ""
    val brandName = item.header
    val manufacturer = item.brand ?: ""
    // As in sendItemViewEvent, index is the product's list position, so this starts at 1.
    val indexNumberAndPageType = (index + 1).toString()
    val cat1 = item.catlv1name ?: ""
    val cat2 = item.catlv2name ?: ""
    val cat3 = item.catlv3name ?: ""
    val variant = item.color ?: "color"
    val finalPrice = FinalPriceCalculator.finalPrice(productPriceInclTax = item.price, productVariantDiscountedPriceInclTax = item.discountedPrice?.toDoubleOrNull().safeGet(), productVariantCampaignDiscountedPriceInclTax = item.campaignDiscountedPrice).safeGet()
    // The caller turns a null subcategory into -1, so this gives "-1" rather than "null".
    val firstSubCategoryIndex = subCategoryIndex.toString()
    // The order differs from the view event: the subcategory comes before the list name, then the
    // currency.
    onTriggerEvent(ProductListEvent.SendSelectItemEvent("Listing Screen", screenClass, id, brandName, manufacturer, indexNumberAndPageType, cat1, cat2, cat3, variant, finalPrice, firstSubCategoryIndex, "Listing Screen-Çok Yakında", currencyName))
}
