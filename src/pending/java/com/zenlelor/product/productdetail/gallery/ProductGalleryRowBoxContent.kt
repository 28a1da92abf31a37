/*
 * Renders one page of a full-screen product media gallery, choosing between a video player and a
 * zoomable image based on the media type. Image pages install a pointer handler built by
 * detectImageBackPress, give it the dismiss threshold, back callback and pager, and write the drag
 * offsets it reports into the caller's float state. Double-tap resets zoom through the caller's
 * coroutine scope. A page named "benefits" shows a bundled backdrop with benefit rows instead of a
 * loaded picture. The caller owns the pager, the scope and the offset state, and this composable
 * only writes to them.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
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
import com.zenlelor.theme.LocalColorsPalette

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
internal fun ProductGalleryRowBoxContent(
    contentScope: BoxWithConstraintsScope,
    media: ProductDetailMediaUiModel,
    pagerState: PagerState,
    onVisibleImageChange: (Int) -> Unit,
    onBackPressed: (Int) -> Unit,
    dismissThreshold: Float,
    offsetYDelegate: MutableFloatState,
    coroutineScope: CoroutineScope
) {
    val currentMediaUi = media
    // The when is a statement without an else branch, so any media type not listed here renders
    // nothing.
    when (currentMediaUi.mediaType) {
        MediaTypeEnum.VIDEO -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalColorsPalette.current.white)
            ) {
                // Recreate the player whenever the video URL changes
                key(currentMediaUi.productVideoUrl) {
                    // The player sits inside key(productVideoUrl), so a new URL tears down this
                    // call and composes a fresh one rather than reusing its remembered state.
                    ProductDetailVideo(
                        modifier = Modifier
                            .fillMaxSize(),
                        videoUrl = currentMediaUi.productVideoUrl ?: ""
                    )
                }
            }
        }
        MediaTypeEnum.IMAGE -> {
            // These are pixel constraints from the enclosing BoxWithConstraints, so the zoom
            // content size matches the page's maximum box size.
            val currentMaxWidth = contentScope.constraints.maxWidth
            val currentMaxHeight = contentScope.constraints.maxHeight
            // maxScale 7f lets the image be magnified up to seven times its fitted size.
            val zoomState = rememberZoomState(maxScale = 7f, contentSize = Size(currentMaxWidth.toFloat(), currentMaxHeight.toFloat()))
            // The Unit key makes provideViewMaxWidth run once when this page enters composition,
            // and not again when the constraints change later.
            LaunchedEffect(Unit) {
                provideViewMaxWidth(zoomState, contentScope)
            }
            // This reports the pager's current page, not this item's own index, each time it
            // changes. Every image page in composition therefore reports the same value.
            LaunchedEffect(pagerState.currentPage) {
                onVisibleImageChange(pagerState.currentPage)
            }
            // Only an exact match on "benefits" selects the bundled layout. Any other name is
            // handed to the image loader as its model.
            if(currentMediaUi.productPictureName == "benefits"){
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(LocalColorsPalette.current.benefitsLayerBg)
                        .pointerInput(Unit) {
                            // The offset is clamped to zero or above before it is stored, so -30f
                            // becomes 0f and 45f stays 45f. pointerInput is keyed on Unit, so a
                            // new threshold or callback does not restart this handler.
                            detectImageBackPress(dismissThreshold, onBackPressed, pagerState) { offset ->
                                offsetYDelegate.floatValue = maxOf(0f, offset)
                            }
                        }
                        .zoomable(
                            zoomState = zoomState,
                            onDoubleTap = {
                                coroutineScope.launch { zoomState.reset() }
                            }
                        )
                ) {
                    // The backdrop is cropped to fill the whole page, behind the centered text
                    // block.
                    DefactoAsyncImage(
                        modifier = Modifier
                            .fillMaxSize(),
                        model = R.drawable.bg_benefits_layer2,
                        contentScale = ContentScale.Crop,
                        contentDescription = ""
                    )
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The text block is limited to 65% of the page width and centered by the
                        // surrounding box.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(0.65f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = localRemote("benefit.header.features"),
                                style = DefactoTypography.current.w400.copy(color = LocalColorsPalette.current.white, fontSize = 18.sp)
                            )
                            Spacer(Modifier.height(24.dp))

                            // More than four benefits makes the rows denser. With five, rows are
                            // 24.dp apart with 28.dp icons and 16.sp text. With four or fewer,
                            // they are 32.dp apart with 36.dp icons and 20.sp text. A null list
                            // counts as empty, so it takes the 32.dp branch.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                verticalArrangement = Arrangement
                                    .spacedBy(
                                        if ((currentMediaUi.benefits ?: emptyList()).size > 4) {
                                            24.dp
                                        } else {
                                            32.dp
                                        }
                                    ),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // When benefits is null, no rows are drawn and only the header
                                // remains.
                                currentMediaUi.benefits?.forEach { data ->
                                    if ((currentMediaUi.benefits ?: emptyList()).size > 4) {
                                        FeatureItemView2(
                                            data = data,
                                            iconSize = 28.dp,
                                            textSize = 16.sp
                                        )
                                    } else {
                                        FeatureItemView2(
                                            data = data,
                                            iconSize = 36.dp,
                                            textSize = 20.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // productPictureName is passed unchanged as the loader's model, on a white
                // background that shows behind any cropped or loading image.
                DefactoAsyncImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .pointerInput(Unit) {
                            // This uses the same clamped drag handling as the benefits page, so
                            // both image layouts update the shared offset the same way.
                            detectImageBackPress(dismissThreshold, onBackPressed, pagerState) { offset ->
                                offsetYDelegate.floatValue = maxOf(0f, offset)
                            }
                        }
                        .zoomable(
                            zoomState = zoomState,
                            onDoubleTap = {
                                coroutineScope.launch { zoomState.reset() }
                            }
                        ),
                    model = currentMediaUi.productPictureName ,
                    contentScale = ContentScale.Crop,
                    contentDescription = ""
                )
            }
        }
    }
}
