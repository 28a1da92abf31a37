/*
 * Poll callback that ends the current item once the playback position reaches the smaller of the
 * configured limit and the video length.
 */
package com.appsamurai.storyly.storylylist

internal class PlaybackTimeCheck(
    private val animationDuration: Long?,
    private val owner: PlaybackController
) : Function2<Long, Long, Unit> {
    override fun invoke(currentPosition: Long, duration: Long) {
        // fall back to duration if animationDuration is not defined
        val finishDuration = animationDuration ?: duration
        // For example, a limit of 5000 and a video of 3000 ends at 3000.
        if (currentPosition >= minOf(finishDuration, duration)) {
            owner.stopAndHide()
        }
    }
}
