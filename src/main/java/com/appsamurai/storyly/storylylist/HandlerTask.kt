// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storylylist

import android.os.Handler
import android.os.Looper
import com.appsamurai.storyly.exoplayer2.core.ExoPlayer

/** Every 200 ms, until cancelled, hands onTick the player's position and duration. */
internal class HandlerTask(private val player: ExoPlayer) {
    val handler: Handler = Handler(Looper.getMainLooper())
    var cancelled: Boolean = false
    var onTick: ((currentPosition: Long, duration: Long) -> Unit)? = null

    val runnable: Runnable = object : Runnable {
        override fun run() {
            if (cancelled) return
            onTick?.invoke(player.currentPosition, player.contentDuration)
            if (!cancelled) handler.postDelayed(this, 200L)
        }
    }
}
