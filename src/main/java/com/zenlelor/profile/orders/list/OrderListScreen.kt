/*
 * Shows the profile order list: a header, a search and filter row, and a tabbed area where the
 * first tab holds online orders (OrderUiModel) and every other tab holds in-store sales
 * (SaleCustomerLine). OrderListScreen gets the Hilt view model, collects its state and passes it
 * down to stateless composables. Those composables report each user action as an OrderListEvent
 * through onTriggerEvent. Navigation comes back from the view model on its uiEvent flow, and the
 * screen turns it into navigate, changeTab or navigateBack calls. Both list scroll states are held
 * at screen level, so a filter change can reset the two lists together.
 */
package com.zenlelor.profile.orders.list

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage

import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.ScrollableTabContent
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.orders.responsemodel.SaleCustomerLine
import com.zenlelor.profile.orders.components.OfflineOrdersHeaderRow
import com.zenlelor.profile.orders.components.OrdersHeaderRow
import com.zenlelor.profile.orders.model.FilterTypeEnum
import com.zenlelor.profile.orders.model.OrderListFilter
import com.zenlelor.profile.orders.model.OrderUiModel
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.toDayMonthYear
import com.zenlelor.safeClickable
import com.zenlelor.rtl

import timber.log.Timber

/**
 * Screen entry point that connects the view model, its analytics and navigation side effects, and
 * the stateless content; the three callbacks are only ever called from the uiEvent collector or
 * the disabled back handler below.
 */
@Composable
fun OrderListScreen(
    navigate: (NavSources) -> Unit, changeTab: (NavSources) -> Unit, navigateBack: () -> Unit
) {
    // The online and offline scroll states are created here instead of inside each tab, so the
    // filter effect below can reach both and each list keeps its position while the screen stays
    // composed.
    val onlineLazyListState = rememberLazyListState()
    val offlineLazyListState = rememberLazyListState()
    val viewModel: OrderListViewModel = hiltViewModel()
    // collectAsState reads the view model's state flow and recomposes the whole tree on every
    // emission; the delegated property always exposes the latest value.
    val viewState by viewModel.uiState.collectAsState()
    val uiEvent = viewModel.uiEvent
    // With enabled set to false this handler never takes the system back press, so the press goes
    // to whatever handler is registered above it; the header's back button goes through
    // OrderListEvent.OnBackPress instead.
    BackHandler(enabled = false) {
        navigateBack()
    }
    // Keyed on Unit, so the analytics calls run once each time the screen enters composition and
    // are not repeated on recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // The screen name sent to analytics is the first Kotlin file on the current call stack
        val className = Thread.currentThread().stackTrace.firstOrNull {
            it.fileName?.endsWith(".kt") ?: false
        }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The screen event pairs a fixed readable title with the class name found above, and a
        // separate Insider page-view event is sent with its own label.
        viewModel.sendScreenEvent("Order Summary Screen", className)
        viewModel.insiderTagOtherPageViewEvent("Order Page")
    }

    // Collection runs in this effect's coroutine, so it stops when the screen leaves composition
    // and restarts only if the view model hands out a different uiEvent instance.
    LaunchedEffect(uiEvent) {
        uiEvent.collect {
            // Only the three navigation events are acted on here; any other OrderListEvent that
            // shows up on this flow falls into the empty else branch and is dropped.
            when (it) {
                is OrderListEvent.OnBackPress -> {
                    navigateBack()
                }

                is OrderListEvent.NavigateNext -> {
                    navigate(it.navSources)
                }

                is OrderListEvent.ChangeTab -> changeTab(it.navSources)

                else -> {}
            }
        }
    }

    // Runs on first composition and again whenever the selected filter changes. Both lists jump to
    // item 0 with offset 0, so new results are not shown already scrolled to the old position; the
    // hidden tab is reset as well as the visible one.
    LaunchedEffect(viewState.selectedFilter) {
        onlineLazyListState.scrollToItem(0, 0)
        offlineLazyListState.scrollToItem(0, 0)
    }

    // The two scroll states are passed by position, offline first and then online, to match
    // OrderListContent's parameter order; swapping them would give each tab the other's scroll
    // position.
    OrderListContent(
        viewState = viewState,
        onTriggerEvent = viewModel::onTriggerEvent,
        offlineLazyListState,
        onlineLazyListState
    )
    // Called after the content, so its loader draws on top of the screen while firstLoad is true.
    DefactoLoading(isLoading = viewState.firstLoad)
}

/**
 * Stateless layout for the whole screen that takes everything from viewState and sends every
 * action through onTriggerEvent; the default list states let it run without the screen, for
 * example in a preview.
 */
@Composable
fun OrderListContent(
    viewState: OrderListState,
    onTriggerEvent: (OrderListEvent) -> Unit,
    offlineLazyListState: LazyListState = rememberLazyListState(),
    onlineLazyListState: LazyListState = rememberLazyListState()
) {
    Column(modifier = Modifier.baseScreen()) {
        NavHeaderBar(onBackClick = {
            onTriggerEvent(OrderListEvent.OnBackPress)
        }, title = localRemote("orders.title"))
        Spacer(Modifier.height(16.dp))
        OrderListSearchAndFilterRow(viewState = viewState, onTriggerEvent = onTriggerEvent)
        // The tab strip and the lists appear only once orderListTabs is non-null; until then only
        // the header and the search row are drawn.
        viewState.orderListTabs?.let { list ->
            list.mapIndexed { index, tab ->
                val text = localRemote(tab.resourceString)
                // Each tab title is the localized label joined directly to the count string, with
                // no separator, so any spacing must come from getOrdersSizeForSelectedTab. Tab 0
                // uses allOrderCount and any other index uses the offline total, which falls back
                // to "0" when the response, its data or totalCount is null.
                val textCount = if (index == 0) viewState.getOrdersSizeForSelectedTab(viewState.allOrderCount)
                else viewState.getOrdersSizeForSelectedTab(viewState.offlineOrders?.data?.totalCount?.toString() ?: "0")
                text + textCount
            }
                .let {
                    // The titles and the content lambdas are built from the same list, so they
                    // line up by index: index 0 gets the online tab and every other index gets the
                    // offline tab. Tab changes are forwarded only when more than one tab exists,
                    // so with a single tab a tap sends no event.
                    ScrollableTabContent(
                        tabList = it, contentScreens = list.mapIndexed { index, orderListTabData ->
                            {
                                if (index == 0) OrderListTabScreen(
                                    onTriggerEvent = onTriggerEvent,
                                    list = viewState.ordersFromTab,
                                    onlineLazyListState, viewState
                                )
                                else OfflineOrderListTabScreen(
                                    onTriggerEvent = onTriggerEvent,
                                    list = viewState.saleCustomerLines,
                                    offlineLazyListState, viewState
                                )
                            }
                        },
                        initialTabIndex = viewState.selectedOrderListTabIndex,
                        onTabSelected = {
                            if (list.size > 1) onTriggerEvent(
                                OrderListEvent.SetSelectedTabIndex(it)
                            )
                        },
                        dividerColor = localColorsPalette.current.ordersListColorGray,
                        indicatorColor = localColorsPalette.current.ordersListColorBlack,
                        selectedTabStyle = DefactoTypography.current.w400.copy(color = localColorsPalette.current.blackDefault, fontSize = 14.sp),
                        selectedTabFontWeight = FontWeight.W700,
                        unselectedTabFontWeight = FontWeight.W300
                    )
                }
        }
    }
}

/**
 * Draws one of three states for the online tab, in order of priority: a loader while isLoading is
 * true, the order list when there are orders, and otherwise the empty content.
 */
@Composable
fun OrderListTabScreen(
    onTriggerEvent: (OrderListEvent) -> Unit,
    list: List<OrderUiModel>?,
    state: LazyListState = rememberLazyListState(),
    viewState: OrderListState
) {
    if (viewState.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            DefactoLoading(isLoading = true,)

        }
        // The early return keeps both the list and the empty message off screen while the first
        // page is loading.
        return
    }
    // A null list and an empty list both fall through to the empty content.
    if (!list.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp),
            state = state,
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // One row per order, with rows spaced 20dp apart by the column's arrangement.
            itemsIndexed(list) { index, item ->
                OrderListProductRow(onTriggerEvent, order = item)
            }
            // This trailing item is always present but draws nothing unless isPaging is
            // true, so a loader appears below the last row while a further page loads.
            item {
                if (viewState.isPaging) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        DefactoLoading(isLoading = true,)
                    }
                }
            }
        }
    } else {
        OrderListEmptyContent(onTriggerEvent)
    }
}

/**
 * One order card: a summary header, a horizontal strip of product thumbnails, and an "order
 * details" link aligned to the end.
 */
@Composable
fun OrderListProductRow(
    onTriggerEvent: (OrderListEvent) -> Unit, order: OrderUiModel
) {
    Column(
        Modifier
            .background(localColorsPalette.current.ordersListTextInputBackground)
    ) {
        // quantity is the number of entries in productList, not a sum of item quantities. The
        // order number is turned into a string and the creation date is formatted as day, month
        // and year for the header.
        OrdersHeaderRow(
            orderStatus = order.description,
            progress = order.progress,
            productCount = order.productList.size,
            orderNo = order.orderNo.toString(),
            orderDate = order.orderCreateDate.toDayMonthYear(),
            orderTotalPrice = order.orderTotalPrice,
            orderCurrency = order.currency
        )
        Spacer(Modifier.height(4.dp))
        LazyRow(Modifier.padding(horizontal = 16.dp)) {
            // Each product gets a 100dp square cell with a 4dp gap after it. A null image URL is
            // passed as an empty string, and the placeholder drawable is shown while the image
            // loads.
            items(order.productList) {
                Box(
                    Modifier
                        .padding(end = 4.dp)
                        .size(100.dp)
                        .background(localColorsPalette.current.orderListRowBackgroundColor)
                ) {
                    AsyncImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(vertical = 10.dp, horizontal = 16.dp),
                        model = it.imageUrl,
                        contentDescription = it.productId,
                        contentScale = ContentScale.Fit,
                        placeholder = painterResource(R.drawable.ic_product_placeholder)
                    )
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        Row(
            Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The weighted spacer takes all free width, pushing the link text and arrow to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The text and the arrow icon both send the same NavigateNext event with the order id
            // and progress, so a tap on either opens the order detail.
            Text(
                text = localRemote("orderDetails"),
                modifier = Modifier
                    .safeClickable() {
                        onTriggerEvent(
                            OrderListEvent.NavigateNext(
                                NavSources.NavOrderDetail(
                                    order.id,
                                    order.progress
                                )
                            )
                        )
                    },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 12.sp
                )
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = localRemote("orderDetails"),
                modifier = Modifier
                    .rtl()
                    .size(16.dp)
                    .safeClickable() {
                        onTriggerEvent(
                            OrderListEvent.NavigateNext(
                                NavSources.NavOrderDetail(
                                    order.id,
                                    order.progress
                                )
                            )
                        )
                    },
                tint = localColorsPalette.current.ordersListColorBlack
            )

        }
        Spacer(Modifier.height(16.dp))
    }
}


/**
 * Offline counterpart of OrderListTabScreen with the same loading, list and empty logic. Its
 * first-load loader reads isLoadingOfflineOrders, but its trailing page loader reads the same
 * isLoadingNextPage flag as the online tab.
 */
@Composable
fun OfflineOrderListTabScreen(
    onTriggerEvent: (OrderListEvent) -> Unit,
    list: List<SaleCustomerLine>?,
    state: LazyListState = rememberLazyListState(),
    viewState: OrderListState
) {
    if (viewState.isLoadingOfflineOrders) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            DefactoLoading(isLoading = true,)

        }
        // As in the online tab, returning here hides both the list and the empty content while
        // offline orders load.
        return
    }
    if (!list.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp),
            state = state,
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // One row per in-store sale, spaced 20dp apart like the online rows.
            itemsIndexed(list) { index, item ->
                OfflineOrderListProductRow(onTriggerEvent, order = item)
            }
            item {
                if (viewState.isPagingOfflineOrders) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        DefactoLoading(isLoading = true,)
                    }
                }
            }
        }
    } else {
        OrderListEmptyContent(onTriggerEvent)
    }
}

/**
 * Card for one in-store sale; modifier lets a caller add layout on top of the background applied
 * here.
 */
@Composable
fun OfflineOrderListProductRow(
    onTriggerEvent: (OrderListEvent) -> Unit,
    order: SaleCustomerLine,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.background(localColorsPalette.current.ordersListTextInputBackground)
    ) {
        // Every nullable field is defaulted before it reaches the header: a null items list counts
        // as 0, and missing dates or store fields become empty strings, so the header never
        // receives null.
        OfflineOrdersHeaderRow(
            productCount = order.items?.size ?: 0,
            orderDate = order.saleDate?.toDayMonthYear() ?: "",
            orderTotalPrice = order.saleTotalAmount.toString(),
            refundDeadline = order.refundDeadline?.toDayMonthYear() ?: "",
            storeName = order.storeName ?: "",
            storeAddress = order.storeAddress ?: "",
        )
        Spacer(Modifier.height(4.dp))
        LazyRow(Modifier.padding(horizontal = 16.dp)) {
            // Cells are created by count and then looked up with getOrNull, so a null items list
            // gives zero cells and a position with no element draws nothing instead of throwing.
            items(order.items?.size ?: 0) { position ->
                order.items?.getOrNull(position)?.let {
                    Box(
                        Modifier
                            .padding(end = 4.dp)
                            .size(100.dp)
                            .background(localColorsPalette.current.orderListRowBackgroundColor)
                    ) {
                        AsyncImage(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(vertical = 10.dp, horizontal = 16.dp),
                            model = it.imageUrl ?: "",
                            contentDescription = it.styleCode,
                            contentScale = ContentScale.Fit,
                            placeholder = painterResource(R.drawable.ic_product_placeholder)
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        Row(
            Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.Top,
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // Opens the offline order detail keyed by saleDataHeaderId instead of the order id and
            // progress used by online rows.
            Text(
                text = localRemote("orderDetails"),
                modifier = Modifier.safeClickable {
                    onTriggerEvent(
                        OrderListEvent.NavigateNext(
                            NavSources.NavOfflineOrderDetail(order.saleDataHeaderId)
                        )
                    )
                },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 12.sp
                )
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = localRemote("orderDetails"),
                modifier = Modifier
                    .rtl()
                    .size(16.dp),
                tint = localColorsPalette.current.ordersListColorBlack
            )

        }
        Spacer(Modifier.height(16.dp))
    }
}


/**
 * Shared empty state for both tabs: a bag icon, a "no orders yet" message and a full-width button
 * that sends the user shopping.
 */
@Composable
fun OrderListEmptyContent(onTriggerEvent: (OrderListEvent) -> Unit) {
    Column(
        Modifier.padding(horizontal = 16.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_orderlist_bag),
            contentDescription = "Back",
            modifier = Modifier
                .size(80.dp)
                .align(Alignment.CenterHorizontally),
            tint = localColorsPalette.current.ordersListColorBlack
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = localRemote("no.order.yet"), modifier = Modifier.align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center, style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 16.sp
            )
        )
        Spacer(Modifier.height(32.dp))
        Text(
            text = localRemote("start.shopping"), modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(localColorsPalette.current.ordersListColorBlack)
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .safeClickable {
                    // ChangeTab, not NavigateNext, is sent here, so the screen's collector calls
                    // changeTab with the home landing destination.
                    onTriggerEvent(OrderListEvent.ChangeTab(NavSources.NavHomeLandingScreen))
                },
            textAlign = TextAlign.Center, style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            ), color = localColorsPalette.current.white
        )
    }
}

/**
 * Search row shared by both tabs; the filter dropdown is always shown, but the search field exists
 * only on tab 0.
 */
@Composable
fun OrderListSearchAndFilterRow(
    viewState: OrderListState, onTriggerEvent: (OrderListEvent) -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // On other tabs a Spacer with the same 48dp height and 0.6 weight takes the field's place,
        // so the filter keeps its position and the row keeps its height when tabs change.
        if(viewState.selectedOrderListTabIndex == 0) {
            OrderListSearchTextInput(modifier = Modifier.weight(0.6f),
                searchText = viewState.searchText,
                onSearchText = { onTriggerEvent(OrderListEvent.Search(it)) }
            )
        }else{
            Spacer(modifier = Modifier
                .height(48.dp)
                .weight(0.6f))
        }
        Spacer(Modifier.width(32.dp))
        // The space left after the 32dp gap is split 60/40 between search and filter. The selected
        // tab index is sent with the chosen filter, so the view model can tell which list the
        // filter applies to.
        OrderListFilterSection(modifier = Modifier.weight(0.4f),
            viewState.filters,
            viewState.selectedFilter,
            onFilterSelected = {
                onTriggerEvent(OrderListEvent.SelectFilter(it,viewState.selectedOrderListTabIndex))
            })
    }
}

/**
 * Controlled text field: each edit is sent as a Search event, and the field shows only the
 * searchText that comes back in state, with null shown as empty.
 */
@Composable
fun OrderListSearchTextInput(
    modifier: Modifier, searchText: String?, onSearchText: (String) -> Unit
) {
    BasicTextField(modifier = modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(
            color = localColorsPalette.current.ordersListTextInputBackground,
            shape = RectangleShape
        )
        .padding(horizontal = 8.dp, vertical = 12.dp),
        value = searchText ?: "",
        onValueChange = { onSearchText(it) },
        textStyle = DefactoTypography.current.w500.copy(
            color = localColorsPalette.current.ordersListColorBlack,
            fontSize = 12.sp
        ),
        singleLine = true, cursorBrush = SolidColor(localColorsPalette.current.ordersListColorBlack),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The search icon reuses the placeholder text as its content description.
                Icon(
                    painter = painterResource(R.drawable.ic_orderlist_search),
                    contentDescription = localRemote("search.orderno.or.product"),
                    modifier = Modifier
                        .size(24.dp),
                    tint = localColorsPalette.current.ordersListColorGray
                )
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    innerTextField()
                    // The placeholder is drawn in the same Box as the inner field, overlapping it
                    // at the top start, and only while searchText is null or empty, so it
                    // disappears with the first character.
                    if (searchText.isNullOrEmpty()) {
                        Text(
                            text = localRemote("search.orderno.or.product"),
                            style = DefactoTypography.current.w400.copy(
                                color = localColorsPalette.current.ordersListColorGray,
                                fontSize = 12.sp
                            )
                        )
                    }
                }
            }
        })
}

/**
 * Filter dropdown whose open or closed flag is local remembered state, not part of OrderListState,
 * so it resets to closed whenever this composable leaves composition.
 */
@Composable
fun OrderListFilterSection(
    modifier: Modifier,
    filterList: List<OrderListFilter>,
    filter: OrderListFilter?,
    onFilterSelected: (OrderListFilter) -> Unit
) {
    var isMenuExpanded by remember { mutableStateOf(false) }

    // A tap anywhere in the column opens the menu, and the DropdownMenu inside it is anchored to
    // this column.
    Column(modifier.clickable {
        isMenuExpanded = true
    }) {
        DropdownMenu(
            modifier = Modifier.background(Color.White), expanded = isMenuExpanded,
            onDismissRequest = { isMenuExpanded = false }
        ) {
            // One 180dp-wide menu item per filter. Choosing an item reports the filter and then
            // closes the menu; dismissing outside the menu only closes it.
            filterList.forEach { option ->
                DropdownMenuItem(text = {
                    Text(
                        text = when (option.type) {
                            // Titles of REMOTE_CONFIG filters are used as keys for localRemote
                            // lookups, while titles of other types are shown as written; a null
                            // title becomes an empty string in both cases.
                            FilterTypeEnum.REMOTE_CONFIG -> localRemote(option.title ?: "")
                            else -> option.title ?: ""
                        }

                    )
                }, onClick = {
                    onFilterSelected(option)
                    isMenuExpanded = false
                }, modifier = Modifier.width(180.dp)
                )
            }
        }
        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The current filter's label follows the same REMOTE_CONFIG rule as the menu items,
            // and a null filter shows an empty label with the weight keeping the arrow at the end.
            Text(
                text = when (filter?.type) {
                    FilterTypeEnum.REMOTE_CONFIG -> localRemote(filter.title ?: "")
                    else -> filter?.title ?: ""
                }, modifier = Modifier.weight(1f),
                color = localColorsPalette.current.ordersListFilterTextColor,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.ordersListFilterTextColor,
                    fontSize = 12.sp
                )
            )
            Icon(
                painter = painterResource(R.drawable.ic_dropdown_arrow),
                contentDescription = "Expand/Collapse",
                tint = localColorsPalette.current.ordersListColorGray
            )
        }

        // A 0.25dp line in the filter text color sits under the selected label, spanning the
        // filter's width.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.25.dp,
            color = localColorsPalette.current.ordersListFilterTextColor
        )
    }
}
