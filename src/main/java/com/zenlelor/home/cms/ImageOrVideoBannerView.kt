/*
 * Draws a vertical stack of CMS banner items, each showing a video or an image with optional CTA
 * buttons over its lower edge. ImageOrVideoBannerView loops over the items, wires up click
 * navigation and analytics through onTriggerEvent, and leaves the choice of media to
 * BannerMediaItem. The caller owns loggedPromotionIds and shares it with this view; it holds
 * "promotionId-index" keys so that a view event already logged is not sent again while the caller
 * keeps the same set.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.conditional
import com.zenlelor.home.cms.model.ImageOrVideoBannerModel
import com.zenlelor.home.components.CmsVideoItemView
import com.zenlelor.home.components.ModuleCtaButtonView
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider
import com.zenlelor.safeClickable

@Composable
fun ImageOrVideoBannerView(
    viewState: ImageOrVideoBannerModel,
    promotionId: String,
    loggedPromotionIds: MutableSet<String>,
    autoPlay: Boolean = true,
    isCompact: Boolean,
    authenticationManager: AuthenticationManager,
    onTriggerEvent: (HomeLandingEvent) -> Unit = {},
    onNavigate: (NavSources) -> Unit = {},
    onButtonClick: (String) -> Unit = {}
) {
    val bannerItems = viewState.bannerItems
    // Bottom padding of 14dp separates items and is skipped on the last one, so with three items,
    // indices 0 and 1 are padded and index 2 is not.
    bannerItems.forEachIndexed { index, item ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .conditional(
                    expression = bannerItems.size > 1 && index < bannerItems.size - 1,
                    ifTrue = { padding(bottom = 14.dp) }
                )
                .safeClickable {
                    // A click does nothing when the item has no buttonLink or when
                    // LinkModelRouteProvider returns no route, so the select event is sent only
                    // when navigation also happens.
                    val link = item.buttonLink
                    if (link != null) {
                        val route = LinkModelRouteProvider(
                            link = link,
                            authenticationManager = authenticationManager
                        ).getRoute()
                        if (route != null) {
                            // A blank promotion id or name is swapped for a fixed placeholder
                            // string, promotionPosition is the module's displayOrder as text, and
                            // params is the string form of the link parameters.
                            onTriggerEvent(
                                HomeLandingEvent.SendSelectPromotionEvent(
                                    promotionId = if (item.promotionId.isNullOrBlank()) "promotionId" else item.promotionId,
                                    promotionName = if (item.promotionName.isNullOrBlank()) "promotionName" else item.promotionName,
                                    promotionPosition = viewState.displayOrder.toString(),
                                    creativeName = item.creativeName.orEmpty(),
                                    params = link.parameters.toString()
                                )
                            )
                            onNavigate(route)
                        }
                    }
                }
                // The view promotion event is sent only once per banner item
                .isVisibleAlsoDo({
                    loggedPromotionIds.contains("$promotionId-$index").not()
                }) {
                    // The key is added before the event is sent, so the predicate fails on later
                    // visibility checks; for promotionId "p1", the second item uses the key
                    // "p1-1".
                    loggedPromotionIds.add("$promotionId-$index")
                    onTriggerEvent(
                        HomeLandingEvent.SendViewPromotionEvent(
                            promotionId = if (item.promotionId.isNullOrBlank()) "promotionId" else item.promotionId,
                            promotionName = if (item.promotionName.isNullOrBlank()) "promotionName" else item.promotionName,
                            promotionPosition = viewState.displayOrder.toString(),
                            creativeName = item.creativeName.orEmpty()
                        )
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The media is declared first, so the CTA buttons declared after it are drawn above it
            // inside the Box.
            BannerMediaItem(
                mediaUrl = item.mediaUrl,
                autoPlay = autoPlay,
                isCompact = isCompact
            )
            item.bannerItemButtons?.forEach {
                // Every button uses the same bottom-center alignment with a 24dp bottom offset.
                ModuleCtaButtonView(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 24.dp),
                    linkArrayString = it,
                    onClick = remember(onButtonClick) {
                        { url: String? ->
                            if (url != null) {
                                // A null url from the CTA is dropped, and the wrapper is
                                // remembered with onButtonClick as its key, so it is rebuilt only
                                // when that callback changes.
                                onButtonClick(url)
                            }
                        }
                    },
                )
            }
        }
    }
}

@Composable
private fun BannerMediaItem(
    mediaUrl: String,
    autoPlay: Boolean,
    isCompact: Boolean
) {
    // Video is chosen only by a ".mp4" or ".m3u8" suffix, so a url with anything after the
    // extension, such as "a.mp4?x=1", takes the image path; video uses a 0.9 ratio, or 0.57 when
    // compact.
    if (mediaUrl.endsWith(".mp4") || mediaUrl.endsWith(".m3u8")) {
        CmsVideoItemView(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = if (!isCompact) DEFAULT_SCALE_FOR_IMAGE_OR_BANNER else DEFAULT_SCALE_FOR_IMAGE_OR_BANNER_ZARA),
            videoSource = mediaUrl,
            autoPlay = autoPlay
        )
    } else {
        // Aspect ratio is taken from the loaded image size until it is known
        var imageAspectRatio by rememberSaveable(mediaUrl) { mutableFloatStateOf(0f) }
        // A ratio of 0 means the size is not known yet, so no aspectRatio modifier is applied and
        // onSizeChanged is installed; once a width/height ratio is stored, the modifier fixes the
        // height and the callback is removed. rememberSaveable keeps that ratio across recreation.
        DefactoAsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .conditional(imageAspectRatio != 0f) {
                    aspectRatio(imageAspectRatio)
                },
            model = mediaUrl,
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            onSizeChanged = if (imageAspectRatio == 0f) {
                { size ->
                    imageAspectRatio = size.width / size.height
                }
            } else null,
            loadingPlaceholderAspectRatio = if (isCompact) DEFAULT_SCALE_FOR_IMAGE_OR_BANNER_ZARA else DEFAULT_SCALE_FOR_IMAGE_OR_BANNER
        )
    }
}
