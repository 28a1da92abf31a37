/*
 * Chooses how the current group item is timed each time the visible items change, then hides it.
 * If the item's view accepts the player, a poll scheduled on a handler checks the playback
 * position; otherwise a countdown timer runs for the fixed duration. Both routes end in
 * stopAndHide. The poll and the timer are kept in fields so that a new switch, hideIfCurrent or
 * stopAndHide can cancel them.
 */
package com.appsamurai.storyly.storylylist

import android.content.Context
import com.appsamurai.storyly.data.StorylyGroupItem
import com.appsamurai.storyly.exoplayer2.common.video.VideoSize
import com.appsamurai.storyly.exoplayer2.core.ExoPlayer
import com.appsamurai.storyly.util.PlaybackTimer

internal class PlaybackController(private val context: Context) {

    private var handlerTask: HandlerTask? = null
    private var timer: PlaybackTimer? = null

    var player: ExoPlayer? = null
    var groupViewFactory: ((StorylyGroupItem?) -> StoryGroupPlayerView?)? = null
    var onHide: ((StorylyGroupItem?) -> Unit)? = null
    var onVideoSize: ((StorylyGroupItem?, VideoSize) -> Unit)? = null
    /**
     * Limit in milliseconds for both routes; when null, no timer starts, and the poll falls back
     * to the video length.
     */
    var duration: Long? = null
    var enabled: Boolean = true
    var currentItem: StorylyGroupItem? = null

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun cancelHandlerTask() {
        handlerTask?.apply {
            cancelled = true
            handler.removeCallbacks(runnable)
        }
        handlerTask = null
    }

    /**
     * Cancels both tasks only when the ids match, and two nulls count as a match; it neither stops
     * the player nor calls onHide.
     */
    fun hideIfCurrent(item: StorylyGroupItem?) {
        if (item?.id != currentItem?.id) return
        cancelTimer()
        cancelHandlerTask()
    }

    fun onVisibleItemsChanged(
        switchViewFromPlayer: StorylyGroupItem?,
        visibleGroupItems: List<StorylyGroupItem>
    ) {
        if (visibleGroupItems.isEmpty()) return

        // keep the current timer alive if the timer or video already running
        val timerOnRunning = timer?.let { it.isRunning && !it.isFinished } ?: false
        val videoOnRunning = player?.isPlaying == true
        val keepTime = timerOnRunning || videoOnRunning
        // Skips the switch only if something is running and the current item is still visible; a
        // playing video whose item has scrolled away is replaced.
        val isItemOnCurrentBounds = keepTime && visibleGroupItems.any { it.id == currentItem?.id }
        if (isItemOnCurrentBounds) return

        val view = groupViewFactory?.invoke(switchViewFromPlayer)
        currentItem = view?.storylyGroupItem

        var playerStarted = false
        val localPlayer = player
        val attachSuccessful = view?.attachPlayer(localPlayer) == true
        if (localPlayer != null && attachSuccessful) {
            // overall animation duration if player
            val overallAnimationDuration = duration
            // Drops any earlier poll and timer, so only the new poll can end this item.
            cancelHandlerTask()
            cancelTimer()

            playerStarted = true

            // Marks the task live and posts its first run 200 ms out, with a check that hides the
            // item once the position reaches the limit.
            handlerTask = HandlerTask(player = localPlayer).apply {
                onTick = PlaybackTimeCheck(overallAnimationDuration, this@PlaybackController)
                cancelled = false
                handler.postDelayed(runnable, 200L)
            }
        }
        // Reached when there is no player or when the view refuses it, as the base view always
        // does.
        if (!playerStarted) {
            // overall animation duration if groupView
            val overallAnimationDuration = duration
            cancelTimer()
            cancelHandlerTask()

            // show view for only fixed duration
            overallAnimationDuration?.let {
                timer = PlaybackTimer(
                    context = context,
                    millisInFuture = overallAnimationDuration,
                    interval = 200L
                ).apply {
                    onFinish = HideAction(this@PlaybackController)
                    start()
                }
            }
        }
    }

    fun stopAndHide() {
        player?.stop()
        cancelHandlerTask()
        cancelTimer()
        onHide?.invoke(currentItem)
    }
}
