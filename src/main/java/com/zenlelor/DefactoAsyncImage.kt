/*
 * Loads images through Coil's singleton loader and shows them with placeholder, error and preview
 * fallbacks. DefactoAsyncImage builds a remembered request, keys the caches by the model when it
 * is a String, forwards load-state callbacks, and on success reports the decoded size in dp.
 * DefactoAsyncImageDpScaled first loads through an SVG-capable painter to learn the intrinsic
 * size, then renders a second request sized to that value read as dp. A private pointer-input
 * modifier spots a two-finger spread and fires a callback at most once per gesture.
 */
package com.zenlelor

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.rememberAsyncImagePainter
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.svg.SvgDecoder
import com.zenlelor.features.common.R

/**
 * The loading slot is chosen in order: preview content if given, nothing when loadingPlaceholder
 * is false, an empty aspect-ratio box when a ratio is set, otherwise the color or drawable
 * placeholder.
 */
@Composable
fun DefactoAsyncImage(
    modifier: Modifier = Modifier,
    model: Any?,
    onPinchToOpen: (() -> Unit)? = null,
    contentDescription: String? = "",
    contentScale: ContentScale = ContentScale.FillWidth,
    networkCachePolicy: CachePolicy = CachePolicy.ENABLED,
    diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
    memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    placeholderRes: Int = R.drawable.ic_defacto_placeholder,
    errorRes: Int = R.drawable.ic_defacto_placeholder,
    onSuccess: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
    onSizeChanged: ((DpSize) -> Unit)? = null,
    colorPlaceholder: ColorPainter? = null,
    loadingPlaceholder: Boolean = true,
    crossfadeEnabled: Boolean = true,
    preview: @Composable (() -> Unit)? = null,
    loadingPlaceholderAspectRatio: Float = 0f,
    colorFilter: ColorFilter? = null,
    onClick: (() -> Unit)? = null,
) {

    val localContext = LocalContext.current

    // The singleton loader is shared by every caller, so all instances share its memory and disk
    // caches.
    val imageLoader = SingletonImageLoader.get(localContext)

    val inspectionMode = LocalInspectionMode.current

    val density = LocalDensity.current

    // In inspection mode no request is made; only the placeholder drawable is drawn, without the
    // caller's contentScale.
    if (inspectionMode) {

        Image(
            modifier = modifier,
            painter = painterResource(id = placeholderRes),
            contentDescription = contentDescription,

            )

    } else {

        // The request is rebuilt only when one of these keys changes, so recompositions with the
        // same inputs reuse the same request object.
        val imageRequest = remember(
            model,
            crossfadeEnabled,
            networkCachePolicy,
            diskCachePolicy,
            memoryCachePolicy
        ) {
            ImageRequest.Builder(localContext)
                .apply {
                    // Using the string as both cache keys makes every request for the same string
                    // resolve to the same cache entries.
                    if (model is String) {
                        memoryCacheKey(model)
                        diskCacheKey(model)
                    }
                    crossfade(crossfadeEnabled)
                    data(model)
                    networkCachePolicy(networkCachePolicy)
                    diskCachePolicy(diskCachePolicy)
                    memoryCachePolicy(memoryCachePolicy)
                }.build()
        }

        SubcomposeAsyncImage(
            modifier = modifier.pinchToOpen(onPinchToOpen)
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
            model = imageRequest,
            contentDescription = contentDescription,
            loading = when {

                // A preview takes precedence over loadingPlaceholder and over any placeholder
                // drawable.
                preview != null -> {
                    { preview() }
                }

                // A null loading slot leaves the area empty until the load succeeds or fails.
                !loadingPlaceholder -> {
                    null
                }

                else -> {
                    {
                        // Zero means no ratio; 1.5f, for example, gives a blank box one and a half
                        // times as wide as tall, reserving space while loading.
                        if (loadingPlaceholderAspectRatio != 0f) {
                            Box(modifier.aspectRatio(loadingPlaceholderAspectRatio))
                        } else {

                            // A color placeholder, when given, replaces placeholderRes.
                            val placeholderPainter =
                                colorPlaceholder ?: painterResource(id = placeholderRes)

                            Image(
                                modifier = modifier,
                                painter = placeholderPainter,
                                contentDescription = contentDescription,
                                contentScale = contentScale,
                            )
                        }
                    }
                }
            },
            error = {
                Image(
                    modifier = modifier,
                    painter = painterResource(id = errorRes),
                    contentDescription = contentDescription,
                    contentScale = contentScale,
                )
            },
            onLoading = {
                onLoading?.invoke()
            },
            onSuccess = {
                onSuccess?.invoke()
                onSizeChanged?.invoke(
                    DpSize(
                        width = with(density) {
                            // The decoded image width is in pixels; toDp divides by density, so
                            // 300 px at density 2.0 reports 150 dp.
                            it.result.image.width.toDp()
                        },
                        height = with(density) {
                            it.result.image.height.toDp()
                        }
                    )
                )
            },
            onError = {
                onError?.invoke()
            },
            imageLoader = imageLoader,
            contentScale = contentScale,
            colorFilter = colorFilter
        )
    }
}

@Composable
fun DefactoAsyncImageDpScaled(
    modifier: Modifier = Modifier,
    model: Any?,
    contentDescription: String? = null
) {

    val localContext = LocalContext.current

    // This painter exists only to find the intrinsic size; the SVG decoder lets vector sources
    // report one.
    val asyncImagePainter = rememberAsyncImagePainter(
        ImageRequest.Builder(localContext)
            .data(model)
            .decoderFactory(SvgDecoder.Factory())
            .networkCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    )

    val state = asyncImagePainter.state.collectAsState()

    // Nothing is drawn until the first load reaches Success, so loading and error states render
    // empty.
    if (state.value is AsyncImagePainter.State.Success) {

        val intrinsicSize = asyncImagePainter.intrinsicSize

        // Rendering is skipped while the painter reports no intrinsic size.
        if (intrinsicSize != Size.Unspecified) {

            // Intrinsic size values are used directly as dp, so an intrinsic size of 24 by 24
            // renders at 24.dp square whatever the screen density.
            SubcomposeAsyncImage(
                modifier = modifier
                    .width(intrinsicSize.width.dp)
                    .height(intrinsicSize.height.dp),
                model = ImageRequest.Builder(LocalContext.current)
                    .apply {
                        if (model is String) {
                            memoryCacheKey(model)
                            diskCacheKey(model)
                        }
                        data(model)
                        networkCachePolicy(CachePolicy.ENABLED)
                        diskCachePolicy(CachePolicy.ENABLED)
                        memoryCachePolicy(CachePolicy.ENABLED)
                    }.build(),
                contentDescription = contentDescription,
            )
        }
    }
}

private fun Modifier.pinchToOpen(
    onPinchToOpen: (() -> Unit)?
): Modifier {
    // Without a callback the modifier chain is returned unchanged, so no pointer input is
    // installed.
    if (onPinchToOpen == null) return this

    return this.pointerInput(onPinchToOpen) {
        awaitEachGesture {
            // requireUnconsumed = false starts tracking even when a child already consumed the
            // first down.
            awaitFirstDown(requireUnconsumed = false)

            // Zoom builds up multiplicatively within one gesture and resets to 1 for the next.
            var lastScale = 1f

            do {
                val event = awaitPointerEvent()
                // Single-pointer events are neither measured nor consumed, leaving one-finger
                // drags and scrolls to other handlers.
                if (event.changes.size > 1) {
                    val scale = event.calculateZoom()
                    // Two events each zooming by 1.1 give 1.21, which passes the threshold on the
                    // second event.
                    lastScale *= scale

                    event.changes.forEach { it.consume() }

                    // The break fires the callback at most once per gesture; pinching inward
                    // lowers the product below 1 and never triggers it.
                    if (lastScale > 1.2f) {
                        onPinchToOpen()
                        break
                    }
                }
            } while (event.changes.any { it.pressed })
        }
    }
}
