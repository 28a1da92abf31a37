/*
 * Plays an <audio> or <video> source found in CMS html with the platform player and its standard
 * controls; a video gets a 16:9 frame, audio only the control strip.
 */
package com.zenlelor.common.htmlComposable.component

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun MediaPlayerComposable(src: String, isVideo: Boolean) {
    AndroidView(
        modifier = if (isVideo) Modifier.fillMaxWidth().aspectRatio(16f / 9f) else Modifier.fillMaxWidth().height(48.dp),
        factory = { context ->
            VideoView(context).apply {
                val controller = MediaController(context)
                controller.setAnchorView(this)
                setMediaController(controller)
                setVideoURI(Uri.parse(src))
            }
        },
        onRelease = { it.stopPlayback() },
    )
}
