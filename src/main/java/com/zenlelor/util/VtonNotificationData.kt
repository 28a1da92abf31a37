/*
 * The outcome of a virtual try-on that a notification reports: the URL of the generated image
 * (blank when there is none) and an error text when the try-on failed.
 */
package com.zenlelor.util

data class VtonNotificationData(
    val imageUrl: String = "",
    val errorMessage: String? = null,
)
