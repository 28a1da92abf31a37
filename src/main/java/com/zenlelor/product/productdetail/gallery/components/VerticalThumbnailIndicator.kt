/*
 * Shows a vertical, scrollable strip of product gallery thumbnails and reports each tap back by
 * its position in the list. VerticalThumbnailIndicator owns the scroll state and passes each entry
 * to ThumbnailItem with a flag saying whether it is selected. Whenever currentIndex changes, it
 * animates the strip so the current item comes into view. ThumbnailItem chooses what to draw from
 * the media type: a plain image, the miniature benefits panel from BenefitsThumbnail for the entry
 * named "benefits", or a video cover with a play icon. The caller owns currentIndex and must
 * update it from the onClick index for the highlight to move.
 */
package com.zenlelor.product.productdetail.gallery.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.MediaTypeEnum
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.product.productdetail.components.slider.FeatureItemView2
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun VerticalThumbnailIndicator(
    mediaList: List<ProductDetailMediaUiModel>?,
    currentIndex: Int,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The state is remembered across recompositions, so the strip keeps its scroll position and
    // the effect below can drive it.
    val thumbnailListState = rememberLazyListState()
    val visibleThumbnailCount = 3
    val thumbnailPadding = 8.dp
    val thumbnailData = 60.dp

    // OPTIMIZASYON: Otomatik kaydırma sadece currentIndex değiştiğinde çalışır
    LaunchedEffect(currentIndex) {
        // Scrolls only for an index inside the list. A null list counts as size 0, so nothing
        // scrolls, and a negative index such as -1 is ignored.
        if (currentIndex >= 0 && currentIndex < (mediaList?.size ?: 0)) {
            thumbnailListState.animateScrollToItem(currentIndex)
        }
    }

    // Sized for three 60dp rows and their 8dp gaps, plus room for the taller selected item: 60×3 +
    // 8×3 + 75 = 279dp. Longer lists scroll inside this height.
    val totalHeight = (thumbnailData * visibleThumbnailCount) +
            (thumbnailPadding * visibleThumbnailCount) + 75.dp

    LazyColumn(
        state = thumbnailListState,
        modifier = modifier
            .width(50.dp)
            .height(totalHeight),
        verticalArrangement = Arrangement.spacedBy(thumbnailPadding),
        horizontalAlignment = Alignment.Start
    ) {
        // A null mediaList renders no rows. The index passed to onClick is the entry's position in
        // mediaList, the same scale as currentIndex.
        itemsIndexed(mediaList.orEmpty()) { index, model ->
            ThumbnailItem(
                thumbnailData = model,
                isSelected = index == currentIndex,
                onClick = { onClick(index) }
            )
        }
    }
}
/**
 * Draws the benefits card in miniature: a background colour, a cropped background drawable, then a
 * centred header and the media's benefit rows. Font, icon and spacing sizes are shrunk to fit
 * inside a 40–50dp thumbnail.
 */
private @Composable
fun BenefitsThumbnail(media: ProductDetailMediaUiModel) {
    val HeaderStyle = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.white,
        fontSize = 1.sp
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(localColorsPalette.current.benefitsLayerBg)
    ) {
        DefactoAsyncImage(
            modifier = Modifier.fillMaxSize(),
            model = R.drawable.bg_benefits_layer2,
            contentDescription = "",
            contentScale = ContentScale.Crop
        )

        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The text column takes 65% of the thumbnail width and is centred by the enclosing
            // box, so the background shows on both sides.
            Column(modifier = Modifier.fillMaxWidth(0.65f)) {
                Text(
                    text = localRemote("benefit.header.features"),
                    style = HeaderStyle
                )
                Spacer(Modifier.height(1.dp))
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // When benefits is null, only the header is shown.
                    media.benefits?.forEach { item ->
                        FeatureItemView2(
                            item = item,
                            iconSize = 4.dp,
                            textSize = 2.sp,
                            spacing = 2.dp
                        )
                    }
                }
            }
        }
    }
}
@Composable
fun ThumbnailItem(
    thumbnailData: ProductDetailMediaUiModel?,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The selected item grows to 50×75dp with a 2dp white border and fills the 50dp-wide strip.
    // Other items are 40×60dp with no visible border and sit at the strip's start edge.
    val thumbnailWidth = if (isSelected) 50.dp else 40.dp
    val thumbnailHeight = if (isSelected) 75.dp else 60.dp
    val borderWidth = if (isSelected) 2.dp else 0.dp
    val borderColor = if (isSelected) Color.White else Color.Transparent
    Box(
        modifier = Modifier
            .width(thumbnailWidth)
            .height(thumbnailHeight)
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(0.dp)
            )
            .clip(RoundedCornerShape(0.dp))
            .safeClickable(onClick = { onClick() })
    ) {
        // When thumbnailData or its mediaType is null, the box stays empty but can still be
        // clicked.
        when (thumbnailData?.mediaType) {
            MediaTypeEnum.IMAGE -> {
                // An image entry whose picture name is exactly "benefits" is drawn as the benefits
                // panel instead of being loaded as an image.
                if (thumbnailData.productPictureName == "benefits") {
                    BenefitsThumbnail(media = thumbnailData)
                } else {
                    DefactoAsyncImage(
                        modifier = Modifier.fillMaxSize(),
                        model = thumbnailData.productPictureName,
                        contentDescription = "",
                        contentScale = ContentScale.Crop
                    )
                }
            }
            MediaTypeEnum.VIDEO -> {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    DefactoAsyncImage(
                        modifier = Modifier.fillMaxSize(),
                        model = thumbnailData.productVideoThumbnailUrl,
                        contentDescription = "",
                        contentScale = ContentScale.Crop
                    )
                    // The play icon is centred over the video cover to mark the entry as a video.
                    Image(
                        painter = painterResource(id = R.drawable.ic_play_video),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            null -> Unit
        }
    }
}
