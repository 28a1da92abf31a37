/*
 * Shows a product size guide as tabs of size tables. The outer SizeChartScreen gets the Hilt view
 * model, sends a screen event, asks for the chart data and listens for a back event; it then hands
 * the collected state to the stateless overload. That overload draws a header and one tab per
 * chart. Each tab is a lazy list of a header image and accordion categories. An opened category
 * shows a table whose first column stays fixed while the other columns scroll sideways together.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.ScrollableTabContent
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.SizeChartCategoryModel
import com.zenlelor.localStorage.model.SizeChartProductSizeModel
import com.zenlelor.product.productdetail.sizeguide.SizeGuideEvents
import com.zenlelor.product.productdetail.sizeguide.SizeGuideViewModel
import com.zenlelor.product.productdetail.sizeguide.components.SizeGuideHeader
import com.zenlelor.product.productdetail.sizeguide.model.SizeGuideState
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stateful entry point: all view-model wiring lives here, so the overload below gets only plain
 * state and a callback.
 */
@Composable
fun SizeChartScreen(navigateBack: () -> Unit) {
    val sizeChartViewModel: SizeGuideViewModel = hiltViewModel()
    val uiStateSizeGuide = sizeChartViewModel.uiState.collectAsState()

    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val currentScreenName = "Size Chart Screen"
        // Name of the first Kotlin source file on the call stack, reported as the screen's class name
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // The name that is logged here is the same one sent with the screen event on the next
        // line.
        Timber.d("ClassNameLog:: className: $className")
        sizeChartViewModel.sendScreenEvent(currentScreenName, className)
    }

    // The key is a constant, so the data request also fires only once per entry into composition.
    LaunchedEffect(key1 = true) {
        sizeChartViewModel.getSizeChartData()
    }

    // Collects the view model's one-off events for as long as the screen is composed. Only
    // PopBackStack is handled; every other event is dropped.
    LaunchedEffect(key1 = sizeChartViewModel.uiEvent) {
        sizeChartViewModel.uiEvent.collect { event ->
            when (event) {
                SizeGuideEvents.PopBackStack -> navigateBack()
                else -> {}
            }
        }
    }

    // Passes a snapshot of the state, so each new state emission recomposes the stateless screen.
    SizeChartScreen(uiStateSizeGuide.value, sizeChartViewModel::onTriggerEvent)
}

@Composable
fun SizeChartScreen(viewState: SizeGuideState, onTriggerEvent: (SizeGuideEvents) -> Unit) {
    Column(modifier = Modifier.baseScreen(true)) {
        SizeGuideHeader(
            "",
            R.drawable.ic_product_back,
            modifier = Modifier.padding(horizontal = 16.dp),
            showClose = true,
            onCloseClick = {
                onTriggerEvent.invoke(SizeGuideEvents.PopBackStack)
            }
        )
        // No tabs are drawn until the tab strings are non-null. Titles are localized one by one.
        // Contents come from sizeChartData and fall back to an empty list, so titles and pages are
        // paired only by their position.
        viewState.getSizeChartDataTabStrings?.let { tabTitles ->
            ScrollableTabContent(
                modifier = Modifier.align(Alignment.Start),
                tabList = tabTitles.map { tabTitle -> localRemote(tabTitle) },
                contentScreens = viewState.sizeChartData?.map { sizeChartTabModel ->
                    @Composable {
                        // Each page is built from the image name and categories of the chart at
                        // that position.
                        SizeChartTabScreen(
                            imageName = sizeChartTabModel.imageName,
                            categories = sizeChartTabModel.categories
                        )
                    }
                } ?: listOf(),
                initialTabIndex = viewState.selectedSizeChartTabIndex,
                dividerColor = localColorsPalette.current.productDetailSizeOptionColorGray,
                indicatorColor = localColorsPalette.current.productDetailSizeOptionColorBlack,
                selectedTabStyle = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 18.sp
                ),
                unselectedTabStyle = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 18.sp
                )
            )
        }
    }
}

@Composable
fun SizeChartTabScreen(
    imageName: String,
    categories: List<SizeChartCategoryModel>
) {
    // The image name is captured into remembered state on first composition. A later imageName
    // passed for the same tab does not replace it.
    val sizeChartTabHeaderImageLocal = remember { mutableStateOf(imageName) }
    val context: Context = LocalContext.current
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Item order is fixed: the header is index 0, the spacer is index 1, and categories start at
    // index 2.
    LazyColumn(state = lazyListState) {
        item {
            SizeChartTabImage(
                sizeChartTabHeaderImageLocal
            )
        }
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        itemsIndexed(categories) { index, category ->
            SizeChartCategoryScreen(
                category = category,
                expanded = false,
                onSizeChartIsExpand = {
                    coroutineScope.launch {
                        // The +2 skips the header and spacer. For example, category 0 is list item
                        // 2 and category 3 is item 5, so the opened category scrolls to the top.
                        lazyListState.animateScrollToItem(index + 2)
                    }
                }
            )
        }
    }
}

/**
 * Accordion row for one category. The expanded argument only seeds the starting state.
 */
@Composable
fun SizeChartCategoryScreen(
    category: SizeChartCategoryModel,
    expanded: Boolean,
    onSizeChartIsExpand: () -> Unit = {}
) {
    // Remembered, so a later change to the expanded argument has no effect once the row is
    // composed.
    val expandedAccordion = remember { mutableStateOf(expanded) }

    // The arrow animates between 0 and 180 degrees, so it points the other way while the category
    // is open.
    val iconRotate by animateFloatAsState(
        targetValue = if (expandedAccordion.value) 180F else 0F
    )

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(localColorsPalette.current.productDetailSizeOptionColorLightGrey)
                .safeClickable {
                    // The state is flipped first so the check below sees the new value.
                    expandedAccordion.value = !expandedAccordion.value
                    // The scroll callback fires only when opening; closing leaves the list where
                    // it is.
                    if (expandedAccordion.value) {
                        onSizeChartIsExpand.invoke()
                    }
                }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the title fill the free width and pushes the icon to the end. The
            // explicit Color.Black argument takes precedence over the color set in style.
            Text(
                text = localRemote(category.name),
                modifier = Modifier.weight(1F),
                color = Color.Black,
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                    fontSize = 14.sp
                )
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_dropdown_arrow),
                contentDescription = "Expand/Collapse",
                modifier = Modifier
                    .graphicsLayer { rotationZ = iconRotate }
                    .size(20.dp),
                tint = localColorsPalette.current.productDetailSizeOptionColorBlack
            )
        }

        // The table enters composition only while the category is open, with an animated reveal.
        AnimatedVisibility(expandedAccordion.value) {
            Box(modifier = Modifier.fillMaxWidth()) {
                SizeChartTable(
                    productSizeModelList = category.productSizeList
                )
            }
        }
    }
}

/**
 * Each model is one table row. Row names form a fixed left column, and their children supply the
 * cells of the scrolling columns.
 */
@Composable
fun SizeChartTable(
    productSizeModelList: List<SizeChartProductSizeModel>
) {
    Row(verticalAlignment = Alignment.Top) {
        Column {
            productSizeModelList.forEach { childrenModel ->
                SizeChartBox(
                    localRemote(childrenModel.name),
                    childrenModel.boldText,
                    childrenModel.darkBackground,
                    childrenModel.isHeader
                )
                HorizontalDivider(
                    thickness = 1.dp,
                    color = localColorsPalette.current.productDetailSizeOptionColorLightGrey
                )
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.Top) {
            // The column count comes from the first row's children. The list must not be empty,
            // and every row needs at least that many children. For example, 3 rows with 5 children
            // each give 5 scrolling columns of 3 cells.
            repeat(productSizeModelList.first().children.size) { childrenIndex ->
                Column {
                    productSizeModelList.forEach { childrenModel ->
                        val itemModel = childrenModel.children[childrenIndex]
                        // Header cells go through localRemote, while value cells show their raw
                        // text.
                        SizeChartBox(
                            text = if (itemModel.isHeader) localRemote(itemModel.name) else itemModel.name,
                            bold = itemModel.boldText,
                            darkBackground = itemModel.darkBackground,
                            isHeader = itemModel.isHeader
                        )
                        // A divider is drawn under every cell in the scrolling columns.
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = localColorsPalette.current.productDetailSizeOptionColorLightGrey
                        )
                    }
                }
            }
        }
    }
}

/**
 * Every cell has the same fixed 80x54 dp size, so the fixed column and the scrolling columns line
 * up row by row.
 */
@Composable
fun SizeChartBox(
    text: String,
    bold: Boolean,
    darkBackground: Boolean,
    isHeader: Boolean
) {
    Box(
        modifier = Modifier
            .width(80.dp)
            .height(54.dp)
            .background(
                if (darkBackground) {
                    // Dark cells get the light grey fill; the others use Color.Unspecified and
                    // draw no background.
                    localColorsPalette.current.productDetailSizeOptionColorLightGrey
                } else Color.Unspecified
            )
    ) {
        // The fontWeight passed to Text overrides the weight carried by style, so the bold flag
        // decides the weight.
        var fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal
        var style = DefactoTypography.current.w400.copy(
            color = localColorsPalette.current.black700,
            fontSize = 10.sp
        )
        // The text is centered both ways inside the fixed cell.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            style = style
        )
    }
}
