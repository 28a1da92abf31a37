/*
 * Renders a product-detail media slider: a 2:3 horizontal pager of images, a benefits panel or
 * videos, with stamp badges, an optional colour strip and a page indicator layered on top in one
 * Box. The first image is also fetched once with the shared image loader so page 0 can show a
 * ready painter. When that fetch has not succeeded, page 0 uses the normal async image path. Every
 * tappable page sends the same gallery-open event, carrying the page index, through the caller's
 * onTriggerEvent. The indicator reads the same PagerState that drives the pager, so the two stay
 * in step. FeatureItemView and FeatureItemView2 lay out one benefit as an icon plus a caption.
 */
package com.zenlelor.product.productdetail.components.slider

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.SingletonImageLoader
import coil3.compose.asPainter
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoAsyncImageDpScaled
import com.zenlelor.DefactoTypography
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.MediaTypeEnum
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.model.ProductDetailProductColorUiModel
import com.zenlelor.model.StampImageV2CbUiModel
import com.zenlelor.model.StampImageV2UiModel
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.components.ProductColorItem
import com.zenlelor.product.productdetail.components.ProductDetailVideo
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.utility.StampPosition
import com.zenlelor.utility.calculateAlignment
import timber.log.Timber

/**
 * The pager state's page count is read from mediaUrl.size, so pages map one-to-one to list
 * indices. showBanner is accepted but not read in this body. Children of the outer Box are drawn
 * in order, so the stamps, the colour strip and the indicator sit above the pager.
 */
@Composable
fun ProductBanners(
    modifier: Modifier = Modifier,
    mediaUrl: List<ProductDetailMediaUiModel>,
    imagePath: String? = null,
    stampImages: List<StampImageV2UiModel>? = null,
    cbStampImages: List<StampImageV2CbUiModel>? = null,
    state: PagerState = rememberPagerState(pageCount = { mediaUrl.size }),
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    caption: String = "",
    showBanner: Boolean,
    isGalleryVisible: Boolean,
    colorsList: List<ProductDetailProductColorUiModel>? = null,
    showColors: Boolean = false,
    showIndicator: Boolean = true,
) {
    // The context is needed both to build the request and to turn the loaded image into a painter.
    val context = LocalContext.current
    // Uses the app-wide loader, so this request shares its caches with other image loads.
    val imageLoader = SingletonImageLoader.get(context)
    // Null when mediaUrl is empty; the request is then built from a null name passed through
    // safeGet.
    val firstImageUrl = mediaUrl.firstOrNull()
    // Stays null until the first image loads successfully, and is null again for each new mediaUrl
    // list; page 0 checks it to choose between the preloaded Image and the async image.
    var firstImagePainter by remember(mediaUrl) { mutableStateOf<Painter?>(null) }

    // Restarts whenever a different mediaUrl list is passed, and is cancelled when this composable
    // leaves composition.
    LaunchedEffect(key1 = mediaUrl) {
        // allowHardware(false) asks Coil for a bitmap that is not a hardware bitmap.
        val request = ImageRequest.Builder(context)
            .data(firstImageUrl?.productPictureName.safeGet())
            .allowHardware(false)
            .build()
        // execute suspends until the request finishes; it returns a result object whether the load
        // succeeds or fails.
        val result = imageLoader.execute(request)
        // On an error result nothing changes, so page 0 keeps using the async image branch.
        if (result is SuccessResult) {
            // Writing the state triggers recomposition, switching page 0 to the preloaded painter.
            firstImagePainter = result.image.asPainter(context)
        }
    }
    // aspectRatio(2 / 3f) sets width divided by height to 2/3, so a 360dp-wide slider is 540dp
    // tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(2 / 3f),
    ) {
        // Pager (Image, çoklu görsel veya video desteği)
        HorizontalPager(
            state = state,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 5,
            key = { page -> "media_item_$page" },
        ) { page ->
            val mediaItem = mediaUrl.getOrNull(page)
            // An index outside mediaUrl yields null here and the page is left empty.
            mediaItem?.let { item ->
                when (item.mediaType) {
                    // IMAGE items take one of three branches: the benefits panel, the preloaded
                    // first image, or a normal async image.
                    MediaTypeEnum.IMAGE -> {
                        // The literal name "benefits" marks a page that shows the benefits panel
                        // instead of a picture.
                        if (item.productPictureName == "benefits") {
                            // Benefits layer
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(LocalColorsPalette.current.benefitsLayerBg),
                            ) {
                                // remember keyed on the callback and page keeps one lambda
                                // instance across recompositions and rebuilds it only when either
                                // changes.
                                val onClick = remember(onTriggerEvent, page) {
                                    {
                                        // Takes the first stack frame whose file name ends in
                                        // ".kt" and uses that file name as the class name.
                                        val element = Thread.currentThread().stackTrace
                                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                        // The ".kt" suffix is removed; "Unknown" is used when the
                                        // matched frame has no file name.
                                        val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                        Timber.d("ClassNameLog:: className: $className")
                                        // The event carries the fixed screen label "Product
                                        // Screen", the derived class name and the tapped page
                                        // index.
                                        onTriggerEvent(
                                            ProductDetailEvent.OpenGallery(
                                                "Product Screen",
                                                className,
                                                page,
                                            ),
                                        )
                                    }
                                }
                                // The background drawable fills the page width. Both the modifier
                                // click and the image's own onClick send the same gallery event.
                                DefactoAsyncImage(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .safeClickable { onClick() },
                                    model = R.drawable.bg_benefits_layer2,
                                    contentScale = ContentScale.FillWidth,
                                    onClick = {
                                        val element = Thread.currentThread().stackTrace
                                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                        val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                        Timber.d("ClassNameLog:: className: $className")
                                        onTriggerEvent(
                                            ProductDetailEvent.OpenGallery(
                                                "Product Screen",
                                                className,
                                                page,
                                            ),
                                        )
                                    },
                                    contentDescription = null,
                                )
                                // Centred over the background, the feature list spans 65% of the
                                // page width, set by the inner Column.
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // fillMaxWidth(0.65f) takes 65% of the parent width, so on a
                                    // 360dp page the list is 234dp wide.
                                    Column(
                                        modifier = Modifier.fillMaxWidth(0.65f),
                                    ) {
                                        // The heading text is looked up by the key
                                        // "benefit.header.features" through localRemote.
                                        Text(
                                            text = localRemote("benefit.header.features"),
                                            style = DefactoTypography.current.w400.copy(
                                                color = LocalColorsPalette.current.white,
                                                fontSize = 12.sp,
                                            ),
                                        )
                                        // A fixed 24dp gap separates the heading from the list.
                                        Spacer(Modifier.height(24.dp))
                                        // Short lists are spaced more loosely: with 4 or fewer
                                        // benefits the rows are 32dp apart, with 5 or more they
                                        // are 24dp apart.
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .wrapContentHeight(),
                                            verticalArrangement = Arrangement.spacedBy((if ((item.benefits.orEmpty()).size <= 4) 32.dp else 24.dp)),
                                        ) {
                                            // A null benefits list is treated as empty, so only
                                            // the heading is shown.
                                            item.benefits.orEmpty().forEach { benefit ->
                                                if (item.benefits.orEmpty().size > 4) {
                                                    // The same threshold of four picks the row size:
                                                    // with 6 benefits each row gets a 19dp icon and 10sp
                                                    // text, while a list of 3 gets 28dp and 14sp.
                                                    FeatureItemView2(benefit, iconSize = 19.dp, textSize = 10.sp)
                                                } else {
                                                    FeatureItemView2(benefit, iconSize = 28.dp, textSize = 14.sp)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (page == 0 && firstImagePainter != null) {
                            // Reached only for page 0 once the preloaded painter exists; any later
                            // page, or page 0 before the load ends, falls to the async branch.
                            val onClick = remember(onTriggerEvent, page) {
                                {
                                    val element = Thread.currentThread().stackTrace
                                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                    val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                    Timber.d("ClassNameLog:: className: $className")
                                    onTriggerEvent(
                                        ProductDetailEvent.OpenGallery(
                                            "Product Screen",
                                            className,
                                            page,
                                        ),
                                    )
                                }
                            }
                            // The non-null assertion relies on the branch condition just checked.
                            // Crop fills the whole 2:3 page, trimming overflow.
                            Image(
                                painter = firstImagePainter!!,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .pointerInput(Unit) {
                                        // Taps are handled both by this gesture detector and by
                                        // the safeClickable modifier chained after it; each path
                                        // sends the gallery event.
                                        detectTapGestures(
                                            onTap = {
                                                val element = Thread.currentThread().stackTrace
                                                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                                val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                                Timber.d("ClassNameLog:: className: $className")
                                                onTriggerEvent(
                                                    ProductDetailEvent.OpenGallery(
                                                        "Product Screen",
                                                        className,
                                                        page,
                                                    ),
                                                )
                                            },
                                        )
                                    }
                                    .safeClickable { onClick() },
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            // The picture name is passed as-is to the async image, which receives
                            // it as its image path.
                            val imageUrlOrPath = item.productPictureName
                            // Built the same way as the other page click lambdas and remembered
                            // per callback and page.
                            val onClick = remember(onTriggerEvent, page) {
                                {
                                    val element = Thread.currentThread().stackTrace
                                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                    val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                    Timber.d("ClassNameLog:: className: $className")
                                    onTriggerEvent(
                                        ProductDetailEvent.OpenGallery(
                                            "Product Screen",
                                            className,
                                            page,
                                        ),
                                    )
                                }
                            }
                            // FillWidth scales the picture to the page width. The
                            // contentDescription is an empty string rather than null.
                            DefactoAsyncImage(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .safeClickable { onClick() },
                                model = imageUrlOrPath,
                                onClick = {
                                    val element = Thread.currentThread().stackTrace
                                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                    val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                    Timber.d("ClassNameLog:: className: $className")
                                    onTriggerEvent(
                                        ProductDetailEvent.OpenGallery(
                                            "Product Screen",
                                            className,
                                            page,
                                        ),
                                    )
                                },
                                contentDescription = "",
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                    }
                    // Video pages get no tap handling beyond the safeClickable modifier on the
                    // player.
                    MediaTypeEnum.VIDEO -> {
                        // While the gallery is visible, video pages compose nothing, so no player
                        // exists in the slider at that time.
                        if (!isGalleryVisible) {
                            // key ties the player's composition to the URL, so a changed URL
                            // starts from fresh state instead of reusing the old player's.
                            key(item.productVideoUrl) {
                                // Video render
                                val onClick = remember(onTriggerEvent, page) {
                                    {
                                        val element = Thread.currentThread().stackTrace
                                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                        val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                        Timber.d("ClassNameLog:: className: $className")
                                        onTriggerEvent(
                                            ProductDetailEvent.OpenGallery(
                                                "Product Screen",
                                                className,
                                                page,
                                            ),
                                        )
                                    }
                                }
                                // A null video URL is passed as an empty string.
                                ProductDetailVideo(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .safeClickable { onClick() },
                                    videoUrl = item.productVideoUrl ?: "",
                                )
                            }
                        }
                    }
                }
            }
        }

        // Stamp Images Overlay
        DefactoAsyncImageDpScaled(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 48.dp),
            model = imagePath,
        )

        // Each stamp is placed by the first entry of its position list; further entries are
        // ignored.
        if (stampImages != null) {
            stampImages.forEach {
                // This local imagePath shadows the function parameter inside the loop; a null item
                // or a null path gives an empty string.
                val imagePath = it?.stampImagePath ?: ""
                val positions = it?.stampImagePositions ?: emptyList()
                // Stamps with no position entries are skipped rather than drawn at a default spot.
                val position = positions.firstOrNull() ?: return@forEach

                // The two alignment type ids are combined into one Alignment by
                // calculateAlignment, which decides the corner or edge the stamp uses.
                val stampAlignment = calculateAlignment(
                    StampPosition(
                        position.stampImageHorizontalAlignmentTypeId,
                        position.stampImageVerticalAlignmentTypeId,
                    ),
                )

                // Hizalamaya göre ek dikey padding
                val additionalVerticalPadding = when {
                    stampAlignment == Alignment.TopEnd -> 130.dp // TopEnd için 130dp ekstra padding
                    stampAlignment == Alignment.BottomStart -> 0.dp // BottomStart için ekstra padding yok
                    else -> 65.dp // Diğer pozisyonlar için normal
                }

                // The margins are raw integers converted to dp; null means 0. The vertical padding
                // applies above and below the stamp.
                val verticalMargin = (position.stampImageVerticalMargin ?: 0).dp
                val horizontalMargin = (position.stampImageHorizontalMargin ?: 0).dp
                // Example: a TopEnd stamp with vertical margin 10 and horizontal margin 8 gets
                // 140dp vertical and 8dp horizontal padding.
                DefactoAsyncImageDpScaled(
                    modifier = Modifier
                        .align(stampAlignment)
                        .padding(
                            horizontal = horizontalMargin,
                            vertical = verticalMargin + additionalVerticalPadding,
                        ),
                    model = imagePath,
                )
            }
        }

        // Same layout as the stamps above, with an extra filter on the first position's isTemplate
        // flag.
        if (cbStampImages != null) {
            cbStampImages.forEach {
                // Only stamps whose first position has isTemplate exactly false are drawn; a null
                // item, an empty list, a null flag or true all skip the stamp.
                if (it?.stampImagePositions?.firstOrNull()?.isTemplate != false) return@forEach
                val imagePath = it?.stampImagePath ?: ""
                val positions = it?.stampImagePositions ?: emptyList()
                val position = positions.firstOrNull() ?: return@forEach

                // Alignment and the 130, 0 or 65dp extra vertical padding follow the same rules as
                // the stamp loop above.
                val stampAlignment = calculateAlignment(
                    StampPosition(
                        position.stampImageHorizontalAlignmentTypeId,
                        position.stampImageVerticalAlignmentTypeId,
                    ),
                )

                // Hizalamaya göre ek dikey padding
                val additionalVerticalPadding = when {
                    stampAlignment == Alignment.TopEnd -> 130.dp // TopEnd için 130dp ekstra padding
                    stampAlignment == Alignment.BottomStart -> 0.dp // BottomStart için ekstra padding yok
                    else -> 65.dp // Diğer pozisyonlar için normal
                }

                // Null margins default to 0dp, as in the stamp loop above.
                val verticalMargin = (position.stampImageVerticalMargin ?: 0).dp
                val horizontalMargin = (position.stampImageHorizontalMargin ?: 0).dp
                // Drawn after the plain stamps, so where they overlap these appear on top.
                DefactoAsyncImageDpScaled(
                    modifier = Modifier
                        .align(stampAlignment)
                        .padding(
                            horizontal = horizontalMargin,
                            vertical = verticalMargin + additionalVerticalPadding,
                        ),
                    model = imagePath,
                )
            }
        }

        // Colors List
        if (showColors && colorsList != null) {
            // The strip appears only with at least two colours; a single colour shows nothing.
            if (colorsList.size > 1) {
                // The strip spans the full width at the bottom edge on the black200 background,
                // with 12dp inner padding.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .background(LocalColorsPalette.current.black200)
                        .padding(12.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // items(colorsList.size) emits one entry per index of the colour list.
                    LazyRow {
                        items(
                            colorsList.size,
                        ) {
                            // Each entry receives the whole colour list and the caller's event
                            // callback.
                            ProductColorItem(
                                colors = colorsList,
                                onTriggerEvent = onTriggerEvent,
                            )(this, it)
                        }
                    }
                }
            }
        }

        // Pager Indicators
        NewCustomPagerIndicator(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 10.dp, bottom = 32.dp),
            state,
        )
    }
}

/**
 * Draws one pill per pager page. The selected pill is wide and black and the rest are narrow and
 * white, animating between the two states as currentPage changes.
 */
@Composable
fun NewCustomPagerIndicator(
    modifier: Modifier,
    pagerState: PagerState,
) {
    // With zero or one page nothing is drawn.
    if (pagerState.pageCount > 1) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Reading currentPage here makes every pill recompose on page changes, so the
            // animations get new targets.
            repeat(pagerState.pageCount) { page ->
                val isSelected = pagerState.currentPage == page

                // Animates between wide and narrow states
                val width = animateDpAsState(
                    targetValue = if (isSelected) (30).dp else (6).dp,
                    animationSpec = tween(300),
                )

                // Animates between black and white colors
                val color = animateColorAsState(
                    targetValue = if (isSelected) Color.Black else Color.White,
                    animationSpec = tween(300),
                )

                // A 3dp corner on a 6dp-high pill rounds each end into a half circle.
                val shape = RoundedCornerShape(3.dp)

                // Padding comes first, so the 2dp gap sits outside the 1dp black border. The
                // border keeps white pills visible on light images. Clip and background follow the
                // same shape.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .border(width = 1.dp, color = Color.Black, shape = shape)
                        .size(width.value, 6.dp)
                        .clip(shape = shape)
                        .background(color.value, shape = RoundedCornerShape(3.dp)),
                )
            }
        }
    }
}

/**
 * Stacks a benefit icon above its centred caption; the modifier parameter sizes the icon, not the
 * column, and defaults to 32dp.
 */
@Composable
fun FeatureItemView(
    item: ProductBenefitsIconUiModel,
    modifier: Modifier = Modifier.size(32.dp),
    textSize: TextUnit = 10.sp,
) {
    // The column fills the available width and centres its children horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The icon path comes from the benefit model and is loaded asynchronously.
        DefactoAsyncImage(
            modifier = modifier,
            model = item.imagePath,
        )

        Spacer(Modifier.height(4.dp))

        // minLines = 3 reserves three lines even for short captions, so items with one-line and
        // three-line text keep the same height. A null definition shows as empty text.
        Text(
            text = item.ecomIconDefinition.orEmpty(),
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = textSize,
            ),
            minLines = 3,
        )
    }
}

/**
 * Lays out one benefit as a white-tinted icon followed by white caption text in a row.
 * ProductBanners overrides the 40dp and 18sp defaults with 28dp and 14sp, or with 19dp and 10sp
 * for longer lists.
 */
@Composable
fun FeatureItemView2(
    item: ProductBenefitsIconUiModel,
    iconSize: Dp = 40.dp,
    textSize: TextUnit = 18.sp,
    spacing: Dp = 12.dp,
) {
    // The row fills the width with the icon at the start and the text vertically centred against
    // it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon
        DefactoAsyncImage(
            modifier = Modifier.size(iconSize),
            model = item.imagePath,
            colorFilter = ColorFilter.tint(LocalColorsPalette.current.white),
        )

        // The gap between icon and text defaults to 12dp.
        Spacer(Modifier.width(spacing))

        // The caption is left-aligned; a null definition is shown as an empty string.
        Text(
            text = item.ecomIconDefinition.orEmpty(),
            textAlign = TextAlign.Left,
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.white,
                fontSize = textSize,
            ),
        )
    }
}
