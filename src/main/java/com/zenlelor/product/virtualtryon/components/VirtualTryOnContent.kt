/*
 * Draws the body of each virtual try-on phase as a full-screen column, with one composable for
 * each VirtualTryOnScreenState subtype; each takes that subtype together with the shared
 * VirtualTryOnState. None of them change state themselves: every tap is sent up as a
 * VirtualTryOnEvent through onTriggerEvent, and whatever handles those events supplies the next
 * screen state. Loading flags on the screen state choose between progress text, an error with
 * retry actions, and the normal call to action. The retry handlers look at which results already
 * exist in viewState to decide which request to repeat.
 */
package com.zenlelor.product.virtualtryon.components

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.virtualtryon.VirtualTryOnEvent
import com.zenlelor.product.virtualtryon.VirtualTryOnScreenState
import com.zenlelor.product.virtualtryon.VirtualTryOnState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

// Content for Animation Rotation State
@Composable
fun AnimationRotationContent(
    screenState: VirtualTryOnScreenState.AnimationRotation,
    viewState: VirtualTryOnState,
    onTriggerEvent: (VirtualTryOnEvent) -> Unit
) {
    // The outer column fills the screen and splits it into a scrolling area and a fixed footer
    // below it.
    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Providing null for the overscroll configuration turns off the overscroll effect, and
        // only for the scrolling column inside this provider.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // weight(1f) gives the scrolling column all the height left after the footer spacers
            // and button, so the back button stays pinned to the bottom. clipToBounds stops
            // scrolled content from being drawn over that footer.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .clipToBounds()
                        .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The rotation video and the try-on result below it scroll together as one block.
                VideoPlayer(url = screenState.animationRotationVideoUrl)

                Spacer(Modifier.height(24.dp))

                TryOnComposeView(viewState, onTriggerEvent)
            }
        }

        Spacer(Modifier.height(24.dp))
        // The button is placed outside the scroll region, so it can be reached however far the
        // user has scrolled.
        BackToHomepageButton(onTriggerEvent)
        Spacer(Modifier.height(16.dp))
    }
}

// Content for TryOnCompose State
@Composable
fun TryOnComposeContent(
    screenState: VirtualTryOnScreenState.TryOnCompose,
    viewState: VirtualTryOnState,
    onTriggerEvent: (VirtualTryOnEvent) -> Unit
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The try-on result sits at the top without scrolling, and the status area follows it.
        TryOnComposeView(viewState, onTriggerEvent)

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While the rotation is being generated, only the progress text is shown, and the back
            // button stays hidden until loading ends.
            if (screenState.isRotationLoading) {
                // Equal weights on both sides place the progress text midway through whatever
                // height this column receives.
                Spacer(Modifier.weight(1f))
                Text(
                    text = localRemote("vto.creating.the.rotation"),
                    style = DefactoTypography.current.w300
                )
                Spacer(Modifier.weight(1f))
            } else {
                // With no error message, only the back button is shown. With one, small, centered
                // text in the error color appears above the button.
                screenState.errorMessage?.let {
                    Text(
                        text = it,
                        style =
                            DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.errorDefault,
                                textAlign = TextAlign.Center,
                                fontSize = 10.sp
                            )
                    )
                    Spacer(Modifier.height(16.dp))
                }
                BackToHomepageButton(onTriggerEvent)
            }
        }
    }
}

// Content for PhotoCaptured State
@Composable
fun PhotoCapturedContent(
    screenState: VirtualTryOnScreenState.PhotoCaptured,
    viewState: VirtualTryOnState,
    onTriggerEvent: (VirtualTryOnEvent) -> Unit
) {
    // The keyed loading video stays visible while mannequin data exists or a request is loading.
    val shouldKeepMountedVideoOnMannequinData = viewState.mannequinSuccessData != null
    // A request counts as in flight if either compose or mannequin loading is set, and both flags
    // come from screenState rather than viewState.
    val shouldShowVideoOnLoading =
        screenState.isComposeLoading || screenState.isMannequinLoading

    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box takes 80% of the column height. The photo and the video are stacked in the same
        // top-start corner, and the video, declared later, is drawn above the photo.
        Box(
            modifier = Modifier.fillMaxHeight(0.8f),
            contentAlignment = Alignment.TopStart
        ) {
            // The photo is composed only when the video is invisible. For example, if mannequin
            // data is null and both loading flags are false, the photo shows and the video's alpha
            // is 0. If any one of those three is set, the photo is removed and the video's alpha
            // becomes 1.
            if (!(shouldKeepMountedVideoOnMannequinData || shouldShowVideoOnLoading)) {
                CapturedPhotoView(viewState)
            }

            // The conditional photo above adds or removes a group, so the constant key keeps the
            // player's identity stable. The player is never removed from composition; only its
            // alpha switches between 0 and 1, so it is not recreated when loading starts or stops.
            key("photo-captured-video-player") {
                VideoPlayer(
                    url = "https://cdn.retailer.example/AssetsV2/img/vton/vton-load.mp4",
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .alpha(if (shouldShowVideoOnLoading || shouldKeepMountedVideoOnMannequinData) 1f else 0f)
                )
            }
        }

        // This weight and the one at the end of the column share the remaining height, centering
        // the status area in it.
        Spacer(Modifier.weight(1f))

        // If compose and mannequin loading are both true, the compose message takes priority.
        if (screenState.isComposeLoading) {
            Text(
                text = localRemote("vto.creating.your.look"),
                style = DefactoTypography.current.w300
            )
        } else if (screenState.isMannequinLoading) {
            Text(
                text = localRemote("vto.review.photo.loading"),
                style = DefactoTypography.current.w300
            )
        } else {
            // also returns its receiver, so the run block below executes only when errorMessage is
            // null. That gives either the error branch or the continue branch, never both.
            screenState.errorMessage
                ?.also {
                    Text(
                        text = viewState.errorMessage.orEmpty(),
                        style =
                            DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.errorDefault,
                                textAlign = TextAlign.Center,
                                fontSize = 10.sp
                            )
                    )
                    Spacer(Modifier.height(16.dp))

                    // Try again picks the step to retry from the data already present. If there is
                    // a photo but no mannequin data, it requests mannequin data again. If there is
                    // mannequin data but no compose data, it opens the bottom sheet when products
                    // try-on is enabled and otherwise requests mannequin data again. In every
                    // other case it reopens the camera.
                    OutlinedButton(
                        onClick = {
                            if (viewState.photoBase64 != null && viewState.mannequinSuccessData == null) {
                                onTriggerEvent(
                                    VirtualTryOnEvent.GetMannequinData(
                                        viewState.photoBase64 ?: ""
                                    )
                                )
                            } else if (viewState.mannequinSuccessData != null && viewState.tryOnComposeData == null) {
                                if (viewState.isProductsTryOnEnabled) {
                                    onTriggerEvent(VirtualTryOnEvent.OpenBottomSheet)
                                } else {
                                    onTriggerEvent(
                                        VirtualTryOnEvent.GetMannequinData(
                                            viewState.photoBase64 ?: ""
                                        )
                                    )
                                }
                            } else {
                                // This branch covers a missing photo, and the case where both
                                // mannequin and compose data already exist.
                                onTriggerEvent(VirtualTryOnEvent.OpenCamera)
                            }
                        },
                        shape = RectangleShape,
                        modifier = Modifier.width(140.dp),
                        contentPadding = PaddingValues(vertical = 8.dp)
                    ) {
                        Text(
                            text = localRemote("try.again"),
                            style = DefactoTypography.current.w300.copy(fontSize = 10.sp)
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    // Tapping this text link leaves the flow through NavigateBack instead of
                    // retrying.
                    Text(
                        text = localRemote("vto.back.to.shopping"),
                        modifier =
                            Modifier.safeClickable(onClick = { onTriggerEvent(VirtualTryOnEvent.NavigateBack) }),
                        style =
                            DefactoTypography.current.w300.copy(
                                fontSize = 10.sp,
                                color = LocalColorsPalette.current.blackDefault
                            )
                    )
                }
                ?: run {
                    // Without an error, the continue button is always shown and handles the next
                    // step by itself.
                    ContinueButton(
                        state = viewState,
                        onTriggerEvent = onTriggerEvent
                    )
                    // The option to retake the photo is offered only while customer try-on data is
                    // still absent.
                    if (viewState.customerTryOnData == null) {
                        Spacer(Modifier.height(16.dp))

                        Text(
                            text = localRemote("try.again"),
                            modifier =
                                Modifier.safeClickable(
                                    onClick = {
                                        onTriggerEvent(
                                            VirtualTryOnEvent.OpenCamera
                                        )
                                    }
                                ),
                            style =
                                DefactoTypography.current.w300.copy(
                                    fontSize = 10.sp,
                                    color = LocalColorsPalette.current.blackDefault
                                )
                        )
                    }
                }
        }
        Spacer(Modifier.weight(1f))
    }
}

// Content for Initial/Loading/Error States
@Composable
fun InitialContent(
    screenState: VirtualTryOnScreenState.Initial,
    viewState: VirtualTryOnState,
    onTriggerEvent: (VirtualTryOnEvent) -> Unit
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The constant key ties the loading video's identity to this spot, whichever branch is
        // composed below it. The video fills 80% of the height in every initial sub-state.
        key("vton-loading-video-player") {
            VideoPlayer(url = "https://cdn.retailer.example/AssetsV2/img/vton/vton-load.mp4", modifier = Modifier.fillMaxHeight(0.8f))
        }

        Spacer(Modifier.weight(1f))

        // While customer data is loading, the loading text replaces every action.
        if (screenState.isLoading) {
            Text(
                text = localRemote("vto.customer.data.loading"),
                style =
                    DefactoTypography.current.w300.copy(
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
            )
        } else {
            screenState.errorMessage
                ?.also {
                    Text(
                        text = it,
                        style =
                            DefactoTypography.current.w300.copy(
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center,
                                color = LocalColorsPalette.current.errorDefault
                            )
                    )
                    Spacer(Modifier.height(16.dp))
                    // Retry asks again only for what is missing. It requests the products try-on
                    // list when that feature is enabled and productsTryOn is null, and customer
                    // data when customerTryOnData is null. Both events can fire from a single tap.
                    OutlinedIconTextButton(
                        text = localRemote("try.again"),
                        onClick = {
                            if (viewState.isProductsTryOnEnabled && viewState.productsTryOn == null) {
                                // filterNotNull drops null entries, so a list that is non-null but
                                // holds only nulls is still sent as an empty list. If
                                // virtualTryOnList is null, no product request is sent.
                                viewState.virtualTryOnList?.filterNotNull()?.let {
                                    onTriggerEvent(VirtualTryOnEvent.GetProductsTryOn(itemList = it))
                                }
                            }
                            if (viewState.customerTryOnData == null) {
                                onTriggerEvent(VirtualTryOnEvent.GetCustomerTryOnData)
                            }
                        },
                        textStyle = DefactoTypography.current.w300.copy(fontSize = 10.sp),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
                ?: run {
                    Text(
                        text = localRemote("vto.upload.body.photo"),
                        style =
                            DefactoTypography.current.w300.copy(
                                fontSize = 10.sp,
                                textAlign = TextAlign.Center
                            )
                    )
                    Spacer(Modifier.weight(1f))

                    // Unlike retry, this button always requests customer data, and it requests the
                    // product list whenever the feature is enabled, even if that data already
                    // exists.
                    OutlinedIconTextButton(
                        text = localRemote("vto.try.on"),
                        onClick = {
                            if (viewState.isProductsTryOnEnabled) {
                                viewState.virtualTryOnList?.filterNotNull()?.let {
                                    onTriggerEvent(VirtualTryOnEvent.GetProductsTryOn(itemList = it))
                                }
                            }
                            onTriggerEvent(VirtualTryOnEvent.GetCustomerTryOnData)
                        },
                        textStyle = DefactoTypography.current.w300.copy(fontSize = 10.sp),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                    )
                    // The weights around the button and the trailing spacer divide the leftover
                    // height, so the upload hint, the button and the permission text are spread
                    // evenly.
                    Spacer(Modifier.weight(1f))

                    Text(
                        text = localRemote("vto.image.usage.permission.description"),
                        style =
                            DefactoTypography.current.w300.copy(
                                fontSize = 10.sp,
                                textAlign = TextAlign.Center
                            )
                    )
                }
        }

        Spacer(Modifier.weight(1f))
    }
}

/**
 * The upload event labelled with the continue text is always sent first. The button then opens the
 * bottom sheet when products try-on is enabled and both productsTryOn and mannequin data exist.
 * Otherwise it requests mannequin data for the stored photo, falling back to an empty string when
 * the photo is null.
 */
@Composable
private fun ContinueButton(
    state: VirtualTryOnState,
    onTriggerEvent: (VirtualTryOnEvent) -> Unit
) {
    OutlinedButton(
        onClick = {
            onTriggerEvent(VirtualTryOnEvent.VirtualTryOnUpload(localRemote("continue")))
            if (state.isProductsTryOnEnabled && state.productsTryOn != null && state.mannequinSuccessData != null) {
                onTriggerEvent(VirtualTryOnEvent.OpenBottomSheet)
            } else {
                onTriggerEvent(VirtualTryOnEvent.GetMannequinData(state.photoBase64 ?: ""))
            }
        },
        shape = RectangleShape,
        modifier = Modifier.width(140.dp),
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        // While mannequin data is loading, a small spinner replaces the label. The fixed 140dp
        // width keeps the button the same size in both states.
        if (state.isMannequinLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = LocalColorsPalette.current.blackDefault,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = localRemote("continue"),
                style = DefactoTypography.current.w300.copy(fontSize = 10.sp)
            )
        }
    }
}
