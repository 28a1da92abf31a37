/*
 * Renders a virtual try-on result image, a loading video over it, and a button that asks for a
 * rotation animation. The Base64 image string from the state is decoded into a bitmap, and that
 * work is cached for each distinct string. The video is stretched to the full size of the box and
 * drawn above the image, and it is only visible while a rotation is loading. Tapping the button
 * sends a tracking event and then the rotation request, which carries the same image string.
 */
package com.zenlelor.product.virtualtryon.components

import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.virtualtryon.VirtualTryOnEvent
import com.zenlelor.product.virtualtryon.VirtualTryOnState
import com.zenlelor.theme.LocalColorsPalette
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

@Composable
fun TryOnComposeView(
    viewState: VirtualTryOnState,
    onTriggerEvent: (VirtualTryOnEvent) -> Unit
) {
    val tryOnComposeData =  viewState.tryOnComposeData

    // The remember is keyed on the image string, so decoding runs again only when that string
    // changes. A null string, or bytes that do not decode, leave no bitmap, and the image is then
    // skipped.
    val signOutDialogImage = remember(tryOnComposeData) {
        val data = viewState.tryOnComposeData
        if (data != null) {
            val imageBytes = Base64.decode(data, Base64.DEFAULT)
            BitmapFactoryInstrumentation.decodeByteArray(imageBytes, 0, imageBytes.size)
        } else {
            null
        }
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        signOutDialogImage?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
        // The player stays in composition at all times and only its alpha switches between 1 and
        // 0, so showing or hiding it never creates a new player.
        key("tryon-compose-loading-video-player") {
            VideoPlayer(
                url = "https://cdn.example/AssetsV2/img/vton/vton-load.mp4",
                modifier = Modifier
                    .matchParentSize()
                    .alpha(
                        if (viewState.isRotationLoading
                        ) {
                            1f
                        } else {
                            0f
                        },
                    )
            )
        }

        // The button shows only while no animation URL exists and no rotation is loading, so it
        // disappears as soon as a request starts.
        if (
            viewState.animationRotationVideoUrl == null &&
            !viewState.isRotationLoading
        ) {
            // On click, the tracking event is sent before the rotation request.
            OutlinedIconTextButton(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp),
                onClick = {
                    onTriggerEvent(VirtualTryOnEvent.VirtualTryOnPdp(localRemote("vto.play.the.animation")))
                    onTriggerEvent(VirtualTryOnEvent.GetAnimationRotation(viewState.tryOnComposeData!!))
                },
                iconRes = R.drawable.ic_virtual_try_on_pdp,
                text = localRemote("vto.play.the.animation"),
                textStyle = DefactoTypography.current.w400.copy(fontSize = 10.sp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = LocalColorsPalette.current.white
                ),
                border = ButtonDefaults.outlinedButtonBorder(enabled = false),
                contentPadding = PaddingValues(8.dp)
            )
        }
    }
}
