// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storylypresenter.storylylayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Builds the thumbnail a video layer shows until its first frame. */
internal class ThumbnailViewFactory(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}

/** The main-thread handler the video layers' progress timers run on. */
internal object TimerHandlerFactory : () -> Handler {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    override fun invoke(): Handler = handler
}

/** Reports the time a video layer has been playing, every 200 ms, until its handler drops it. */
internal class ProgressTimer(private val view: VideoLayerView) : Runnable {
    private var elapsed = 0L

    override fun run() {
        elapsed += 200L
        view.onSessionTimeUpdated(elapsed)
        TimerHandlerFactory.handler.postDelayed(this, 200L)
    }
}

/** Tells the layer whether its thumbnail loaded. */
internal class ImageLoadListener(private val view: BaseLayerView) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        view.onLayerLoadFail()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        view.onLayerLoad()
        return false
    }
}

/** Once the thumbnail has faded out over the first frame, the layer drops its listener. */
internal class FadeOutListener(private val view: BaseLayerView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
    }
}
