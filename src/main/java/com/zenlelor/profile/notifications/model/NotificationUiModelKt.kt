/*
 * Maps an insider notification item to the display model, swapping each missing value for zero or
 * an empty string so no field is null.
 */
@file:JvmName("NotificationUiModelKt")

package com.zenlelor.profile.notifications.model

import com.zenlelor.insider.model.NotificationInsiderItem

/**
 * type is never set here, so it keeps its default.
 */
fun NotificationInsiderItem.toUiModel(): NotificationUiModel = NotificationUiModel(
    id = this.campId ?: 0,
    title = this.title.orEmpty(),
    body = this.message.orEmpty(),
    imageUrl = this.imageUrl.orEmpty(),
    date = this.createdAt.orEmpty(),
    deepLink = this.deepLinks?.deeplinkUrl.orEmpty()
)
