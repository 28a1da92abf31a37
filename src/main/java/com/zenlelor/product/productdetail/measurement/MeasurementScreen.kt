/*
 * Shows a product's measurement screen: a header, the product image, a link that opens either the
 * size chart or a how-to-measure sheet, and a measurement table when data exists.
 * MeasurementScreen gets a Hilt view model and collects its state. It passes one-shot view model
 * events to MeasurementScreenCollector along with the navigation callbacks, then hands the state
 * to MeasurementScreenContent. The content turns every user action into a MeasurementEvent, and
 * viewState alone decides whether the table and the bottom sheet appear. The table keeps a fixed
 * label column, and all rows share one horizontal scroll for the size columns.
 */
package com.zenlelor.product.productdetail.measurement

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.common.noRippleClick
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.measurement.components.MeasurementHeader
import com.zenlelor.product.productdetail.sizeguide.model.MeasurementRowUiModel
import com.zenlelor.product.productdetail.sizeguide.model.ProductMeasurementTableUiModel
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.launch

@Composable
fun MeasurementScreen(
    imageUrl: String?,
    sizeChartId: Int,
    navigateBack: () -> Unit,
    navigate: (NavSources) -> Unit,
) {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so it survives
    // recomposition and configuration changes instead of being rebuilt each time.
    val viewModel = hiltViewModel<MeasurementScreenViewModel>()

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // With a Unit key the collector starts once when the screen enters composition and is
    // cancelled when it leaves; it is never restarted by recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.uiEvent.collect {
            MeasurementScreenCollector(
                it,
                navigateBack,
                navigate
            )
        }
    }

    // imageUrl and sizeChartId come from the caller and go straight to the content, not through
    // the view model.
    MeasurementScreenContent(
        viewState = uiState,
        onTriggerEvent = viewModel::onTriggerEvent,
        imageUrl = imageUrl,
        sizeChartId = sizeChartId
    )
}

@Composable
fun MeasurementScreenContent(
    viewState: MeasurementScreenState,
    onTriggerEvent: (MeasurementEvent) -> Unit,
    imageUrl: String? = null,
    sizeChartId: Int = 0
) {
    // This scope lives as long as the composition and lets the close button wait for the sheet's
    // hide animation before sending the dismiss event.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded the sheet opens straight to its fully expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .baseScreen(true)
    ) {
        MeasurementHeader(
            title = localRemote("measurements"),
            modifier = Modifier.padding(horizontal = 24.dp),
        ) {
            onTriggerEvent(MeasurementEvent.PopBackStack)
        }

        DefactoAsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (viewState.measurementData == null) {
                        // Without table data the image takes 60% of the column's height.
                        Modifier.fillMaxHeight(0.6f)
                    } else {
                        // With table data the weight lets the image shrink to whatever height the
                        // header, link, spacers and table leave unused.
                        Modifier.weight(1f)
                    }
                ),
            model = imageUrl,
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The whole row width is tappable without a ripple. With null data the tap navigates to
        // the size chart for sizeChartId; otherwise it opens the how-to-measure sheet.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClick {
                    if (viewState.measurementData == null) {
                        onTriggerEvent(MeasurementEvent.Navigate(NavSources.NavSizeChart(sizeChartId)))
                    } else {
                        onTriggerEvent(MeasurementEvent.ShowHowToMeasure)
                    }
                }
                .padding(horizontal = 20.dp)
        ) {
            // The label is chosen on the same null check as the click, so the text always matches
            // the action it triggers.
            Text(
                text = localRemote(
                    if (viewState.measurementData == null) {
                        "standard.measure.button"
                    } else {
                        "how.to.measure"
                    }
                ),
                textDecoration = TextDecoration.Underline,
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                )
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The table is composed only when data exists, which is also the case in which the image
        // above switches to weight-based sizing.
        if (viewState.measurementData != null) {
            MeasurementTableContent(
                model = viewState.measurementData
            )
        }
    }

    // The sheet exists in composition only while the flag is true; a swipe-down or outside tap
    // calls onDismissRequest, which only sends HideHowToMeasure.
    if (viewState.isHowToMeasureVisible) {
        ModalBottomSheet(
            onDismissRequest = { onTriggerEvent(MeasurementEvent.HideHowToMeasure) },
            sheetState = sheetState,
            shape = RectangleShape,
            dragHandle = {}
        ) {
            // The close button first awaits sheetState.hide() and then sends the event, so the
            // sheet animates out before the flag removes it; in the reverse order it would vanish
            // without animating.
            HowToMeasureBottomSheet(
                rows = viewState.filteredRows,
                onDismiss = {
                    coroutineScope.launch {
                        sheetState.hide()
                        onTriggerEvent(MeasurementEvent.HideHowToMeasure)
                    }
                }
            )
        }
    }
}

/**
 * Renders the sheet body: a close icon and title, then a scrollable list of measurement names
 * taken from the filtered rows.
 */
@Composable
private fun HowToMeasureBottomSheet(
    rows: List<MeasurementRowUiModel>,
    onDismiss: () -> Unit
) {
    // The height is 35% of the sheet's available height, and the navigation-bar inset padding
    // keeps the list clear of the system bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.35f)
            .background(Color.White)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        // Icon and title share one Box, so they overlap; the title fills the width starting from
        // the left, and the icon is pinned to the right end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "close",
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterEnd)
                    .noRippleClick(onDismiss),
                tint = localColorsPalette.current.blackDefault
            )

            Text(
                text = localRemote("how.to.measure"),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                )
            )
        }

        // The weight gives the list all remaining height, so long lists scroll inside the sheet
        // instead of growing it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each row shows only its measurementName; its values are not used here.
            items(rows) { row ->
                Text(
                    text = row.measurementName,
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 12.sp
                    )
                )
            }
        }
    }
}

/**
 * Lays out a grid whose first column holds the labels and whose next columns hold one cell per
 * size name. Columns line up only when each row's values have the same order and count as
 * sizeNames; no length check is done here, so a shorter row just ends early.
 */
@Composable
private fun MeasurementTableContent(
    model: ProductMeasurementTableUiModel
) {
    // Shared by the header and every row so the size columns scroll together
    val horizontalScrollState = rememberScrollState()

    // For example, with five sizes the scrolling part is 5 × 70 = 350dp wide, next to the fixed
    // 130dp label column.
    val firstColumnWidth = 130.dp
    val sizeColumnWidth = 70.dp
    val rowHeight = 52.dp

    // Padding only on the start side lets the scrolling columns run to the right screen edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            MeasurementCell(
                text = localRemote("measurement.size"),
                width = firstColumnWidth,
                height = rowHeight,
                isHeader = true,
                textAlign = TextAlign.Start
            )

            Row(
                modifier = Modifier.horizontalScroll(horizontalScrollState)
            ) {
                // Header cells are drawn in sizeNames order and define the column order that every
                // row's values must follow.
                model.sizeNames.forEach { sizeName ->
                    MeasurementCell(
                        text = sizeName,
                        width = sizeColumnWidth,
                        height = rowHeight,
                        isHeader = true
                    )
                }
            }
        }

        // All rows are composed at once rather than lazily, and this column has no vertical
        // scroll; its height is whatever the parent Column leaves after the weighted image.
        model.rows.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                MeasurementCell(
                    text = row.measurementName,
                    width = firstColumnWidth,
                    height = rowHeight,
                    isHeader = false,
                    textAlign = TextAlign.Start
                )

                // Each row scrolls with the shared state, so dragging any row or the header moves
                // every size column together.
                Row(
                    modifier = Modifier.horizontalScroll(horizontalScrollState)
                ) {
                    row.values.forEach { value ->
                        MeasurementCell(
                            text = value,
                            width = sizeColumnWidth,
                            height = rowHeight,
                            isHeader = false
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one fixed-size table cell. The text fills the cell width, so textAlign decides where it
 * sits: the default Center centers size values, and the label column passes Start.
 */
@Composable
private fun MeasurementCell(
    text: String,
    width: Dp,
    height: Dp,
    isHeader: Boolean,
    textAlign: TextAlign = TextAlign.Center
) {
    Box(
        modifier = Modifier
            .width(width)
            .height(height),
        contentAlignment = Alignment.CenterStart
    ) {
        // Header cells use the w500 weight and body cells use w300; both are 12sp in the default
        // black colour.
        val textStyle = if (isHeader) {
            DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        } else {
            DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        }

        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = textAlign,
            style = textStyle
        )
    }
}
