/*
 * Maps a CheckForUpdateResponse into a CheckForUpdateUIModel by copying its four fields.
 */
@file:JvmName("CheckForUpdateUIModelKt")

package com.zenlelor.model

import com.zenlelor.network.profile.responseModel.CheckForUpdateResponse

fun toUiModel(model: CheckForUpdateResponse): CheckForUpdateUIModel {
    // Values pass through unchanged, so any null in the response stays null.
    return CheckForUpdateUIModel(
        url = model.url,
        message = model.message,
        type = model.type,
        version = model.version,
    )
}
