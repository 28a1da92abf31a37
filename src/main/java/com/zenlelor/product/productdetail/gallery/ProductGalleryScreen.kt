/*
 * Shows a full-screen product media gallery: a swipeable pager of large images with page
 * indicators and a close button, above a horizontal strip of thumbnails. ProductGalleryScreen
 * sends a screen event once and wraps ProductGalleryRow, which owns the pager state. The pager and
 * the thumbnail strip stay in step both ways. A thumbnail tap animates the pager to that index,
 * and every change of the pager's current page scrolls the strip to the same index. Page
 * transitions are drawn in graphicsLayer from the current page and its offset fraction, and the
 * back and visible-image callbacks receive the current page index.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.extensions.safeGet
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.theme.colorTealBlue500
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Thin screen wrapper that passes the list, the start page and the callbacks to ProductGalleryRow;
 * sendScreenEvent receives a fixed title and a class name.
 */
@Composable
fun ProductGalleryScreen(
    list: List<ProductDetailMediaUiModel>?,
    initialPage: Int? = 0,
    navigateBack: (Int) -> Unit,
    onVisibleImageChange: (Int) -> Unit,
    sendScreenEvent: (String, String) -> Unit
) {

    // Keyed on Unit, so the screen event is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // The class name is taken from the first Kotlin frame on the current stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // If no stack frame has a .kt file name, the event carries "Unknown" as the class name.
        sendScreenEvent("Product Gallery Screen", className)
    }

    // Navigation bar inset padding keeps the thumbnail strip at the bottom clear of the system
    // bar.
    Column(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.navigationBars)
            .fillMaxSize().background(LocalColorsPalette.current.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the gallery all of the Column's remaining height.
        ProductGalleryRow(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            lazyRowModifier = Modifier,
            list = list,
            initialPage = initialPage,
            onBackPressed = navigateBack,
            onVisibleImageChange = onVisibleImageChange
        )
    }
}

/**
 * Every call to onBackPressed and onVisibleImageChange passes pagerState.currentPage, so callers
 * always learn which page was showing.
 */
@Composable
fun ProductGalleryRow(
    modifier: Modifier = Modifier, lazyRowModifier: Modifier = Modifier, list: List<ProductDetailMediaUiModel>?,
    initialPage: Int?, onBackPressed: (Int) -> Unit, onVisibleImageChange: (Int) -> Unit
) {
    // A null initialPage starts at page 0, and a null list gives zero pages, so the pager draws
    // nothing.
    val pagerState = rememberPagerState(initialPage ?: 0, pageCount = { list?.size ?: 0 })
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Runs again whenever the current page changes. The empty check keeps the strip from scrolling
    // to an index it does not have.
    LaunchedEffect(pagerState.currentPage) {
        if (!list.isNullOrEmpty()) listState.animateScrollToItem(pagerState.currentPage)
    }
    // Holds the horizontal drag accumulated by the pointer handler below; remember keeps the value
    // across recompositions.
    var pageOffset by remember { mutableFloatStateOf(0f) }
    // Drag distance in pixels that maps to an offset of 0.32.
    val dragThreshold = 300f

    Column(
        modifier = modifier.fillMaxSize().background(LocalColorsPalette.current.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f).background(LocalColorsPalette.current.white),
            contentAlignment = Alignment.TopStart
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize().background(LocalColorsPalette.current.white)
            ) { index ->
                AsyncImage(
                    modifier = Modifier
                        .padding()
                        .fillMaxSize()
                        .background(LocalColorsPalette.current.white).graphicsLayer {
                            // Positive for the current page while swiping forward and for pages to
                            // its left. For example, the current page with fraction 0.4 gives 0.4,
                            // so alpha = lerp(0.5, 1, 0.6) = 0.8. Pages to the right give negative
                            // values, which clamp to 0, so they stay fully opaque.
                            val layerOffset = ((pagerState.currentPage - index) + pagerState.currentPageOffsetFraction)
                            alpha = lerp(
                                start = 0.5f, stop = 1f, fraction = 1f - layerOffset.coerceIn(
                                    0f, 1f
                                )
                            )
                            val endOffset = ((pagerState.currentPage - index) + pagerState.currentPageOffsetFraction)
                            // Only positive offsets rotate: an offset of 0.5 gives -45 degrees,
                            // and 1 or more gives the full -90.
                            rotationY = lerp(
                                start = 0f, stop = -90f, fraction = endOffset.coerceIn(0f, 1f)
                            )
                            // For a single-page gallery with an offset in [0, 0.1), the image
                            // grows by the offset (0.05 gives a scale of 1.05) and the current
                            // page is reported as visible.
                            if (pagerState.pageCount == 1 && endOffset.sign >= 0 && abs(endOffset) < 0.1) {
                                scaleX = 1f + abs(endOffset)
                                scaleY = 1f + abs(endOffset)
                                if (abs(endOffset) < 0.2) {
                                    onVisibleImageChange(pagerState.currentPage)
                                }
                                if (endOffset.sign >= 0) {
                                    if (pageOffset >= 0.32) {
                                        onBackPressed(pagerState.currentPage)
                                    }
                                }
                            } else if (pagerState.pageCount == index + 1 && endOffset.sign <= 0 && abs(endOffset) < 0.1) {
                                // Same zoom for the last page with an offset in (-0.1, 0]. The
                                // absolute value is used, so -0.05 also gives a scale of 1.05.
                                scaleX = 1f + abs(endOffset)
                                scaleY = 1f + abs(endOffset)
                                if (abs(endOffset) < 0.2) {
                                    onVisibleImageChange(pagerState.currentPage)
                                }
                                if (endOffset.sign <= 0) {
                                    if (pageOffset >= 0.32) {
                                        onBackPressed(pagerState.currentPage)
                                    }
                                }
                            } else if ((pagerState.pageCount - 1) <= index && abs(endOffset) < 0.1) {
                                scaleX = 1f + abs(endOffset)
                                scaleY = 1f + abs(endOffset)
                                if (abs(endOffset) < 0.2) {
                                    onVisibleImageChange(pagerState.currentPage)
                                }
                            } else if (abs(endOffset) < 0.1) {
                                onVisibleImageChange(pagerState.currentPage)
                            } else {
                                // Pages outside the cases above are drawn at their natural size.
                                scaleX = 1f
                                scaleY = 1f
                            }
                        }
                        .pointerInput(Unit) {
                            // Changes are read here but never consumed, so the pager's swipe and
                            // the click handler still receive them.
                            awaitPointerEventScope {
                                while (true) {
                                    val event = awaitPointerEvent()
                                    // Every pointer in the event adds its movement, not only the
                                    // first pointer.
                                    event.changes.forEach { pointerInputChange: PointerInputChange ->
                                        val delta = pointerInputChange.positionChange()
                                        // A 300 px drag to the right adds 0.32; a drag to the left
                                        // subtracts.
                                        pageOffset += (delta.x / dragThreshold) * 0.32f
                                    }
                                }
                            }
                        }
                        .safeClickable(
                            onClick = { onBackPressed(pagerState.currentPage) },
                        ),

                    model = ImageRequest.Builder(LocalContext.current)
                        .decoderFactory(SvgDecoder.Factory()).data(
                            list?.getOrNull(index)?.productPictureName
                        ).crossfade(300).build(),
                    contentDescription = "",
                    contentScale = ContentScale.FillWidth
                )
            }
            // The status-bar inset is applied first, so the 16 dp margin starts below the status
            // bar. The final 4 dp padding sits inside the circular background and shrinks the
            // drawn icon.
            Image(
                imageVector = ImageVector.vectorResource(com.zenlelor.features.common.R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(WindowInsets.statusBars.asPaddingValues())
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(24.dp)
                    .safeClickable(
                        onClick = { onBackPressed.invoke(pagerState.currentPage) }
                    )
                    .background(LocalColorsPalette.current.white1, CircleShape)
                    .padding(4.dp)
            )

            // Page indicators appear only when there is more than one item.
            if ((list?.size.safeGet() > 1)) {
                Row(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The current page is drawn as a dark 31x6 dp pill and the others as white 6
                    // dp dots, all with a thin black circular outline.
                    repeat(list?.size.safeGet()) { index ->
                        val color = if (pagerState.currentPage == index) LocalColorsPalette.current.blackDefault else LocalColorsPalette.current.white
                        val size = if (pagerState.currentPage == index) Modifier.size(31.dp, 6.dp) else Modifier.size(6.dp)
                        Box(
                            modifier = Modifier
                                .then(size)
                                .border(
                                    1.dp,
                                    Color.Black,
                                    CircleShape
                                )
                                .clip(CircleShape)
                                .background(color, shape = CircleShape)
                        )
                    }
                }
            }
        }
        // lazyRowModifier lets a caller style only the strip. listState is the same state the
        // page-change effect above scrolls.
        LazyRow(
            modifier = lazyRowModifier.padding(horizontal = 2.dp, vertical = 8.dp),
            state = listState,
        ) {
            // A null list gives an empty strip. Thumbnails whose placeholder is non-empty use
            // FillWidth, and the others use Crop.
            itemsIndexed(list ?: emptyList()) { index, item ->
                AsyncImage(
                    modifier = Modifier
                        .padding(horizontal = 2.dp, vertical = 5.dp)
                        .width(39.dp)
                        .height(60.dp)
                        .background(LocalColorsPalette.current.white)
                        .safeClickable(
                            onClick = {
                                Timber.e("index: $index pagerState.currentPage: ${pagerState.currentPage}")
                                coroutineScope.launch {
                                    // Launched in the remembered scope because a click handler
                                    // cannot suspend. The resulting page change triggers the
                                    // effect that scrolls the strip.
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                        )
                        .graphicsLayer {
                            // The absolute distance makes thumbnails on both sides fade the same
                            // way. A distance of 0 gives alpha 1 and scaleY 1, 0.5 gives 0.75 and
                            // 0.85, and 1 or more gives 0.5 and 0.7.
                            val pageOffset =
                                ((pagerState.currentPage - index) + pagerState.currentPageOffsetFraction).absoluteValue
                            alpha = lerp(
                                start = 0.5f, stop = 1f, fraction = 1f - pageOffset.coerceIn(
                                    0f,
                                    1f
                                )
                            )
                            scaleY = lerp(
                                start = 0.7f, stop = 1f, fraction = 1f - pageOffset.coerceIn(
                                    0f,
                                    1f
                                )
                            )
                        }
                        .then(
                            Modifier.border(
                                if (pagerState.currentPage == index) 1.5.dp else 1.dp,
                                if (pagerState.currentPage == index) colorTealBlue500 else Color.Black,
                                RoundedCornerShape(4.dp)
                            )
                        )
                        .then(
                            Modifier.background(
                                LocalColorsPalette.current.white, RoundedCornerShape(4.dp)
                            )
                        ),
                    contentScale = if (!item.productVideoThumbnailUrl.isNullOrEmpty()) ContentScale.FillWidth else ContentScale.Crop,
                    model = ImageRequest.Builder(LocalContext.current)
                        .decoderFactory(SvgDecoder.Factory()).data(
                            item.productPictureName
                        ).crossfade(300).build(),
                    contentDescription = ""
                )

            }
        }

    }
}
