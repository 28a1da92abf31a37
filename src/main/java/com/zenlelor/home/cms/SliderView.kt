/*
 * Renders a CMS slider module as a horizontal pager of images or videos. A dot indicator, an
 * optional call-to-action button and an optional countdown sit over the pager, all placed in one
 * ConstraintLayout. SliderView orders the media for the layout direction, maps each pager page
 * onto that list by modulo, and passes each item to MediaItem, which picks a video or an image
 * renderer. The first image that loads reports its width-to-height ratio back up, and that saved
 * ratio is then applied to every page so the slides share one height. A tap routes through the
 * item's link and sends a select-promotion event before navigating, while visibility sends a
 * view-promotion event keyed in the caller-owned loggedPromotionIds set.
 */
package com.zenlelor.home.cms

import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.conditional
import com.zenlelor.home.cms.model.HomeSliderModel
import com.zenlelor.home.components.CmsVideoItemView
import com.zenlelor.home.components.calculateAlignment
import com.zenlelor.home.components.CountDownWidget
import com.zenlelor.home.components.DotIndicatorView
import com.zenlelor.home.components.ModuleCtaButtonView
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider
import com.zenlelor.safeClickable
import java.util.Locale

/**
 * Fallback width-to-height ratio that MediaItem gives a video while no image has reported its
 * ratio; this one applies when isNewLanding is false.
 */
const val DEFAULT_SCALE_FOR_IMAGE_OR_BANNER = 0.9f
/**
 * Same fallback, used when isNewLanding is true; it gives a taller video frame than 0.9.
 */
const val DEFAULT_SCALE_FOR_IMAGE_OR_BANNER_ZARA = 0.57f

@Composable
fun SliderView(
    module: HomeSliderModel,
    promotionId: String,
    loggedPromotionIds: MutableSet<String>,
    pagerState: PagerState,
    isActive: Boolean = true,
    authenticationManager: AuthenticationManager,
    isNewLanding: Boolean = false,
    onTriggerEvent: (event: HomeLandingEvent) -> Unit = {},
    onNavigate: (NavSources) -> Unit = {},
) {
    // Computed once from the default locale with no key, so a locale change only takes effect when
    // SliderView leaves and re-enters composition.
    val isRtl = remember {
        val language = Locale.getDefault()
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(language)
        layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    val media = remember(module.mediaUrl) {
        // In right-to-left layouts the list is reversed, so [A, B, C] becomes [C, B, A] and the
        // pager shows the items in reading order.
        if (isRtl) module.mediaUrl.reversed() else module.mediaUrl
    }

    val size = media.size
    if (size == 0) return
    // 0f means the ratio is not known yet; the first loaded image of this media list sets it
    val defaultAspectRatio = rememberSaveable(module.mediaUrl) {
        mutableFloatStateOf(0f)
    }

    val currentPage by remember {
        derivedStateOf {
            // The pager page can run past the media count, so it is folded into range for the dot
            // indicator; with three items, page 7 gives dot 1.
            pagerState.currentPage % size
        }
    }

    ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        val (pager, dotsReference, ctaButton, countDownRef) = createRefs()
        HorizontalPager(
            pagerState, modifier = Modifier.constrainAs(pager) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        ) {
            // Uses the same modulo mapping as currentPage; getOrNull leaves a page empty instead
            // of throwing when the index is out of range.
            media.getOrNull(it % size)?.let { item ->
                MediaItem(
                    Modifier.safeClickable {
                        with(authenticationManager) {
                            // A tap does nothing unless the item has a buttonLink and the route
                            // provider resolves it to a route; in that case the event is sent
                            // first and navigation follows.
                            item.buttonLink?.let { buttonLink ->
                                LinkModelRouteProvider(buttonLink, authenticationManager = this)
                                    .getRoute()?.let {
                                        // A blank or null promotion id or name is replaced by the
                                        // literal string "promotionId" or "promotionName", and a
                                        // null creative name by an empty string; the view event
                                        // uses the same fallbacks.
                                        onTriggerEvent(
                                            HomeLandingEvent.SendSelectPromotionEvent(
                                                promotionId = item.promotionId.takeUnless { id ->
                                                    id.isNullOrBlank()
                                                } ?: "promotionId",
                                                promotionName = item.promotionName.takeUnless { name ->
                                                    name.isNullOrBlank()
                                                } ?: "promotionName",
                                                promotionPosition = module.displayOrder.toString(),
                                                creativeName = item.creativeName.orEmpty(),
                                                params = "${buttonLink.parameters}"
                                            )
                                        )
                                        onNavigate(it)
                                    }
                            }
                        }

                    }.isVisibleAlsoDo(
                        { !loggedPromotionIds.contains("${promotionId}-$it") },
                        {
                            loggedPromotionIds.add("${promotionId}-$it")
                            onTriggerEvent(
                                HomeLandingEvent.SendViewPromotionEvent(
                                    promotionId = item.promotionId.takeUnless { id ->
                                        id.isNullOrBlank()
                                    } ?: "promotionId",
                                    promotionName = item.promotionName.takeUnless { name ->
                                        name.isNullOrBlank()
                                    } ?: "promotionName",
                                    promotionPosition = module.displayOrder.toString(),
                                    creativeName = item.creativeName.orEmpty(),
                                )
                            )
                        }
                    ), item = item.image, isActive = isActive, defaultAspectRatio.floatValue,
                    isNewLanding,
                    onRatioChanged = {
                        if (defaultAspectRatio.floatValue == 0f) {
                            // Only the first reported ratio is kept. For example, a 1080 by 1200
                            // image yields 0.9, and later images of other sizes leave it
                            // unchanged, so every page is laid out at 0.9.
                            defaultAspectRatio.floatValue = it
                        }
                    }
                )
            }
        }
        // The dots sit 8dp above the bottom edge, centred horizontally, with one dot per media
        // item.
        DotIndicatorView(
            modifier = Modifier.constrainAs(dotsReference) {
                bottom.linkTo(parent.bottom, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            count = size,
            selectedIndex = currentPage,
            withPadding = true,
            isNewLanding = isNewLanding
        )

        // The button and countdown lists keep the module's order, so in RTL the folded index is
        // mirrored back onto the reversed media.
        val itemIndex = if (isRtl) size - 1 - currentPage else currentPage
        // An absent or empty button list draws no button; otherwise the button is picked by the
        // item index, and getOrNull passes null when the list is shorter than that index.
        module.moduleButton?.takeIf {
            it.isNotEmpty()
        }?.let {
            ModuleCtaButtonView(
                modifier = Modifier.constrainAs(ctaButton) {
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                linkArrayString = it.getOrNull(itemIndex),
            )
        }

        // The countdown is picked by the same item index, and a page with no entry draws no
        // widget.
        module.countDownModel?.let { it.getOrNull(itemIndex) }?.let {
            val alignType = calculateAlignment(it)
            CountDownWidget(
                modifier = Modifier.constrainAs(countDownRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // TopCenter pins the widget to the top and BottomCenter to the bottom; any
                    // other alignment centres it vertically.
                    when (alignType) {
                        Alignment.TopCenter -> {
                            top.linkTo(parent.top)
                        }

                        Alignment.BottomCenter -> {
                            bottom.linkTo(parent.bottom)
                        }

                        else -> {
                            centerVerticallyTo(parent)
                        }
                    }
                },
                model = it,
            )
        }
    }
}

/**
 * Draws one slide on the theme surface colour and chooses the renderer from the URL's ending.
 */
@Composable
private fun MediaItem(
    modifier: Modifier = Modifier,
    item: String,
    isActive: Boolean,
    aspectRatio: Float,
    isNewLanding: Boolean = false,
    onRatioChanged: (Float) -> Unit
) {
    Box(
        modifier = modifier.background(color = MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center
    ) {
        // URLs ending in .mp4 or .m3u8 are treated as video, and anything else goes to the image
        // loader.
        if (item.endsWith(".mp4") || item.endsWith(".m3u8")) {
            CmsVideoItemView(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(
                        ratio = if (aspectRatio == 0f) {
                            // When no ratio is known yet, the video uses the fixed fallback, so it
                            // still gets a height before any image has loaded.
                            if (isNewLanding) DEFAULT_SCALE_FOR_IMAGE_OR_BANNER_ZARA else DEFAULT_SCALE_FOR_IMAGE_OR_BANNER
                        } else {
                            aspectRatio
                        }
                    ),
                videoSource = item,
                autoPlay = isActive,
            )
        } else {
            // The aspectRatio modifier is added only once a ratio is known, because Compose's
            // aspectRatio needs a positive value. On success the loader reports the image's width
            // divided by its height back to SliderView.
            DefactoAsyncImage(modifier = Modifier
                .fillMaxWidth().conditional(aspectRatio != 0f) {
                    aspectRatio(
                        aspectRatio,
                    )
                },
                model = item,
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
                onSizeChanged = { size ->
                    onRatioChanged(size.width / size.height)
                },
                loadingPlaceholderAspectRatio = 0.89f)
        }
    }
}
