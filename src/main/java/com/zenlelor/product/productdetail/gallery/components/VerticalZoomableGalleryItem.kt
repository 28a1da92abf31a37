/*
 * Renders one gallery page (an image, a drawn benefits panel or a video) inside a pinch-zoomable
 * box. VerticalZoomableGalleryItem creates one ZoomState and one coroutine scope per page and
 * passes both to whichever child renders the media type, so pinch and double-tap on any child
 * drive the same state. Every scale change is reported to onZoomChanged as true when above 1x and
 * false at 1x. A polling loop springs the scale back to 5x, although gestures may reach 7x. Double
 * tap toggles between 1x and 2.5x around the tapped point.
 */
package com.zenlelor.product.productdetail.gallery.components

import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.MediaTypeEnum
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.product.productdetail.components.ProductDetailVideo
import com.zenlelor.product.productdetail.components.slider.FeatureItemView2
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

/**
 * When media is null, only the white background box is drawn, but the zoom state and polling loop
 * are still created.
 */
@Composable
fun VerticalZoomableGalleryItem(
    media:                 ProductDetailMediaUiModel?,
    onZoomChanged:         (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val MIN_SCALE = 1f
    // Gesture limit handed to rememberZoomState; the loop below lowers any scale above 5 back to 5
    // after the gesture.
    val MAX_SCALE = 7f
    BoxWithConstraints(
        modifier = modifier
            .background(Color.White)
    ) {
        // Constraints are in pixels, so the zoom content size is the full pixel size of the box,
        // for example 1080 by 1920.
        val constraintWidth = constraints.maxWidth.toFloat()
        val constraintHeight = constraints.maxHeight.toFloat()
        val state = rememberZoomState(
            maxScale = MAX_SCALE,
            contentSize = Size(constraintWidth, constraintHeight)
        )
        // Tied to this composition, so double-tap animations launched on it are cancelled when the
        // page leaves composition.
        val scope = rememberCoroutineScope()
        // Keyed on the scale, so the effect restarts on every change; pinching to 1.3 reports
        // true, and returning to exactly 1 reports false.
        LaunchedEffect(state.scale) {
            onZoomChanged(state.scale > MIN_SCALE)
        }
        // Periodically pulls the zoom back to 5x when it goes beyond that
        LaunchedEffect(Unit) {
            // Runs for as long as the page is composed. A pinch to 6.2 can stay visible for up to
            // 200 ms before it springs back to 5, zooming around the box centre, for example (540,
            // 960) in a 1080 by 1920 box.
            while (true){
                delay(200)
                if (state.scale > 5f) {
                    state.changeScale(
                        5f,
                        Offset(constraints.maxWidth / 2f, constraints.maxHeight / 2f),
                        animationSpec = spring(),
                    )
                }

            }


        }


        // Matching on the nullable mediaType sends a null media to the null branch; in the other
        // branches media is known to be non-null.
        when (media?.mediaType) {

            MediaTypeEnum.IMAGE -> {
                // The picture name "benefits" selects the locally drawn panel instead of loading
                // an image; any other name is passed to the image loader as its model.
                when (media.productPictureName) {
                    "benefits" -> {
                        BenefitsLayerContent(
                            model = media,
                            state = state,
                            scope = scope,
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    else -> {
                        // One-finger zoom is off, so only two-finger pinch and double tap change
                        // the scale here.
                        DefactoAsyncImage(
                            modifier = Modifier
                                .fillMaxSize()
                                .zoomable(
                                    zoomState = state,
                                    enableOneFingerZoom = false,
                                    onDoubleTap = { position ->
                                        scope.launch {
                                            // Any scale above 1, even 1.1 after a small pinch,
                                            // resets to 1. Only at exactly 1 does a double tap
                                            // zoom in to 2.5 around the tap.
                                            if (state.scale > MIN_SCALE) {
                                                state.changeScale(
                                                    MIN_SCALE,
                                                    position,
                                                    animationSpec = spring()
                                                )
                                            } else {
                                                state.changeScale(
                                                    2.5f,
                                                    position,
                                                    animationSpec = spring()
                                                )
                                            }
                                        }
                                    },
                                ),
                            model = media.productPictureName,
                            contentDescription = "",
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }

            // A missing video URL becomes an empty string. The child also reports zoom through
            // onZoomChanged, so each scale change can reach the callback from both this item's
            // effect and the child's effect with the same value.
            MediaTypeEnum.VIDEO -> {
                VideoItemWithZoom(
                    videoUrl = media.productVideoUrl ?: "",
                    state = state,
                    scope = scope,
                    onZoomChanged = onZoomChanged
                )
            }

            // Leaves only the white background.
            null -> Unit
        }
    }
}


/**
 * Draws a background drawable with a centred header and benefit list on top. The zoomable modifier
 * sits on the outer Box, so the background and the text scale together under the shared state.
 */
@Composable
private fun BenefitsLayerContent(
    model:                 ProductDetailMediaUiModel,
    state:                 ZoomState,
    scope:                 CoroutineScope,
    modifier: Modifier = Modifier
) {
    val MIN_SCALE = 1f
    Box(
        modifier = modifier
            .background(localColorsPalette.current.benefitsLayerBg)
            .zoomable(
                zoomState = state,
                enableOneFingerZoom = false,
                onDoubleTap = { position ->
                    scope.launch {
                        if (state.scale > MIN_SCALE)
                            state.changeScale(
                                MIN_SCALE,
                                position,
                                animationSpec = spring()
                            )
                        else
                            state.changeScale(
                                2.5f,
                                position,
                                animationSpec = spring()
                            )
                    }
                },

                ),
        contentAlignment = Alignment.TopStart
    ) {
        // Fills and crops to the whole panel, behind the centred content.
        DefactoAsyncImage(
            modifier = Modifier.fillMaxSize(),
            model = R.drawable.bg_benefits_layer2,
            contentDescription = "",
            contentScale = ContentScale.Crop,
        )
        // Centres the list block in both directions. The inner column is limited to 65% of the
        // width, so text wraps before the panel edges.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The size rule is 4 or fewer benefits, which gives 32 dp spacing, 36 dp icons and 20
            // sp text. Five or more give 24 dp spacing, 28 dp icons and 16 sp text. A null benefit
            // list counts as empty, so only the header and spacer show.
            Column(
                modifier = Modifier.fillMaxWidth(.65f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Benefits Header
                Text(
                    text = localRemote("benefit.header.features"),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.white,
                        fontSize = 18.sp
                    ),
                )
                // Fixed gap between the header and the list, independent of the benefit count.
                Spacer(modifier = Modifier.height(24.dp))
                // Benefit list
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(
                        if ((model.benefits ?: emptyList()).size <= 4) 32.dp else 24.dp
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    (model.benefits ?: emptyList()).forEach { benefit ->
                        if ((model.benefits ?: emptyList()).size > 4) {
                            // Compact sizing, taken when the list has more than 4 entries; the
                            // check runs again for every entry, but its result is the same for all
                            // of them.
                            FeatureItemView2(
                                item = benefit,
                                iconSize = 28.dp,
                                textSize = 16.sp,
                            )
                        } else {
                            FeatureItemView2(
                                item = benefit,
                                iconSize = 36.dp,
                                textSize = 20.sp,
                            )
                        }

                    }
                }
            }
        }
    }
}

/**
 * Wraps the video player in the shared zoom state. This overload uses the same double-tap toggle
 * and also reports zoom changes itself.
 */
@Composable
private fun VideoItemWithZoom(
    videoUrl: String,
    state: ZoomState,
    scope: CoroutineScope,
    onZoomChanged: (Boolean) -> Unit
) {
    val MIN_SCALE = 1f
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .zoomable(
                zoomState = state,
                enableOneFingerZoom = false,
                onDoubleTap = { position ->
                    scope.launch {
                        // The same toggle as the image page: any zoom above 1 resets to 1, and at
                        // 1 it zooms to 2.5 around the tap.
                        if (state.scale > MIN_SCALE)
                            state.changeScale(
                                MIN_SCALE,
                                position,
                                animationSpec = spring()
                            )
                        else state.changeScale(2.5f, position, animationSpec = spring())
                    }
                },

                ),
        contentAlignment = Alignment.TopStart
    ) {

        // Keyed on the URL, so a different URL throws away the previous player composition and its
        // remembered state instead of reusing them.
        key(videoUrl) {
            ProductDetailVideo(
                modifier = Modifier.fillMaxSize(),
                videoUrl = videoUrl,

            )
        }
    }


    // Restarts on every scale change, reporting true above 1x and false at 1x, in addition to the
    // parent's identical report.
    LaunchedEffect(state.scale) {
        onZoomChanged(state.scale > MIN_SCALE)
    }
}
