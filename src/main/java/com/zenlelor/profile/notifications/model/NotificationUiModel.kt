/*
 * Immutable display model for one notification; every field has a default, so partial construction
 * always compiles.
 */
package com.zenlelor.profile.notifications.model

data class NotificationUiModel(
    val id: Int = 0,
    val title: String = "",
    val body: String = "",
    val imageUrl: String = "",
    val date: String = "",
    val type: String = "",
    val deepLink: String = ""
)
