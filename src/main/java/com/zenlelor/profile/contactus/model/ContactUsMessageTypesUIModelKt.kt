/*
 * Maps a network message-type response to the UI model by copying value, key and name, so
 * isSelected stays false.
 */
package com.zenlelor.profile.contactus.model

import com.zenlelor.network.contactus.responsemodel.ContactUsMessageTypesResponse

fun toUiModel(model: ContactUsMessageTypesResponse): ContactUsMessageTypesUIModel {
    return ContactUsMessageTypesUIModel(
        value = model.value,
        key = model.key,
        name = model.name
    )
}
