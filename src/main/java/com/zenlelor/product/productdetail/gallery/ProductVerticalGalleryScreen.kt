/*
 * Shows a product's media as a full-screen vertical gallery: a LazyColumn gives each item the
 * screen's height, a thumbnail strip scrolls to the chosen item, and a close icon dismisses. The
 * current index is derived from the list's layout and passed to onIndexChanged each time it
 * changes, and to onDismiss on close. Items report zoom changes into a shared set of indices, and
 * list scrolling stays off while that set is non-empty.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.features.common.R
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.product.productdetail.gallery.components.VerticalThumbnailIndicator
import com.zenlelor.product.productdetail.gallery.components.VerticalZoomableGalleryItem
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun ProductVerticalGalleryScreen(
    list: List<ProductDetailMediaUiModel>?,
    initialIndex: Int = 0,
    onDismiss: (Int) -> Unit,
    onIndexChanged: (Int) -> Unit,
    sendScreenEvent: (screenName: String, className: String) -> Unit
) {
    // Each item is as tall as the screen, so roughly one item fills the viewport at a time.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // The gallery opens scrolled to initialIndex.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    val scope = rememberCoroutineScope()
    // Because this is a set, repeated zoom reports for one index do not stack, and scrolling
    // returns only after every zoomed item reports unzoom.
    var zoomedItems = remember { mutableStateOf(setOf<Int>()) }

    // Index of the item that occupies the largest visible part of the viewport
    val currentIndex by remember {
        // derivedStateOf reads layout on every scroll frame but notifies readers only when the
        // winning index changes.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            // Before the first layout there are no visible items, so 0 is used.
            if (visibleItems.isEmpty()) 0
            else {
                visibleItems.maxByOrNull {
                    // Clips each item to the viewport: with viewport end 800, an item at offset
                    // -300 and size 800 shows 0..500 = 500, and the next item at 500 shows
                    // 500..800 = 300, so the first wins.
                    val start = it.offset.coerceAtLeast(0)
                    val end = (it.offset + it.size).coerceAtMost(layoutInfo.viewportEndOffset)
                    (end - start).coerceAtLeast(0)
                }?.index ?: 0
            }
        }
    }

    // Runs on first composition and again whenever the dominant item changes.
    LaunchedEffect(currentIndex) {
        onIndexChanged(currentIndex)
    }

    // Keyed on Unit, so the event is sent once per entry into composition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file found on the current stack
        val currentPackageName = Thread.currentThread().stackTrace
            .firstOrNull {
                it.fileName
                    ?.endsWith(".kt") == true
            }
            ?.fileName
            ?.removeSuffix(".kt")
            ?: "Unknown"
        Timber.d("ClassNameLog:: className: $currentPackageName")
        // The derived file name is sent as the class name with a fixed screen title.
        sendScreenEvent("Product Gallery Screen", currentPackageName)
    }

    Box(modifier = Modifier.fillMaxSize().background(localColorsPalette.current.white)) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = zoomedItems.value.isEmpty()
        ) {
            itemsIndexed(
                items = list.orEmpty(),
                key = { _, item -> item?.productPictureName ?: item?.productVideoUrl.orEmpty() }
            ) { index, item ->
                VerticalZoomableGalleryItem(
                    media = item,
                    modifier = Modifier.fillMaxWidth().height(screenHeight),
                    onZoomChanged = { isZoomed ->
                        zoomedItems.value = if (isZoomed) zoomedItems.value + index
                        else zoomedItems.value - index
                    }
                )
            }
        }

        // The thumbnail strip is shown only when there are at least two items.
        if (!list.isNullOrEmpty() && list.size > 1) {
            VerticalThumbnailIndicator(
                mediaList = list,
                currentIndex = currentIndex,
                onClick = { index ->
                    scope.launch {
                        // After the animated scroll, currentIndex updates from layout, which also
                        // triggers onIndexChanged.
                        listState.animateScrollToItem(index)
                    }
                },
                modifier = Modifier.align(Alignment.BottomStart).padding(16.dp)
            )
        }

        // The close icon sits at the top end, pushed below the status bar inset.
        Image(
            ImageVector.vectorResource(R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()).align(Alignment.TopEnd)
                .padding(16.dp).size(24.dp)
                .safeClickable {
                    // Reports the item that is dominant at the moment of dismissal.
                    onDismiss(currentIndex)
                }.background(localColorsPalette.current.white1, CircleShape)
                .padding(4.dp)
        )

    }
}
