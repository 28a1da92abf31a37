/*
 * Models the states a try-on compose job can report, where Success carries an optional result
 * image and Error carries an optional message.
 */
package com.zenlelor.network.virtualtryon.worker

sealed class TryOnComposeWorkResult {
    data object Enqueued : TryOnComposeWorkResult()
    data object Running : TryOnComposeWorkResult()
    data class Success(val resultImage: String?) : TryOnComposeWorkResult()
    data class Error(val message: String?) : TryOnComposeWorkResult()
    data object Cancelled : TryOnComposeWorkResult()
    data object Blocked : TryOnComposeWorkResult()
    data object Unknown : TryOnComposeWorkResult()
}
