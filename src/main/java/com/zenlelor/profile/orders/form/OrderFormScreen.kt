/*
 * Shows a document as a vertical list of page bitmaps, with a header holding a back arrow, the
 * document name and previous/next page controls. The first overload gets the view model from Hilt,
 * collects its state and turns its NavigateBack event into the caller's callback. The second
 * overload only renders the state it is given and sends user actions back as events. One list
 * state is shared by three parts: the list itself, a scroll observer that reports the page filling
 * most of the viewport, and the arrow buttons, which scroll the list directly.
 */
package com.zenlelor.profile.orders.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.baseScreen
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

@Composable
fun OrderFormScreen(navigateBack: () -> Unit) {

    val viewModel = hiltViewModel<OrderFormViewModel>()

    val viewState by viewModel.uiState.collectAsState()

    // Keyed on the event flow, so the collector restarts only if the view model exposes a new flow
    // instance; every event except NavigateBack is ignored here.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect {
            when (it) {
                is OrderFormEvent.NavigateBack -> navigateBack()
                else -> Unit
            }
        }
    }

    // Hands the collected state and a forwarding lambda to the stateless overload below, so it can
    // be previewed or tested without a view model.
    OrderFormScreen(
        viewState = viewState,
        onTriggerEvent = { viewModel.onTriggerEvent(it) }
    )

}

@Composable
fun OrderFormScreen(
    viewState: OrderFormState,
    onTriggerEvent: (OrderFormEvent) -> Unit
) {

    val scope = rememberCoroutineScope()
    // The same list state drives the LazyColumn, the page observer below and the arrow buttons'
    // scrolling, so it has to stay a single remembered instance.
    val listState = rememberLazyListState()

    // Reports the item with the largest visible height as the current page.
    LaunchedEffect(listState) {
        // snapshotFlow re-runs this block whenever the layout info it reads changes, and it emits
        // only values that differ from the last one, so UpdateCurrentPage is sent once per page
        // change rather than on every scroll frame.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val visible = layoutInfo.visibleItemsInfo
            // Before any item is laid out, for example while pdfPages is null or empty and the
            // list is not shown, page 0 is reported.
            if (visible.isEmpty()) return@snapshotFlow 0

            val viewportStart = layoutInfo.viewportStartOffset
            val viewportEnd = layoutInfo.viewportEndOffset

            visible.maxByOrNull { visibleItem ->
                val itemStart = visibleItem.offset
                val itemEnd = visibleItem.offset + visibleItem.size

                // Clips each item to the viewport. With a viewport from 0 to 1000, an item at
                // offset -300 with size 800 shows 0..500, which is 500 px. The next item at 516
                // with size 800 shows 516..1000, which is 484 px, so the first item wins. On a
                // tie, maxByOrNull keeps the earlier index.
                val visibleTop = max(itemStart, viewportStart)
                val visibleBottom = min(itemEnd, viewportEnd)

                (visibleBottom - visibleTop)
            }?.index ?: 0
        }.collect { bestIndex ->
            onTriggerEvent(OrderFormEvent.UpdateCurrentPage(bestIndex))
        }
    }

    Column(
        modifier = Modifier.baseScreen(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically)
                        .rtl()
                        .safeClickable {
                            onTriggerEvent(OrderFormEvent.NavigateBack)
                        }
                )

                // A null name leaves the title empty, and a long name is cut to one line with an
                // ellipsis.
                Text(
                    text = viewState.pdfName ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_24_common),
                        contentDescription = "Back",
                        modifier = Modifier
                            .size(16.dp)
                            .rotate(180f)
                            .align(Alignment.CenterVertically)
                            .rtl()
                            .safeClickable {
                                // The event is sent before scrolling. The scroll target is
                                // computed from currentPage as read when this lambda was built.
                                // Once the scroll settles, the observer above reports the new
                                // page.
                                onTriggerEvent(OrderFormEvent.PreviousPage)

                                val current = viewState.currentPage

                                // This guard keeps the scroll target at index 0 or above, so the
                                // first page never asks for item -1.
                                if (current.safeGet() > 0) {
                                    scope.launch {
                                        listState.animateScrollToItem(current.safeGet() - 1)
                                    }
                                }
                            }
                    )

                    Text(
                        text = "${viewState.currentPage.safeGet() + 1}/${viewState.totalPages}",
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_24_common),
                        contentDescription = "Back",
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.CenterVertically)
                            .rtl()
                            .safeClickable {
                                onTriggerEvent(OrderFormEvent.NextPage)

                                val current = viewState.currentPage

                                // Scrolling happens only while a later page exists: with 5 pages,
                                // current index 4 fails the check against 4.
                                if (current.safeGet() < viewState.totalPages.safeGet() - 1) {
                                    scope.launch {
                                        listState.animateScrollToItem(current.safeGet() + 1)
                                    }
                                }
                            }
                    )
                }
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {

            // The list is composed only for a non-null, non-empty page list; otherwise the area
            // stays blank.
            viewState.pdfPages?.takeIf { it.isNotEmpty() }?.let { pages ->
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    state = listState
                ) {
                    // Each page bitmap is wrapped for Compose with asImageBitmap and shown at full
                    // width on a white card, so its height follows the bitmap's aspect ratio.
                    items(pages) { bmp ->
                        Card(
                            modifier = Modifier
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(1.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White),
                            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                        ) {
                            Image(
                                bitmap = bmp.asImageBitmap(),
                                contentDescription = "PDF",
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }
}
