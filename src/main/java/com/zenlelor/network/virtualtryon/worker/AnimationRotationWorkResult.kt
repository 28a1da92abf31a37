/*
 * Describes the states of an animation rotation job. A success carries an optional video URL, an
 * error carries an optional message, and the other states hold no data.
 */
package com.zenlelor.network.virtualtryon.worker

/**
 * Sealed class representing different states of animation rotation work
 */
sealed class AnimationRotationWorkResult {
    data object Enqueued : AnimationRotationWorkResult()
    data object Running : AnimationRotationWorkResult()
    data class Success(val videoUrl: String?) : AnimationRotationWorkResult()
    data class Error(val message: String?) : AnimationRotationWorkResult()
    data object Cancelled : AnimationRotationWorkResult()
    data object Blocked : AnimationRotationWorkResult()
    data object Unknown : AnimationRotationWorkResult()
}
