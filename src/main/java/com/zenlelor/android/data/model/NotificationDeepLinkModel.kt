/*
 * Holds a single nullable direct_to string and implements no Parcelable.
 */
package com.zenlelor.android.data.model

data class NotificationDeepLinkModel(
    val direct_to: String?
)
