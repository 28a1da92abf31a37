/*
 * Shows a full-area animated loading image, decoded from one drawable resource through a Coil
 * image loader that is given an animated-image decoder. Each composable builds its own loader and
 * painter and then chooses a surface: an opaque inline box, an inline overlay whose hiding can be
 * held back briefly, a translucent input-blocking overlay, or a dialog with a dimmed window.
 * Callers control visibility only through the isLoading flags (visible for the default loader).
 */
package com.zenlelor

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.zIndex
import coil3.SingletonImageLoader
import coil3.compose.rememberAsyncImagePainter
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.request.ImageRequest
import com.zenlelor.features.common.R
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.delay

/**
 * Renders nothing while isLoading is false. When shown, it fills the space it is given with the
 * color and draws the 84 dp animation centered, with zIndex(1f) placing it above its siblings.
 */
@Composable
fun DefactoLoading(modifier: Modifier = Modifier, isLoading: Boolean = false, color: Color = LocalColorsPalette.current.white) {
    if (isLoading) {
        val context = LocalContext.current
        val imageLoader = SingletonImageLoader.get(context).newBuilder()
            .components {
                // From API 28 (P) the platform ImageDecoder backs AnimatedImageDecoder; older
                // devices fall back to Coil's own GifDecoder so that the drawable still animates.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(AnimatedImageDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()

        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(R.drawable.defacto_loading)
                .build(),
            imageLoader = imageLoader
        )

        Box(
            modifier = modifier
                .fillMaxSize()
                .background(color)
                .zIndex(1f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painter,
                contentDescription = "Loading GIF",
                modifier = Modifier.size(84.dp)
            )
        }
    }
}

/**
 * Follows isLoading through a remembered flag so that hiding can lag behind the input. Start time
 * and flag survive recomposition, and only the flag decides whether anything is drawn.
 */
@Composable
fun ShowHideLoading(
    isLoading: Boolean = false,
    modifier: Modifier = Modifier,
    ensureMinimumLoadingTime: Boolean = true,
    color: Color = LocalColorsPalette.current.white
) {
    val loadingStartTime = remember { mutableStateOf<Long?>(null) }
    val showLoading = remember { mutableStateOf(false) }

    // Keyed on isLoading, so every flip cancels the previous run. If isLoading turns true again
    // during the delay below, that run is cancelled before it can hide the overlay.
    LaunchedEffect(isLoading) {
        if (isLoading) {
            loadingStartTime.value = System.currentTimeMillis()
            showLoading.value = true
        } else {
            // Waits a fixed 500 ms whenever fewer than 500 ms have passed since the overlay
            // appeared. For example, hiding 200 ms after showing keeps it up until about 700 ms. A
            // null start time, meaning it was never shown, hides it at once.
            if (ensureMinimumLoadingTime) {
                val startTime = loadingStartTime.value
                if (startTime != null) {
                    val elapsedTime = System.currentTimeMillis() - startTime
                    if (elapsedTime < 500L) {
                        delay(500L)
                    }
                }
            }
            showLoading.value = false
        }
    }

    if (showLoading.value) {
        val context = LocalContext.current
        val imageLoader = SingletonImageLoader.get(context).newBuilder()
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(AnimatedImageDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()

        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(R.drawable.defacto_loading)
                .build(),
            imageLoader = imageLoader
        )

        Box(
            modifier = modifier
                .fillMaxSize()
                .safeClickable(
                onClick = {

                },
            )
                .background(color)
                .zIndex(1f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painter,
                contentDescription = "Loading GIF",
                modifier = Modifier.size(84.dp)
            )
        }
    }
}

/**
 * Has the same show and delayed-hide timing as ShowHideLoading but draws no image: only a 70%
 * opaque white layer sized by the caller's modifier, which is required here because nothing sizes
 * the box otherwise.
 */
@Composable
fun ShowHideLoadingWhite(
    isLoading: Boolean = false,
    modifier: Modifier,
    ensureMinimumLoadingTime: Boolean = true
) {
    val loadingStartTime = remember { mutableStateOf<Long?>(null) }
    val showLoading = remember { mutableStateOf(false) }

    // Runs on every recomposition, not only when isLoading changes, so one state change can log
    // more than once.
    sendLog(TimberTagsEnum.Checkout, "ShowHideLoadingWhite", "isLoading: $isLoading")

    LaunchedEffect(isLoading) {
        if (isLoading) {
            loadingStartTime.value = System.currentTimeMillis()
            showLoading.value = true
        } else {
            if (ensureMinimumLoadingTime) {
                val startTime = loadingStartTime.value
                if (startTime != null) {
                    val elapsedTime = System.currentTimeMillis() - startTime
                    if (elapsedTime < 500L) {
                        delay(500L)
                    }
                }
            }
            showLoading.value = false
        }
    }

    if (showLoading.value) {
        Box(
            modifier = modifier
                .background(Color.White.copy(.7f)).pointerInput(Unit) {
                    // Swallow all pointer events while the overlay is shown
                    awaitPointerEventScope {
                        while (true) {
                            awaitPointerEvent()
                        }
                    }
                },
        )
    }
}

@Preview
@Composable
fun DialogPreview() {
    DefactoLoadingDialog(isLoading = true)
}

/**
 * Shows the animation inside a platform dialog rather than inline. It returns early while
 * isLoading is false, so the dialog leaves the composition and closes.
 */
@Composable
fun DefactoLoadingDialog(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {
    if (!isLoading) return
    val context = LocalContext.current
    val imageLoader = SingletonImageLoader.get(context).newBuilder()
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(AnimatedImageDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()

    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(R.drawable.defacto_loading)
            .build(),
        imageLoader = imageLoader
    )

    // The empty dismiss handler means back presses and outside taps do not close it. Only the
    // caller turning isLoading off removes it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            usePlatformDefaultWidth = true
        )
    ) {
        // The first dialog frame runs with zero dim and no image. The effect then sets 0.5 and
        // shows the image, and that state change recomposes the block so the new dim amount
        // reaches the window.
        val showImage = remember { mutableStateOf(false) }
        val dimAmount = remember { mutableFloatStateOf(0f) }
        LaunchedEffect(Unit) {
            dimAmount.floatValue = 0.5f
            showImage.value = true
        }

        val view = LocalView.current
        // The composable root inside a Compose Dialog has a parent that implements
        // DialogWindowProvider, which gives access to the dialog's Android window for the dim
        // setting.
        val dialogWindow = view.parent as DialogWindowProvider
        dialogWindow.window.setDimAmount(dimAmount.floatValue)

        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            if (showImage.value) {
                Image(
                    painter = painter,
                    contentDescription = "Loading GIF",
                    modifier = Modifier.size(84.dp)
                )
            }
        }
    }
}

/**
 * visible picks the surface rather than hiding the loader. True shows it in a dialog whose window
 * is dimmed to 0.5, and false shows it inline on the color background, so something is always
 * drawn.
 */
@Composable
fun DefaultDefactoLoading(modifier: Modifier = Modifier,
                   color: Color = LocalColorsPalette.current.white,
                   visible: Boolean = false) {
    val context = LocalContext.current
    val imageLoader = SingletonImageLoader.get(context).newBuilder()
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(AnimatedImageDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()

    // The painter is built before the branch so that both the dialog and the inline box draw the
    // same request.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(R.drawable.defacto_loading)
            .build(),
        imageLoader = imageLoader
    )
    if (visible) Dialog(onDismissRequest = { }) {

        val currentView = LocalView.current
        // A safe cast is used here, so if the parent is not a window provider the dim step below
        // is skipped instead of failing.
        val windowProvider = currentView.parent as? DialogWindowProvider

        // Keyed on the provider, so the dim amount is set once per dialog window rather than on
        // every recomposition.
        LaunchedEffect(windowProvider) {
            windowProvider?.window?.setDimAmount(
                0.5f
            )
        }

        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painter,
                contentDescription = "Loading GIF",
                modifier = Modifier.size(84.dp)
            )
        }
    } else {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(color)
                .zIndex(1f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painter,
                contentDescription = "Loading GIF",
                modifier = Modifier.size(84.dp)
            )
        }
    }
}

/**
 * Passes a transparent color, so the preview shows only the animation over the preview background.
 */
@Preview(showBackground = true)
@Composable
fun DefaultDefactoLoadingPreview() {
    DefaultDefactoLoading(color = Color.Transparent)
}
