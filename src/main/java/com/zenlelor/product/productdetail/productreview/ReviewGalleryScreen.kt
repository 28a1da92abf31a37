/*
 * Shows review images in a full-screen swipeable pager where each page can be zoomed by pinch or
 * double tap, with a close button and page dots on top. On first composition it sends a screen
 * event through ProductReviewViewModel and then animates the pager to the requested start page.
 * Each page keeps its own zoom state, sized to that page's pixel constraints. A polling loop on
 * each page pulls any zoom above 5x back to 5x. The dot row appears only when there are at least
 * two images.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable
import timber.log.Timber

/**
 * Renders the gallery with five placeholder strings, opens it on the third page and passes an
 * empty back action.
 */
@Composable
private fun PreviewScreen() {
    ReviewGalleryScreen(listOf("0", "1", "2", "3", "4"), 2) {

    }
}


/**
 * selectedIndex is the page the pager scrolls to after its first composition, and navigateBack
 * runs only when the close icon is tapped. An empty images list gives a pager with zero pages and
 * no dots.
 */
@Composable
fun ReviewGalleryScreen(
    images: List<String>,
    selectedIndex: Int = 0,
    navigateBack: () -> Unit
) {
    val productReviewViewModel = hiltViewModel<ProductReviewViewModel>()
    // Keyed on Unit, so the event is sent once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The class name found by the stack walk above goes to the view model next to the fixed
        // screen title.
        productReviewViewModel.sendScreenEvent("Product Gallery Screen", className)
    }
    Column(
        modifier = Modifier.baseScreen()
    ) {
        // The page count is read through a lambda over images.size, so the pager follows the size
        // of the list it was given.
        val pagerState = rememberPagerState(pageCount = { images.size })
        val scope = rememberCoroutineScope()
        // The pager starts on page 0 and slides to the selected page. For example, selectedIndex 2
        // animates past page 1 instead of opening directly on page 2.
        LaunchedEffect(Unit) {
            pagerState.animateScrollToPage(selectedIndex)
        }
        Box(Modifier.fillMaxSize()) {
            HorizontalPager(
                modifier = Modifier.fillMaxSize(),
                state = pagerState
            ) { page ->
                val image = images.getOrNull(page)
                // getOrNull leaves a page blank instead of throwing if its index is past the end
                // of the list.
                if (image != null) {
                    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                        // maxScale 7 lets a pinch go past 5x for a moment. The loop below then
                        // pulls the zoom back down.
                        val zoomState = rememberZoomState(
                            contentSize = Size(
                                constraints.maxWidth.toFloat(),
                                constraints.maxHeight.toFloat()
                            ),
                            maxScale = 7f
                        )
                        // Pulls the zoom back to 5x whenever it goes above that
                        LaunchedEffect(Unit) {
                            // Waits before the first check and between later checks. This loop is
                            // cancelled when the page leaves composition.
                            delay(200)
                            while (true) {
                                if (zoomState.scale > 5f) {
                                    // The scale is anchored at the middle of the page in pixels.
                                    // For example, 1080 by 2000 constraints give an anchor of
                                    // (540, 1000).
                                    val center = Offset(
                                        constraints.maxWidth.toFloat() / 2f,
                                        constraints.maxHeight.toFloat() / 2f
                                    )
                                    zoomState.changeScale(5f, center, animationSpec = spring())
                                }
                                delay(200)
                            }
                        }
                        DefactoAsyncImage(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black)
                                .zoomable(
                                    zoomState = zoomState,
                                    onDoubleTap = { position ->
                                        scope.launch {
                                            // Double tap is a toggle. Any zoom above 1x springs
                                            // back to 1x at the tap point, and otherwise the image
                                            // zooms to 2.5x around the tap point.
                                            if (zoomState.scale > 1f) {
                                                zoomState.changeScale(
                                                    1f,
                                                    position,
                                                    animationSpec = spring()
                                                )
                                            } else {
                                                zoomState.changeScale(
                                                    2.5f,
                                                    position,
                                                    animationSpec = spring()
                                                )
                                            }
                                        }
                                    }
                                ),
                            model = image,
                            contentDescription = "",
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
            }
            // Modifier order matters here. The outer 16dp padding places the icon, the click area
            // covers the 24dp box, and the white circle is drawn behind the inner 4dp padding.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(24.dp)
                    .safeClickable { navigateBack() }
                    .background(LocalColorsPalette.current.white1, CircleShape)
                    .padding(4.dp)
            )
            // A single image gets no dot row.
            if (pagerState.pageCount > 1) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(14.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Draws one 6dp dot per page, with 1.5dp padding on each side, so dots are 9dp
                    // apart. The current page is filled black, and the other pages are white with
                    // a black border.
                    repeat(pagerState.pageCount) {
                        val color =
                            if (pagerState.currentPage == it) Color.Black else Color.White
                        Box(
                            modifier = Modifier
                                .padding(1.5.dp)
                                .border(1.dp, Color.Black, CircleShape)
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(color, CircleShape)
                        )
                    }
                }
            }
        }
    }
}
