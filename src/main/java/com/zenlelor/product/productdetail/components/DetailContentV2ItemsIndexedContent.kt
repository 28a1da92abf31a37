/*
 * Draws one entry of a product detail media list inside a lazy list item, choosing the layout from
 * the entry's media type: a benefits panel, a product picture or a video. Click handlers are small
 * classes that implement () -> Unit, and each is created through remember keyed on onTriggerEvent
 * and position, so recompositions reuse the same instance unless the callback or position changes.
 * Every event sent to onTriggerEvent carries the 1-based position = i + 1. Null entries draw
 * nothing, and an index outside the list throws from items[i].
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.MediaTypeEnum
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.components.slider.FeatureItemView2
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

// Lambda sınıfları — her lambda için ayrı sınıf
private class DetailContentV2BenefitsClick(val cb: (Any?) -> Unit, val position: Int) : () -> Unit {
    /**
     * Sends the list-level benefits click with the stored position; the other handler classes
     * below follow the same pattern with their own event type.
     */
    override fun invoke() = cb(ProductDetailEvent.OpenGallery("Product Screen", "DetailContentV2", position))
}
/**
 * Used on the benefits background image itself, so a tap there can be told apart from a tap on the
 * panel box.
 */
private class DetailContentV2BenefitsImageClick(val cb: (Any?) -> Unit, val position: Int) : () -> Unit {
    override fun invoke() = cb(ProductDetailEvent.OpenGallery("Product Screen", "DetailContentV2", position))
}
/**
 * For ordinary pictures: the list-level event raised from the outer clickable modifier.
 */
private class DetailContentV2PictureClick(val cb: (Any?) -> Unit, val position: Int) : () -> Unit {
    override fun invoke() = cb(ProductDetailEvent.OpenGallery("Product Screen", "DetailContentV2", position))
}
/**
 * For ordinary pictures: the image-level event passed to DefactoAsyncImage's own onClick.
 */
private class DetailContentV2PictureImageClick(val cb: (Any?) -> Unit, val position: Int) : () -> Unit {
    override fun invoke() = cb(ProductDetailEvent.OpenGallery("Product Screen", "DetailContentV2", position))
}
/**
 * Same events as the picture handlers, kept as separate classes for the fallback media-type
 * branch.
 */
private class DetailContentV2OtherPictureClick(val cb: (Any?) -> Unit, val position: Int) : () -> Unit {
    override fun invoke() = cb(ProductDetailEvent.OpenGallery("Product Screen", "DetailContentV2", position))
}
private class DetailContentV2OtherPictureImageClick(val cb: (Any?) -> Unit, val position: Int) : () -> Unit {
    override fun invoke() = cb(ProductDetailEvent.OpenGallery("Product Screen", "DetailContentV2", position))
}

// itemsIndexed içeriği: i konumundaki medya öğesini çizer
val DetailContentV2ItemsIndexedContent: @Composable LazyItemScope.(
    items: List<ProductDetailMediaUiModel?>,
    onTriggerEvent: (Any?) -> Unit,
    i: Int,
) -> Unit = { items, onTriggerEvent, i ->
    items[i]?.let { item ->
        val position = i + 1
        // Example: the first entry (i = 0) sends events with position = 1, the third (i =
        // 2) with position = 3.
        when(item.mediaType){
            MediaTypeEnum.IMAGE -> {
                // An image entry whose picture name is exactly "benefits" is drawn as a benefits
                // panel from a bundled drawable instead of loading a picture by name.
                if (item.productPictureName == "benefits"){
                    // Keyed on both the callback and position, so a new callback or a moved
                    // position yields a fresh handler instead of one holding the old values.
                    val onBenefitImageListClick = remember(onTriggerEvent, position) {
                        DetailContentV2BenefitsClick(onTriggerEvent, position)
                    }
                    // The 2:3 aspect ratio and 16.dp bottom padding match the other branches, so
                    // every entry in the list takes the same shape.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(2f / 3f)
                            .padding(bottom = 16.dp)
                            .background(color = localColorsPalette.current.benefitsLayerBg)
                            .safeClickable(onClick = onBenefitImageListClick)
                        ,
                        contentAlignment = Alignment.TopStart
                    ) {
                        val onImageClick = remember(onTriggerEvent, position) {
                            DetailContentV2BenefitsImageClick(onTriggerEvent, position)
                        }
                        // Fills the whole box behind the centred text; both the outer box and this
                        // image get their own click handlers, and which one a tap reaches is left
                        // to those components.
                        DefactoAsyncImage(
                            modifier = Modifier.fillMaxSize(),
                            model = R.drawable.bg_benefits_layer2,
                            onClick = onImageClick,
                            contentScale = ContentScale.FillWidth,
                            contentDescription = null
                        )
                        Box(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Limits the header and the benefit rows to 65% of the panel width,
                            // centred by the surrounding box.
                            Column(
                                Modifier
                                    .fillMaxWidth(0.65f)
                            ) {
                                Text(
                                    text = localRemote("benefit.header.features"),
                                    style = DefactoTypography.current.w400.copy(
                                        color = localColorsPalette.current.white,
                                        fontSize = 12.sp
                                    )
                                )
                                Spacer(Modifier.height(24.dp))
                                // Row spacing depends on how many benefits there are: with 4 or
                                // fewer (a null list counts as 0) the gap is 32.dp, with 5 or more
                                // it is 24.dp.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    verticalArrangement = Arrangement.spacedBy(
                                        if ((item.benefits
                                                ?: emptyList()).size <= 4
                                        ) 32.dp else 24.dp
                                    ),
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // A null benefits list draws no rows. The size test is
                                    // repeated for every row, but its result is the same for all
                                    // rows of one entry.
                                    item.benefits?.forEach { benefit ->
                                        if ((item.benefits ?: emptyList()).size > 4) {
                                            // More than four benefits: smaller rows, for example 5
                                            // benefits give 19.dp icons with 10.sp text on 24.dp
                                            // gaps, so they still fit the fixed-height panel.
                                            FeatureItemView2(
                                                benefit,
                                                iconSize = 19.dp,
                                                textSize = 10.sp
                                            )
                                        } else {
                                            // Four or fewer benefits: larger rows, for example 3
                                            // benefits give 28.dp icons with 14.sp text on 32.dp
                                            // gaps.
                                            FeatureItemView2(
                                                benefit,
                                                iconSize = 28.dp,
                                                textSize = 14.sp
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Two separate handlers: one on the clickable modifier for the list event, one
                    // for the image's own click event.
                    val onImageListClick = remember(onTriggerEvent, position) {
                        DetailContentV2PictureClick(onTriggerEvent, position)
                    }
                    val onProductImageClick = remember(onTriggerEvent, position) {
                        DetailContentV2PictureImageClick(onTriggerEvent, position)
                    }
                    // productPictureName is passed as the image source here, whereas the benefits
                    // branch uses a drawable resource.
                    DefactoAsyncImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2f / 3f)
                            .padding(bottom = 16.dp)
                            .safeClickable(onClick = onImageListClick),
                        model = item.productPictureName,
                        contentScale = ContentScale.FillWidth,
                        contentDescription = "",
                        onClick = onProductImageClick,
                    )
                }
            }

            MediaTypeEnum.VIDEO -> {
                // Keying on the URL discards the video's composition state when the entry's URL
                // changes, so a reused list slot does not keep playing the previous video.
                key(item.productVideoUrl) {
                    // A null URL is passed on as an empty string; the video component is still
                    // composed.
                    val productVideoUrl: String = item.productVideoUrl ?: ""
                    ProductDetailVideo(
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(2f / 3f)
                            .padding(bottom = 16.dp),
                        videoUrl = productVideoUrl
                    )
                }
            }

            else -> {
                // Every media type other than image and video falls back to the plain picture
                // layout, with the same two events as the ordinary image branch.
                val onImageListClick = remember(onTriggerEvent, position) {
                    DetailContentV2OtherPictureClick(onTriggerEvent, position)
                }
                val onProductImageClick = remember(onTriggerEvent, position) {
                    DetailContentV2OtherPictureImageClick(onTriggerEvent, position)
                }
                DefactoAsyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2f / 3f)
                        .padding(bottom = 16.dp)
                        .safeClickable(onClick = onImageListClick),
                    model = item.productPictureName,
                    contentScale = ContentScale.FillWidth,
                    contentDescription = "",
                    onClick = onProductImageClick,
                )
            }
        }
    }
}
